package cz.quararia.platform.essentials.annotations.sample;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Test annotation allowed on every level that AnnotationHelper walks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE, ElementType.PACKAGE})
public @interface Marker {
    // Tests compare this value to tell which level matched.
    String value();
}
