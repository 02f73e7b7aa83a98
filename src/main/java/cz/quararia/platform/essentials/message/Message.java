/*
 * Holds a message code, a template string and its parameters, and renders them with
 * StringFormatter only when toString is called. A null code is always replaced by the private NA
 * constant, so getCode never returns null. XML binding goes through MessageAdapter, which writes
 * code, text and parameters as one delimited string.
 */
package cz.quararia.platform.essentials.message;

import cz.quararia.platform.essentials.lang.StringFormatter;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Generic message
 */
@XmlJavaTypeAdapter(value = MessageAdapter.class)
public class Message {
  private MessageCode code;
  private String message;
  private Object[] parameters;

  /**
   * Fallback code; its name NA is what MessageAdapter treats as no code.
   */
  private enum Code implements MessageCode {
    NA
  }

  public static Message getInstance(MessageCode aCode, String aMessage, Object... aParameters) {
    return new Message(aCode, aMessage, aParameters);
  }

  protected Message() {
  };

  protected Message(MessageCode aCode, String aMessage, Object... aParameters) {
    if (aCode == null) {
      this.code = Code.NA;
    } else {
      this.code = aCode;
    }
    this.message = aMessage;
    // The varargs array reference is stored as given, not copied.
    this.parameters = aParameters;
  }

  public void setCode(MessageCode aCode) {
    if (aCode == null) {
      code = Code.NA;
    } else {
      this.code = aCode;
    }
  }

  public MessageCode getCode() {
    return this.code;
  }

  public void setMessage(String aMessage) {
    this.message = aMessage;
  }

  public String getMessage() {
    return this.message;
  }

  public void setParameters(Object... aParameters) {
    this.parameters = aParameters;
  }

  public Object[] getParameters() {
    return this.parameters;
  }

  @Override
  public String toString() {
    // The message is formatted on each call; a null message prints as null.
    return String.format("%s.%s: %s", code.getClass().getSimpleName(), code,
        StringFormatter.format(message, parameters));
  }
}
