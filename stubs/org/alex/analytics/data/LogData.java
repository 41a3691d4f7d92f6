// Stand-in for the alex analytics SDK's log record: a module's log text, with its row id once stored.
package org.alex.analytics.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LogData implements Parcelable {
    private long id;
    private final String moduleName;
    private final String data;

    public LogData(String moduleName, String data) {
        this.moduleName = moduleName;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(moduleName);
        dest.writeString(data);
    }

    public static final Creator<LogData> CREATOR = new Creator<LogData>() {
        @Override
        public LogData createFromParcel(Parcel in) {
            long id = in.readLong();
            LogData log = new LogData(in.readString(), in.readString());
            log.id = id;
            return log;
        }

        @Override
        public LogData[] newArray(int size) {
            return new LogData[size];
        }
    };
}
