/*
 * An event that carries a training type fixed at construction, plus an UpdateModel attached
 * through the chainable setUpdateModel. getUpdateModel returns null until that setter has been
 * called.
 */
package com.bravalin.insait.common.event;

import com.bravalin.insait.model.db.UpdateModel;
import com.bravalin.insaitjoyball.modules.train.entity.ETrainType;

public class DataUpdateEvent {

    protected UpdateModel updateModel;
    protected ETrainType mETrainType;

    public DataUpdateEvent(ETrainType vType) {
        this.mETrainType = vType;
    }

    public UpdateModel getUpdateModel() {
        return updateModel;
    }

    public ETrainType getETrainType() {
        return mETrainType;
    }

    public DataUpdateEvent setUpdateModel(UpdateModel updateModel) {
        this.updateModel = updateModel;
        return this;
    }

}
