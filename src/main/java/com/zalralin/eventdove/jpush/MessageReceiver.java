/*
 * Handles JPush broadcasts, logs every action together with its extras, and acts on two of them:
 * custom messages and opened notifications. dispatchMessage routes a custom message by which
 * screen is showing, using the static flags MainActivity.resumed and
 * MessageDetailActivity.foreground. It either rebroadcasts the message to that screen or posts a
 * system notification through showNotification. Opening a notification starts
 * SystemMessageActivity and passes along the same extras. The static unreadCount is shared by all
 * receiver objects and rises with each notification posted; nothing here resets it.
 */
package com.zalralin.eventdove.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zalralin.eventdove.R;
import com.zalralin.eventdove.bean.SessionBean;
import com.zalralin.eventdove.ui.MainActivity;
import com.zalralin.eventdove.ui.MessageDetailActivity;
import com.zalralin.eventdove.ui.SystemMessageActivity;
import com.zalralin.eventdove.util.CommonUtil;
import com.zalralin.eventdove.util.LogFileWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MessageReceiver extends BroadcastReceiver{

    /**
     * Static so the count survives across the separate receiver objects that handle each
     * broadcast. It is read directly by showNotification.
     */
    public static int unreadCount = 0;

    @Override
    public void onReceive(Context context, Intent intent){

        Bundle bundle = intent.getExtras();
        LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // Registration and unregistration ids are only logged; nothing is stored.
        if(JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())){
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("接收Registration Id : " + regId);

        }else if(JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())){
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("接收UnRegistration Id : " + regId);

        }else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            dispatchMessage(context, bundle);

        }else if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("接收到推送下来的通知");
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("接收到推送下来的通知的ID: " + notificationId);
        }else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("用户点击打开了通知");
            //打开系统消息首页
            Intent jumpIntent = new Intent(context, SystemMessageActivity.class);
            jumpIntent.putExtras(bundle);
            // NEW_TASK is required because the activity is started from a receiver's context, not
            // from an Activity.
            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jumpIntent);
        }else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())){
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        }else{
            LogFileWriter.getInstance("EventDove:MessageReceiver").writeRecord("Unhandled intent - " + intent.getAction());
        }
    }

    private static String bundleToString(Bundle bundle){
        StringBuilder sb = new StringBuilder();
        for(String key : bundle.keySet()){
            // The notification id is stored as an int, so it is read with getInt. Other keys go
            // through getString, which yields null for values that are not strings.
            if(key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)){
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else{
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void dispatchMessage(Context context, Bundle bundle){
        // The checks run in order, so when MainActivity is resumed it gets the message even if the
        // detail screen is also flagged as in the foreground.
        if(MainActivity.resumed){
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            Intent msgIntent = new Intent("com.zalralin.eventdove.push.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // extras is attached only when it parses as a JSON object with at least one key.
            // Malformed text or {} is dropped, but the message text is still broadcast.
            if(!CommonUtil.isBlank(extras)){
                try{
                    JSONObject extraJson = new JSONObject(extras);
                    if(null != extraJson && extraJson.length() > 0){
                        msgIntent.putExtra("extras", extras);
                    }
                }catch(JSONException e){
                }
            }
            context.sendBroadcast(msgIntent);

        }else if(MessageDetailActivity.foreground){
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            // Same payload as the branch above, sent under the action the detail screen listens
            // for instead of the main screen's action.
            Intent msgIntent = new Intent("com.zalralin.eventdove.message.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if(!CommonUtil.isBlank(extras)){
                try{
                    JSONObject extraJson = new JSONObject(extras);
                    if(null != extraJson && extraJson.length() > 0){
                        msgIntent.putExtra("extras", extras);
                    }
                }catch(JSONException e){
                }
            }
            context.sendBroadcast(msgIntent);

        }else{
            // No screen is showing, so the message becomes a system notification instead of an
            // in-app broadcast.
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            SessionBean msg = new SessionBean();
            try{
                // Expects extras to hold a "messageInfo" object. On JSONException, as with no
                // extras, the notification is still shown, using an empty SessionBean.
                JSONObject jsonObject = new JSONObject(extras == null ? "" : extras);
                JSONObject msgJson = jsonObject.getJSONObject("messageInfo");
                Gson gson = new Gson();
                msg = gson.fromJson(msgJson.toString(), SessionBean.class);
                // The inbox text comes from the push message itself, not from messageInfo.
                msg.setInboxContent(message);
            }catch(JSONException e){
                e.printStackTrace();
            }
            showNotification(context, msg);
        }
    }

    private void showNotification(Context context, SessionBean msg){
        // Incremented before the notification is built, so the first one shows a count of 1.
        unreadCount++;
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MessageDetailActivity.class);
        // putExtra accepts this object only because SessionBean is Serializable or Parcelable.
        intent.putExtra("message", msg);
        intent.putExtra("formNotification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the most recently received message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification();
        // notification icon drawable resource
        notification.icon = R.drawable.icon;
        notification.number = unreadCount;
        // With a count of 1, the title is the sender name and the text is the message. From the
        // second message on, for example at 3, the title states the unread count and the text
        // becomes a fixed prompt.
        notification.setLatestEventInfo(context, unreadCount == 1 ? msg
                .getSenderName() : "有" + unreadCount + "条信息未读", unreadCount == 1 ? msg
                .getInboxContent() : "点击查看", pendingIntent);
        // AUTO_CANCEL removes the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each new notification replace the previous one instead of stacking,
        // with number showing the running total.
        notificationManager.notify(1, notification);
    }

}
