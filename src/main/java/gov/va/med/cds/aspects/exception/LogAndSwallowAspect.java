package gov.va.med.cds.aspects.exception;

/**
 * Extends the SwallowAspect and provides logging functionality
 * 
 */
public class LogAndSwallowAspect extends SwallowAspect {

	public LogAndSwallowAspect() {
		super();
	}


	/**
	 * Overrides isLog to return true to force logging.
	 */
	@Override
	protected boolean isLog() {
		// Constant true, so exceptions that handleException swallows are logged. Rethrown ones are
		// still not logged.
		return true;
	}

	
}
