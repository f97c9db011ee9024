/*
 * Holds a logged-in user's session and profile: token, mobile, role, origin, status, a first-login
 * flag and personal details. Session fields such as token, mobile, roleType and status have only
 * getters. The profile fields (type, nickname, gender, birthday, signature, head image URL,
 * professional) also have setters, so they can be changed on an existing instance. The class is
 * Serializable, so an instance can be stored in a Bundle or Intent extra.
 */
package com.renralia.yq.bean;

import java.io.Serializable;

/**
 * 登录用户（也用作同事信息）
 */
public class LoginBean implements Serializable {
    private String token;
    private String mobile;
    private String roleType;
    /**
     * Primitive boolean, so it reads false whenever the value was never assigned.
     */
    private boolean firstLogin;
    private int userFrom;
    private String type;
    private int status;
    private String name;
    private String nickname;
    /**
     * Boxed Integer rather than int, so an unset gender reads as null, not 0; unboxing it without
     * a null check throws NullPointerException.
     */
    private Integer gender;
    private String birthday;
    private String signature;
    private String headImgUrl;
    private String professional;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRoleType() {
        return roleType;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public int getUserFrom() {
        return userFrom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }
}
