// Stand-in for Google Play services IObjectWrapper: only the members the project uses.
package com.google.android.gms.dynamic;

public class IObjectWrapper {

}
