// Stand-in for the Qiniu upload SDK (cloud upload service): the status of one upload.
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int InvalidToken = -5;
    public static final int InvalidFile = -3;

    public final int statusCode;
    public final String error;
    public final String key;

    public ResponseInfo(int statusCode, String error, String key) {
        this.statusCode = statusCode;
        this.error = error;
        this.key = key;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
