/*
 * Callable that returns a user agent string, read from shared preferences or, if that value is
 * absent or empty, obtained from WebSettings.getDefaultUserAgent. The preferences come from the
 * first context when it is non-null, otherwise from the fallback context. The default user agent
 * is always fetched with the fallback context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.zzakb;

import java.util.concurrent.Callable;

public final class UserAgentLoader
    implements Callable
{

    private final Context context;
    private final Context fallbackContext;

    public UserAgentLoader (Context context, Context fallbackContext)
    {
        this.context = context;
        this.fallbackContext = fallbackContext;
    }

    @Override
    public final Object call()
        throws Exception
    {
        boolean usedFallback;
        SharedPreferences sharedpreferences;
        String s;
        if (context != null)
        {
            zzakb.a (StringDecoder.decryptString (""));
            sharedpreferences = context.getSharedPreferences (StringDecoder.decryptString (""), 0);
            usedFallback = false;
        } else
        {
            zzakb.a (StringDecoder.decryptString (""));
            sharedpreferences = fallbackContext.getSharedPreferences (StringDecoder.decryptString (""), 0);
            usedFallback = true;
        }
        s = sharedpreferences.getString (StringDecoder.decryptString (""), "");
        if (TextUtils.isEmpty (s))
        {
            zzakb.a (StringDecoder.decryptString (""));
            // fallbackContext is used here even when the first context supplied the preferences,
            // so it is needed whenever the stored value is empty.
            s = WebSettings.getDefaultUserAgent (fallbackContext);
            // The fetched value is written back only when the preferences came from the fallback
            // context, so with a non-null first context an empty stored value leads to a fresh
            // lookup on every call.
            if (usedFallback)
            {
                sharedpreferences.edit().putString (StringDecoder.decryptString (""), s).apply();
                zzakb.a (StringDecoder.decryptString (""));
            }
        }
        return s;
    }
}
