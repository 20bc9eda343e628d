// Stand-in for the Qiniu upload SDK (cloud upload service): extra settings of an upload (the mime type is kept).
package com.qiniu.android.storage;

public class UploadOptions {
    public final String mimeType;

    public UploadOptions(String mimeType) {
        this.mimeType = mimeType;
    }
}
