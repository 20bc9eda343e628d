/*
 * An event with two kinds, chosen by constructor. The boolean constructor sets the needUpdate flag
 * and leaves type null and isChangeType false. The EDeviceType constructor records a device type
 * and sets isChangeType true. Chainable setters add the update result and a head path after
 * construction.
 */
package com.bravalin.insait.common.event;

import com.bravalin.insait.modules.home.common.EDeviceType;

public class InfoUpdateEvent {

    protected EDeviceType type;
    protected boolean needUpdate;
    protected boolean isChangeType;

    protected boolean mSuccess;
    protected String mHeadPath;

    public InfoUpdateEvent(boolean isNeed) {
        needUpdate = isNeed;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isUpdateSuccess() {
        return mSuccess;
    }

    public String getHeadPath() {
        return mHeadPath;
    }

    public InfoUpdateEvent setUpdateSuccess(boolean value) {
        mSuccess = value;
        return this;
    }

    public InfoUpdateEvent setHeadPath(String value) {
        mHeadPath = value;
        return this;
    }

    /**
     * needUpdate stays false here, so receivers can tell this kind from the boolean kind by
     * isChangeType().
     */
    public InfoUpdateEvent(EDeviceType type) {
        super();
        this.type = type;
        this.isChangeType = true;
    }

    public EDeviceType getType() {
        return type;
    }

    public void setType(EDeviceType type) {
        this.type = type;
    }

    public boolean isChangeType() {
        return isChangeType;
    }

    public void setChangeType(boolean changeType) {
        isChangeType = changeType;
    }

}
