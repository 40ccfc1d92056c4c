/*
 * Lets tests choose any outcome: a plain return or an exception of a named class.
 */
package gov.va.med.cds.aspects.exception.example;

/**
 * A sample service for the aspects to advise.
 */
public class ExampleService {

	/**
	 * Returns the message when no exception class is given, otherwise throws an exception of the
	 * named class made from the message.
	 */
	public String call(String exceptionClass, String message) throws Exception {
		if (exceptionClass.isEmpty()) {
			return message;
		}
		// The class needs a public (String) constructor and must be an Exception; reflection
		// failures propagate as checked exceptions.
		throw (Exception) Class.forName(exceptionClass).getConstructor(String.class).newInstance(message);
	}

}
