/*
 * Abstract unchecked base for the app's exceptions, so code that throws them needs no throws
 * clause.
 */
package com.zalralin.eventdove.crash;

public abstract class BaseException extends RuntimeException {

	protected BaseException() {
	}

	protected BaseException(String message) {
		super(message);
	}
}
