/*
 * Singleton that builds rule indexes and tests paths against them. load() first parses a bundled
 * JSON asset into remoteRules in the background. It then registers an IndexLoader listener and
 * sends message 1, so the index is built on the executor. The listener reads a rules file line by
 * line and skips empty lines, comments, hiding rules and lines carrying option markers. Each
 * remaining rule is filed under an 8-character lowercase key, in markedRules for exception lines
 * and plainRules otherwise. containsMatch slides an 8-character window over a path to fetch
 * candidate rules, and matchesRule checks flags before choosing host, start-anchored, end-anchored
 * or unanchored matching.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belsarex.app.BelsaRexApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WordFilter {

    public static final String primaryName = StringDecoder.decode("");
    public static final String secondaryName = StringDecoder.decode("");

    /**
     * Maps a lowercase 8-character key to rules parsed from ordinary lines; markedRules does the
     * same for exception lines, holding the line without its exception prefix.
     */
    public ArrayMap<String, List<FilterRule>> plainRules;
    public ArrayMap<String, List<FilterRule>> markedRules;
    /**
     * Key from each asset object mapped to its parsed rule strings; created lazily and left null
     * when the asset array is empty.
     */
    public HashMap<String, List<FilterRule>> remoteRules;

    /**
     * fetching guards the asset parse and loading guards the index build; both are reset in
     * finally blocks or early returns.
     */
    public boolean fetching;
    public boolean loading;
    public boolean loaded;
    public boolean showTips;

     public Context context ;

     private static WordFilter instance = null;

     AssetReader assetReader;
     RuleParser ruleParser;

    private IndexLoader indexLoader;

    private WordFilter() {
        plainRules = new ArrayMap<>();
        markedRules = new ArrayMap<>();
            context = BelsaRexApplication.mContext;
       // Copied once here; load() rereads the setting on every call instead of using this field.
       showTips = AppSettings2.getInstance().showTips;
        assetReader = new AssetReader();
        ruleParser = new RuleParser();
        indexLoader = IndexLoader.getInstance(context);
    }

    /**
     * Empties both indexes before a rebuild, so rereading the file does not append duplicate
     * entries.
     */
    static void clearRules(WordFilter wf) {
        if (wf.plainRules != null) {
            wf.plainRules.clear();
        }
        if (wf.markedRules != null) {
            wf.markedRules.clear();
        }
    }



    public static synchronized WordFilter getInstance() {
        if (instance == null) {
            instance = new WordFilter();
        }
        return instance;
    }

    public final void load() {
            synchronized (this) {
            // When the setting is off, neither the asset parse nor the index build starts.
            if (!AppSettings2.getInstance().showTips) return;

            // 在后台线程解析预置规则列表
            BackgroundExecutor.getInstance().executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The asset is parsed only while remoteRules is absent or empty and no other
                    // parse is running, so once filled, later calls skip it.
                    boolean empty = remoteRules == null || remoteRules.size() <= 0;
                    if (empty && assetReader != null &&!fetching) {
                        String txt = assetReader.readAsset(context);
                        // Reset in finally, so after a failed parse the next load() can try again;
                        // entries added before an exception remain.
                        fetching = true;
                        try {
                            JSONArray arr = JSON.parseArray(txt);
                            int n = arr.size();
                            // Sized to the number of top-level objects in the asset array.
                            if ((remoteRules == null) && n > 0) {
                                remoteRules = new HashMap(n);
                            }
                            for (int i = 0; i < n; ++i) {
                                JSONObject obj = arr.getJSONObject(i);
                                String key = obj.getString(StringDecoder.decode(""));
                                JSONArray rulesArr = obj.getJSONArray(StringDecoder.decode(""));
                                int m = rulesArr.size();
                                List<FilterRule> rules = null;
                                if (m > 0) {
                                    rules = new ArrayList(m);
                                }
                                for (int j = 0; j < m; ++j) {
                                    String rule = rulesArr.getString(j);
                                    FilterRule fr = ruleParser.parse(rule);
                                    rules.add(fr);
                                }
                                remoteRules.put(key, rules);
                            }
                        } catch (Exception e) {
                        } finally {
                            fetching = false;
                        }
                    }
                }
            });

                // At most one build runs at a time, and a non-empty plainRules means the index
                // already exists.
                if (loading) return;
                if (plainRules != null && plainRules.size() > 0) return;

                // Cleared by the listener, either when the file cannot be opened or after reading
                // ends.
                loading = true;

                // Replaces any earlier listener; it runs on the executor once IndexLoader handles
                // message 1.
                indexLoader.listener = new IndexLoader.LoadListener() {
                    @Override
                    public void onLoaded() {
                        // With no file, loading is reset so a later load() may retry.
                        InputStream in = FileUtils2.openFileStream(context, StringDecoder.decode(""));
                        if (in == null) {
                            loading = false;
                            return;
                        }
                        try (InputStreamReader isr = new InputStreamReader(in);
                             BufferedReader br = new BufferedReader(isr)) {

                            // Cleared right before reading, inside the background task.
                            clearRules(WordFilter.this);

                            String line;
                            int ruleCount = 0;
                            while ((line = br.readLine()) != null) {
                                boolean skipDueToMarker = TextUtils.isEmpty(line) || ruleParser.isComment(line) || ruleParser.isHidingRule(line);
                                if (!skipDueToMarker) {
                                    // Text after the decoded option separator is the option part,
                                    // which must have at least one character. A match from any
                                    // listed option check excludes the line, so only rules without
                                    // those options are indexed.
                                    int idx = line.indexOf(StringDecoder.decode(""));
                                    if (idx >= 0 && idx < line.length() - 1) {
                                        String sub = line.substring(idx + 1);
                                        if (ruleParser.containsWebrtcOption(sub) || ruleParser.containsGenerichideOption(sub)
                                                || ruleParser.containsOtherOption(sub) || ruleParser.containsMediaOption(sub)
                                                || ruleParser.containsPopupOption(sub)
                                                || ruleParser.containsScriptOption(sub)
                                                || ruleParser.containsStylesheetOption(sub)
                                                || ruleParser.containsPingOption(sub) || ruleParser.containsXmlHttpRequestOption(sub)
                                                || ruleParser.containsGenericblockOption(sub) || ruleParser.containsObjectOption(sub) || ruleParser.containsDocumentOption(sub) || ruleParser.containsSubdocumentOption(sub)
                                                || ruleParser.containsImageOption(sub)
                                                || ruleParser.containsWebsocketOption(sub) || ruleParser.containsFontOption(sub) || ruleParser.containsElemhideOption(sub)
                                        ) {
                                            skipDueToMarker = true;
                                        }
                                    }
                                }
                                if (skipDueToMarker) {
                                    continue;
                                }

                                // 插入到索引
                                try {
                                    // An exception line has its decoded prefix stripped, and only
                                    // that payload is keyed and parsed. An exception thrown for
                                    // one line skips that line without stopping the read.
                                    if (ruleParser.isException(line)) {
                                        String payload = line.substring(StringDecoder.decode("").length());
                                        String start = startMarker(payload);
                                        String end = endMarker(payload);
                                        String key = extractKey(payload, markedRules, start, end);
                                        if (!TextUtils.isEmpty(key)) addRule(WordFilter.this, markedRules, key, payload);
                                    } else {
                                        String start = startMarker(line);
                                        String end = endMarker(line);
                                        String key = extractKey(line, plainRules, start, end);
                                        if (!TextUtils.isEmpty(key)) addRule(WordFilter.this, plainRules, key, line);
                                    }
                                    // Counts every line that reached insertion, including those
                                    // whose key came back empty; reading stops after 50000.
                                    if (++ruleCount >= 50000) break;
                                } catch (Exception ignore) {}
                            }
                        } catch (Exception ignore) {
                            // 忽略
                        } finally {
                            loading = false;
                        }
                    }};

                // Message 1 is sent only once the handler exists.
                if (indexLoader.handler != null) {
                    indexLoader.handler.sendEmptyMessage(1);
                }
            }
    }


    /**
     * Windows are lowercased to match the keys stored by addRule. For example, "abcdefghij" (10
     * characters) looks up "abcdefgh", "bcdefghi" and "cdefghij". Paths shorter than 8 never match
     * because the loop body never runs. Returns true on the first rule that matches.
     */
    public final boolean containsMatch(String path, String name, ArrayMap<String, List<FilterRule>> index) {
        if (TextUtils.isEmpty(path) || index == null) return false;
        if (index.size() == 0) return false;
        for (int i = 8, n = path.length(); i <= n; i++) {
            String key = path.substring(i - 8, i).toLowerCase();
            List<FilterRule> rules = index.get(key);
            boolean matched = false;
            if (rules != null && rules.size() > 0) {
                for (int j = 0; j < rules.size(); j++) {
                    if (matchesRule(path, name, rules.get(j))) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                return true;
            }
        }
        return false;
    }

    // end marker栏目
    static String endMarker(String raw) {
        // A non-null result tells extractKey to drop exactly one trailing character.
        if (TextUtils.isEmpty(raw)) return null;
        if (raw.endsWith(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        return null;
    }

    /**
     * Picks the index key for a rule: the first 8-character window not yet in src, or else the
     * window with the fewest rules, keeping the earliest on ties. If tmp has 10 characters with
     * windows 0, 1 and 2, and window 0 has 3 rules, window 1 has 1 and window 2 is absent, the
     * result is window 2. Returns null when the text is shorter than 8 or every window holds a
     * separator.
     */
    static String extractKey(String raw, ArrayMap<String, List<FilterRule>> src, String start, String end) {
        if ((src == null) || TextUtils.isEmpty(raw)) {
            return null;
        }
        String tmp = raw;
        if (!TextUtils.isEmpty(start)) tmp = tmp.substring(start.length());
        if (!TextUtils.isEmpty(end)) tmp = tmp.substring(0, tmp.length() - 1);
        if (tmp.startsWith(StringDecoder.decode(""))) {
            // Removes the matched prefix plus one more character after it.
            tmp = tmp.substring(StringDecoder.decode("").length() + 1);
        } else if (tmp.startsWith(StringDecoder.decode(""))) {
            tmp = tmp.substring(StringDecoder.decode("").length() + 1);
        }
        // A separator at position 0 does not cut; later ones truncate the text before the window
        // scan.
        int cutIdx = tmp.indexOf(StringDecoder.decode(""));
        if (cutIdx > 0) {
            tmp = tmp.substring(0, cutIdx);
        }
        String best = null;
        List<FilterRule> bestList = null;
        int len = tmp.length();
        if (len < 8) {
            return null;
        }
        for (int i = 0, stop = len - 8; i <= stop; i++) {
            String k = tmp.substring(i, i + 8);

            // A window containing either separator is skipped past it. A separator at offset 2 in
            // the window starting at i=5 makes the next window start at i=8, just after the
            // separator.
            int sepIdx = k.indexOf(StringDecoder.decode(""));
            if (sepIdx < 0) {sepIdx = k.indexOf(StringDecoder.decode(""));}
            if (sepIdx >= 0) {
                // 跳过分隔符，循环本身还会再加一
                i += sepIdx;
                continue;
            }
            List<FilterRule> cur = src.get(k);
            if (cur == null) {
                best = k;
                bestList = null;
                break;
            }
            int curSize = cur.size();
            if ((bestList == null) || curSize < bestList.size()) {
                best = k;
                bestList = cur;
            }
        }
        return best;
    }

    /**
     * Flags are checked first, then one matcher is chosen in order: host, start-anchored,
     * end-anchored, unanchored. Unanchored passes the last index as anchor, so the first segment
     * may start anywhere.
     */
    public final boolean matchesRule(String path, String baseName, FilterRule rule) {
        if (TextUtils.isEmpty(path) || (rule == null)) {
            return false;
        }
        if (!passesFlags(path, baseName, rule)) {
            return false;
        }
        if (rule.isHostRule()) {
            return matchesHostRule(path, rule);
        }
        if (rule.isStartAnchored()) {
            return matchesRuleAt(path, rule, 0);
        }
        if (rule.isEndAnchored()) {
            return matchesRuleReversed(path, rule);
        }

        return matchesRuleAt(path, rule, path.length() - 1);
    }


    /**
     * Keys are lowercased so containsMatch's lowercased windows find them. Each raw line is parsed
     * anew, and repeated lines are appended rather than merged.
     */
    static void addRule(WordFilter wf , ArrayMap<String, List<FilterRule>> map,
                        String key, String raw) {
        if (map == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(raw)) return;
        List<FilterRule> list = map.get(key.toLowerCase());
        if (list == null) {
            list = new ArrayList<>();
            list.add(wf.ruleParser.parse(raw));
            map.put(key.toLowerCase(), list);
        } else {
            list.add(wf.ruleParser.parse(raw));
        }
    }

    /**
     * Each property pairs a requiring flag with a forbidding extraFlags bit: 8 forbids
     * directories, 2 forbids files and 0x20 forbids hidden paths. A third-party rule needs
     * matchesPattern to be true and a first-party rule needs it to be false, so a rule marked as
     * both never passes. Cached tokens split into include and exclude lists: a non-empty include
     * list needs baseName to contain one entry, and a non-empty exclude list needs it to contain
     * none.
     */
    private boolean passesFlags(String path, String baseName, FilterRule rule) {
        boolean basicFlags =
                ((!rule.isFolderOnly() || NameUtil.isDirectory(path))
                        && ((rule.extraFlags & 8) != 8 || !NameUtil.isDirectory(path))
                        && (!rule.isFileOnly() || NameUtil.isFile(path))
                        && ((rule.extraFlags & 2) != 2 || !NameUtil.isFile(path))
                        && (!rule.isHiddenOnly() || NameUtil.isHidden(path))
                        && ((rule.extraFlags & 0x20) != 32 || !NameUtil.isHidden(path)));

        boolean patternByFlags = !rule.isThirdParty() || NameUtil.matchesPattern(path, baseName);
        if (rule.isFirstParty()) {
            patternByFlags &= !NameUtil.matchesPattern(path, baseName);
        }
        String noteTokens = ruleParser.cache != null ? ruleParser.cache.get(rule) : null;

        boolean matchToken = true;
        if (!TextUtils.isEmpty(noteTokens)) {
            List<String> include = new ArrayList<>();
            List<String> exclude = new ArrayList<>();
            RuleParser.splitTokens(noteTokens, include, exclude);
            boolean includeOk = (include.size() <= 0) || NameUtil.containsAny(include, baseName);
            matchToken = matchToken && includeOk;
            boolean excludeOk = (exclude.size() <= 0) || !NameUtil.containsAny(exclude, baseName);
            matchToken = matchToken && excludeOk;
        }
        return (basicFlags && patternByFlags && matchToken);
    }


    /**
     * Path and pattern are both reversed and matched with anchor 0, so the pattern's last segment
     * must sit at the path's end. For example, "abc.log" with pattern "log" becomes "gol.cba"
     * against "gol", found at index 0, so it is a match.
     */
    private static boolean matchesRuleReversed(String path, FilterRule rule) {
        String pattern = rule.name;
        boolean caseSensitive = rule.isMatchCase();
        if (!caseSensitive) {
            path = path.toLowerCase();
            pattern = pattern.toLowerCase();
        }
        String rev = new StringBuffer(path).reverse().toString();
        String pat = new StringBuffer(pattern).reverse().toString();
        return matchesTokens(rev, pat, 0);
    }

    /**
     * The path's normalized base name must equal the normalized pattern cut at its first
     * separator. After one of two decoded prefixes is stripped, the first segment must start no
     * later than the first decoded separator, or the last character when there is none.
     */
    private boolean matchesHostRule(String path, FilterRule rule) {
        String tag = NameUtil.baseName(path);
        String pat = trimToToken(rule.name);
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(pat) ||
                !TextUtils.equals(NameUtil.normalize(tag), NameUtil.normalize(pat))) {
            return false;
        }
        String val = path;
        if (val.startsWith(StringDecoder.decode(""))) {
            val = val.substring(StringDecoder.decode("").length());
        } else if (val.startsWith(StringDecoder.decode(""))) {
            val = val.substring(StringDecoder.decode("").length());
        }
        int sepIndex = val.indexOf(StringDecoder.decode(""));
        if (sepIndex == -1) {
            sepIndex = val.length() - 1;
        }
        return matchesRuleAt(val, rule, sepIndex);
    }


    /**
     * Both strings are lowercased unless the rule is match-case; anchorPos caps where the first
     * segment may begin.
     */
    private static boolean matchesRuleAt(String path, FilterRule rule, int anchorPos) {
        String val = path;
        String pat = rule.name;
        boolean caseSensitive = rule.isMatchCase();
        if (!caseSensitive && !TextUtils.isEmpty(val) && !TextUtils.isEmpty(pat)) {
            val = val.toLowerCase();
            pat = pat.toLowerCase();
        }

        return matchesTokens(val, pat, anchorPos);
    }

    /**
     * One leading and one trailing decoded character are dropped, then the pattern is split into
     * segments that must appear in order, each searched after the previous match. Only the first
     * segment is checked against anchorPos. For example, "abcxdef" with segments "bc" and "de"
     * fails at anchor 0 because "bc" is at index 1. At anchor 6 it succeeds: the remainder is
     * "xdef" and "de" is found.
     */
    private static boolean matchesTokens(String path, String pattern, int anchorPos) {
        if (TextUtils.isEmpty(path)) return false;
        if (TextUtils.isEmpty(pattern)) return true;

        if (pattern.startsWith(StringDecoder.decode(""))) {
            pattern = pattern.substring(1);
        }
        if (pattern.endsWith(StringDecoder.decode(""))) {
            pattern = pattern.substring(0, pattern.length() - 1);
        }
        String val = path;
        String[] seg = pattern.split(StringDecoder.decode(""));

        for (int i = 0; i < seg.length; i++) {
            String s = seg[i];
            if (TextUtils.isEmpty(s)) continue;

            int idx = findPattern(val, s);
            if (idx >= 0 && (i != 0 || idx <= anchorPos)) {
                val = val.substring(idx+ s.length());

                continue;
            } else {
                return false;
            }

        }
        return true;
    }

    /**
     * Without the decoded marker this is plain indexOf. Otherwise each pattern-length window is
     * compared character by character, and returns the first matching start or -1. A '^' matches
     * any character except an ASCII letter, digit, '_', '-', '%' or '.'; other characters must be
     * equal. For example, "a^b" on "xa/b" matches at 1.
     */
    private static int findPattern(String path, String pattern) {
        if (!pattern.contains(StringDecoder.decode(""))) {
            return path.indexOf(pattern);
        }

        if (path.length() < pattern.length()){
            return -1;
        }
        int pos = -1;
        for (int i = 0, n = path.length() - pattern.length(); i <= n  ; i++) {

            boolean found = false;
            String pfx = path.substring(i,i+pattern.length());
            if(pfx.length() == pattern.length()){

                found = true;
                for (int j = 0, m = pattern.length(); j < m; ++j) {
                    if (pattern.charAt(j) == '^') {
                        char ch = pfx.charAt(j);
                        boolean upper = ch >= 'A' && ch <= 'Z';
                        boolean lower = !upper && (ch >= 'a' && ch <= 'z');
                        // 数字
                        boolean digit = !(upper||lower) && ch >= '0' && ch <= '9';
                        // 下划线
                        boolean under = !(upper||lower||digit) && ch == '_';
                        // 横线
                        boolean dash = !(upper||lower||digit||under) && ch == '-';
                        boolean pct = !(upper||lower||digit||under||dash) && ch == '%';
                        boolean dot = !(upper||lower||digit||under||dash||pct) && ch == '.';

                        // '^' 只匹配上述字符以外的字符
                        if (upper||lower||digit||under||dash||pct||dot) {
                            found = false;
                            break;
                        }
                    } else if (pattern.charAt(j) != pfx.charAt(j)) {
                            found = false;
                            break;
                    }
                }
            }
            if (found) {
                    pos = i;
                    break;
             }
        }
        return pos;
    }

    // start marker栏目
    static String startMarker(String raw) {
        // The first of the two decoded prefixes that matches is returned; extractKey strips its
        // length.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        if (raw.startsWith(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        if (raw.startsWith(StringDecoder.decode(""))) {
            return StringDecoder.decode("");
        }
        return null;
    }

    /**
     * Cuts at the first separator, switching to the second separator when that occurs earlier at a
     * positive index. When the first separator is absent, the second one's index is used. An index
     * of 0 or none returns the whole pattern.
     */
    private static String trimToToken(String pattern) {
        if (TextUtils.isEmpty(pattern)) return null;
        int index = pattern.indexOf(StringDecoder.decode(""));

        if (index < 0) {
            index = pattern.indexOf(StringDecoder.decode(""));
        } else {
            int otherIndex = pattern.indexOf(StringDecoder.decode(""));
            if ((otherIndex > 0) && (index > otherIndex)) {
                index = otherIndex;
            }
        }
        return index > 0 ? pattern.substring(0, index) : pattern;
    }

}
