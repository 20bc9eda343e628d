// Stand-in for Android-SpinKit (not served on Maven Central): the loading animation styles the code asks for.
package com.github.ybq.android.spinkit;

public enum Style {
    FADING_CIRCLE
}
