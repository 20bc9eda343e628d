/*
 * Has a single method with no arguments, so it can be given as a lambda.
 */
package com.bravalin.insaitjoyball.view.guide;

/**
 * Told when the user touches a guide overlay to move on.
 */
public interface GuideTouchedCallback {
    void onGuideTouched();
}
