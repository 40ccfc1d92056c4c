package gov.va.med.cds.aspects.exception;

import gov.va.med.cds.exception.AbstractCdsBaseException;

/**
 * AspectJ aspect that rethrows a caught exception after performing logging.
 * 
 */
public class LogAndRethrowAspect extends LogAspect {

	/**
	 * After throwing advice.  Logs the exception and rethrows it.
	 * @param cdsException
	 * @throws AbstractCdsBaseException
	 */
	public void doAfterThrowing(AbstractCdsBaseException cdsException) {
		// Logging has to come first because nothing after the throw runs.
		logException(cdsException);
		// The original exception is rethrown unchanged. The method has no throws clause, so
		// AbstractCdsBaseException must be unchecked.
		throw(cdsException);
	}

}
