/*
 * Looks up package-level annotations by package name. Each method resolves the name through
 * PackageHelper.getPackage with a null second argument, and when no Package comes back it returns
 * an empty result (null, an empty array or false) instead of failing.
 */
package cz.quararia.platform.essentials.annotations;

import cz.quararia.platform.essentials.reflection.PackageHelper;

import java.lang.annotation.Annotation;

public class PackageAnnotationHelper {
    /**
     * Shared zero-length array that getAnnotations returns when the package is not found, so
     * callers can iterate without a null check.
     */
    private static final Annotation[] EMPTY_ANNOTATIONS_ARRAY = new Annotation[0];
    
    public static final <A extends Annotation> A getAnnotation(
        String aPackageName, 
        Class<A> aAnnotationClass)
    {
        Package pkg = PackageHelper.getPackage(aPackageName, null);
        return (pkg != null) ? pkg.<A>getAnnotation(aAnnotationClass) : null;
    }
    
    public static final Annotation[] getAnnotations(String aPackageName) {
        Package pkg = PackageHelper.getPackage(aPackageName, null);
        return (pkg != null) ? pkg.getAnnotations() : EMPTY_ANNOTATIONS_ARRAY;
    }
    public static final boolean isAnnotationPresent(
            String aPackageName,
            Class<? extends Annotation> aAnnotationClass)
        {
            Package pkg = PackageHelper.getPackage(aPackageName, null);
            return (pkg != null) ? pkg.isAnnotationPresent(aAnnotationClass) : false;
    }
}
