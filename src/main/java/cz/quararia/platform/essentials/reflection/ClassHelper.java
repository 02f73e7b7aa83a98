package cz.quararia.platform.essentials.reflection;

import java.net.URL;

public final class ClassHelper {

  /**
   * Hide default constructor.
   */
  private ClassHelper() {
  }

  /**
   * Tries to get class by using {@link Class#forName(java.lang.String)} method. Returns the {@link Class} object for
   * the specified class name in case the class exists in the current class loader or null.
   * @param aClassName class name to be loaded
   * @return class with the specified class name or null
   */
  public static Class<?> getClass(final String aClassName) {
    // A null loader makes Class.forName use the caller's loader and initialise the class.
    return getClass(aClassName, null);
  }

  /**
   * Get class for name. Tries to get class by using {@link Class#forName(java.lang.String, boolean, ClassLoader)}
   * method. Returns the {@link Class} object for the specified class name in case the class exists in the specified
   * class loader or {@code null}. If the specified class loader is {@code null}, use default class loader.
   * 
   * @param aClassName class name to be loaded
   * @param aClassLoader class loader to use
   *          
   * @return class with the specified class name or {@code null}
   */
  public static Class<?> getClass(final String aClassName, final ClassLoader aClassLoader) {
    if (aClassLoader != null) {
      // check that the class file is available in the class loader before loading it
      String classFileName = aClassName.replace('.', '/') + ".class";
      URL url = aClassLoader.getResource(classFileName);
      if (url == null) {
        return null;
      }
    }

    try {
      if (aClassLoader != null) {
        // Passing false loads the class without running its static initialisers.
        return Class.forName(aClassName, false, aClassLoader);
      }
      else {
        return Class.forName(aClassName);
      }
    }
    catch (ClassNotFoundException e) {
      return null;
    }
  }
}
