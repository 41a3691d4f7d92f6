// Stand-in for the alex analytics SDK's event envelope: an event (or none), the module whose events it names and the policy they go out by.
package alex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.alex.analytics.data.AppEvent;

import unnamed.EventPolicy;

public class EventParcelable implements Parcelable {
    public final AppEvent event;
    public final String batchKey;
    public final EventPolicy policy;

    private EventParcelable(AppEvent event, String batchKey, EventPolicy policy) {
        this.event = event;
        this.batchKey = batchKey;
        this.policy = policy;
    }

    public static EventParcelable create(AppEvent event, String batchKey, EventPolicy policy) {
        return new EventParcelable(event, batchKey, policy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(batchKey);
    }
}
