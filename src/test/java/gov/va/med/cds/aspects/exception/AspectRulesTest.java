/*
 * Calls handleException, buildErrorMessage and logException on bare aspects, without Spring, to
 * pin down criteria matching, message text and the choice of logger.
 */
package gov.va.med.cds.aspects.exception;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

/**
 * The rules that the aspects' jobs rest on, called directly on the aspects.
 */
class AspectRulesTest {

	@Test
	void stackTraceCriteriaMatchAStackFrameClassOnly() {
		SwallowAspect aspect = new SwallowAspect();
		aspect.setCriteriaType("STACKTRACE");
		// this class stands in a stack frame of the exception, not in its toString
		aspect.setCriteria(getClass().getName());
		// Swallowed because the exception is created in this class's code; the class name does not
		// occur in its toString.
		assertDoesNotThrow(() -> aspect.handleException(new RuntimeException("x")));
		aspect.setCriteria("no.such.Frame");
		assertThrows(RuntimeException.class, () -> aspect.handleException(new RuntimeException("x")));
	}


	@Test
	void messageCriteriaNeverMatchANullMessage() {
		SwallowAspect aspect = new SwallowAspect();
		aspect.setCriteriaType("MESSAGE");
		aspect.setCriteria("timeout");
		RuntimeException e = new RuntimeException();
		// The same instance is rethrown, so a message criterion is never met by an exception
		// without a message.
		assertSame(e, assertThrows(RuntimeException.class, () -> aspect.handleException(e)));
	}


	@Test
	void withoutCriteriaEveryExceptionIsSwallowed() {
		SwallowAspect aspect = new SwallowAspect();
		aspect.setCriteriaType("MESSAGE");
		// With no criteria set, even an Error is swallowed.
		assertDoesNotThrow(() -> aspect.handleException(new Error("x")));
	}


	@Test
	void criteriaTypeIsCaseSensitive() {
		// Only the exact upper-case names are accepted; any other spelling fails when it is set.
		assertThrows(IllegalArgumentException.class, () -> new SwallowAspect().setCriteriaType("message"));
	}


	@Test
	void errorMessageDropsTheSuffixWithoutAMessage() {
		LogAspect aspect = new LogAspect();
		assertEquals("Request handling resulted in exception", aspect.buildErrorMessage(new RuntimeException()));
		// Null and empty messages both give the bare text, without the " - message" suffix.
		assertEquals("Request handling resulted in exception", aspect.buildErrorMessage(new RuntimeException("")));
	}


	@Test
	void errorLoggerIsUsedAgainOnceEnabled() {
		LogAspect aspect = new LogAspect();
		aspect.setErrorLogger("some.name");
		Logger named = Logger.getLogger("some.name");
		try (LogRecords log = new LogRecords("some.name", LogAspect.class.getName())) {
			named.setLevel(Level.OFF);
			// While some.name is off, the record goes to the logger named after LogAspect.
			aspect.logException(new RuntimeException("x"));
			named.setLevel(null);
			// Level null makes some.name inherit its parent's level again, so the next record goes
			// to it.
			aspect.logException(new RuntimeException("y"));
			assertEquals(List.of(LogAspect.class.getName(), "some.name"), log.loggerNames());
		}
	}

}
