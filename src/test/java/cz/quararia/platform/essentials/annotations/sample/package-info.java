/**
 * Parent package of the annotation test samples.
 */
@Marker("parent package")
@Scope("parent package")
package cz.quararia.platform.essentials.annotations.sample;
