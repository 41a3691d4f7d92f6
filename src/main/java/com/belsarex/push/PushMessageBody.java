/*
 * Parcelable value object for the content of one push message: an int type and seven strings,
 * exposed both as public fields and through getters. The Parcel constructor and writeToParcel
 * mirror each other field for field, which lets the body be nested inside PushActivityInfo and
 * travel between components unchanged.
 */
package com.belsarex.push;

import android.os.Parcel;
import android.os.Parcelable;

/** The body of a push message: its kind, texts, images, main action and the ids it is counted under. */
public class PushMessageBody implements Parcelable {
    public int messageType;
    public String title;
    public String description;
    public String icon;
    public String bigImage;
    public String actionMain;
    public String contentId;
    public String userGroupId;

    public PushMessageBody() {
    }

    /**
     * The field order here is the parcel layout: the int first, then title, description, icon,
     * bigImage, actionMain, contentId and userGroupId. A new field must be added at the same place
     * on both sides, or every later field is read from the wrong slot.
     */
    protected PushMessageBody(Parcel in) {
        messageType = in.readInt();
        title = in.readString();
        description = in.readString();
        icon = in.readString();
        bigImage = in.readString();
        actionMain = in.readString();
        contentId = in.readString();
        userGroupId = in.readString();
    }

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getActionMain() {
        return actionMain;
    }

    public String getContentId() {
        return contentId;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageType);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(bigImage);
        dest.writeString(actionMain);
        dest.writeString(contentId);
        dest.writeString(userGroupId);
    }

    /**
     * PushActivityInfo's readParcelable reaches createFromParcel through this field.
     */
    public static final Creator<PushMessageBody> CREATOR = new Creator<PushMessageBody>() {
        @Override
        public PushMessageBody createFromParcel(Parcel in) {
            return new PushMessageBody(in);
        }

        @Override
        public PushMessageBody[] newArray(int size) {
            return new PushMessageBody[size];
        }
    };
}
