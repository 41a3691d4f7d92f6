/*
 * Keeps three address lists loaded from text assets: site-script sites, page-script sites and
 * ignored sites. A query matches when the address contains any line of that list as a substring.
 * The lists stay empty, so every query answers false, until clean has read them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** The site lists read from the app's assets; a page matches a list when its address contains one of its lines. */
public final class SystemCleaner {
    public static final String siteScriptPath = "site_script_sites.txt";
    public static final String pageScriptPath = "page_script_sites.txt";
    public static final String ignoredPath = "ignored_sites.txt";
    private static SystemCleaner instance;
    private List<String> siteScriptSites = new ArrayList<>();
    private List<String> pageScriptSites = new ArrayList<>();
    private List<String> ignoredSites = new ArrayList<>();

    /**
     * Created lazily on first use; the lists are only filled by clean.
     */
    public static synchronized SystemCleaner getInstance() {
        if (instance == null) {
            instance = new SystemCleaner();
        }
        return instance;
    }

    /** (Re)reads the lists from the assets. */
    public void clean(Context context) {
        // Each list is replaced as a whole, so calling clean again re-reads it rather than
        // appending to it.
        siteScriptSites = readList(context, siteScriptPath);
        pageScriptSites = readList(context, pageScriptPath);
        ignoredSites = readList(context, ignoredPath);
    }

    private static List<String> readList(Context context, String name) {
        List<String> list = new ArrayList<>();
        // Lines are split on '\n' and trimmed, so '\r' endings and surrounding spaces go, and
        // blank lines are skipped.
        for (String line : FileUtils2.loadConfigValue(context, name).split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                list.add(line.trim());
            }
        }
        return list;
    }

    private static boolean matches(List<String> sites, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String site : sites) {
            if (url.contains(site)) {
                return true;
            }
        }
        return false;
    }

    public boolean needsSiteScript(String url) {
        return matches(siteScriptSites, url);
    }

    public boolean needsPageScript(String url) {
        return matches(pageScriptSites, url);
    }

    public boolean isIgnored(String url) {
        return matches(ignoredSites, url);
    }
}
