/*
 * Parcelable that pairs a push message id with its PushMessageBody, so both can reach a screen in
 * one Intent extra.
 */
package com.belsarex.push;

import android.os.Parcel;
import android.os.Parcelable;

/** A push message to be shown on its own screen: its id and its body. */
public class PushActivityInfo implements Parcelable {
    public String messageId;
    public PushMessageBody pushMessageBody;

    public PushActivityInfo() {
    }

    protected PushActivityInfo(Parcel in) {
        messageId = in.readString();
        // The class loader lets readParcelable find the CREATOR of PushMessageBody; a null body
        // written by writeParcelable comes back as null.
        pushMessageBody = in.readParcelable(PushMessageBody.class.getClassLoader());
    }

    public String getMessageId() {
        return messageId;
    }

    public PushMessageBody getPushMessageBody() {
        return pushMessageBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: the id string first, then the nested body.
        dest.writeString(messageId);
        dest.writeParcelable(pushMessageBody, flags);
    }

    public static final Creator<PushActivityInfo> CREATOR = new Creator<PushActivityInfo>() {
        @Override
        public PushActivityInfo createFromParcel(Parcel in) {
            return new PushActivityInfo(in);
        }

        @Override
        public PushActivityInfo[] newArray(int size) {
            return new PushActivityInfo[size];
        }
    };
}
