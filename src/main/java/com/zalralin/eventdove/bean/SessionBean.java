/*
 * Holds one message entry: sender id, name and icon, message type, the event it concerns with
 * title and icon, inbox title and content, send time and a read flag. It keeps both webSiteInboxId
 * and eventMessageId beside messageType, and nothing here checks which of the two ids is filled in
 * or ties them to the type.
 */
package com.zalralin.eventdove.bean;

import java.io.Serializable;

public class SessionBean implements Serializable {
   /**
    * Like every int field here, senderId and messageType read 0 until set, which cannot be told
    * apart from a real 0.
    */
   private int senderId;
   private int messageType;
   
   private String senderName;
   private String senderIcon;
   private String eventTitle;
   private String eventIcon;
   
   private int webSiteInboxId;
   private int eventMessageId;
   
   /**
    * eventId is an int here, while MiniEvent and the ticket beans hold it as a String, so moving
    * between them needs parsing.
    */
   private int eventId;
   /**
    * checkRead is an int flag; the class does not define which values mean read.
    */
   private int checkRead;
   private String inboxTitle;
   private String inboxContent;
   /**
    * sendTime is a plain string, so any ordering by time depends on its format.
    */
   private String sendTime;
   public int getCheckRead() {
      return checkRead;
   }
   public String getEventIcon() {
      return eventIcon;
   }
   public int getEventId() {
      return eventId;
   }
   public int getEventMessageId() {
      return eventMessageId;
   }
   public String getEventTitle() {
      return eventTitle;
   }
   public String getInboxContent() {
      return inboxContent;
   }
   public String getInboxTitle() {
      return inboxTitle;
   }
   public int getMessageType() {
      return messageType;
   }
   public String getSendTime() {
      return sendTime;
   }
   public String getSenderIcon() {
      return senderIcon;
   }
   public int getSenderId() {
      return senderId;
   }
   public String getSenderName() {
      return senderName;
   }
   public int getWebSiteInboxId() {
      return webSiteInboxId;
   }
   public void setCheckRead(int checkRead) {
      this.checkRead = checkRead;
   }
   public void setEventIcon(String eventIcon) {
      this.eventIcon = eventIcon;
   }
   public void setEventId(int eventId) {
      this.eventId = eventId;
   }
   public void setEventMessageId(int eventMessageId) {
      this.eventMessageId = eventMessageId;
   }
   public void setEventTitle(String eventTitle) {
      this.eventTitle = eventTitle;
   }
   public void setInboxContent(String inboxContent) {
      this.inboxContent = inboxContent;
   }
   public void setInboxTitle(String inboxTitle) {
      this.inboxTitle = inboxTitle;
   }
   public void setMessageType(int messageType) {
      this.messageType = messageType;
   }
   public void setSendTime(String sendTime) {
      this.sendTime = sendTime;
   }
   public void setSenderIcon(String senderIcon) {
      this.senderIcon = senderIcon;
   }
   public void setSenderId(int senderId) {
      this.senderId = senderId;
   }
   public void setSenderName(String senderName) {
      this.senderName = senderName;
   }
   public void setWebSiteInboxId(int webSiteInboxId) {
      this.webSiteInboxId = webSiteInboxId;
   }
}
