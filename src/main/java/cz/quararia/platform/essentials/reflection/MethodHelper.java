package cz.quararia.platform.essentials.reflection;

import java.lang.reflect.Method;

/**
 * Reflection helpers.
 *
 */
public final class MethodHelper {

  /**
   * Hide default constructor.
   */
  private MethodHelper() {
  }

  /**
   * Get method of specified class with specified name and array of parameters. 
   * 
   * @param aOwnerClass owner of the method
   * @param aMethodName name of the method
   * @param aParameterTypes {@link Class} objects representing parameters of the method (in order)
   * 
   * @return founded method or {@code null}
   */
  public static Method getMethod(final Class<?> aOwnerClass, final String aMethodName,
      final Class<?>... aParameterTypes) {
    Method result = null;
    
    // getMethods lists only public methods, including inherited ones; the first match wins.
    for (Method method : aOwnerClass.getMethods()) {
      if (methodMatches(method, aMethodName, aParameterTypes)) {
        result = method;
        break;
      }
    }

    return result;
  }
  
  /**
   * Decide if the <code>aMethodName</code> is same as the <code>aMethod</code> name and if method parameters from
   * <code>aMethodName</code> match the parameters of the <code>aMethod</code>.
   * 
   * @param aMethod method to compare parameters
   * @param aMethodName name of the method which should match
   * @param aParameterTypes {@link Class} objects representing parameters of the <code>aMethodName</code> (in order)
   * 
   * @return {@code true} in case method is same as the method in <code>aMethod</code> or {@code false}
   */
  private static boolean methodMatches(final Method aMethod, final String aMethodName,
      final Class<?>... aParameterTypes) {
    if (!aMethod.getName().equals(aMethodName)) {
      return false;
    }
    
    // getParameterTypes never returns null, so the null branches below have no effect.
    Class<?>[] methodParam = aMethod.getParameterTypes();
    // A null type array matches only methods with no parameters.
    if (aParameterTypes == null) {
      if ((methodParam != null) && (methodParam.length != 0)) {
        return false;
      }
    } else if (methodParam == null) {
      return (aParameterTypes.length == 0);
    } else if (methodParam.length != aParameterTypes.length) {
      return false;
    } else {
      for (int i = 0; i < methodParam.length; i++) {
        // Types must be identical; a subtype or a boxed type does not match.
        if (methodParam[i] != aParameterTypes[i]) {
          return false;
        }
      }
    }
    
    return true;
  }
}
