/*
 * Pairs one ticket id with an int check-in status; ticketId is a boxed Long and reads null when
 * unset, while checkinStatus defaults to 0.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class CheckinStatus implements Serializable {

	private int checkinStatus;
	
	private Long ticketId;

	public int getCheckinStatus() {
		return checkinStatus;
	}

	public Long getTicketId() {
		return ticketId;
	}

	public void setCheckinStatus(int checkinStatus) {
		this.checkinStatus = checkinStatus;
	}

	public void setTicketId(Long ticketId) {
		this.ticketId = ticketId;
	}
	
	
}
