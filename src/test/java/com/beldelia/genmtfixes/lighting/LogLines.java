package com.beldelia.genmtfixes.lighting;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;

/** Collects what one of the mod's loggers writes while a test runs. */
public final class LogLines extends AbstractAppender implements AutoCloseable {
    public final List<String> lines = new ArrayList<>();
    private final String loggerName;
    private final LoggerConfig root = ((LoggerContext) LogManager.getContext(false)).getConfiguration().getRootLogger();

    public LogLines(String loggerName) {
        super("test-" + loggerName, null, null, true, Property.EMPTY_ARRAY);
        this.loggerName = loggerName;
        start();
        root.addAppender(this, null, null);
    }

    @Override
    public void append(LogEvent event) {
        if (loggerName.equals(event.getLoggerName())) {
            lines.add(event.getLevel() + " " + event.getMessage().getFormattedMessage());
        }
    }

    @Override
    public void close() {
        root.removeAppender(getName());
    }
}
