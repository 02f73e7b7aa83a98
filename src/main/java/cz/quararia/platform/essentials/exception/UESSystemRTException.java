/*
 * Abstract system branch with forwarding constructors. For its subclasses outside
 * UESPlatformRTException, getMessage appends a cause's application message.
 */
package cz.quararia.platform.essentials.exception;

public abstract class UESSystemRTException extends UESRuntimeException {
    private static final long serialVersionUID = -6782681253551430632L;

    protected UESSystemRTException() {
    }

    protected UESSystemRTException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }
}
