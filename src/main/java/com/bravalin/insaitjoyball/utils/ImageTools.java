/*
 * Gets images into and out of the app: it downloads a remote image and shrinks it to a JPEG byte
 * budget, re-encodes a bitmap under a fixed budget, decodes Base64, and writes PNG files.
 * getImageBytes and compressImage both go through compressToBytes, which lowers the JPEG quality
 * and then halves the size until the output fits. saveImageToGallery and saveShareImage both write
 * through saveImage, which names each file after the current time in milliseconds. The gallery
 * variant also writes a second PNG through MediaStore. Failures are logged through Logger and come
 * back as null.
 */
package com.bravalin.insaitjoyball.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image download, compression and saving.
 */
public class ImageTools {

    /** Largest size, in KB, of an image compressed for sharing. */
    private static final int SHARE_IMAGE_MAX_KB = 512;

    /**
     * Downloads the image at url and returns it as JPEG of at most maxKb kilobytes, lowering the
     * quality and then the size until it fits. Null when the download or decoding fails. Blocks,
     * so it is called off the main thread.
     */
    public static byte[] getImageBytes(String url, int maxKb) {
        // Declared outside the try so that the finally block can disconnect even when opening or
        // reading throws.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Bitmap bitmap;
            // The stream is closed before compressing starts. decodeStream gives null for data it
            // cannot decode as an image, and the check below handles that case.
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                return null;
            }
            // For example, 200 KB becomes 204800 bytes. A maxKb of zero or less can never be met,
            // so compressToBytes keeps halving the image down to 1x1 and returns that.
            return compressToBytes(bitmap, maxKb * 1024);
        } catch (IOException | RuntimeException e) {
            Logger.e("ImageTools", "getImageBytes failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The qualities tried are 90, 70, 50 and then 30. After that the quality stays at 30 and the
     * width and height are halved on each round until the bytes fit maxBytes.
     */
    private static byte[] compressToBytes(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        Bitmap current = bitmap;
        while (true) {
            // Clearing the buffer makes each size check measure only the current attempt.
            out.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // A 1x1 image is the floor. It is returned even when it is over budget, so the loop
            // always ends.
            if (out.size() <= maxBytes || (current.getWidth() <= 1 && current.getHeight() <= 1)) {
                return out.toByteArray();
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                // Math.max keeps each side at least 1, so a 3x1 image becomes 1x1 rather than 1x0.
                current = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2), Math.max(1, current.getHeight() / 2), true);
            }
        }
    }

    /**
     * The bitmap re-encoded as JPEG of at most 512 KB, for sharing.
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        // Decoding the JPEG bytes again means the returned bitmap carries the quality loss and any
        // downscaling. Because JPEG has no alpha channel, transparency is lost.
        byte[] bytes = compressToBytes(bitmap, SHARE_IMAGE_MAX_KB * 1024);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap base64ToBitmap(String base64) {
        // If the text is not valid Base64, Base64.decode throws IllegalArgumentException, which is
        // not caught here. Bytes that are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Saves the bitmap as a PNG in the app's Pictures folder, adds it to the phone's gallery, and
     * returns the saved file's path (null on failure).
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        // getExternalFilesDir can be null when external storage is unavailable, and saveImage
        // treats a null folder as a failure.
        String path = saveImage(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bitmap);
        if (path == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        try {
            // If the gallery insert fails, the error is only logged. The file in the app folder
            // stays, and its path is still returned.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            Logger.e("ImageTools", "gallery insert failed: " + e.getMessage());
        }
        // The path returned is the file in the app folder, not the MediaStore entry.
        return path;
    }

    /**
     * Saves the bitmap as a PNG in the app's cache for a share and returns its path, or null.
     */
    public static String saveShareImage(Context context, Bitmap bitmap) {
        // Uses the internal cache when there is no external cache directory.
        File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The share subfolder is created by saveImage the first time it is needed.
        return saveImage(new File(cache, "share"), bitmap);
    }

    private static String saveImage(File dir, Bitmap bitmap) {
        // A folder that is missing and cannot be created counts as a failure, the same as a null
        // bitmap or a null folder.
        if (bitmap == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        // Two saves into one folder within the same millisecond get the same name, and the later
        // one overwrites the earlier.
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("ImageTools", "saveImage failed: " + e.getMessage());
            return null;
        }
    }
}
