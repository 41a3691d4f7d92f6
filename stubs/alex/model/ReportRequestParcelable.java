// Stand-in for the alex analytics SDK's report request: the condition under which the next report falls due.
package alex.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportRequestParcelable implements Parcelable {
    /** Whether a report is due, from the time since the last one and the two counters kept with it. */
    public interface Condition {
        boolean isDue(long elapsed, int failures, int sent);
    }

    public final Condition condition;

    private ReportRequestParcelable(Condition condition) {
        this.condition = condition;
    }

    public static ReportRequestParcelable create(Condition condition) {
        return new ReportRequestParcelable(condition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(condition.getClass().getName());
    }
}
