/*
 * Test handler that attaches itself to named java.util.logging loggers, buffers every record they
 * publish and detaches on close.
 */
package gov.va.med.cds.aspects.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Collects what reaches the named java.util.logging loggers until it is closed.
 */
class LogRecords extends Handler implements AutoCloseable {

	final List<LogRecord> records = new ArrayList<>();

	// held here so that the loggers keep this handler while it is open
	private final List<Logger> loggers = new ArrayList<>();


	/**
	 * Records arrive only if each logger's own level lets them through; this handler keeps the
	 * default level and filters nothing.
	 */
	LogRecords(String... loggerNames) {
		for (String name : loggerNames) {
			Logger logger = Logger.getLogger(name);
			logger.addHandler(this);
			loggers.add(logger);
		}
	}


	/**
	 * The names of the loggers that the records reached, in order.
	 */
	List<String> loggerNames() {
		// For one replaced exception this gives the REPLACE then the RETHROW class name.
		return records.stream().map(LogRecord::getLoggerName).toList();
	}


	@Override
	public void publish(LogRecord record) {
		records.add(record);
	}


	@Override
	public void flush() {
	}


	@Override
	public void close() {
		loggers.forEach(logger -> logger.removeHandler(this));
	}

}
