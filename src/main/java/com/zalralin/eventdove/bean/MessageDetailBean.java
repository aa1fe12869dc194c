/*
 * Holds one inbox message's content, title, sender, receiver and send time as a serializable bean
 * whose getters and setters have no logic. The sender and inbox ids are int while receiverId and
 * eventMessageId are String, so a message's ids are not all stored the same way. sendTime is a
 * String that the bean never parses.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class MessageDetailBean implements Serializable {
	
	private String content;
	
	private String eventMessageId;
	
	private String fromName;
	
	private String receiverId;
	
	private String receiverUserName;
	
	private String sendTime;
	
	/**
	 * As an int, this id reads 0 when never set, so an unset sender and a sender with id 0 look
	 * the same.
	 */
	private int senderId;
	
	private String senderUserName;
	
	private String title;
	
	/**
	 * Also an int that defaults to 0 when setWebSiteInboxId has not run.
	 */
	private int webSiteInboxId;

	public String getContent() {
		return content;
	}

	public String getEventMessageId() {
		return eventMessageId;
	}

	public String getFromName() {
		return fromName;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getReceiverUserName() {
		return receiverUserName;
	}

	public String getSendTime() {
		return sendTime;
	}

	public int getSenderId() {
		return senderId;
	}

	public String getSenderUserName() {
		return senderUserName;
	}

	public String getTitle() {
		return title;
	}

	public int getWebSiteInboxId() {
		return webSiteInboxId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEventMessageId(String eventMessageId) {
		this.eventMessageId = eventMessageId;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setReceiverUserName(String receiverUserName) {
		this.receiverUserName = receiverUserName;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setSenderId(int senderId) {
		this.senderId = senderId;
	}

	public void setSenderUserName(String senderUserName) {
		this.senderUserName = senderUserName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWebSiteInboxId(int webSiteInboxId) {
		this.webSiteInboxId = webSiteInboxId;
	}

	
}
