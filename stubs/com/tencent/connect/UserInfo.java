// Stand-in for the QQ open SDK (sign-in service): the QQ profile reader, for the signed-in token.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public QQToken getToken() {
        return token;
    }
}
