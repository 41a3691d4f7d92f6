package unnamed;

import com.google.android.gms.internal.ads.zzr;
import com.google.android.gms.internal.ads.zzx;

/** Told when a request's response has been delivered, and when the next waiting request may be sent. */
public interface RequestListener {
    default void deliverResponse(zzr<?> request, zzx<?> response) {
    }

    default void sendNext(zzr<?> request) {
    }
}
