/*
 * Shows a privacy screen with two rows that open web pages, a checkbox bound to AppState's enabled
 * flag, and a back icon that closes the activity. onCreate wires every view through
 * findCachedView, which memoizes findViewById results by id in a lazily created map. Each row
 * builds its URL with CloudApi from a pair chosen by AppUtils.isAppActive at tap time and opens it
 * with WebLauncher. The checkbox reports changes to the shared PersonalSwitchListener instance.
 */
package defPackage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.HashMap;

import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.CloudApi;
import unnamed.EditTextHelper;
import unnamed.R;
import unnamed.StringDecoder;
import unnamed.TrackedActivity;
import unnamed.WebLauncher;

public final class PrivacyActivity extends TrackedActivity {

	/**
	 * Created on first use in findCachedView; keys are the int view ids boxed to Integer, and
	 * values are the views they resolved to.
	 */
	private HashMap viewCache;
	/**
	 * Marker holds no state; this single instance is built through its byte constructor.
	 */
	public static final PrivacyActivity.Marker MARKER = new PrivacyActivity.Marker((byte) 0);
	private static final String TAG = StringDecoder.decryptString("");

	public PrivacyActivity(){

	}

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The layout must be set before any findCachedView call, because every lookup ends in
		// findViewById on this content.
		setContentView(2131427371);
		EditTextHelper.getInstance((Context)this).attachTo((Activity)this);

		SwitchItem userSwitchItem = (SwitchItem) findCachedView(R.id.user_agreement);
		userSwitchItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				String url;
				// The URL pair is chosen when the row is tapped, not when the screen is built, so
				// it follows the current isAppActive result.
				if (AppUtils.isAppActive()) {
					url = CloudApi.Companion.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
				} else {
					url = CloudApi.Companion.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
				}
				WebLauncher.open((Context) PrivacyActivity.this, url, true);
			}
		});

		SwitchItem policySwitchItem = (SwitchItem) findCachedView(R.id.privacy_policy);
		policySwitchItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				String url;
				if (AppUtils.isAppActive()) {
					url = CloudApi.Companion.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
				} else {
					url = CloudApi.Companion.buildUrl(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
				}
				WebLauncher.open((Context) PrivacyActivity.this, url, true);
			}
		});

		CheckBox personalSwitch = (CheckBox) findCachedView(R.id.personal_switch1);

		// The saved state is applied before the listener is attached, so restoring it does not
		// call AppState.setEnabled again.
		personalSwitch.setChecked(AppState.isEnabled());

		((CheckBox) findCachedView(R.id.personal_switch1)).setOnCheckedChangeListener(PersonalSwitchListener.INSTANCE);

		TitleBar titleBar = (TitleBar) findCachedView(R.id.titelbar);

		// The back icon is a child of the title bar, so it is found through the TitleBar view
		// rather than the activity.
		ImageView backIcon = (ImageView) ((View) titleBar).findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				PrivacyActivity.this.finish();
			}
		});
	}

	/**
	 * Returns the cached view, or looks it up and caches it. A lookup that yields null is stored
	 * as null, which get cannot tell apart from a miss, so that id is looked up again on every
	 * call.
	 */
	private View findCachedView(int id){
		if (viewCache == null){
			viewCache = new HashMap();
		}

		Object cached = viewCache.get(id);
		if (cached == null){
			View view = findViewById(id);
			viewCache.put(id, view);
			return view;
		}
		return (View) cached;
	}

	public final static class Marker {
		private Marker() {}

		public Marker(byte unused) {
			this();
		}
	}


}
