package com.torlatra.app.api.v2.models;

import android.os.Parcelable;

/** Abstract object with empty methods for Parcelable. This is to decrease amount of non logic code
 *  in subclasses
 */
abstract public class BaseModel implements Parcelable {

    /**
     * Zero means no file descriptors are written to the Parcel; subclasses that write them must
     * override this.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
