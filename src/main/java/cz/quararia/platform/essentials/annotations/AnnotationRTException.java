/*
 * Runtime exception raised by the annotation helpers. The constants of the nested E05102 enum tell
 * its failure reasons apart, and the constructors pass the code, default message, optional cause
 * and message parameters up the exception chain.
 */
package cz.quararia.platform.essentials.annotations;

import cz.quararia.platform.essentials.EssentialsRTException;
import cz.quararia.platform.essentials.exception.ErrorCode;

public final class AnnotationRTException extends EssentialsRTException {
    private static final long serialVersionUID = -2196175149469542790L;
    
    public static enum E05102 implements ErrorCode {
        M00, M01, M02, M03, M04, M05, M06;

        public Class<AnnotationRTException> getExceptionClass() {
            return AnnotationRTException.class;
        }
    }
    
    protected AnnotationRTException() {
        super();
    }

    /**
     * Convenience form without a cause; it delegates with a null cause.
     */
    public AnnotationRTException(E05102 aCode, String aDefaultMessage, Object... aParameters) {
        this(aCode, aDefaultMessage, null, aParameters);
    }

    public AnnotationRTException(E05102 aCode, String aDefaultMessage, Exception aCause, Object... aParameters) {
        super(aCode, aDefaultMessage, aCause, aParameters);
    }

}
