package com.zalralin.eventdove.bean;

import java.io.Serializable;

/**
 * Serializable, so tokenSecret is written out along with the other fields whenever an instance is
 * serialized.
 */
public class ThirdPartyBean implements Serializable {
    private String weiboType;
    private String name;
    private String nick;
    private String tokenSecret;
    private String profileData;

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getProfileData() {
        return profileData;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getWeiboType() {
        return weiboType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setProfileData(String profileData) {
        this.profileData = profileData;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void setWeiboType(String weiboType) {
        this.weiboType = weiboType;
    }
}
