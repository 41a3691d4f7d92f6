package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The shared preference store, kept by the main process and handed to the others through ServiceConnector. */
public final class RemoteStore extends Binder implements IRemoteStore {
    private static final String DESCRIPTOR = "unnamed.IRemoteStore";
    private static final String SEPARATOR = "\u0001";

    /** Whether this process keeps the store, so that it may read the preference files itself. */
    public static boolean isLocalProcess;

    private final Context context;

    public RemoteStore(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
        isLocalProcess = true;
    }

    public static IRemoteStore asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IRemoteStore ? (IRemoteStore) local : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    private SharedPreferences prefs(String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String fileName, String key, String value) {
        prefs(fileName).edit().putString(key, value).apply();
    }

    @Override
    public String getString(String fileName, String key, String defValue) {
        return prefs(fileName).getString(key, defValue);
    }

    @Override
    public void putBoolean(String fileName, String key, boolean value) {
        prefs(fileName).edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String fileName, String key, boolean defValue) {
        return prefs(fileName).getBoolean(key, defValue);
    }

    @Override
    public void putInt(String fileName, String key, int value) {
        prefs(fileName).edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String fileName, String key, int defValue) {
        return prefs(fileName).getInt(key, defValue);
    }

    @Override
    public void putLong(String fileName, String key, long value) {
        prefs(fileName).edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String fileName, String key, long defValue) {
        return prefs(fileName).getLong(key, defValue);
    }

    @Override
    public void remove(String fileName, String key) {
        prefs(fileName).edit().remove(key).apply();
    }

    @Override
    public void clear(String fileName) {
        prefs(fileName).edit().clear().apply();
    }

    @Override
    public List<String> getStringList(String fileName, String key) {
        String joined = prefs(fileName).getString(key, null);
        if (joined == null) {
            return null;
        }
        return joined.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(joined.split(SEPARATOR, -1)));
    }

    @Override
    public void putStringList(String fileName, String key, List<String> value) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < value.size(); i++) {
            if (i > 0) {
                joined.append(SEPARATOR);
            }
            joined.append(value.get(i));
        }
        putString(fileName, key, joined.toString());
    }

    @Override
    public void putAll(String fileName, Bundle values) {
        LocalPrefs.putAll(context, fileName, values);
    }

    @Override
    public CursorWindow getAll(String fileName) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : prefs(fileName).getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                bundle.putFloat(entry.getKey(), (Float) value);
            }
        }
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        byte[] blob = parcel.marshall();
        parcel.recycle();
        CursorWindow window = new CursorWindow(fileName);
        window.setNumColumns(1);
        window.allocRow();
        window.putBlob(blob, 0, 0);
        return window;
    }
}
