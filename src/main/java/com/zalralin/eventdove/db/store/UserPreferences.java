/*
 * Wraps two private SharedPreferences files: user for login and message flags, and setting for
 * launch and refresh state. Every method opens its file again through
 * EventDoveApp.getAppContext(), so the singleton holds no state of its own. Each setter writes one
 * key with commit, which writes synchronously before returning. Each getter supplies its own
 * default when the key is absent.
 */
package com.zalralin.eventdove.db.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalralin.eventdove.bean.UserBean;
import com.zalralin.eventdove.ui.common.EventDoveApp;

public class UserPreferences{

    private static final String TAG = "EventDove:" + UserPreferences.class.getSimpleName();
    /**
     * Built lazily on the first getInstance call. The instance carries no fields, so sharing it
     * only saves allocations.
     */
    private static UserPreferences instance;

    private UserPreferences(){
    }

    public static UserPreferences getInstance(){
        if(instance == null){
            instance = new UserPreferences();
        }
        return instance;
    }

    /**
     * Builds a partial UserBean from just three keys of the user file. Every other field keeps the
     * default from UserBean's constructor, and a missing username or password comes back as an
     * empty string.
     */
    public UserBean getUser(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        UserBean userBean = new UserBean();
        userBean.setUsername(preferences.getString("username", ""));
        userBean.setPassword(preferences.getString("password", ""));
        userBean.setVIP(preferences.getBoolean("isVIP", false));
        return userBean;
    }

    public void setLastRefreshTime(String time){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // commit blocks the caller until the value is written. The boolean result it returns is
        // not checked here.
        preferences.edit().putString("lastRefreshTime", time).commit();
    }

    public void setFirstLaunch(boolean flag){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isFirst", flag).commit();
    }

    /**
     * Reads true until setFirstLaunch(false) has been stored, so a fresh install counts as a first
     * launch.
     */
    public boolean isFirstLaunch(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        return preferences.getBoolean("isFirst", true);
    }

    public String getLastRefreshTime(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // An empty string is the value returned when no refresh time was ever saved.
        return preferences.getString("lastRefreshTime", "");
    }

    public void setDefaultSubscribe(boolean flag){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("default_subscribe_flag", flag).commit();
    }

    public boolean isDefaultSubscribe(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // Defaults to true, so subscription counts as on until setDefaultSubscribe(false) is
        // stored.
        return preferences.getBoolean("default_subscribe_flag", true);
    }

    public void setRemember(boolean remember){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isRemember", remember).commit();
    }

    public void setSinaRemember(boolean sinaRemember){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isSinaRemember", sinaRemember).commit();
    }
    public void setLinkedinRemember(boolean linkedinRemember){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isLinkedinRemember", linkedinRemember).commit();
    }

    public boolean isRemember(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // The remember flags and the offline flag all default to false when never set.
        return preferences.getBoolean("isRemember", false);
    }

    public void setOffline(boolean offline){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isOffline", offline).commit();
    }

    public boolean isSinaRemember(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        return preferences.getBoolean("isSinaRemember", false);
    }
    public boolean isLinkedinRemember(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        return preferences.getBoolean("isLinkedinRemember", false);
    }
    public boolean isOffline(){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        return preferences.getBoolean("isOffline", false);
    }

    public void setMaxTime(long time, String msgGroupId){
        SharedPreferences preferences = EventDoveApp.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // One key per message group, made by appending the group id. For example, group 12 stores
        // under maxTime12, and a null id produces maxTimenull.
        preferences.edit().putLong("maxTime" + msgGroupId, time).commit();
    }

}
