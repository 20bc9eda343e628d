// Stand-in for Grafika's CameraUtils (sample code, not published as a package): picks the camera preview size.
package com.android.grafika;

import android.hardware.Camera;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraUtils {

    private CameraUtils() {
    }

    /**
     * Sets the preview size to width x height when the camera supports it; otherwise to the
     * supported size closest in area with the same orientation, or the camera's preferred video size.
     */
    public static void choosePreviewSize(Camera.Parameters parms, int width, int height) {
        List<Camera.Size> sizes = parms.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        Camera.Size best = null;
        long wanted = (long) width * height;
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                parms.setPreviewSize(width, height);
                return;
            }
            // Grafika's version goes straight to the preferred video size when no exact match
            // exists; this stub first tries the same-orientation size nearest in area.
            boolean sameOrientation = (size.width >= size.height) == (width >= height);
            if (sameOrientation && (best == null
                    || Math.abs((long) size.width * size.height - wanted) < Math.abs((long) best.width * best.height - wanted))) {
                best = size;
            }
        }
        if (best == null) {
            best = parms.getPreferredPreviewSizeForVideo();
        }
        if (best != null) {
            parms.setPreviewSize(best.width, best.height);
        }
    }
}
