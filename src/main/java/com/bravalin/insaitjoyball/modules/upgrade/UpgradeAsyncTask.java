/*
 * Streams one file from a URL to a local path on AsyncTask's worker thread. doInBackground reads
 * in 8 KiB chunks and publishes the running byte total together with the expected size.
 * onProgressUpdate and onPostExecute pass these to the DownFileDialogListener on the main thread.
 * Set the listener before execute; without one the task still downloads but reports nothing.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one firmware file to savePath; progress and the result reach the listener on the
 * main thread.
 */
public class UpgradeAsyncTask extends AsyncTask<Void, Long, Boolean> {
    private final String mFileUrl;
    private final String mSavePath;
    private DownFileDialogListener mListener;

    public UpgradeAsyncTask(String fileUrl, String savePath) {
        mFileUrl = fileUrl;
        mSavePath = savePath;
    }

    public void setDownFileDialogListener(DownFileDialogListener listener) {
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mFileUrl).openConnection();
            // Any status other than 200 fails before a file is created or opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength gives -1 when the server sends no length, and that -1 is passed to
            // the listener as the size.
            long fileSize = conn.getContentLength();
            File file = new File(mSavePath);
            // Parent folders are created so that the output stream can open; a bare file name has
            // no parent and skips this step.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long count = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    // Each update carries the total so far, not the chunk size; for example, after
                    // three full reads it is 24576 bytes.
                    publishProgress(count, fileSize);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partial file so that a later existence check, such as UpgradeManager's
            // reuse of a downloaded zip, does not take it for a finished download.
            new File(mSavePath).delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (mListener != null) {
            mListener.updateProcess(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (mListener == null) {
            return;
        }
        // The saved path goes back to the listener only on success; every failure path gives a
        // bare onLoadFail.
        if (success) {
            mListener.onDownFileFinish(mSavePath);
        } else {
            mListener.onLoadFail();
        }
    }

    public interface DownFileDialogListener {
        void onDownFileFinish(String path);

        void updateProcess(long downloadCount, long fileSize);

        void onLoadFail();
    }
}
