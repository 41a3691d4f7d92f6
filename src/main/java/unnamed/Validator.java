package unnamed;

import android.content.Context;
import android.text.TextUtils;

/** Checks the filter list's signature against the one shipped in the assets; no signature, no pass. */
public final class Validator {
    static final String signaturePath = "word_filter.sig";
    private final Context context;

    public Validator(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean validate(String signature) {
        String expected = FileUtils2.loadConfigValue(context, signaturePath).trim();
        return !TextUtils.isEmpty(signature) && !TextUtils.isEmpty(expected) && signature.equals(expected);
    }
}
