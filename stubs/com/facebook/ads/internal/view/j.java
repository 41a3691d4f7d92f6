// Stand-in for the Facebook Audience Network SDK's carousel view context (nothing is read from it here).
package com.facebook.ads.internal.view;

public class j {
}
