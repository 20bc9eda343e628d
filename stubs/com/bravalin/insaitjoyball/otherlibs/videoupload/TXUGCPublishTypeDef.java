// Stand-in for the Tencent VOD upload client (cloud upload service, missing from the tree): its request, result and listener types.
package com.bravalin.insaitjoyball.otherlibs.videoupload;

public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_BUSY = 1009;
    public static final int PUBLISH_RESULT_INVALID_SIGNATURE = 1012;
    public static final int PUBLISH_RESULT_INVALID_VIDEO = 1013;
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
        public String coverPath;
        public String fileName;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
