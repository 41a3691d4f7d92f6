package unnamed;

import android.content.Context;

/** Where the ad modules read their cloud settings: the provider the application sets. */
public final class V5ConfigHelper {

    /** Reads a cloud setting, or the default if the cloud has none. */
    public interface Provider {
        String getString(Context context, String key, String defValue);

        long getLong(Context context, String key, long defValue);

        int getInt(Context context, String key, int defValue);

        double getDouble(Context context, String key, double defValue);
    }

    public static Provider provider;

    private V5ConfigHelper() {
    }
}
