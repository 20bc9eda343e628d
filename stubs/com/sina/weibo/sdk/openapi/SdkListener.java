// Stand-in for the Weibo SDK (sign-in/share service): the outcome of registering the app.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {
    void onInitSuccess();

    void onInitFailure(Exception e);
}
