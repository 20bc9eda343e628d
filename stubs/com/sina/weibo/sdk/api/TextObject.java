// Stand-in for the Weibo SDK (share service): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
