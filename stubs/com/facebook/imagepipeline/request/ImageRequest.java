// Stand-in for Fresco's ImageRequest (see Fresco.java): the source a SimpleDraweeView shows.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import java.io.File;

public class ImageRequest {
    private final Uri sourceUri;

    private ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequest fromFile(File file) {
        return file == null ? null : new ImageRequest(Uri.fromFile(file));
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : new ImageRequest(uri);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
