// Stand-in for Google Play services zzy: only the members the project uses.
package com.google.android.gms.location;

public class zzy {

}
