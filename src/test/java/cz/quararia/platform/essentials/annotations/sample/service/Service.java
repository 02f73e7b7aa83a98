/*
 * Interface whose type and two methods carry Marker, where lookups from bare implementation
 * members end up.
 */
package cz.quararia.platform.essentials.annotations.sample.service;

import cz.quararia.platform.essentials.annotations.sample.Marker;

@Marker("interface")
public interface Service {

    @Marker("interface method")
    void overridden();

    @Marker("interface method")
    void inherited();

    void plain();
}
