package cz.quararia.platform.essentials.annotations.sample;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Test annotation found only on the parent package.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface Scope {
    // Only the parent package carries this, so finding it proves upward traversal.
    String value();
}
