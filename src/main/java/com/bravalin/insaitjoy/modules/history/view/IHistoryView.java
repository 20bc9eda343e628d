/*
 * Receives the record list and the best record that HistoryPresenter forwards from RecordHelper.
 */
package com.bravalin.insaitjoy.modules.history.view;

import com.bravalin.insait.model.football.train.ShinTrainModel;

import java.util.List;

public interface  IHistoryView {
    void onResponseRecord(List<ShinTrainModel> shinTrainModels);

    void onResponseBestRecord(ShinTrainModel shinTrainModel);
}
