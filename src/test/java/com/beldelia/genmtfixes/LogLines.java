/*
 * A log4j appender that attaches itself to one named logger when constructed and records each
 * event as its level, a space and the formatted message. close detaches and stops it, so
 * try-with-resources bounds the capture.
 */
package com.beldelia.genmtfixes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/** Collects the messages one logger writes while open, each as "LEVEL message". */
public final class LogLines extends AbstractAppender implements AutoCloseable {

	private final List<String> lines = new CopyOnWriteArrayList<>();
	private final Logger logger;

	public LogLines(String loggerName) {
		// The nanoTime suffix gives each instance its own appender name.
		super("lines-" + loggerName + "-" + System.nanoTime(), null, null, true, Property.EMPTY_ARRAY);
		logger = (Logger) LogManager.getLogger(loggerName);
		start();
		logger.addAppender(this);
	}

	@Override
	public void append(LogEvent event) {
		lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
	}

	public List<String> lines() {
		return lines;
	}

	@Override
	public void close() {
		logger.removeAppender(this);
		stop();
	}
}
