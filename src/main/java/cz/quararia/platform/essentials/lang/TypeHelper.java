/*
 * Casts any object to the caller's inferred type, unchecked at compile time.
 */
package cz.quararia.platform.essentials.lang;

public class TypeHelper {

  @SuppressWarnings("unchecked")
  public static <T> T uncheckedCast( Object x ) {
    return (T) x;
  }

}
