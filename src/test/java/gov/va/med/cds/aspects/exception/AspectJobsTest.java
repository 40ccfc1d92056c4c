/*
 * Runs the example service through the aspect chain loaded from example-context.xml and checks,
 * for each kind of exception, whether it is swallowed, replaced or passed on, and which loggers
 * recorded it. LogRecords listens on the named loggers only for the duration of each call.
 */
package gov.va.med.cds.aspects.exception;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import gov.va.med.cds.aspects.exception.example.ExampleCdsException;
import gov.va.med.cds.aspects.exception.example.ExampleService;

/**
 * Each job of the aspects, wired around the example service by example-context.xml.
 */
class AspectJobsTest {

	private static final String SWALLOW = LogAndSwallowAspect.class.getName();
	private static final String REPLACE = LogAndReplaceAspect.class.getName();
	private static final String RETHROW = LogAndRethrowAspect.class.getName();

	/**
	 * JUnit makes a new instance per test, so each test gets its own context, closed after it.
	 */
	private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("example-context.xml");
	private final ExampleService service = context.getBean(ExampleService.class);


	@AfterEach
	void closeContext() {
		context.close();
	}


	@Test
	void swallowsAndLogsATimeout() throws Exception {
		try (LogRecords log = new LogRecords("cds.errors")) {
			// A RuntimeException with db-timeout as its message comes back as a null result,
			// logged once at SEVERE on cds.errors.
			assertNull(service.call("java.lang.RuntimeException", "db-timeout"));
			assertEquals(1, log.records.size());
			assertEquals("SEVERE", log.records.get(0).getLevel().getName());
			assertEquals("Request handling resulted in exception - db-timeout", log.records.get(0).getMessage());
		}
	}


	@Test
	void replacesLogsAndRethrowsAnIllegalState() {
		try (LogRecords log = new LogRecords(REPLACE, RETHROW)) {
			ExampleCdsException e = assertThrows(ExampleCdsException.class,
					() -> service.call("java.lang.IllegalStateException", "bad-state"));
			assertEquals("bad-state", e.getMessage());
			assertInstanceOf(IllegalStateException.class, e.getCause());
			// Logged first by the replacing aspect, then by the rethrowing one.
			assertEquals(List.of(REPLACE, RETHROW), log.loggerNames());
		}
	}


	@Test
	void passesOtherExceptionsThroughUnlogged() {
		try (LogRecords log = new LogRecords("cds.errors", SWALLOW, REPLACE, RETHROW)) {
			IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
					() -> service.call("java.lang.IllegalArgumentException", "bad-id"));
			assertEquals("bad-id", e.getMessage());
			// None of the four loggers receives a record for an exception that no criteria match.
			assertTrue(log.records.isEmpty());
		}
	}

}
