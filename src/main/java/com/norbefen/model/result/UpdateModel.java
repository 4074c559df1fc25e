/*
 * Carries the fields of an update notice (button titles, text, link, two version numbers, force
 * flag) and lets Android pass it between components as a Parcel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: five strings, two ints, one byte.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateModel implements Parcelable {
    public String okBtnTitle;
    public String cancelBtnTitle;
    public String updateTitle;
    public String updateContent;
    public String updateUrl;
    public int newestInnerVersion;
    public int minInnerVersion;
    public boolean isForceUpdate;


    public UpdateModel() {
    }

    protected UpdateModel(Parcel in) {
        okBtnTitle = in.readString();
        cancelBtnTitle = in.readString();
        updateTitle = in.readString();
        updateContent = in.readString();
        updateUrl = in.readString();
        newestInnerVersion = in.readInt();
        minInnerVersion = in.readInt();
        // Any non-zero byte reads back as true, matching the 1 or 0 written for isForceUpdate.
        isForceUpdate = in.readByte() != 0;
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<UpdateModel> CREATOR = new Creator<UpdateModel>() {
        @Override
        public UpdateModel createFromParcel(Parcel in) {
            return new UpdateModel(in);
        }

        @Override
        public UpdateModel[] newArray(int size) {
            return new UpdateModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Parcelable that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(okBtnTitle);
        dest.writeString(cancelBtnTitle);
        dest.writeString(updateTitle);
        dest.writeString(updateContent);
        dest.writeString(updateUrl);
        dest.writeInt(newestInnerVersion);
        dest.writeInt(minInnerVersion);
        dest.writeByte((byte) (isForceUpdate ? 1 : 0));
    }
}
