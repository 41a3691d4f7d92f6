// Stand-in for the Facebook Audience Network SDK's response checksum mismatch error.
package com.facebook.ads.internal.protocol;

public class h extends Exception {
}
