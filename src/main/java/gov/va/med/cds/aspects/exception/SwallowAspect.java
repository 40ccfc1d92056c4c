package gov.va.med.cds.aspects.exception;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * An exception interception aspect that swallows exceptions if message criteria was specified and the thrown
 * exception matches that criteria.
 * 
 * Criteria is defined by a criteria type and a criteria.
 */
public class SwallowAspect extends LogAspect {

	private static enum CriteriaTypeEnum {MESSAGE, STACKTRACE};
	
	protected CriteriaTypeEnum criteriaType = null;
	protected String criteria = null;


	public void setCriteriaType(String criteriaType) {
		// valueOf is case-sensitive and accepts only MESSAGE or STACKTRACE. Any other name throws
		// IllegalArgumentException, and null throws NullPointerException.
		this.criteriaType = CriteriaTypeEnum.valueOf(criteriaType);
	}


	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}


	/**
	 * An around advice that captures exceptions and decides whether to swallow them or to let them
	 * percolate up the call stack
	 */
	public Object doAround(ProceedingJoinPoint call) throws Throwable {
		Object retValue = null;
		try {
			// let the call complete
			retValue = call.proceed();
		} catch (Throwable t) {
			handleException(t);
		}
		// This is still null when the exception was swallowed, so the advised call appears to
		// return null.
		return retValue;
	}


	/**
	 * By default we don't log exceptions.  This method is overridden by extending classes that
	 * would like to force logging to happen
	 */
	protected boolean isLog() {
		return false;
	}
	
	
	/**
	 * Determines whether or not the criteria defined for this aspect is met.
	 * True is returned if the criteria were not specified
	 * 
	 */
	protected boolean checkCriteria() {
		// criteria not defined, all exceptions thrown by the advised method will be considered 
		return (criteria == null || criteriaType == null);
	}

	
	/**
	 * Applies criteria to determine whether the exception should be logged and/or rethrown.
	 * 
	 * If criteria were not provided, the exception is always swallowed.
	 * 
	 * If criteria were provided, the exception is swallowed only if the criteria were met otherwise it
	 * is rethrown up the call stack.
	 */
	protected void handleException(Throwable t) throws Throwable {
		boolean foundCriteria = inspectException(t);

		// if the criteria were not defined or if the criteria were defined but met then swallow the exception
		// otherwise throw it
		if (!foundCriteria) {
			// Non-matching exceptions go up as the same instance, unlogged, even in logging
			// subclasses.
			throw t;
		} else {
			if (isLog()){
				logException(t);
			}
			return;
		}

	}


	/**
	 * Applies the specified criteria to determine whether the rethrown exception
	 * contains the error text identifying the exception we want to handle.
	 * 
	 */
	protected boolean inspectException(Throwable t) {
		// Filtering needs both criteria and criteriaType set. If either is missing, every
		// exception matches and is swallowed.
		boolean foundCriteria = checkCriteria();
		if (foundCriteria) {
			return true;
		}
		// criteriaType is non-null here because checkCriteria returned false.
		switch (criteriaType) {
		case MESSAGE:
			// check if the exception message contains the criteria string
			String message = t.getMessage();
			// This is a substring match, so a null message never matches.
			if (message != null && message.contains(criteria)) {
				// we found the criteria
				foundCriteria = true;
			}
			break;

		// The checks run in order: exact exception class name, then a substring of toString, then
		// an exact class name of any stack frame.
		case STACKTRACE:
			// check if either the class name or the toString() method for the exception object match the criteria
			if (t.getClass().getName().equals(criteria)) {
				// we found the criteria
				foundCriteria = true;
				break;
			}
			if (t.toString().contains(criteria)) {
				// we found the criteria
				foundCriteria = true;
				break;
			}
			// we will check all class names in the stack trace if any match the criteria provided in entirety
			// Frames name the classes the exception passed through. A criteria of "a.B" therefore
			// swallows anything thrown via class a.B.
			for (StackTraceElement frame : t.getStackTrace()) {
				// check if the exception was one of the classes cited in the stack trace
				if (frame.getClassName().equals(criteria)) {
					foundCriteria = true;
					break;
				}
			}
			break;
		}
		return foundCriteria;
	}

}
