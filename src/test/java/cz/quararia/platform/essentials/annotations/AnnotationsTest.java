/*
 * Tests AnnotationHelper's search for an annotation on a method, field, class or package, and
 * PackageAnnotationHelper's reads by package name. The sample service types fix the search order
 * the tests expect: the member on the owner class, that class, the interface member, the
 * interface, its package, then parent packages. Failing inputs are checked by their exact E05102
 * code through assertFails.
 */
package cz.quararia.platform.essentials.annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cz.quararia.platform.essentials.annotations.AnnotationRTException.E05102;
import cz.quararia.platform.essentials.annotations.sample.Marker;
import cz.quararia.platform.essentials.annotations.sample.Scope;
import cz.quararia.platform.essentials.annotations.sample.Untargeted;
import cz.quararia.platform.essentials.annotations.sample.service.AnnotatedServiceImpl;
import cz.quararia.platform.essentials.annotations.sample.service.Service;
import cz.quararia.platform.essentials.annotations.sample.service.ServiceImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class AnnotationsTest {

    /**
     * This package has only a package-info, so it can be reached by name alone.
     */
    private static final String UNLOADED_PACKAGE = "cz.quararia.platform.essentials.annotations.sample.unloaded";

    /**
     * Declares the same run() as Runnable, so TwoInterfaces gives the helper two interfaces to
     * choose from.
     */
    interface Runner {
        void run();
    }

    static class TwoInterfaces implements Runnable, Runner {
        public void run() {
        }
    }

    @Test
    public void findsInterfaceMethodAnnotationForImplementation() throws Exception {
        Method method = Service.class.getMethod("inherited");

        Marker marker = AnnotationHelper.getAnnotation(method, new ServiceImpl(), Marker.class, true);

        assertEquals("interface method", marker.value());
    }

    @Test
    public void walksImplementationClassInterfaceAndPackagesInOrder() throws Exception {
        Method overridden = Service.class.getMethod("overridden");
        Method inherited = Service.class.getMethod("inherited");
        Method plain = ServiceImpl.class.getMethod("plain");

        // With ServiceImpl as owner the implementation's own "impl method" wins over the interface
        // method; with a null owner the search starts from the Service method and finds "interface
        // method".
        assertEquals("impl method", AnnotationHelper.getAnnotation(overridden, ServiceImpl.class, Marker.class, true).value());
        assertEquals("interface method", AnnotationHelper.getAnnotation(overridden, null, Marker.class, true).value());
        // AnnotatedServiceImpl.inherited is bare, and the class annotation is found before the
        // interface method's, so the class is searched first.
        assertEquals("impl class",
            AnnotationHelper.getAnnotation(inherited, AnnotatedServiceImpl.class, Marker.class, true).value());
        // ServiceImpl.plain, ServiceImpl and Service.plain are all bare, so the search reaches the
        // Service type; Scope is on no type and not on the service package, so it comes from the
        // parent package.
        assertEquals("interface", AnnotationHelper.getAnnotation(plain, null, Marker.class, true).value());
        assertEquals("package", AnnotationHelper.getAnnotation(Service.class.getPackage(), null, Marker.class, true).value());
        assertEquals("parent package", AnnotationHelper.getAnnotation(plain, null, Scope.class, true).value());
    }

    @Test
    public void readsElementAloneWithoutTraverseOrMatchingTarget() throws Exception {
        Method plain = ServiceImpl.class.getMethod("plain");
        Method overridden = ServiceImpl.class.getMethod("overridden");

        // With traverse false only the element itself is read: ServiceImpl.plain and the service
        // package carry neither annotation, while Untargeted, which has no Target, is still found
        // on the method.
        assertNull(AnnotationHelper.getAnnotation(plain, null, Marker.class, false));
        assertNull(AnnotationHelper.getAnnotation(Service.class.getPackage(), null, Scope.class, false));
        assertNotNull(AnnotationHelper.getAnnotation(overridden, null, Untargeted.class, false));
    }

    @Test
    public void findsFieldAnnotationOnFieldThenItsClassHierarchy() throws Exception {
        Field annotated = ServiceImpl.class.getDeclaredField("annotatedField");
        Field plain = ServiceImpl.class.getDeclaredField("plainField");

        // An owner can be given as an instance or as a class; plainField is bare, so the search
        // goes to ServiceImpl, then Service.
        assertEquals("field", AnnotationHelper.getAnnotation(annotated, new ServiceImpl(), Marker.class, false).value());
        assertEquals("interface", AnnotationHelper.getAnnotation(plain, ServiceImpl.class, Marker.class, true).value());
    }

    @Test
    public void rejectsUnsupportedElementsOwnersAndAmbiguousInterfaces() throws Exception {
        final Method run = TwoInterfaces.class.getMethod("run");
        final Method plain = Service.class.getMethod("plain");
        final Field field = ServiceImpl.class.getDeclaredField("plainField");
        final Object proxy = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Runnable.class},
            (target, invoked, args) -> null);

        // The test expects M00 for a constructor, M01 for a proxy owner, M02 for a method
        // implemented from two interfaces with no owner, M03 for a class with two interfaces, and
        // M04 and M05 when String is the owner of a Service method or a ServiceImpl field.
        assertFails(E05102.M00, () -> AnnotationHelper.getAnnotation(
            TwoInterfaces.class.getDeclaredConstructor(), null, Marker.class, true));
        assertFails(E05102.M01, () -> AnnotationHelper.getAnnotation(run, proxy, Marker.class, true));
        assertFails(E05102.M02, () -> AnnotationHelper.getAnnotation(run, null, Marker.class, true));
        assertFails(E05102.M03, () -> AnnotationHelper.getAnnotation(TwoInterfaces.class, null, Marker.class, true));
        assertFails(E05102.M04, () -> AnnotationHelper.getAnnotation(plain, String.class, Marker.class, true));
        assertFails(E05102.M05, () -> AnnotationHelper.getAnnotation(field, String.class, Marker.class, true));
    }

    @Test
    public void readsAttributeValueOrNamesTheUnknownAttribute() throws Exception {
        final Marker marker = ServiceImpl.class.getMethod("overridden").getAnnotation(Marker.class);

        String value = AnnotationHelper.getAnnotationAttributeValue(marker, "value");
        AnnotationRTException e = assertFails(E05102.M06,
            () -> AnnotationHelper.getAnnotationAttributeValue(marker, "nope"));

        assertEquals("impl method", value);
        // The message must name the unknown attribute, here as attribute 'nope'.
        assertTrue(e.getMessage(), e.getMessage().contains("attribute 'nope'"));
    }

    @Test
    public void readsPackageAnnotationsByName() {
        // An unknown package gives null, an empty array and false rather than an exception.
        assertEquals("unloaded package", PackageAnnotationHelper.getAnnotation(UNLOADED_PACKAGE, Marker.class).value());
        assertEquals(1, PackageAnnotationHelper.getAnnotations(UNLOADED_PACKAGE).length);
        assertTrue(PackageAnnotationHelper.isAnnotationPresent(UNLOADED_PACKAGE, Marker.class));

        assertNull(PackageAnnotationHelper.getAnnotation("cz.quararia.none", Marker.class));
        assertEquals(0, PackageAnnotationHelper.getAnnotations("cz.quararia.none").length);
        assertFalse(PackageAnnotationHelper.isAnnotationPresent("cz.quararia.none", Marker.class));
    }

    /**
     * Checks both the exception type and its exact code, and returns the exception so callers can
     * inspect its message.
     */
    private static AnnotationRTException assertFails(E05102 aCode, ThrowingRunnable aCall) {
        AnnotationRTException e = assertThrows(AnnotationRTException.class, aCall);
        assertEquals(aCode, e.getErrorCode());
        return e;
    }
}
