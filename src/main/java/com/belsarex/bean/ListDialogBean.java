/*
 * Parcelable holder for one list-dialog row, so rows can be carried in a Bundle or Intent.
 */
package com.belsarex.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of a list dialog: its title, description and icon. */
public class ListDialogBean implements Parcelable {
    public String title;
    public String desc;
    public int resIconID;

    public ListDialogBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: title, desc, then resIconID;
     * changing the order on one side only would make reads return the wrong fields.
     */
    protected ListDialogBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        resIconID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(resIconID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild single instances and arrays when reading parcels.
     */
    public static final Creator<ListDialogBean> CREATOR = new Creator<ListDialogBean>() {
        @Override
        public ListDialogBean createFromParcel(Parcel in) {
            return new ListDialogBean(in);
        }

        @Override
        public ListDialogBean[] newArray(int size) {
            return new ListDialogBean[size];
        }
    };
}
