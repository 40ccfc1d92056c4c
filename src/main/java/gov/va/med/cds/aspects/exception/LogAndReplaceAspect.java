package gov.va.med.cds.aspects.exception;

/**
 * Extends the ReplaceAspect to provide logging functionality
 *
 */
public class LogAndReplaceAspect extends ReplaceAspect {

	public LogAndReplaceAspect() {
		super();
	}


	/**
	 * Overrides isLog to return true to force logging.
	 */
	@Override
	protected boolean isLog() {
		// Constant true, so every place the inherited ReplaceAspect code consults isLog will log.
		return true;
	}

}
