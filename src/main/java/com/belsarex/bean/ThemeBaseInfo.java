/*
 * Holds the settings of one theme as public fields and makes them Parcelable, so a theme can
 * travel inside an Intent or Bundle. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. toString
 * renders the fields for logging.
 */
package com.belsarex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringDecoder;

public class ThemeBaseInfo implements Parcelable {
    /**
     * 是否为全屏主题
     */
    public boolean isFullScreenTheme;
    /**
     * 是否为半全屏主题
     */
    public boolean isHalfScreenTheme;
    /**
     * Colour values are stored as plain ints and copied to and from the parcel unchanged.
     */
    public int startColor;
    public int endColor;
    public int menuColor;
    public int textColor;
    /**
     * 主题名
     */
    public String title;
    /**
     * 是否为默认主题
     */
    public boolean isDefault;
    /**
     * 是否为图片主题
     */
    public boolean isPictureTheme;
    /**
     * 如果是图片主题,图片的下载URL
     */
    public String pictureUrl;
    public boolean isFullScreenThemeTitle;
    public boolean isHalfScreenThemeTitle;
    public boolean isLoadingTheme;
    public boolean isLoadingThumbnailImage;

    /**
     * 如果是图片主题,图片的名称
     */
    public String pictureName;

    /**
     * Leaves every field at its Java default: false, 0 or null.
     */
    public ThemeBaseInfo() {

    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them. Adding, removing or
     * moving a field on only one side shifts every later read and yields wrong values.
     */
    protected ThemeBaseInfo(Parcel in) {
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        isFullScreenTheme = in.readByte() != 0;
        isHalfScreenTheme = in.readByte() != 0;
        startColor = in.readInt();
        endColor = in.readInt();
        menuColor = in.readInt();
        textColor = in.readInt();
        title = in.readString();
        isDefault = in.readByte() != 0;
        isPictureTheme = in.readByte() != 0;
        pictureUrl = in.readString();
        isFullScreenThemeTitle = in.readByte() != 0;
        isHalfScreenThemeTitle = in.readByte() != 0;
        isLoadingTheme = in.readByte() != 0;
        isLoadingThumbnailImage = in.readByte() != 0;
        pictureName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 for each boolean so that the constructor's != 0 check restores it.
        dest.writeByte((byte) (isFullScreenTheme ? 1 : 0));
        dest.writeByte((byte) (isHalfScreenTheme ? 1 : 0));
        dest.writeInt(startColor);
        dest.writeInt(endColor);
        dest.writeInt(menuColor);
        dest.writeInt(textColor);
        // writeString accepts null and readString returns null, so an unset title, pictureUrl or
        // pictureName survives the round trip.
        dest.writeString(title);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isPictureTheme ? 1 : 0));
        dest.writeString(pictureUrl);
        dest.writeByte((byte) (isFullScreenThemeTitle ? 1 : 0));
        dest.writeByte((byte) (isHalfScreenThemeTitle ? 1 : 0));
        dest.writeByte((byte) (isLoadingTheme ? 1 : 0));
        dest.writeByte((byte) (isLoadingThumbnailImage ? 1 : 0));
        dest.writeString(pictureName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel readers find this static field by the name CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<ThemeBaseInfo> CREATOR = new Creator<ThemeBaseInfo>() {
        @Override
        public ThemeBaseInfo createFromParcel(Parcel in) {
            return new ThemeBaseInfo(in);
        }

        @Override
        public ThemeBaseInfo[] newArray(int size) {
            return new ThemeBaseInfo[size];
        }
    };

    @Override
    public String toString() {
        // Joins decoded label strings with each field value in declaration order. A literal quote
        // follows title, pictureUrl and pictureName, and the output ends with a closing brace.
        return StringDecoder.decryptString("") + isFullScreenTheme +
                StringDecoder.decryptString("") + isHalfScreenTheme +
                StringDecoder.decryptString("") + startColor +
                StringDecoder.decryptString("") + endColor +
                StringDecoder.decryptString("") + menuColor +
                StringDecoder.decryptString("") + textColor +
                StringDecoder.decryptString("") + title + "'" +
                StringDecoder.decryptString("") + isDefault +
                StringDecoder.decryptString("") + isPictureTheme +
                StringDecoder.decryptString("") + pictureUrl + "'" +
                StringDecoder.decryptString("") + isFullScreenThemeTitle +
                StringDecoder.decryptString("") + isHalfScreenThemeTitle +
                StringDecoder.decryptString("") + isLoadingTheme +
                StringDecoder.decryptString("") + isLoadingThumbnailImage +
                StringDecoder.decryptString("") + pictureName + "'}";
    }
}
