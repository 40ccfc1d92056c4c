package gov.va.med.cds.aspects.exception;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An exception handling aspect that adds logging to exceptions.
 */
public class LogAspect {

	protected final Log logger = LogFactory.getLog(getClass());

	private Log errorLogger;


	public void setErrorLogger(String errorLoggerName) {
		errorLogger = LogFactory.getLog(errorLoggerName);
	}


	/**
	 * Logs an exception at error level if the error logger was specified and at error level is enabled.
	 * Otherwise, logs at error level using the default logger.
	 */
	protected void logException(Throwable exception) {
		Log log = errorLogger;
		if ((errorLogger == null) || !errorLogger.isErrorEnabled()) {
			// if an error logger was not specified or if it is not enabled at err level then use the default logger
			log = logger;
		}

		// log the exception at error level
		log.error(buildErrorMessage(exception), exception);
	}


	/**
	 * Creates the message to be logged.
	 *
	 */
	protected String buildErrorMessage(Throwable exception) {
		String msg = exception.getMessage();
		// A message of "timeout" gives "Request handling resulted in exception - timeout". A null
		// or empty message drops the suffix.
		return "Request handling resulted in exception" + ((msg != null && msg.length() > 0) ? " - " + msg : "");
	}

}
