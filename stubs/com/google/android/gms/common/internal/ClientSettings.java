// Stand-in for Google Play services' internal type ClientSettings: only the members the project uses.
package com.google.android.gms.common.internal;

public class ClientSettings {

}
