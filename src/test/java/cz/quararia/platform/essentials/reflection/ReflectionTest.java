/*
 * Tests the reflection helpers that return null instead of throwing: loading classes by name,
 * finding methods by exact parameter types, finding fields declared on a class and finding
 * packages through a class name.
 */
package cz.quararia.platform.essentials.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ReflectionTest {

    static class Base {
        int inherited;
    }

    static class Child extends Base {
        int own;
    }

    @Test
    public void loadsClassByNameOrGivesNull() {
        // No URLs and a null parent leave only the bootstrap loader, so test classes such as Child
        // cannot be found through it.
        ClassLoader empty = new URLClassLoader(new URL[0], null);

        assertEquals(String.class, ClassHelper.getClass("java.lang.String"));
        assertNull(ClassHelper.getClass("cz.quararia.NoSuchClass"));
        assertEquals(Child.class, ClassHelper.getClass(Child.class.getName(), getClass().getClassLoader()));
        assertNull(ClassHelper.getClass(Child.class.getName(), empty));
    }

    @Test
    public void findsMethodOnlyOnExactParameterTypes() throws Exception {
        assertEquals(Object.class.getMethod("equals", Object.class),
            MethodHelper.getMethod(Object.class, "equals", Object.class));
        // equals takes Object, so asking with String finds nothing; a null parameter type array
        // means no parameters, as for wait().
        assertNull(MethodHelper.getMethod(Object.class, "equals", String.class));
        assertEquals(Object.class.getMethod("wait"), MethodHelper.getMethod(Object.class, "wait", (Class<?>[]) null));
    }

    @Test
    public void findsFieldOnlyWhereDeclared() throws Exception {
        assertEquals(Child.class.getDeclaredField("own"), FieldHelper.getField(Child.class, "own"));
        // inherited is declared on Base, so it is not found through Child.
        assertNull(FieldHelper.getField(Child.class, "inherited"));
    }

    @Test
    public void findsPackageThroughNamedClass() {
        String name = "cz.quararia.platform.essentials.reflection.sample";

        assertEquals(name, PackageHelper.getPackage(name, "Unloaded").getName());
        assertNull(PackageHelper.getPackage("cz.quararia.none", null));
    }
}
