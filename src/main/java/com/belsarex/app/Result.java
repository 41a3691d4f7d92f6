package com.belsarex.app;

/** What a crash collector made of a crash: handled (the app goes on) or ignored (the crash goes its way). */
public enum Result {
    HANDLED,
    IGNORED
}
