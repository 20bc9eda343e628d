// Stand-in for the Tencent VOD upload client (cloud upload service, missing from the tree): stores the video on this machine, reporting progress, and answers with its key.
package com.bravalin.insaitjoyball.otherlibs.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {

    private final File storeDir;
    private final String customKey;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private volatile boolean running;
    private volatile boolean cancelled;

    public TXUGCPublish(Context context, String customKey) {
        this.storeDir = new File(context.getFilesDir(), "vod-store");
        this.customKey = customKey;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the upload started; otherwise why it was refused. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (running) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_BUSY;
        }
        // Any non-empty signature is accepted here, whereas the Tencent service checks the
        // signature and refuses the upload when it is not valid.
        if (param == null || param.signature == null || param.signature.isEmpty()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_SIGNATURE;
        }
        final File video = param.videoPath == null ? null : new File(param.videoPath);
        if (video == null || !video.isFile()) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_INVALID_VIDEO;
        }
        running = true;
        cancelled = false;
        new Thread(() -> upload(video), "vod-upload").start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    public void canclePublish() {
        cancelled = true;
    }

    private void upload(File video) {
        String name = video.getName();
        int dot = name.lastIndexOf('.');
        String videoId = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : "");
        File target = new File(storeDir, videoId);
        // coverPath is never read and coverURL stays null in this stub, whereas the Tencent client
        // also uploads the cover and returns its URL.
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        try {
            if (!storeDir.exists() && !storeDir.mkdirs()) {
                throw new IOException("cannot create " + storeDir);
            }
            final long total = video.length();
            long done = 0;
            try (InputStream in = new FileInputStream(video); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    final long uploaded = done;
                    main.post(() -> {
                        if (listener != null && !cancelled) {
                            listener.onPublishProgress(uploaded, total);
                        }
                    });
                }
            }
            if (cancelled) {
                target.delete();
                running = false;
                return;
            }
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
            result.descMsg = "uploaded for " + customKey;
            result.videoId = videoId;
            // This is a file URI under the app's files folder, not a playback address on the cloud
            // as the Tencent service gives.
            result.videoURL = Uri.fromFile(target).toString();
        } catch (IOException e) {
            target.delete();
            result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
            result.descMsg = e.getMessage();
        }
        running = false;
        main.post(() -> {
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }
}
