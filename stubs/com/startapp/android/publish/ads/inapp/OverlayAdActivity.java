// Stand-in for the StartApp SDK's overlay ad screen: the first commit's WebAdActivity as it is.
package com.startapp.android.publish.ads.inapp;

public class OverlayAdActivity extends WebAdActivity {
}
