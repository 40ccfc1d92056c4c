/*
 * Gives concrete CDS exceptions an unchecked base carrying the message and cause pair that
 * ReplaceAspect passes to the replacement class.
 */
package gov.va.med.cds.exception;

/**
 * Base class of the CDS exceptions. It is unchecked so that aspects can rethrow it from methods
 * without a throws clause. Applications supply the concrete exceptions.
 */
public abstract class AbstractCdsBaseException extends RuntimeException {

	/**
	 * Creates the exception with a message and the exception that caused it.
	 */
	public AbstractCdsBaseException(String message, Throwable cause) {
		super(message, cause);
	}

}
