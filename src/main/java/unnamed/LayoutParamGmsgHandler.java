/*
 * Message handler that reads one string from the incoming map and parses it as an int. If the
 * number differs from the ad view's layoutParam, it stores the number and asks the view to lay out
 * again. A null map or a missing or empty value is ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.gmsg.zzv;
import com.google.android.gms.internal.ads.zzakb;

import java.util.Map;

final class LayoutParamGmsgHandler implements zzv {

    private final AdContainerView adView;

    LayoutParamGmsgHandler(AdContainerView adView) {
        this.adView = adView;
    }

    @Override
    public final void zza(Object obj, Map map) {
        if (map != null) {
            String str = (String) map.get(StringDecoder.decryptString(""));
            if (!TextUtils.isEmpty(str)) {
                try {
                    int parseInt = Integer.parseInt(str);
                    // The compare and the write happen under the view's lock, so they cannot
                    // interleave with other code that locks the view. requestLayout runs only on a
                    // change, so sending "5" twice lays out once.
                    synchronized (this.adView) {
                        if (this.adView.layoutParam != parseInt) {
                            this.adView.layoutParam = parseInt;
                            this.adView.requestLayout();
                        }
                    }
                    return;
                } catch (Exception e) {
                    // Text such as "abc" makes parseInt throw. The error is logged and layoutParam
                    // keeps its old value.
                    zzakb.c(StringDecoder.decryptString(""), e);
                    return;
                }
            }
        }
    }
}
