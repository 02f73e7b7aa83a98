/*
 * Abstract base for the essentials module's runtime exceptions. Both constructors only forward to
 * UESPlatformRTException, so message, error code and cause handling come from there.
 */
package cz.quararia.platform.essentials;

import cz.quararia.platform.essentials.exception.ErrorCode;
import cz.quararia.platform.essentials.exception.UESPlatformRTException;

public abstract class EssentialsRTException extends UESPlatformRTException {
    private static final long serialVersionUID = 5317879534359071329L;
    
    protected EssentialsRTException() {
        super();
    }

    protected EssentialsRTException(ErrorCode aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }

}
