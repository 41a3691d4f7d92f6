/*
 * Declares thirty public string constants in ten numbered groups of three, each value produced by
 * StringDecoder.decryptString when the class is initialised. Because each initialiser is a method
 * call, the values are not compile-time constants, so other classes read them at run time rather
 * than copying them in. The first read of any one of them runs all thirty decode calls.
 */
package com.belsarex.ad;

import android.support.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class BaseV5AdContents {

    /**
     * Each group has the same three kinds of name: an _ENABLE name, an interval name and a
     * maximum-count name. Only the group number and the spellings noted below vary between groups.
     */
    public static final String MAX_DOWNLOADER_1_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_1_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_1_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_2_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_2_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_2_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_3_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_3_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_3_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_4_ENABLE = StringDecoder.decryptString("");
    /**
     * Groups 4, 5 and 7 spell the interval as STAGE_IMPRESS_INTERVAL, while the other groups use
     * IMPRESS_INTERVAL, so callers must use each group's exact name.
     */
    public static final String MAX_DOWNLOADER_4_STAGE_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    /**
     * From group 4 on, the count name gains an AD_ part, so for example
     * MAX_DOWNLOADER_4_MAX_SHOW_NUM does not exist.
     */
    public static final String MAX_DOWNLOADER_4_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_5_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_5_STAGE_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_5_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_6_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_6_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_6_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_7_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_7_STAGE_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_7_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_8_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_8_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_8_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_9_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_9_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_9_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

    public static final String MAX_DOWNLOADER_10_ENABLE = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_10_IMPRESS_INTERVAL = StringDecoder.decryptString("");
    public static final String MAX_DOWNLOADER_10_AD_MAX_SHOW_NUM = StringDecoder.decryptString("");

}
