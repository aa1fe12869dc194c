/*
 * Message record holding a title, body, time, sender nickname, server id and a read status. The
 * constructors set only the content, time and status; msgId and fromNickName are filled in through
 * their setters alone.
 */
package com.zalralin.eventdove.bean.persistence;

/**
 * 消息实体
 */
public class MessageBean extends BaseBean {
	/**
	 * STATUS_DEFAULT and STATUS_NOT_READ are both 0, so a status of 0 cannot distinguish a default
	 * message from an unread one; only 1 means read.
	 */
	public static final int STATUS_HAS_READ = 1;
	public static final int STATUS_DEFAULT = 0;
	
	public static final int STATUS_NOT_READ = 0;

	private String msgId;
	private String msgTitle;// 标题
	private String msgContent;// 正文内容
	private int status;// 状态（已读，未读）
	private String msgTime;// 消息时间
	private String fromNickName;

	public MessageBean() {
		super();
	}

	public MessageBean(String msgTitle, String msgContent, String msgTime) {
		// Starts the message as unread, status 0.
		this(msgTitle, msgContent, msgTime, STATUS_NOT_READ);
	}

	public MessageBean(String msgTitle, String msgContent, String msgTime, int status) {
		super();
		this.msgTitle = msgTitle;
		this.msgContent = msgContent;
		this.status = status;
		this.msgTime = msgTime;
	}

	public String getFromNickName() {
		return fromNickName;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public int getStatus() {
		return status;
	}

	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
