// Stand-in for Google Play services' VisibleForTesting annotation (a marker only).
package com.google.android.gms.common.util;

public @interface VisibleForTesting {
}
