/**
 * A package with no class but its package-info, read only by name.
 */
@Marker("unloaded package")
package cz.quararia.platform.essentials.annotations.sample.unloaded;

import cz.quararia.platform.essentials.annotations.sample.Marker;
