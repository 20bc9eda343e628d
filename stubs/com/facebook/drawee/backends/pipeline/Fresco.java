// Stand-in for Fresco's entry point: Fresco's memory pools are native and can't run on the JVM; SimpleDraweeView loads through Glide.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static boolean initialized;

    /**
     * Only sets the flag; no image pipeline is built.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }
}
