// Stand-in for the StartApp SDK's video ad screen: shown as the first commit's WebAdActivity shows HTML ads.
package com.startapp.android.publish.ads.video;

import com.startapp.android.publish.ads.inapp.WebAdActivity;

public class VideoAdActivity extends WebAdActivity {
}
