package cz.quararia.platform.essentials.annotations.sample;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Test annotation without a Target, so it applies to every declaration.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Untargeted {
}
