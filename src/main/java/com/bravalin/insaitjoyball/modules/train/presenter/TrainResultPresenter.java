package com.bravalin.insaitjoyball.modules.train.presenter;

/**
 * Presenter slot of the training result screens; BaseTrainResultFragment declares it but its
 * work is done in the fragments themselves.
 */
public class TrainResultPresenter {
}
