/*
 * Each constant holds a fixed user-facing message in Chinese, set once in the constructor.
 * HttpHelper, for one, passes getDescription() to its callback when a request fails.
 */
package com.bravalin.insait.httpclient;

/**
 * Failure kinds reported to the response handlers; getDescription() is the text shown in tips.
 */
public enum ErrorCode {
    UNKNOWN("请求失败"),
    TIMEOUT("请求超时，请稍后重试"),
    SVRFAIL("服务器异常，请稍后重试"),
    NO_NETWORK("网络不可用，请检查网络设置"),
    TOKENEXPIRED("登录已过期"),
    UNAUTHORIZED("登录已失效，请重新登录");

    private final String description;

    ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
