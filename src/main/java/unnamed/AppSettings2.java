/*
 * Holds the app's settings as one lazily built shared object. The private constructor reads every
 * field once from Preferences, and the setters below update a field and then write the same value
 * back. Public fields can also be assigned directly, which skips that write, so field and store
 * match only for changes made through the setters. reload drops the cached object so the next
 * getInstance rebuilds it from storage. Two id lists are kept in RemotePrefs as separator-joined
 * strings: toggleStoredId and readStoredIds work on the strings alone, while loadSelectedIds and
 * toggleSelectedId mirror one list in selectedIds and rewrite the store after each change.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.belsarex.app.BelsaRexApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppSettings2 {
    /**
     * Cached shared object; null until the first getInstance and again after reload.
     */
    private static AppSettings2 instance = null;
    public boolean adEnabled = false;
    public boolean showTips = false;
    public int mode = 0;
    public boolean darkTheme = false;
    public boolean notifyEnabled = false;
    public boolean vibrate = false;
    public boolean soundEnabled = true;
    public boolean autoResume = false;
    public boolean autoStart = false;
    /**
     * In-memory copy of one stored id list. Only loadSelectedIds and toggleSelectedId fill it, and
     * the constructor does not, so it stays empty until one of them runs.
     */
    public List<Long> selectedIds = new ArrayList<>();
    /**
     * Taken from the application class's static context in the constructor and used by every
     * persisting method except setAdEnabled.
     */
    public Context appContext;
    public boolean keepScreenOn;
    public boolean wifiOnly;
    /** Ask about retrying a download on mobile data with an ActionDialog rather than a ConfirmDialog. */
    public boolean useActionDialog;
    public boolean useProxy;
    public boolean rememberPath;
    private boolean introShown;
    public boolean confirmDelete;
    private long lastUpdate;
    public long lastCheck;
    public long bytesTotal;
    public long timeStamp;
    private Boolean hasRated;
    private int retryCount;
    public int threadCount;
    public boolean showHidden;
    public boolean paused;
    public long maxSize;
    public boolean sessionDone;
    private boolean secondaryOption;
    public boolean showTour;
    private boolean tertiaryOption;

    /**
     * Each field gets the stored value, or the default given here when the key is absent; int
     * fields go through getInt2, whose default is always 0. hasRated is boxed but filled from a
     * primitive read, so it is non-null after construction. All lookups run on the thread that
     * makes the first getInstance call.
     */
    private AppSettings2() {
        appContext = BelsaRexApplication.mContext;
        adEnabled = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        showTips = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        mode = Preferences.getInt2(appContext, StringDecoder.decode(""));
        notifyEnabled = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        vibrate = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        darkTheme = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        soundEnabled = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        autoResume = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        keepScreenOn = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        wifiOnly = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        autoStart = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        useProxy = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        rememberPath = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        introShown = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        confirmDelete = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        lastUpdate = Preferences.getLong2(appContext, StringDecoder.decode(""), 0L);
        lastCheck = Preferences.getLong2(appContext, StringDecoder.decode(""), 0L);
        bytesTotal = Preferences.getLong2(appContext, StringDecoder.decode(""), 0L);
        timeStamp = Preferences.getLong2(appContext, StringDecoder.decode(""), 0L);
        hasRated = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        retryCount = Preferences.getInt2(appContext, StringDecoder.decode(""));
        threadCount = Preferences.getInt2(appContext, StringDecoder.decode(""));
        showHidden = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        paused = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        maxSize = Preferences.getLong2(appContext, StringDecoder.decode(""), 0L);
        sessionDone = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        secondaryOption = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
        showTour = Preferences.getBoolean2(appContext, StringDecoder.decode(""), true);
        tertiaryOption = Preferences.getBoolean2(appContext, StringDecoder.decode(""), false);
    }

    /**
     * The unlocked test skips the lock once an instance exists. The second test inside the lock
     * stops two threads that both saw null from each building one.
     */
    public static AppSettings2 getInstance() {
        if (instance == null) {
            synchronized (AppSettings2.class) {
                if (instance == null) {
                    instance = new AppSettings2();
                }
            }
        }
        return instance;
    }

    /** Drops the loaded settings: the next getInstance reads them from their store again. */
    public static synchronized void reload() {
        instance = null;
    }

    /**
     * Like the other setters, this sets the field first and then persists it. Preferences writes
     * with apply, so a rebuild after reload already reads the new value even before it reaches
     * disk.
     */
    public final void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        Preferences.putBoolean(appContext, StringDecoder.decode(""), this.autoStart);
    }

    /**
     * Passes the previous value and the new one to Analytics before overwriting the field;
     * reversing these steps would log the new value twice. Unlike the other setters, it persists
     * through the caller's context instead of appContext.
     */
    public final void setAdEnabled(Context context, boolean enabled) {
        Analytics.logChange(StringDecoder.decode(""), adEnabled, enabled);
        adEnabled = enabled;
        Preferences.putBoolean(context, StringDecoder.decode(""), adEnabled);
    }

    public final void setLastCheck(long lastCheck) {
        this.lastCheck = lastCheck;
        Preferences.putLong(appContext, StringDecoder.decode(""), lastCheck);
    }

    public final void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        Preferences.putLong(appContext, StringDecoder.decode(""), timeStamp);
    }

    public final void setMode(int mode) {
        this.mode = mode;
        Preferences.putInt(appContext, StringDecoder.decode(""), this.mode);
    }

    public final void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
        Preferences.putBoolean(appContext, StringDecoder.decode(""), this.showHidden);
    }

    /**
     * Only ever sets the flag to true, in both the store and the field.
     */
    public final void pause() {
        Preferences.putBoolean(appContext, StringDecoder.decode(""), true);
        this.paused = true;
    }

    public final void setSessionDone(boolean sessionDone) {
        Preferences.putBoolean(appContext, StringDecoder.decode(""), sessionDone);
        this.sessionDone = sessionDone;
    }

    /**
     * Reads an int from RemotePrefs, addressed by two decoded strings, and returns 0 when nothing
     * is stored. The value is not cached in any field.
     */
    public final int getCount() {
        return RemotePrefs.getInt3(appContext, StringDecoder.decode(""),
                StringDecoder.decode(""), 0);
    }

    /**
     * Read-modify-write of the stored id strings, where a null from readStoredIds starts an empty
     * list. Adding does not check for an existing copy, so an id can appear twice. Removing drops
     * only the first matching string, and an absent id leaves the list unchanged.
     */
    public final void toggleStoredId(long id, boolean add) {
        List<String> list = this.readStoredIds();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (add) {
            list.add(String.valueOf(id));
        } else {
            list.remove(String.valueOf(id));
        }
        // Store the ids as one separator-joined string
        String data = "";
        Iterator stringIterator = list.iterator();
        while (stringIterator.hasNext()) {
            // Every id, the last one included, is followed by the separator, so ids 5 and 7 become
            // "5" + sep + "7" + sep. An empty list is saved as an empty string.
            data += (String) stringIterator.next() + StringDecoder.decode("");
        }
        RemotePrefs.putString(appContext, StringDecoder.decode(""),
                StringDecoder.decode(""), data);
    }

    /**
     * Returns null rather than an empty list when nothing is stored, so callers must test for null
     * as toggleStoredId does. String.split treats the separator as a regular expression and drops
     * trailing empty strings, so the trailing separator written above adds no empty entry.
     */
    public final List<String> readStoredIds() {
        String str = RemotePrefs.getString3(appContext, StringDecoder.decode(""),
                StringDecoder.decode(""), "");
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String[] split = str.split(StringDecoder.decode(""));
        if (split.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        // Removes at most one empty entry, the first one, such as the one a leading separator
        // would produce.
        list.remove("");
        return list;
    }

    /**
     * Writes the flag straight to the store and sets no field.
     */
    public final void saveFlag(boolean value) {
        Preferences.putBoolean(appContext, StringDecoder.decode(""), value);
    }

    /**
     * Rebuilds selectedIds from the stored string and skips empty pieces, so a stored "12" + sep +
     * "34" + sep gives [12, 34]. A piece that is not a whole number makes Long.parseLong throw
     * NumberFormatException, leaving selectedIds partly filled.
     */
    public final void loadSelectedIds() {
        selectedIds.clear();
        String s = RemotePrefs.getString3(appContext, StringDecoder.decode(""),
                StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(s)) {
            String[] arr = s.split(StringDecoder.decode(""));
            if (arr != null) {
                for (int i = 0; i < arr.length; ++i) {
                    if (!TextUtils.isEmpty(arr[i])) {
                        selectedIds.add(Long.parseLong(arr[i]));
                    }
                }
            }
        }

    }

    /**
     * Reloads from the store first, so the change applies to the saved list and any unsaved edits
     * to selectedIds are discarded. The long id is boxed, so remove uses the List.remove(Object)
     * overload and drops the first equal value instead of treating id as an index. add does not
     * check for duplicates.
     */
    public final void toggleSelectedId(long id, boolean value) {
        loadSelectedIds();
        if (value) {
            selectedIds.add(id);
        } else {
            selectedIds.remove(id);
        }
        String s = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            // Same format as toggleStoredId: each id followed by the separator.
            s += String.valueOf(selectedIds.get(i)) + StringDecoder.decode("");
        }
        RemotePrefs.putString(appContext, StringDecoder.decode(""),
                StringDecoder.decode(""), s);
    }


}
