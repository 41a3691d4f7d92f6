/*
 * Rebuilds a MessengerCompat from a parcel by reading a strong binder, and a null binder gives a
 * null result. newArray supplies arrays typed as MessengerCompat.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.iid.MessengerCompat;

public final class MessengerCompatCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new MessengerCompat[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return binder == null ? null : new MessengerCompat(binder);
    }
}
