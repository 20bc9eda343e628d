/*
 * Connects a history screen to RecordHelper: the constructor installs a callback that forwards
 * record lists and the best record to the IHistoryView, and initData and loadMoreTrain only
 * trigger helper queries. Results reach the view on RecordHelper's worker threads, not on the
 * calling thread.
 */
package com.bravalin.insaitjoy.modules.history.presenter;

import android.app.Activity;

import com.bravalin.insait.model.football.train.ShinTrainModel;
import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoy.modules.history.view.IHistoryView;

import java.util.List;

public class HistoryPresenter {
    protected Activity mActivity;
    protected IHistoryView mIHistoryView;

    protected RecordHelper mRecordHelper;

    public HistoryPresenter(Activity activity, IHistoryView historyView) {
        mActivity = activity;
        mIHistoryView = historyView;

        mRecordHelper = new RecordHelper();
        mRecordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {
            @Override
            public void onResponseQueryResult(List<ShinTrainModel> shinTrainModels) {
                if (mIHistoryView != null){
                    mIHistoryView.onResponseRecord(shinTrainModels);
                }
            }

            @Override
            public void onResponseBestTrain(ShinTrainModel shinTrainModel) {
                if (mIHistoryView != null){
                    mIHistoryView.onResponseBestRecord(shinTrainModel);
                }
            }

            @Override
            public void onResponseFlags(List<Long> flags) {

            }
        });

    }

    public void initData() {
        // The two queries run on separate threads, so the list and the best record may reach the
        // view in either order.
        mRecordHelper.getNextPageValues();
        mRecordHelper.getBestValue();
    }

    public void loadMoreTrain() {
        // getNextPageValues reloads the full list, so the view receives all records again rather
        // than an extra page.
        mRecordHelper.getNextPageValues();
    }


}
