/*
 * Runs the aspect chain from the command line: each argument is split at its first colon into
 * exception class and message, passed to the service, and the outcome printed.
 */
package gov.va.med.cds.aspects.exception.example;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the aspects the way a Spring application does, around the example service.
 */
public class Example {

	/**
	 * Calls the advised service once for each argument of the form ExceptionClass:message and
	 * prints what came back.
	 */
	public static void main(String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml")) {
			ExampleService service = context.getBean(ExampleService.class);
			for (String arg : args) {
				// A missing colon gives -1 and a failing substring, caught below; ":hi" returns
				// hi.
				int colon = arg.indexOf(':');
				try {
					System.out.println(arg + " returned " + service.call(arg.substring(0, colon), arg.substring(colon + 1)));
				} catch (Exception e) {
					System.out.println(arg + " threw " + e);
				}
			}
		}
	}

}
