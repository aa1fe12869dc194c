/*
 * Base for event beans: it stores an event's id, title, address, start time and attendee status as
 * strings, and defines identity by eventId alone, so subclasses with the same id compare equal.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public abstract class BaseEvent implements Serializable {

	private String attendeeStatus;
	
	private String eventAddress;
	
	/**
	 * The start time is kept as a String and is never parsed here.
	 */
	private String eventBeginTime;
	
	private String eventId;
	
	private String eventTitle;
	
	/**
	 * Two events are equal when their eventId strings match, whatever their other fields or
	 * subclass; for example, two beans with id "42" but different titles are equal. The argument's
	 * eventId must be non-null, because equals is called on it.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof BaseEvent) {
			BaseEvent event = (BaseEvent) o;
			return event.getEventId().equals(eventId);
		} else {
			return false;
		}
	}

	/**
	 * The hash comes from eventId only, or 0 when it is null, which matches equals, so hash sets
	 * and maps group events by id.
	 */
	@Override
	public int hashCode() {
		return eventId == null ? 0 : eventId.hashCode();
	}

	public String getAttendeeStatus() {
		return attendeeStatus;
	}
	
	public String getEventAddress() {
		return eventAddress;
	}

	public String getEventBeginTime() {
		return eventBeginTime;
	}

	public String getEventId() {
		return eventId;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setAttendeeStatus(String attendeeStatus) {
		this.attendeeStatus = attendeeStatus;
	}
	
	public void setEventAddress(String eventAddress) {
		this.eventAddress = eventAddress;
	}
	
	public void setEventBeginTime(String eventBeginTime) {
		this.eventBeginTime = eventBeginTime;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	
}
