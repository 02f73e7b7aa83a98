/*
 * Implementation whose class is bare; only overridden and annotatedField carry their own Marker,
 * so its other members resolve through Service or packages.
 */
package cz.quararia.platform.essentials.annotations.sample.service;

import cz.quararia.platform.essentials.annotations.sample.Marker;
import cz.quararia.platform.essentials.annotations.sample.Untargeted;

public class ServiceImpl implements Service {

    @Marker("field")
    String annotatedField;

    String plainField;

    @Marker("impl method")
    @Untargeted
    public void overridden() {
    }

    public void inherited() {
    }

    public void plain() {
    }
}
