package cz.quararia.platform.essentials.reflection;

/**
 * Propose utilities for {@link Package} classes.
 */
public final class PackageHelper {
  /**
   * Hide default constructor.
   */
  private PackageHelper() {
  }

  /**
   * Get a package with given name. This method returns a package with the specified name. If the package cannot be
   * loaded by the application class loader then it try to load the class by application loader with given simple class
   * name. Package name is concated with the class name <code>aPackageName.aClassSimpleName</code>. If the
   * <code>aClassSimpleName</code> is <code>null</code> it takes the class <code>package-info</code>. If the class can
   * be loaded try to load package form it. This can help to load package level annotations.
   *
   * @param aPackageName full name of the package to load
   * @param aClassSimpleName simple name of the class to load annotations
   *
   * @return package with given name or <code>null</code> if not present
   */
  public static Package getPackage(final String aPackageName, final String aClassSimpleName) {
    // Uses the default loader of ClassHelper, which initialises the loaded class.
    return getPackage(aPackageName, aClassSimpleName, null);
  }

  /**
   * Get a package with given name. This method returns a package with the specified name. If the package cannot be
   * loaded by the application class loader then it try to load the class by given class loader with given simple class
   * name. Package name is concated with the class name <code>aPackageName.aClassSimpleName</code>. If the
   * <code>aClassSimpleName</code> is not specified take the class <code>package-info</code>. If the class can be loaded
   * try to load package form it. This can help to load package level annotations.
   *
   * @param aPackageName full name of the package to load
   * @param aClassSimpleName simple name of the class to load annotations
   * @param classLoader the class loader to load class
   *
   * @return package with given name or <code>null</code> if not present
   */
  public static Package getPackage(final String aPackageName, final String aClassSimpleName,
      final ClassLoader classLoader) {
    // try to get package by application class loader ...
    Package result = Package.getPackage(aPackageName);
    // Package.getPackage finds only packages whose classes are already loaded, so a class is
    // loaded as a fallback.
    if (result == null) {
      // ... if not found by class loader load the class and take the package
      String className;
      if (aClassSimpleName != null) {
        className = aPackageName + "." + aClassSimpleName;
      } else {
        // package-info holds the package-level annotations, so loading it defines the package even
        // when no other class is loaded.
        className = aPackageName + ".package-info";
      }
      // Returns null when the class cannot be found; with a given loader, the class file must also
      // exist as a resource.
      Class<?> cls = ClassHelper.getClass(className, classLoader);
      if (cls != null) {
        result = cls.getPackage();
      }
    }
    return result;
  }
}
