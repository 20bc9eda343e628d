/*
 * Carries the fields of a phone registration linked to a third-party login, including the social
 * token.
 */
package com.bravalin.insait.model.common;

/**
 * What a phone registration tied to a third-party login sends.
 */
public class RegisterSocialInfo {
    public String phone;
    public String nickName;
    public String vfCode;
    public String password;
    public LoginType loginType;
    public String socialToken;
}
