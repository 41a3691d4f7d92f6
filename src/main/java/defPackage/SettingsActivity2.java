/*
 * Settings screen whose toolbar buttons and three SwitchItem rows send clicks to one onClick
 * switch keyed by view id. onCreate binds the views, colours the toolbar, status bar and icons,
 * shows the version text and passes the vibrate setting to each row. Back finishes, the feedback
 * button opens FeedbackHelper and logs an analytics bundle, and share opens a web page whose
 * address CloudApi builds. The open app and rate rows first try an intent for a Uri, built only if
 * a package looked up by name is installed and enabled, and otherwise launch a parsed URI intent
 * limited to this app's own package.
 */
package defPackage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URISyntaxException;

import unnamed.Analytics;
import unnamed.AppSettings2;
import unnamed.ColorUtils;
import unnamed.CloudApi;
import unnamed.FeedbackHelper;
import unnamed.StringDecoder;
import unnamed.ThemedActivity;
import unnamed.WebLauncher;

public class SettingsActivity2 extends ThemedActivity implements View.OnClickListener {

    private TextView versionView;
    private TitleBar toolbar;
    private ImageView backButton;
    private ImageView feedbackButton;
    private SwitchItem rateButton;
    private SwitchItem openAppButton;
    private SwitchItem shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);
        this.rateButton = (SwitchItem) findViewById(R.id.rate_us);
        this.rateButton.setOnClickListener(this);
        this.openAppButton = (SwitchItem) findViewById(R.id.open_app);
        this.openAppButton.setOnClickListener(this);
        this.shareButton = (SwitchItem) findViewById(R.id.share_app);
        this.shareButton.setOnClickListener(this);
        this.versionView = (TextView) findViewById(R.id.version_text);
        this.versionView.setText(StringDecoder.decryptString(""));
        this.toolbar = (TitleBar) findViewById(R.id.toolbar);
        this.backButton = (ImageView) findViewById(R.id.toolbar_back_button);
        this.backButton.setOnClickListener(this);
        this.toolbar.setTitleColor(this.appContext.getResources().getColor(R.color.toolbar_icon_color));
        this.backButton.setColorFilter(this.appContext.getResources().getColor(R.color.toolbar_icon_color));
        this.feedbackButton = (ImageView) findViewById(R.id.toolbar_extra_button);
        this.feedbackButton.setOnClickListener(this);
        this.feedbackButton.setVisibility(View.VISIBLE);
        this.feedbackButton.setImageResource(R.drawable.ic_feedback_white_24dp);
        this.feedbackButton.setColorFilter(this.appContext.getResources().getColor(R.color.toolbar_icon_color));
        ColorUtils.setStatusBarColor(this, this.appContext.getResources().getColor(R.color.colorPrimary));
        this.toolbar.setBackgroundColor(this.appContext.getResources().getColor(R.color.colorPrimary));
        // One read of the vibrate setting feeds all three rows, so they always agree.
        boolean isAuthenticated = AppSettings2.getInstance().vibrate;
        this.openAppButton.setVibrate(isAuthenticated);
        this.rateButton.setVibrate(isAuthenticated);
        this.shareButton.setVibrate(isAuthenticated);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null unless the package lookup yields a Uri; null selects the in-app fallback
        // path.
        Intent intent = null;
        switch (id) {
            case R.id.toolbar_back_button:
                finish();
                return;
            case R.id.open_app: {
                Context context = this.appContext;
                try {
                    Uri parse;
                    // getApplicationInfo throws NameNotFoundException when the package is missing,
                    // which is caught below and leaves intent null; a disabled package also leaves
                    // it null.
                    if (context.getPackageManager().getApplicationInfo(StringDecoder.decryptString(""), 0).enabled) {
                        parse = Uri.parse(StringDecoder.decryptString(""));
                    } else {
                        parse = null;
                    }
                    if (parse != null) {
                        intent = new Intent(StringDecoder.decryptString(""), parse);
                        intent.putExtra(StringDecoder.decryptString(""), true);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Fall back to a URI intent inside this app
                if (intent == null) {
                    String packageName = context.getPackageName();
                    try {
                        Intent fallback = Intent.parseUri(StringDecoder.decryptString(""), 0);
                        // setPackage limits resolution to this app, so the parsed intent cannot be
                        // handled by another app.
                        fallback.setPackage(packageName);
                        fallback.setFlags(268435456);
                        // Started through the application context rather than this activity, as is
                        // the primary intent below.
                        context.startActivity(fallback);
                        return;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                intent.setFlags(337641472);
                context.startActivity(intent);
                return;
            }
            case R.id.toolbar_extra_button: {
                FeedbackHelper.open(this);
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                bundle.putString(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                // The bundle holds two decoded key and value pairs and is logged under a fixed
                // numeric event code after FeedbackHelper.open returns; the case breaks instead of
                // returning, which has the same effect because nothing follows the switch.
                Analytics.logEvent(67262581, bundle);
                break;
            }
            // Repeats the open app case step for step: package check, then the Uri intent or the
            // in-app fallback.
            case R.id.rate_us: {
                Context context = this.appContext;
                try {
                    Uri parse;
                    if (context.getPackageManager().getApplicationInfo(StringDecoder.decryptString(""), 0).enabled) {
                        parse = Uri.parse(StringDecoder.decryptString(""));
                    } else {
                        parse = null;
                    }
                    if (parse != null) {
                        intent = new Intent(StringDecoder.decryptString(""), parse);
                        intent.putExtra(StringDecoder.decryptString(""), true);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Fall back to a URI intent inside this app
                if (intent == null) {
                    String packageName = context.getPackageName();
                    try {
                        Intent fallback = Intent.parseUri(StringDecoder.decryptString(""), 0);
                        fallback.setPackage(packageName);
                        fallback.setFlags(268435456);
                        context.startActivity(fallback);
                        return;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                intent.setFlags(337641472);
                context.startActivity(intent);
                return;
            }
            case R.id.share_app:
                // The URL comes from CloudApi.buildUrl with two decoded arguments and opens
                // through WebLauncher.
                WebLauncher.open(this, CloudApi.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString("")), true);
                return;
            default:
                break;
        }
    }

}
