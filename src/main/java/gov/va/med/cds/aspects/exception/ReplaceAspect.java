/*
 * Turns an exception that meets the inherited criteria into a new one of a configured class,
 * leaving the filtering and optional logging to the inherited handling.
 */
package gov.va.med.cds.aspects.exception;

/**
 * An exception interception aspect that replaces exceptions matching the criteria with an exception
 * of the replacement class, made from the original's message and with the original as its cause.
 * 
 * Exceptions that don't match the criteria are rethrown as they are.
 */
public class ReplaceAspect extends SwallowAspect {

	/**
	 * Null until set, so a matched exception would then end in a NullPointerException instead of
	 * the replacement.
	 */
	private Class<? extends Throwable> replacementClass;


	/**
	 * Sets the class of the replacing exception. It needs a (String, Throwable) constructor.
	 */
	public void setReplacementClass(Class<? extends Throwable> replacementClass) {
		this.replacementClass = replacementClass;
	}


	/**
	 * Rethrows the exception if the criteria were not met, otherwise logs it if required and throws
	 * the replacing exception instead.
	 */
	@Override
	protected void handleException(Throwable t) throws Throwable {
		// Returns only when the criteria matched, otherwise the original leaves here unchanged; a
		// matched IllegalStateException("bad-state") then becomes the replacement with message
		// "bad-state" and that exception as cause.
		super.handleException(t);
		// the criteria were met, so replace the exception
		throw replacementClass.getConstructor(String.class, Throwable.class).newInstance(t.getMessage(), t);
	}

}
