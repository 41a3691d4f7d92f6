// Stand-in for Google Play services' IObjectWrapper: an object handed across to the ads code.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
