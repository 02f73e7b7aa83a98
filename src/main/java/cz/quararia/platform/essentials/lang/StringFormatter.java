package cz.quararia.platform.essentials.lang;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Helper for the string formating, implements method {@link #format(String, Object...)} which extends
 * {@link MessageFormat#format(String, Object...)} to support arrays, etc.
 */
public final class StringFormatter {
  /** Hide default constructor. */
  private StringFormatter() { }

  /**
   * Replaces each format item in a specified string with the text equivalent of a corresponding object's value. This
   * metod is more flexible variant of {@link MessageFormat#format(String, Object...)} as it allows to pass more types
   * of input parameters - for example arrays (even multi dimensional or containing arrays).
   * @param aMsg string with formatting placeholders (@see {@link MessageFormat#format(String, Object...)})
   * @param aParams varargs with parameters for transformation (@see {@link MessageFormat#format(String, Object...)})
   * @return formatted string
   */
  public static String format(final String aMsg, final Object... aParams) {
    // A null message comes back as null; the fallback only runs when the first parse throws
    // IllegalArgumentException.
    if ( aMsg == null ) {
      return null;
    }
    String result = aMsg;

    // Arrays become strings first so MessageFormat prints their contents rather than an identity
    // string.
    Object[] params = formatArrays( aParams );

    try {
      result = MessageFormat.format( result, params );
    }
    catch ( IllegalArgumentException e ) {
      // Retries once with stray quotes and braces escaped; if the escaped template still fails,
      // the exception propagates.
      String newString = transformMessage( result );
      result = MessageFormat.format( newString, params );
    }

    return result;
  }
  
  /**
   * Returns null and empty input unchanged; a null allowedCodePoints means no control character is
   * kept.
   */
  public static String removeControlCharacters(final String value, final int... allowedCodePoints) {
    String result = value;
    if ((value != null) && !value.isEmpty()) {
      StringBuilder newValue = new StringBuilder(value);
      // check all characters and remove control characters (except allowed code points)
      int i = 0;
      while (i < newValue.length()) {
        // if the character is checked and it is control character, we will remove it and continue wit next character
        // but if the character is not checked (not control or allowed) we will count
        if (isControlCharacter(newValue.codePointAt(i), allowedCodePoints)) {
          // The index stays put after a deletion because the next character has shifted into
          // position i.
          newValue.deleteCharAt(i);
        }
        else {
          // Steps by one char, not one code point; a supplementary code point is never ISO
          // control, so its low surrogate is just re-checked and kept.
          i++;
        }
      }
      
      result = newValue.toString();
    }
    
    return result;
  }
  ////////////////////////////////////////
  // Private methods
  //
  /**
   * Decide if the character code point is control character and is <b>not</b> allowed. If the <code>aCodePoint</code>
   * is <b>not</b> found in <code>aAllowedCodePoints</code> it is checked to be control character (using
   * {@link Character#isISOControl(int)}).
   * @param aCodePoint code point to be checked (@see {@link Character#codePointAt(int)}
   * @param aAllowedCodePoints array with allowed non-alphabetical characters
   * @return {@code true} if the character is control character and the character is <b>not</b> allowed
   */
  private static boolean isControlCharacter( final int aCodePoint, final int... aAllowedCodePoints ) {
    // Allowed code points win over the control check, so e.g. passing 10 keeps line feeds.
    if ( aAllowedCodePoints != null ) {
      for ( int current : aAllowedCodePoints ) {
        if ( aCodePoint == current ) {
          return false;
        }
      }
    }
    return Character.isISOControl( aCodePoint );
  }
  
  /**
   * Returns the same array for null or empty input, otherwise a new array so the caller's varargs
   * stay untouched.
   */
  private static Object[] formatArrays( final Object... aParams ) {

    if ( aParams == null || aParams.length == 0 ) {
      return aParams;
    }

    Object[] params = new Object[ aParams.length ];

    for ( int i = 0; i < aParams.length; i++ ) {
      Object param = aParams[ i ];
      // Non-array values pass through so MessageFormat can still apply number or date formatting
      // to them.
      if ( param == null || !param.getClass().isArray() ) {
        params[ i ] = param;
        continue;
      }

      // Wrapping the array lets deepToString print primitive arrays too; the outer brackets are cut
      // off. Braces from nested toString output become brackets so the rendered text holds no braces.
      String text = Arrays.deepToString( new Object[] { param } );
      params[ i ] = text.substring( 1, text.length() - 1 ).replace( "{", "[" ).replace( "}", "]" );
    }

    return params;
  }

  /**
   * This methods escapes quotes and braces in the template which are not part of a simple placeholder, so the
   * template can be processed by {@link MessageFormat}.
   * Implementation is very basic, so it may return strange results for templates which contain format/date/time
   * modifiers.
   * @param aMessage the message to transform
   * @return the escaped message template
   */
  private static String transformMessage( final String aMessage ) {
    // Placeholders with up to two digits count as simple, so {0} to {99} survive; {100} gets
    // quoted.
    String result;
    // Transform ' to "
    result = aMessage.replaceAll( "'", "\"" );
    // Quote { which does not start a placeholder
    result = result.replaceAll( "\\{(?![0-9]{0,2}\\})", "'{'" );
    // Quote } which does not end a placeholder
    result = result.replaceAll( "(?<!\\{[0-9]{0,2})\\}", "'}'" );
    // Transform {} to '{}'
    result = result.replaceAll( "\\{\\}", "'{}'" );
    
    return result;
  }
}
