// Stand-in for the Facebook Audience Network SDK's debug click dialog: asks on the given activity whether to report the click.
package com.facebook.ads.internal.w.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class g {
    public static void a(DialogInterface.OnClickListener report, DialogInterface.OnClickListener skip, Activity activity) {
        if (activity == null) return;
        new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, report)
                .setNegativeButton(android.R.string.cancel, skip).show();
    }
}
