/*
 * Concrete unchecked exception the tests expect the replacing aspect to throw.
 */
package gov.va.med.cds.aspects.exception.example;

import gov.va.med.cds.exception.AbstractCdsBaseException;

/**
 * The application's concrete CDS exception, used as the replacement class.
 */
public class ExampleCdsException extends AbstractCdsBaseException {

	/**
	 * Public (String, Throwable) constructor that ReplaceAspect looks up by reflection.
	 */
	public ExampleCdsException(String message, Throwable cause) {
		super(message, cause);
	}

}
