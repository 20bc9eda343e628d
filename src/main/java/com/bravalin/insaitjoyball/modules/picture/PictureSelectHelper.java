/*
 * Opens the PictureSelector camera or gallery for one image and, unless crop is off, adds a crop
 * engine that crops without showing any crop screen. The engine decodes the source URI, cuts its
 * centred square, writes it as JPEG to the destination URI and reports to the selector's fragment
 * through onActivityResult, the same path a crop activity's result would take. The two-argument
 * overloads always crop, and the gallery loads its images through one shared Glide engine.
 */
package com.bravalin.insaitjoyball.modules.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes one picture with the camera or picks one from the gallery. With crop on, the picture is
 * cut to the largest centred square and the result's cutPath holds it.
 */
public class PictureSelectHelper {

    public static void showCamera(Context context, OnResultCallbackListener<LocalMedia> callback) {
        showCamera(context, true, callback);
    }

    /**
     * With crop false a null crop engine is passed, so no crop step runs.
     */
    public static void showCamera(Context context, boolean crop, OnResultCallbackListener<LocalMedia> callback) {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(crop ? new SquareCropEngine() : null)
                .forResult(callback);
    }

    public static void showGallery(Context context, OnResultCallbackListener<LocalMedia> callback) {
        showGallery(context, true, callback);
    }

    public static void showGallery(Context context, boolean crop, OnResultCallbackListener<LocalMedia> callback) {
        // Single mode, a maximum of 1 and no camera tile limit the result to one picture from the
        // gallery.
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.INSTANCE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .setCropEngine(crop ? new SquareCropEngine() : null)
                .forResult(callback);
    }

    /**
     * Cuts the source image to its centred square, writes it to the destination as JPEG and hands
     * the result back to the selector the way a crop screen would.
     */
    static class SquareCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            Context context = fragment.requireContext();
            Intent data = new Intent();
            // Starts as success and changes to RESULT_CROP_ERROR only in the catch, so the result
            // code always matches the extras that were set.
            int resultCode = Activity.RESULT_OK;
            try {
                Bitmap source;
                // The input stream is closed before cropping starts. decodeStream returns null for
                // data it cannot read, and that null is handled below.
                try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                    source = BitmapFactory.decodeStream(in);
                }
                if (source == null) {
                    throw new IOException("Cannot decode " + srcUri);
                }
                // Example: a 4000x3000 photo gives size 3000, x 500 and y 0, so the square covers
                // columns 500 to 3499. Integer division drops an odd pixel: an image 1001 wide and
                // 1000 high gives x 0.
                int size = Math.min(source.getWidth(), source.getHeight());
                int x = (source.getWidth() - size) / 2;
                int y = (source.getHeight() - size) / 2;
                Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
                // openOutputStream can return null, so null becomes an IOException and takes the
                // same error path.
                try (OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + destinationUri);
                    }
                    // Quality 90 of 100. The output is always JPEG, so any transparency in the
                    // source is lost.
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // These extras copy a crop screen's result: the written URI, the square's side and
                // top-left offset, and an aspect ratio of 1.
                data.putExtra("output", destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
                data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, x);
                data.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, y);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            } catch (IOException | RuntimeException e) {
                resultCode = Crop.RESULT_CROP_ERROR;
                data.putExtra(Crop.EXTRA_ERROR, e);
            }
            // Called on both paths, so the selector always receives an outcome, delivered as if a
            // crop activity had returned.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Loads the gallery's thumbnails and previews with Glide. */
    static class GlideImageEngine implements ImageEngine {
        /**
         * One stateless instance serves every gallery.
         */
        static final GlideImageEngine INSTANCE = new GlideImageEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override limits decoding to the requested box, so a preview is not decoded at full
            // resolution.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // centerCrop fills the view and cuts off edges rather than leaving gaps, as in
            // loadGridImage.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on every Glide request managed for that context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
