// Stand-in for the report server's context; its logger writes to standard error.
package com.fr.base;

public class FRContext {

	private static final Logger LOGGER = new Logger();

	public static Logger getLogger() {
		return LOGGER;
	}

	public static class Logger {

		public void error(String message) {
			System.err.println(message);
		}
	}
}
