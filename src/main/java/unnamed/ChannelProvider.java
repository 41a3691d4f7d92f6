package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.bean.DMSEInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The search engines offered (serverList), their keys (channelList) and the one the user picked. */
public class ChannelProvider {
    /** The bundled engine list: one JSON object a line (see DMSEInfo). */
    static final String ENGINES = "search_engines.jsonl";
    static ChannelProvider instance;
    public Context context;
    public List<DMSEInfo> serverList = new ArrayList<>();
    public List<String> channelList = new ArrayList<>();

    /** The key of the engine in use, for the running app. */
    public static String getChannel() {
        return instance == null ? "" : instance.getChannel(instance.context);
    }

    /** Reads the engines from the bundled list, one engine a line. */
    public void loadServers(Context context) {
        List<DMSEInfo> servers = new ArrayList<>();
        InputStream in = ChannelUtils.openInputFile(context, ENGINES);
        if (in != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    DMSEInfo info = new DMSEInfo().parse(line);
                    if (!TextUtils.isEmpty(info.key) && !TextUtils.isEmpty(info.searchUrl)) {
                        servers.add(info);
                    }
                }
            } catch (Exception e) {
            } finally {
                CursorUtils.closeQuietly(reader);
            }
        }
        serverList = servers;
        channelList = findChannels(servers);
    }

    public List<DMSEInfo> fetchServers() {
        return new ArrayList<>(serverList);
    }

    public List<String> findChannels(List<DMSEInfo> servers) {
        List<String> keys = new ArrayList<>();
        if (servers != null) {
            for (DMSEInfo info : servers) {
                keys.add(info.key);
            }
        }
        return keys;
    }

    /** The picked engine's key, or the first offered one when none was picked. */
    public String getChannel(Context context) {
        String key = context == null ? "" : ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(key) && !serverList.isEmpty()) {
            key = serverList.get(0).key;
        }
        return key == null ? "" : key;
    }

    /** The search address template of the engine in use, "" when there is none. */
    public String getSearchUrl(Context context) {
        String key = getChannel(context);
        for (DMSEInfo info : serverList) {
            if (ChannelUtils.equalsIgnoreCase(key, info.key)) {
                return info.searchUrl == null ? "" : info.searchUrl;
            }
        }
        return "";
    }

    /** The name of the engine in use, shown in the settings. */
    public String getCode(Context context) {
        String key = getChannel(context);
        for (DMSEInfo info : serverList) {
            if (ChannelUtils.equalsIgnoreCase(key, info.key)) {
                return info.name;
            }
        }
        return "";
    }
}
