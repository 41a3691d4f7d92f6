/*
 * Passes back presses and prefixed text commands to a BrowserWebView, and setEnabled can switch
 * both paths off. goBackOrClose goes back in the view's history when it can and otherwise sends a
 * fixed command through runCommand. handleCommand checks the command against three prefixes in
 * order, parses the number after the first one that matches, and hands it to the matching report
 * method. A command that matches no prefix is ignored.
 */
package com.facebook.ads.internal.view.browser;

import android.text.TextUtils;

import unnamed.StringDecoder;

/**
 * Controller that handles back navigation and prefixed timing commands for a web view.
 */
public class NavigationController {
    private final BrowserWebView webView;
    private boolean enabled = true;

    public NavigationController(BrowserWebView webView) {
        this.webView = webView;
    }

    public void goBackOrClose() {
        if (!enabled) {
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        // There's no page to go back to
        webView.runCommand(StringDecoder.decryptString(""));
    }

    /**
     * command must not be null, because startsWith is called on it directly. Only the first prefix
     * that matches is acted on.
     */
    public void handleCommand(String command) {
        if (!enabled) {
            return;
        }

        if (command.startsWith(StringDecoder.decryptString(""))) {
            long startTime = parseTrailingLong(command, StringDecoder.decryptString(""));
            webView.reportStartTime(startTime);
        } else if (command.startsWith(StringDecoder.decryptString(""))) {
            long firstPaintTime = parseTrailingLong(command, StringDecoder.decryptString(""));
            webView.reportFirstPaintTime(firstPaintTime);
        } else if (command.startsWith(StringDecoder.decryptString(""))) {
            long contentTime = parseTrailingLong(command, StringDecoder.decryptString(""));
            webView.reportContentTime(contentTime);
        }
    }

    /**
     * Returns the text after the first prefix.length() characters as a long, or -1 when that text
     * is empty, not a valid long, or negative. For example, with a 3-character prefix, "abc120"
     * gives 120 and "abc-5" gives -1.
     */
    private static long parseTrailingLong(String command, String prefix) {
        String value = command.substring(prefix.length());

        if (TextUtils.isEmpty(value)) {
            return -1;
        }

        try {
            Long result = Long.parseLong(value);

            if (result < 0) {
                return -1;
            }

            return result;
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
