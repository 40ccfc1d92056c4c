package gov.va.med.cds.aspects.exception;

import static org.junit.jupiter.api.Assertions.*;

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
		assertSame(e, assertThrows(RuntimeException.class, () -> aspect.handleException(e)));
	}


	@Test
	void withoutCriteriaEveryExceptionIsSwallowed() {
		SwallowAspect aspect = new SwallowAspect();
		aspect.setCriteriaType("MESSAGE");
		assertDoesNotThrow(() -> aspect.handleException(new Error("x")));
	}


	@Test
	void criteriaTypeIsCaseSensitive() {
		assertThrows(IllegalArgumentException.class, () -> new SwallowAspect().setCriteriaType("message"));
	}


	@Test
	void errorMessageDropsTheSuffixWithoutAMessage() {
		LogAspect aspect = new LogAspect();
		assertEquals("Request handling resulted in exception", aspect.buildErrorMessage(new RuntimeException()));
		assertEquals("Request handling resulted in exception", aspect.buildErrorMessage(new RuntimeException("")));
	}

}
