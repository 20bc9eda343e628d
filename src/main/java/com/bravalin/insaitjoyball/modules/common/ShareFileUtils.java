/*
 * Turns a local image path into a FileProvider content URI and sends it through an ACTION_SEND
 * chooser, granting the chosen app read access to that URI only.
 */
package com.bravalin.insaitjoyball.modules.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bravalin.insait.modules.home.entity.ShareType;

import java.io.File;

/**
 * Shares a saved file through the system share sheet.
 */
public class ShareFileUtils {

    /**
     * Must equal the authority of a FileProvider declared for the app, and the file must lie under
     * one of its configured paths, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.bravalin.insaitjoyball.provider";

    /**
     * Offers the image at path to any app that takes images, under the share type's title. A
     * missing file shares nothing.
     */
    public static void shareImage(Activity activity, ShareType type, String path) {
        if (activity == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app has no permission to read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(type.titleId)));
    }
}
