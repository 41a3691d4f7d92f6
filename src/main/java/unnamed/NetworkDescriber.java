package unnamed;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

/** Names the active connection as type and subtype (e.g. MOBILE/LTE), or an empty text when offline. */
public final class NetworkDescriber {
    private NetworkDescriber() {
    }

    public static String describe(Context context) {
        NetworkInfo info = NetworkInfo2.active(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        String subtype = info.getSubtypeName();
        return TextUtils.isEmpty(subtype) ? info.getTypeName() : info.getTypeName() + '/' + subtype;
    }
}
