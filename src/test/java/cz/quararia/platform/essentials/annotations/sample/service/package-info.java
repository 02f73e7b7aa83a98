/**
 * Annotated sample services.
 */
@Marker("package")
package cz.quararia.platform.essentials.annotations.sample.service;

import cz.quararia.platform.essentials.annotations.sample.Marker;
