/*
 * Holds one contact message: sender, subject, content, timestamps and reply fields. Only some
 * fields have accessors here; the addresses, content, counts and status fields have none in this
 * class. toString builds a three-line summary with Chinese labels from the sender name, reply
 * address, subject and formatted send time.
 */
package com.zalralin.eventdove.bean;

import com.zalralin.eventdove.util.CommonUtil;

import java.io.Serializable;
import java.util.Date;

public class ContactUsMessage implements Serializable {

	private String fromName;
	
	private String replyAddress;

	private long replyTimestamp;
	
	/**
	 * Milliseconds since the epoch, because toString passes the value to new Date; an unset value
	 * of 0 therefore prints as the epoch start.
	 */
	private long sendTimestamp;
	
	private String siteMailId;
	
	private String subject;
	
	private String subContent;
	
	private String subSubject;
	
	private String subEnContent;
	
	private String replySubContent;
	
	private String replySubEnContent;
	
	private String fromAddress;
	
	private String toAddress;
	
	private String toName;
	
	private String eventId;
	
	private String replyContent;
	
	private String content;
	
	private int replyStatus;
	
	private int mailCount;
	
	private int sendStatus;

	public String getFromName() {
		return fromName;
	}

	public String getReplyAddress() {
		return replyAddress;
	}

	public String getReplySubContent() {
		return replySubContent;
	}

	public long getReplyTimestamp() {
		return replyTimestamp;
	}

	public long getSendTimestamp() {
		return sendTimestamp;
	}

	public String getSiteMailId() {
		return siteMailId;
	}

	public String getSubContent() {
		return subContent;
	}

	public String getSubject() {
		return subject;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setReplyAddress(String replyAddress) {
		this.replyAddress = replyAddress;
	}

	public void setReplySubContent(String replySubContent) {
		this.replySubContent = replySubContent;
	}

	public void setReplyTimestamp(long replyTimestamp) {
		this.replyTimestamp = replyTimestamp;
	}

	public void setSendTimestamp(long sendTimestamp) {
		this.sendTimestamp = sendTimestamp;
	}

	public void setSiteMailId(String siteMailId) {
		this.siteMailId = siteMailId;
	}

	public void setSubContent(String subContent) {
		this.subContent = subContent;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Builds three lines: the sender name with replyAddress (not fromAddress) in brackets, then
	 * the subject, then the send time formatted by CommonUtil.formatDate. A null field prints as
	 * "null" through string concatenation.
	 */
	@Override
	public String toString() {
		return "来自: " + fromName + "[" + replyAddress + "]\n主题：" + subject + "\n时间：" + 
			CommonUtil.formatDate(new Date(sendTimestamp));
	}
	
	
}
