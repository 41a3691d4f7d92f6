// Stand-in for the Facebook Audience Network SDK's app-install action types (a: none, b: installed, c: not installed).
package com.facebook.ads.internal.action;

public enum d {
    a, b, c
}
