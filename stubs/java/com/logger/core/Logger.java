package com.logger.core;

/**
 * Stand-in for the logging front-end that the app imports as com.logger.core.Logger,
 * com.logging.core.Logger, com.logging.util.Logger and com.debug.log.Logger (no registry serves
 * it). Only the members the app calls; each line goes on to the orhanobut Logger.
 */
public final class Logger {

    private Logger() {
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void log(Object message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void log(String tag, String message) {
        tag(tag).log(message);
    }

    public static void debug(String message) {
        com.orhanobut.logger.Logger.d(message);
    }

    public static void warn(String message) {
        com.orhanobut.logger.Logger.w(message);
    }

    public static void logError(Throwable error, String message) {
        com.orhanobut.logger.Logger.e(error, message);
    }

    /** Logs under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void log(Object message) {
            com.orhanobut.logger.Logger.t(tag).d(message);
        }

        public void error(String message, Throwable error) {
            com.orhanobut.logger.Logger.t(tag).e(error, message);
        }
    }
}
