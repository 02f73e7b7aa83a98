/*
 * Final system exception for unexpected failures, coded by the nested E05101 enum. Because it is
 * neither a platform nor an application exception, its getMessage appends the first non-default
 * application message found among its causes.
 */
package cz.quararia.platform.essentials.exception;

public final class UnexpectedRTException extends UESSystemRTException {
    private static final long serialVersionUID = -6782681253551430632L;

    public static enum E05101 implements ErrorCode {
        M00, M01, M02, M03;

        public Class<UnexpectedRTException> getExceptionClass() {
            return UnexpectedRTException.class;
        }
    }
    
    protected UnexpectedRTException() {
        super();
    }
    
    public UnexpectedRTException(E05101 aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }
    
    
}
