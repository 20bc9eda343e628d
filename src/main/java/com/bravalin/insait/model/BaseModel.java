/*
 * Parcelable base for the models; it reports no special contents and writes nothing.
 */
package com.bravalin.insait.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
