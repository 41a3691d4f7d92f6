// Stand-in for Google Play services' Task: only the members the project uses.
package com.google.android.gms.gcm;

public class Task {

}
