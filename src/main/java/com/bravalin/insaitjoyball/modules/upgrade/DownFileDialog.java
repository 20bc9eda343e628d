/*
 * A horizontal progress dialog from 0 to 100 that the user cannot cancel, fed with raw byte
 * counts.
 */
package com.bravalin.insaitjoyball.modules.upgrade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows how much of a firmware file has been downloaded.
 */
public class DownFileDialog extends ProgressDialog {

    public DownFileDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setCancelable(false);
        setMax(100);
    }

    public void setProgress(long downloadCount, long fileSize) {
        // A size of zero or less, such as -1 for an unknown length, leaves the bar unchanged and
        // avoids dividing by zero. With a real size, 512 of 2048 bytes gives 25.
        if (fileSize > 0) {
            setProgress((int) (downloadCount * 100 / fileSize));
        }
    }
}
