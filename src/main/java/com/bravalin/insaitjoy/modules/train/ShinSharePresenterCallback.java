/*
 * Tells the share screen when a cropped photo's path is ready and when the location or weather has
 * changed.
 */
package com.bravalin.insaitjoy.modules.train;

/**
 * What ShinSharePresenter reports to its share screen: a cropped own photo, and the location and
 * weather once LocationHelper has them.
 */
public interface ShinSharePresenterCallback {

    void captureAfterCrop(String resultPath);

    void locationChanged();

    void weatherChanged();
}
