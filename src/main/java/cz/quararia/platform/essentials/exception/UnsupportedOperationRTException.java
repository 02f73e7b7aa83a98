/*
 * Platform exception for an operation that is not supported, with the single code E05103.M00. Its
 * public constructor takes no cause and passes null upward, so getCause returns null for instances
 * built through it.
 */
package cz.quararia.platform.essentials.exception;

/**
 * Thrown when an unsupported operation is called.
 */
public class UnsupportedOperationRTException extends UESPlatformRTException {

	private static final long serialVersionUID = 1087995983054269204L;
	
	/**
     * Internal platform exception codes.
     */
    public static enum E05103 implements ErrorCode {
        
    	M00; 

        
		public Class<? extends UESRuntimeException> getExceptionClass() {
            return UnsupportedOperationRTException.class;
        }
    }

    protected UnsupportedOperationRTException() {
        super();
    }

    public UnsupportedOperationRTException(E05103 aMsgCode, String aDefaultMessage, Object... aParameters) {
        super(aMsgCode, aDefaultMessage, null, aParameters);
    }
}
