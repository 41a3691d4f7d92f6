/*
 * normalizeValue compares its input case-insensitively with three fixed strings and returns a
 * fixed replacement for the first match; any other input comes back with a fixed prefix added. A
 * null input throws.
 */
package com.inmobi.ads;

import unnamed.StringDecoder;

public final class StringHelper
{
    public static String normalizeValue(String s)
    {
        if(s.equalsIgnoreCase(StringDecoder.decryptString("")))
            return StringDecoder.decryptString("");
        if(s.equalsIgnoreCase(StringDecoder.decryptString("")))
            return StringDecoder.decryptString("");
        if(s.equalsIgnoreCase(StringDecoder.decryptString("")))
            return StringDecoder.decryptString("");
        else
            return (new StringBuilder(StringDecoder.decryptString(""))).append(s).toString();
    }

}
