/*
 * Describes one worker by id, name, duty, email, telephone and state. workerId and state have
 * setters but no getters, so code reading the bean sees only name, duty, email and telephone, and
 * the other two travel only with the serialized object.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * One on-site worker of an event, filled by WorkerListRequest.
 */
public class WorkerBean implements Serializable {

	private String workerId;
	private String name;
	private String duty;
	private String email;
	private String telephone;
	private String state;

	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setState(String state) {
		this.state = state;
	}
}
