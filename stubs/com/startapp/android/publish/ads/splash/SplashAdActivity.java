// Stand-in for the StartApp SDK's splash ad screen: shown as the first commit's WebAdActivity shows HTML ads.
package com.startapp.android.publish.ads.splash;

import com.startapp.android.publish.ads.inapp.WebAdActivity;

public class SplashAdActivity extends WebAdActivity {
}
