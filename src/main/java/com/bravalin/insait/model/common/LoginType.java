/*
 * Names the sign-in methods, each with the tag string that is stored and sent; fromTag maps a tag
 * back by exact, case-sensitive match.
 */
package com.bravalin.insait.model.common;

/**
 * How the user signed in; tag is the stored and sent form.
 */
public enum LoginType {
    Phone("phone"), Email("email"), OneClick("oneclick"), QQ("qq"), WeChat("wechat"), WeiBo("weibo");

    public final String tag;

    LoginType(String tag) {
        this.tag = tag;
    }

    /** The type with this tag, or null. */
    public static LoginType fromTag(String tag) {
        for (LoginType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        // Unknown tags and a null tag both end here.
        return null;
    }
}
