/*
 * Concrete unchecked exception for the app, built on BaseException, with or without a message.
 */
package com.zalralin.eventdove.crash;

/**
 * 项目异常类
 */
public class EventDoveException extends BaseException {

    public EventDoveException() {
    }

    public EventDoveException(String message) {
        super(message);
    }
}
