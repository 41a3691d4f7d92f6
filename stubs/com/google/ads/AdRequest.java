// Stand-in for Google Play services AdRequest: only the members the project uses.
package com.google.ads;

public class AdRequest {
    public static Object ErrorCode;
    public static Object Gender;
}
