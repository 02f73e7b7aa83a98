/*
 * Abstract base for application exceptions. UESRuntimeException.getMessage reads the
 * defaultMessage flag: when it is true, the first cause that has a non-default message is
 * appended; when it is false, this exception's text can itself be appended for an outer exception.
 */
package cz.quararia.platform.essentials.exception;

public abstract class UESApplicationRTException extends UESRuntimeException {
    private static final long serialVersionUID = -6524802903921959314L;
    
    private boolean defaultMessage;

    public void setDefaultMessage(boolean aDefaultMessage) {
        this.defaultMessage = aDefaultMessage;
    }

    public boolean isDefaultMessage() {
        return defaultMessage;
    }
    
    protected UESApplicationRTException() {
        
    }
    
    protected UESApplicationRTException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }
}
