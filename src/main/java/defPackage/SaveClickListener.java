/*
 * Validates the edit account form when save is tapped: the trimmed name must be non-empty and
 * contain no match of a pattern compiled from a decoded string, and the trimmed value must be
 * non-empty. Any failure shows the general error message and leaves the screen open; success sets
 * the activity's saved flag and calls finish, which returns both fields.
 */
package defPackage;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

import unnamed.DialogManager;
import unnamed.StringDecoder;

final class SaveClickListener implements View.OnClickListener {
    final EditAccountActivity activity;

    SaveClickListener(EditAccountActivity editAccountActivity) {
        this.activity = editAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        String keyName = activity.nameInput.getText().toString().trim();
        // The pattern is compiled on every tap; find() rejects the name if any part of it matches,
        // not only the whole string.
        Pattern all = Pattern.compile(StringDecoder.decryptString("NgEGVylHQUo6SV1GRURcGB4PSltDUUU4PjM5QUtQQ1Afi9nzLUKXycxBh+/CjffISkWO2O2d0eia9v2G5ftPEwwTj+/xh+Xjj+HgmdX/itP+jffzju/9huXrjuH6mdXohu/lgMvxMQ=="));
        if (!TextUtils.isEmpty(keyName)) {
            if (all.matcher(keyName).find()) {
                DialogManager.showMessage(activity.appContext, activity.appContext.getString(R.string.error_general), 1);
            } else if (TextUtils.isEmpty(activity.valueInput.getText().toString().trim())) {
                DialogManager.showMessage(activity.appContext, activity.appContext.getString(R.string.error_general), 1);
            } else {
                activity.saved = true;
                activity.finish();
            }
        } else {
            DialogManager.showMessage(activity.appContext, activity.appContext.getString(R.string.error_general), 1);
        }
    }
}
