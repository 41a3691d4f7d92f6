/*
 * Mutable Parcelable record of one download, passed between components as a whole. Public fields
 * hold the request details, the target file, the state and the byte counts. The Parcel constructor
 * and writeToParcel handle the seventeen scalar fields and then the header list, in one shared
 * order.
 */
package com.okdownload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** One download: its source, target file (mFileName, full path), state (provider status codes) and progress. */
public class DownloadInfo implements Parcelable {
    public long mId;
    public String mUri;
    public String mFileName;
    public String mTitle;
    public String mMimeType;
    public String mReferer;
    public String mMediaUrl;
    public String mOriginPath;
    public String mRemark;
    public String mThreadsMsg;
    /**
     * New objects start at status 190 and mTotalByte -1; the Parcel constructor overwrites both
     * with the values sent.
     */
    public int mStatus = 190;
    public int mControl;
    public int mDownloadType;
    public int mSupportNetWork;
    public long mTotalByte = -1;
    public long mCurrentByte;
    public long mTime;
    /** Request headers, name and value in turn. */
    public ArrayList<String> mHeaders = new ArrayList<>();

    public DownloadInfo() {
    }

    /**
     * Field initializers run before this body, so mHeaders is already an empty list when
     * readStringList fills it, and the default status and byte total are replaced.
     */
    protected DownloadInfo(Parcel in) {
        mId = in.readLong();
        mUri = in.readString();
        mFileName = in.readString();
        mTitle = in.readString();
        mMimeType = in.readString();
        mReferer = in.readString();
        mMediaUrl = in.readString();
        mOriginPath = in.readString();
        mRemark = in.readString();
        mThreadsMsg = in.readString();
        mStatus = in.readInt();
        mControl = in.readInt();
        mDownloadType = in.readInt();
        mSupportNetWork = in.readInt();
        mTotalByte = in.readLong();
        mCurrentByte = in.readLong();
        mTime = in.readLong();
        // Must stay last, matching writeStringList at the end of writeToParcel; any field added
        // after it on one side only would shift every read.
        in.readStringList(mHeaders);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mUri);
        dest.writeString(mFileName);
        dest.writeString(mTitle);
        dest.writeString(mMimeType);
        dest.writeString(mReferer);
        dest.writeString(mMediaUrl);
        dest.writeString(mOriginPath);
        dest.writeString(mRemark);
        dest.writeString(mThreadsMsg);
        dest.writeInt(mStatus);
        dest.writeInt(mControl);
        dest.writeInt(mDownloadType);
        dest.writeInt(mSupportNetWork);
        dest.writeLong(mTotalByte);
        dest.writeLong(mCurrentByte);
        dest.writeLong(mTime);
        dest.writeStringList(mHeaders);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
