package cz.quararia.platform.essentials.exception;

import cz.quararia.platform.essentials.message.MessageCode;

/**
 * This interface declares that given code is error message 
 * and is to be bound with an exception 
 */
public interface ErrorCode extends MessageCode {
 
    /**
     * Retrieves the class of exception on which this error code has been declared
     * @return the exception class
     */
    public Class<? extends UESRuntimeException> getExceptionClass();
}
