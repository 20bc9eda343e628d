/*
 * The presenter reports to its screen through these calls: live counts while a training runs,
 * whether start and stop requests succeeded, and the finished training with its success flag.
 */
package com.bravalin.insaitjoyball.modules.train.callback;

import com.bravalin.insaitjoyball.modules.home.entity.TrainEntity;

/**
 * A running ball training as TrainingPresenter reports it to the training screen.
 */
public interface TrainCallback {

    /** The live counts of the training so far. */
    void setTrainData(TrainEntity trainEntity);

    void onResponseStart(boolean isSuccess, int time);

    void onResponseStop(boolean isSuccess);

    void onShowTrainFinish(boolean isSuccess, TrainEntity trainEntity);
}
