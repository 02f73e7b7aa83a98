package cz.quararia.platform.essentials.reflection;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 *
 */
public final class FieldHelper {

  /**
   * Hide default constructor.
   */
  private FieldHelper() {
  }
  
  /**
   * Get field of specified class with specified name.
   * 
   * @param aOwnerClass owner of the field
   * @param aFieldName name of the field
   * 
   * @return founded field or {@code null}
   */
  public static Field getField(final Class<?> aOwnerClass, final String aFieldName) {
    Field result = null;
    
    // Searches only fields declared by this class, so inherited fields are not found; returns the
    // first match or null.
    for (Field field : aOwnerClass.getDeclaredFields()) {
      if (field.getName().equals(aFieldName)) {
        result = field;
        break;
      }
    }
    
    return result;
  }
}
