// Stand-in for the StartApp SDK's offer wall screen: the first commit's WebAdActivity as it is.
package com.startapp.android.publish.ads.inapp;

public class OfferWallAdActivity extends WebAdActivity {
}
