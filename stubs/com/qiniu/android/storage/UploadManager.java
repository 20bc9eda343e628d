// Stand-in for the Qiniu upload SDK (cloud upload service): stores the file on this machine under its key and answers with the key.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class UploadManager {

    /** Where uploaded files are kept, one file per key; the backend stand-in can serve them from here. */
    public static File storeDir = new File(System.getProperty("java.io.tmpdir"), "qiniu-store");

    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(String filePath, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            // A null key gets a random hex name here, where Qiniu by default names the file by its
            // content hash.
            String storedKey = key != null ? key : UUID.randomUUID().toString().replace("-", "");
            ResponseInfo info;
            JSONObject response = null;
            File source = filePath == null ? null : new File(filePath);
            // Any non-empty token passes, and the options are ignored, unlike Qiniu, whose server
            // checks the token's signature and scope.
            if (token == null || token.isEmpty()) {
                info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token", storedKey);
            } else if (source == null || !source.isFile()) {
                info = new ResponseInfo(ResponseInfo.InvalidFile, "file not found: " + filePath, storedKey);
            } else {
                try {
                    // The hash here is a plain hex SHA-1 of the file, not the etag that Qiniu
                    // returns.
                    String hash = store(source, new File(storeDir, storedKey));
                    response = new JSONObject();
                    response.put("key", storedKey);
                    response.put("hash", hash);
                    info = new ResponseInfo(200, null, storedKey);
                } catch (IOException | JSONException e) {
                    info = new ResponseInfo(ResponseInfo.InvalidFile, e.getMessage(), storedKey);
                    response = null;
                }
            }
            final ResponseInfo result = info;
            final JSONObject body = response;
            main.post(() -> handler.complete(storedKey, result, body));
        }, "upload-" + key).start();
    }

    private static String store(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
