/*
 * Converts a Message to and from one string for XML binding: code, text and parameters joined by
 * //, the code written as enum class name # constant name, parameters joined by ;;, and NULL_VALUE
 * standing for an absent code or text. unmarshal splits the same layout back and rebuilds the
 * message through Message.getInstance.
 */
package cz.quararia.platform.essentials.message;

import cz.quararia.platform.essentials.reflection.ClassHelper;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class MessageAdapter extends XmlAdapter<Object, Message> {

  private static final String MSG_CODE_SEP = "#";
  private static final String MSG_ELM_SEP = "//";
  private static final String MSG_PARM_SEP = ";;";

  private static final String NULL_VALUE = "NULL_VALUE";
  private static final String DEF_CODE = "NA";

  @Override
  public Message unmarshal(Object v) throws Exception {
    if (v == null) {
      return null;
    }

    String[] msgElements = v.toString().split(MSG_ELM_SEP, -1);
    // set message code
    MessageCode msgCode = null;
    if (!msgElements[0].equals(NULL_VALUE)) {
      String[] msgCodeElements = msgElements[0].split(MSG_CODE_SEP);
      @SuppressWarnings("unchecked")
      // Loaded without initialising it; only an enum that is a MessageCode is used.
      Class<? extends Enum> enumClass = (Class<? extends Enum>) ClassHelper.getClass(msgCodeElements[0],
          MessageAdapter.class.getClassLoader());
      if (enumClass != null && enumClass.isEnum() && MessageCode.class.isAssignableFrom(enumClass)) {
        msgCode = (MessageCode) Enum.valueOf(enumClass, msgCodeElements[1]);
      }
    }

    // generally set error message
    String message = null;
    if (!msgElements[1].equals(NULL_VALUE)) {
      message = msgElements[1];
    }

    Object[] params = null;
    // Parameters come back as strings only; for example 1;;2 gives the two strings 1 and 2.
    if (msgElements.length > 2) {
      params = msgElements[2].split(MSG_PARM_SEP, -1);
    }

    return Message.getInstance(msgCode, message, params);
  }

  @Override
  public Object marshal(Message v) throws Exception {
    if (v == null) {
      return null;
    }
    StringBuilder msg = new StringBuilder();

    // Any code whose toString is NA, including the private fallback, is written as NULL_VALUE and
    // read back as a null code.
    if (v.getCode().toString().equals(DEF_CODE)) {
      msg.append(NULL_VALUE);
    } else {
      msg.append(v.getCode().getClass().getName());
      msg.append(MSG_CODE_SEP);
      msg.append(v.getCode().toString());
    }
    msg.append(MSG_ELM_SEP);

    if (v.getMessage() == null) {
      msg.append(NULL_VALUE);
    } else {
      msg.append(v.getMessage());
    }
    msg.append(MSG_ELM_SEP);

    if (v.getParameters() != null) {
      for (Object param : v.getParameters()) {
        msg.append(param);
        msg.append(MSG_PARM_SEP);
      }
    }
    // Drops the trailing ;; after the last parameter, or, with no parameters, the // after the
    // text, so such a message has two elements.
    msg.delete(msg.length() - 2, msg.length());

    return msg.toString();
  }

}
