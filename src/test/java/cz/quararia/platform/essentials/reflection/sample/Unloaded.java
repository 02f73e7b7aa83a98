package cz.quararia.platform.essentials.reflection.sample;

/**
 * A class that no test loads, so its package is found only through its name.
 */
class Unloaded {
}
