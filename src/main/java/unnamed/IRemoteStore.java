/*
 * A Binder interface of typed reads and writes to named preference files, where fileName picks the
 * file and each getter takes the value to fall back on. Every call crosses to the process that
 * holds the store and throws RemoteException when that link fails.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/** The preference store that the app's processes share, as RemotePrefs reaches it. */
public interface IRemoteStore extends IInterface {
    void putString(String fileName, String key, String value) throws RemoteException;

    String getString(String fileName, String key, String defValue) throws RemoteException;

    void putBoolean(String fileName, String key, boolean value) throws RemoteException;

    boolean getBoolean(String fileName, String key, boolean defValue) throws RemoteException;

    void putInt(String fileName, String key, int value) throws RemoteException;

    int getInt(String fileName, String key, int defValue) throws RemoteException;

    void putLong(String fileName, String key, long value) throws RemoteException;

    long getLong(String fileName, String key, long defValue) throws RemoteException;

    void remove(String fileName, String key) throws RemoteException;

    void clear(String fileName) throws RemoteException;

    List<String> getStringList(String fileName, String key) throws RemoteException;

    void putStringList(String fileName, String key, List<String> value) throws RemoteException;

    /**
     * Writes all the Bundle's entries in one call rather than one call per key.
     */
    void putAll(String fileName, Bundle values) throws RemoteException;

    /** The whole file, as a marshalled Bundle in the blob of row 0, column 0. */
    CursorWindow getAll(String fileName) throws RemoteException;
}
