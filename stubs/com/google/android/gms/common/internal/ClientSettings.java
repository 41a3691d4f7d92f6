// Stand-in for Google Mobile Ads internal type ClientSettings: only the members the project uses.
package com.google.android.gms.common.internal;

public class ClientSettings {

}
