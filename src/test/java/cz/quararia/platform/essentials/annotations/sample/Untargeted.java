package cz.quararia.platform.essentials.annotations.sample;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Test annotation without a Target, which AnnotationHelper reads from no element.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Untargeted {
}
