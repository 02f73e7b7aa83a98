/*
 * Root of the platform's runtime exceptions. Each instance carries a random UUID, an optional
 * ErrorCode and a list of Message objects, and getMessage renders them into a text cached in
 * detailedMessage. The coded constructor records the code and builds the first Message from the
 * code, default text and parameters. addMessages and setID clear the cache, so the next getMessage
 * rebuilds it. The subclass type and the application defaultMessage flag decide whether a cause's
 * message is appended.
 */
package cz.quararia.platform.essentials.exception;

import cz.quararia.platform.essentials.message.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * This class represents base of all Runtime exceptions in UES Platform.
 * <p>Exceptions extending directly from {@link RuntimeException} but not from this class are considered to be external exceptions (thrown by Java SDK or Java EE)</p>
 * <p>UES Platform Exception is expected to be message based with modular structure.</p>
 */
public abstract class UESRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 6771064233339588524L;

    protected static final String EXCEPTION_SEQ = "E05103";

    private static final String DEFAULT_MSG = "Undefined exception message.";

    /**
     * Identifier printed at the start of every rendered message; both constructors assign a random
     * one, and setID can replace it.
     */
    private UUID ID;

    /**
     * Lazily built result of getMessage; null means it must be rebuilt.
     */
    private String detailedMessage;
    private List<Message> messages;
    private ErrorCode errorCode;
    
    /**
     * Code used for the fallback text when an exception has no messages.
     */
    public enum E05100 implements ErrorCode {
        MNA;

        public Class<UESRuntimeException> getExceptionClass() {
            return UESRuntimeException.class;
        }
    }

    protected UESRuntimeException() {
        this.messages = new ArrayList<Message>();
        this.ID = UUID.randomUUID();
    }

    protected UESRuntimeException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCause);

        this.ID = UUID.randomUUID();
        this.errorCode = aCode;
        this.messages = new ArrayList<Message>();
        this.messages.add(Message.getInstance(aCode, aDefaultMessage, aParameters));  
    }

    @Override
    public String getLocalizedMessage() {
        return getMessage();
    }

    @Override
    public String getMessage() {
        if (detailedMessage == null) {
            StringBuilder buf = new StringBuilder();
            buf.append(prepareMessage(this));
            // append the message of the first cause carrying a non-default application message
            if ((this instanceof UESApplicationRTException &&
                ((UESApplicationRTException) this).isDefaultMessage()) ||
                (!(this instanceof UESPlatformRTException) && !(this instanceof UESApplicationRTException))) {
                // Reached only for application exceptions flagged as default and for exceptions
                // that are neither platform nor application ones. The loop walks the cause chain,
                // stops at a self-referencing cause, and appends just the first application
                // exception whose flag is false. For example, in this -> IOException ->
                // application exception with the flag false, the IOException is skipped and the
                // application text follows on a new line.
                Throwable throwable = this;
                while (throwable.getCause() != null && throwable.getCause() != throwable) {
                    throwable = throwable.getCause();
                    if (throwable instanceof UESApplicationRTException &&
                        !((UESApplicationRTException) throwable).isDefaultMessage()) {
                        buf.append(System.getProperty("line.separator"));
                        buf.append(prepareMessage(throwable));
                        break;
                    }
                }
            }
            detailedMessage = buf.toString();
        }
        return detailedMessage;
    }

    /**
     * Indicates whether {@link Message}s are inicialized in the exception
     * @return true if there is at least one message
     */
    protected boolean containsMessages() {
        return messages != null && messages.size() > 0;
    }

    /**
     * Gets the default message without checking the cause.
     * @return the message of the superclass
     */
    protected String getSimpleMessage() {
        return super.getMessage();
    }
    
    public UUID getID() {
        return ID;
    }

    public void setID(UUID aID) {
        this.ID = aID;
        // Clears the cache because the rendered text begins with the ID.
        detailedMessage = null;
    }

    public void addMessages(Message... aMessage) {
        this.messages.addAll(Arrays.asList(aMessage));
        // When the exception was created without a code, as the no-argument constructor does, the
        // first ErrorCode among all messages becomes its code.
        if (errorCode == null) {
            for (Message message : messages) {
                if (message.getCode() instanceof ErrorCode) {
                    errorCode = (ErrorCode) message.getCode();
                    break;
                }
            }
        }
        detailedMessage = null;
    }

    public List<Message> getMessages() {
        // Never returns an empty list. When no messages exist, a fresh one-element list holding
        // the MNA fallback is returned; it is not stored, so adding to it leaves the exception
        // unchanged.
        if (messages.size() > 0) {
            return messages;
        } else {
            // initialize with the undefined message
            List<Message> tmpList = new ArrayList<Message>();
            tmpList.add(Message.getInstance(E05100.MNA, DEFAULT_MSG));

            return tmpList;
        }
    }

    private String prepareMessage(Throwable aThrowable) {
        StringBuilder buf = new StringBuilder();
        String nls = System.getProperty("line.separator");

        if (aThrowable instanceof UESRuntimeException) {
            UESRuntimeException exception = (UESRuntimeException) aThrowable;

            buf.append("ID: ");
            // The printed ID is this exception's own, also when a cause is being rendered.
            buf.append(this.getID());

            // A single message follows the ID on the same line; several messages each start on a
            // new line.
            if (exception.getMessages().size() > 0) {
                if (exception.getMessages().size() == 1) {
                    buf.append(" ");
                    buf.append(exception.getMessages().get(0).toString());
                } else {
                    for (Message msg : exception.getMessages()) {
                        buf.append(nls);
                        buf.append(msg.toString());
                    }
                }
            } else {
                buf.append(" ");
                buf.append(Message.getInstance(E05100.MNA, DEFAULT_MSG).toString());
            }
        } else {
            // Throwables outside this hierarchy contribute only their own getMessage text.
            buf.append(aThrowable.getMessage());
        }

        return buf.toString();
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
