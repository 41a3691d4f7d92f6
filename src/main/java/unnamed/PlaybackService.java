/*
 * Declares a Binder interface whose methods may cross a process boundary, which is why each one
 * throws RemoteException. Callers see that exception when the service's process is gone. Stub is
 * the base for the service side; its asBinder returns the stub itself, so the object can be handed
 * to clients as the IBinder. Callback2 objects are registered and unregistered through this same
 * interface.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** The interface of the app's analytics service, which each process of the app talks to. */
public interface PlaybackService extends IInterface {
    int getIndex() throws RemoteException;

    void setProperty(String name, String value) throws RemoteException;

    void remove(String session) throws RemoteException;

    void start(String module, int eventName, Bundle params, int fromId, int uploadType, long time, boolean encrypt, boolean secondary) throws RemoteException;

    void prepare(String module, int eventName, Bundle params, int fromId, int uploadType, long time, boolean encrypt, boolean secondary) throws RemoteException;

    void close(String module) throws RemoteException;

    void open(String providerClass) throws RemoteException;

    boolean hasFeature(int featureId) throws RemoteException;

    void setRange(int featureId, int limit) throws RemoteException;

    void registerCallback(Callback2 callback) throws RemoteException;

    void unregisterCallback(Callback2 callback) throws RemoteException;

    void setOptions(Bundle flags) throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPaused() throws RemoteException;

    void setRepeat(boolean enable) throws RemoteException;

    void seekTo(long time) throws RemoteException;

    long getDuration() throws RemoteException;

    int indexOf(int count, int pid) throws RemoteException;

    void setEnabled(boolean enable) throws RemoteException;

    void setMuted(boolean share) throws RemoteException;

    long getTimestamp(int limitId) throws RemoteException;

    /** The service's side: runs the calls in the process that holds the analytics. */
    abstract class Stub extends Binder implements PlaybackService {
        /**
         * Returning this makes the stub usable wherever an IBinder is expected, such as the binder
         * a bound service hands out.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
