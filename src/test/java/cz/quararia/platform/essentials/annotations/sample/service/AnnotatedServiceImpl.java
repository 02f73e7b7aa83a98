/*
 * Service implementation whose class alone carries Marker, so lookups from its bare methods stop
 * at "impl class".
 */
package cz.quararia.platform.essentials.annotations.sample.service;

import cz.quararia.platform.essentials.annotations.sample.Marker;

@Marker("impl class")
public class AnnotatedServiceImpl implements Service {

    public void overridden() {
    }

    public void inherited() {
    }

    public void plain() {
    }
}
