package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** A process's listener on the analytics service: it fills in the extras added to each report. */
public interface Callback2 extends IInterface {
    void collect(Bundle bundle) throws RemoteException;
}
