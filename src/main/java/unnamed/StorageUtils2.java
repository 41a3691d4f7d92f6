/*
 * Static helpers that pick between the primary and secondary storage volumes reported by
 * StorageInfoProvider. They find the secondary root, check whether it is writable through the
 * app's external files directories, and build a default path on it. They also rebase the saved
 * download path when the preferred volume changes, and build a display label. Preference keys and
 * fixed values come from decoded strings.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.belsarex.app.BelsaRexApplication;

import java.io.File;

public final class StorageUtils2 {
    private static final String unusedKey = StringDecoder.decryptString("");

    /**
     * Returns the path of the first SECONDARY entry, or null when there is none.
     */
    public static String getStorageRoot(Context context) {
        for (StorageInfoProvider.StorageEntry entry : StorageInfoProvider.getStorageEntries(context)) {
            if (entry.type == StorageInfoProvider.StorageEntry.StorageType.SECONDARY) {
                return entry.path;
            }
        }
        return null;
    }

    /**
     * Returns false when no secondary root exists. On API 19 and above, it also needs an app
     * external files directory on that volume whose state equals a fixed decoded value. Below 19,
     * having a root is enough.
     */
    public static boolean isStorageWritable(Context context) {
        String storageRoot = getStorageRoot(context);
        if (TextUtils.isEmpty(storageRoot)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            File[] externalFilesDirs = context.getExternalFilesDirs(null);
            if (externalFilesDirs != null) {
                for (File file : externalFilesDirs) {
                    if (file != null && file.getAbsolutePath().contains(storageRoot)) {
                        String state = StringDecoder.decryptString("");
                        // API 21 and above use getExternalStorageState(File), and API 19 to 20 use
                        // getStorageState(File).
                        if (Build.VERSION.SDK_INT >= 21) {
                            state = Environment.getExternalStorageState(file);
                        } else if (Build.VERSION.SDK_INT >= 19) {
                            state = Environment.getStorageState(file);
                        }
                        if (state.equals(StringDecoder.decryptString(""))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns null below API 19, when there is no secondary volume, or when no app external
     * directory lies on it. Otherwise it returns a child of the first matching directory. It uses
     * the application's static context.
     */
    public static String getDefaultStoragePath() {
        Context context = BelsaRexApplication.mContext;
        String path = null;
        if (Build.VERSION.SDK_INT >= 19) {
            String root = getStorageRoot(context);
            if (!TextUtils.isEmpty(root)) {
                File[] externalFilesDirs = context.getExternalFilesDirs(null);
                if (externalFilesDirs != null) {
                    for (File file : externalFilesDirs) {
                        if (file != null) {
                            String p = file.getAbsolutePath();
                            if (p.contains(root)) {
                                path = p;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (path == null) {
            return null;
        }
        return new File(path, StringDecoder.decryptString("")).getAbsolutePath();
    }

    /**
     * When the saved path does not start with the chosen volume's root, it is rewritten as root
     * plus the stored relative part. For example, a secondary root "/storage/X" with relative part
     * "/Dl" gives "/storage/X/Dl". The preference is written only when that happens.
     */
    public static void syncStorageSettings(Context context) {
        boolean changed = false;
        String oldPath = FileUtils2.getStoragePath(context);
        boolean isSecondary = Preferences.getBoolean2(context, StringDecoder.decryptString(""), false);
        String primary = null;
        String secondary = null;
        for (StorageInfoProvider.StorageEntry entry : StorageInfoProvider.getStorageEntries(context)) {
            if (entry != null) {
                if (entry.type == StorageInfoProvider.StorageEntry.StorageType.PRIMARY) {
                    primary = entry.path;
                } else if (entry.type == StorageInfoProvider.StorageEntry.StorageType.SECONDARY) {
                    secondary = entry.path;
                }
            }
        }
        // The stored flag chooses which volume root the saved path must start with.
        if (isSecondary) {
            if (!TextUtils.isEmpty(secondary) && !oldPath.startsWith(secondary)) {
                String relative = Preferences.getString2(BelsaRexApplication.mContext, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                if (relative != null) {
                    oldPath = secondary + relative;
                    changed = true;
                }
            }
        } else if (!TextUtils.isEmpty(primary) && !oldPath.startsWith(primary)) {
            String relative = Preferences.getString2(BelsaRexApplication.mContext, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            if (relative != null) {
                oldPath = primary + relative;
                changed = true;
            }
        }
        if (changed) {
            Preferences.putString(context, StringDecoder.decryptString(""), oldPath);
        }
    }

    /**
     * Builds the label from the localised name of the chosen volume followed by the stored
     * relative path.
     */
    public static String getStorageLabel(Context ctx) {
        boolean isSecondary = Preferences.getBoolean2(ctx, StringDecoder.decryptString(""), false);
        String relative = Preferences.getString2(ctx, StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        String root = isSecondary ? ctx.getString(R.string.sd_card) : ctx.getString(R.string.internal_storage);
        return root + relative;
    }
}
