/*
 * Abstract platform branch with forwarding constructors. UESRuntimeException.getMessage never
 * appends cause messages for exceptions of this branch.
 */
package cz.quararia.platform.essentials.exception;

public abstract class UESPlatformRTException extends UESSystemRTException {

    private static final long serialVersionUID = 5939091721699164057L;

    protected UESPlatformRTException() {
    }
    
    protected UESPlatformRTException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }

}
