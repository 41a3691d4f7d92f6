/*
 * Classifies lines of a filter list and parses rule lines into FilterRule objects. The is and
 * contains checks are plain prefix or substring tests on the raw text. parse cuts off the options
 * after the last "$" and sets flag bits from them. It stores any domain list in cache under the
 * rule, then strips the start anchor and a trailing "|". splitTokens later splits such a cached
 * list into included and excluded domains.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads the lines of the filter list and parses a rule line into a {@link FilterRule}. */
public final class RuleParser {
    static final String EXCEPTION = "@@";
    static final String COMMENT = "!";
    static final String HIDING = "##";
    /**
     * Either marker anywhere in the line counts, so "##" and "#@#" rules are both hiding rules.
     */
    static final String HIDING_EXCEPTION = "#@#";
    static final String HOST_ANCHOR = "||";
    static final String ANCHOR = "|";
    static final String OPTIONS = "$";
    static final String OPTION_SEPARATOR = ",";
    static final String NOT = "~";
    static final String DOMAINS = "domain=";
    /**
     * Written as a regex because String.split takes a regular expression; a bare "|" would split
     * between every character.
     */
    static final String DOMAIN_SEPARATOR = "\\|";
    static final String THIRD_PARTY = "third-party";
    static final String MATCH_CASE = "match-case";
    static final String FILE = "file";
    static final String FOLDER = "folder";
    static final String HIDDEN = "hidden";
    // Options of rules the filter doesn't handle.
    static final String SCRIPT = "script", IMAGE = "image", STYLESHEET = "stylesheet", OBJECT = "object", XML_HTTP_REQUEST = "xmlhttprequest",
            SUBDOCUMENT = "subdocument", DOCUMENT = "document", ELEMHIDE = "elemhide", OTHER = "other", POPUP = "popup", MEDIA = "media", FONT = "font",
            PING = "ping", WEBSOCKET = "websocket", WEBRTC = "webrtc", GENERICHIDE = "generichide", GENERICBLOCK = "genericblock";

    /** The domain list of each parsed rule that has one. */
    public Map<FilterRule, String> cache = new HashMap<>();

    public boolean isException(String line) {
        return line.startsWith(EXCEPTION);
    }

    public boolean isComment(String line) {
        return line.startsWith(COMMENT);
    }

    public boolean isHidingRule(String line) {
        return line.contains(HIDING) || line.contains(HIDING_EXCEPTION);
    }

    /**
     * These are substring tests, not exact option matches, so "subdocument" also satisfies the
     * document check.
     */
    public boolean containsScriptOption(String s) { return s.contains(SCRIPT); }
    public boolean containsImageOption(String s) { return s.contains(IMAGE); }
    public boolean containsStylesheetOption(String s) { return s.contains(STYLESHEET); }
    public boolean containsObjectOption(String s) { return s.contains(OBJECT); }
    public boolean containsXmlHttpRequestOption(String s) { return s.contains(XML_HTTP_REQUEST); }
    public boolean containsSubdocumentOption(String s) { return s.contains(SUBDOCUMENT); }
    public boolean containsDocumentOption(String s) { return s.contains(DOCUMENT); }
    public boolean containsElemhideOption(String s) { return s.contains(ELEMHIDE); }
    public boolean containsOtherOption(String s) { return s.contains(OTHER); }
    public boolean containsPopupOption(String s) { return s.contains(POPUP); }
    public boolean containsMediaOption(String s) { return s.contains(MEDIA); }
    public boolean containsFontOption(String s) { return s.contains(FONT); }
    public boolean containsPingOption(String s) { return s.contains(PING); }
    public boolean containsWebsocketOption(String s) { return s.contains(WEBSOCKET); }
    public boolean containsWebrtcOption(String s) { return s.contains(WEBRTC); }
    public boolean containsGenerichideOption(String s) { return s.contains(GENERICHIDE); }
    public boolean containsGenericblockOption(String s) { return s.contains(GENERICBLOCK); }

    /** Parses a rule line: pattern, anchors and options. */
    public FilterRule parse(String raw) {
        FilterRule rule = new FilterRule();
        String pattern = raw;
        // lastIndexOf keeps an earlier "$" inside the pattern: "a$b$third-party" gives the pattern
        // "a$b" and the single option "third-party".
        int optionsAt = TextUtils.isEmpty(OPTIONS) ? -1 : raw.lastIndexOf(OPTIONS);
        if (optionsAt >= 0) {
            pattern = raw.substring(0, optionsAt);
            for (String option : raw.substring(optionsAt + OPTIONS.length()).split(OPTION_SEPARATOR)) {
                // A leading "~" negates the option; the name is then matched without it.
                boolean not = !TextUtils.isEmpty(NOT) && option.startsWith(NOT);
                String name = not ? option.substring(NOT.length()) : option;
                if (!TextUtils.isEmpty(DOMAINS) && name.startsWith(DOMAINS)) {
                    // The domain list is stored raw, with its "~" markers and "|" separators, for
                    // splitTokens to split later.
                    cache.put(rule, name.substring(DOMAINS.length()));
                } else if (name.equals(THIRD_PARTY)) {
                    // "~third-party" sets FIRST_PARTY instead of THIRD_PARTY.
                    rule.flags |= not ? FilterRule.FIRST_PARTY : FilterRule.THIRD_PARTY;
                } else if (name.equals(MATCH_CASE)) {
                    rule.flags |= FilterRule.MATCH_CASE;
                } else if (name.equals(FILE)) {
                    // Each option has one bit for its plain form and one for its negated form:
                    // file 1 and 2, folder 4 and 8, hidden 16 and 32.
                    rule.extraFlags |= not ? 2 : 1;
                } else if (name.equals(FOLDER)) {
                    rule.extraFlags |= not ? 8 : 4;
                } else if (name.equals(HIDDEN)) {
                    rule.extraFlags |= not ? 32 : 16;
                }
            }
        }
        // The host anchor is tested first because "||" also starts with "|"; "||ads^" gets HOST
        // and the pattern "ads^".
        if (!TextUtils.isEmpty(HOST_ANCHOR) && pattern.startsWith(HOST_ANCHOR)) {
            rule.flags |= FilterRule.HOST;
            pattern = pattern.substring(HOST_ANCHOR.length());
        } else if (!TextUtils.isEmpty(ANCHOR) && pattern.startsWith(ANCHOR)) {
            rule.flags |= FilterRule.START;
            pattern = pattern.substring(ANCHOR.length());
        }
        // The end anchor is tested apart from the start, so "|x|" gets both START and END and the
        // pattern "x".
        if (!TextUtils.isEmpty(ANCHOR) && pattern.endsWith(ANCHOR)) {
            rule.flags |= FilterRule.END;
            pattern = pattern.substring(0, pattern.length() - ANCHOR.length());
        }
        rule.name = pattern;
        return rule;
    }

    /** Splits a domain list into the domains named and those excluded with the not marker. */
    public static void splitTokens(String domains, List<String> include, List<String> exclude) {
        // "a|~b|" gives include [a] and exclude [b], and the empty token after the last separator
        // is skipped.
        for (String domain : domains.split(DOMAIN_SEPARATOR)) {
            if (TextUtils.isEmpty(domain)) {
                continue;
            }
            if (!TextUtils.isEmpty(NOT) && domain.startsWith(NOT)) {
                exclude.add(domain.substring(NOT.length()));
            } else {
                include.add(domain);
            }
        }
    }
}
