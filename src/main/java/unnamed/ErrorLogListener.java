/*
 * On an error callback, logs the tag and the zzae text in one message through zzakb.e, then passes
 * null to the CallbackFuture's a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzy;

public final class ErrorLogListener implements zzy {
    private final String tag;
    private final CallbackFuture listener;

    public ErrorLogListener(String tag, CallbackFuture listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void a(zzae error) {
        String str = this.tag;
        String obj = error.toString();
        // The capacity is the tag and error lengths plus 21 and only presizes the buffer.
        // String.valueOf turns a null tag into "null" rather than throwing.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 21 + String.valueOf(obj).length());
        sb.append(StringDecoder.decryptString(""));
        sb.append(str);
        sb.append("\n");
        sb.append(obj);
        zzakb.e(sb.toString());
        this.listener.a((Object) null);
    }
}
