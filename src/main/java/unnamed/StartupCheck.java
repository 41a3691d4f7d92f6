/*
 * Reports readiness by looking up a stored value through BroadcastActions and returning
 * ConsentMatcher.hasChanged for that value and the context given at construction.
 */
package unnamed;

import android.content.Context;

public final class StartupCheck implements AvailabilityCheck {

    private static final String lookupKey = StringDecoder.decryptString("");
    private Context context;

    public StartupCheck(Context appContext) {
        this.context = appContext;
    }

    @Override
    public final boolean isReady() {
        String encodedKey = BroadcastActions.getValue(StringDecoder.decryptString(""), "");
        return ConsentMatcher.hasChanged(context, encodedKey);
    }
}
