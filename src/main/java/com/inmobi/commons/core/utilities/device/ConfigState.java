/*
 * Resolves an on/off state from two sources: a remote config that register subscribes to
 * ConfigManager updates for, and a JSON object supplied through setConfig. resolveState merges the
 * remote enabledFlag with a flag read from that JSON, and getState and isAllowed wrap it with no
 * forcing.
 */
package com.inmobi.commons.core.utilities.device;

import org.json.JSONException;
import org.json.JSONObject;

import com.inmobi.commons.core.configs.BaseConfig;
import com.inmobi.commons.core.configs.ConfigManager;
import unnamed.StringDecoder;

public final class ConfigState {
    private static final String TAG = "com.inmobi.commons.core.utilities.b.e";
    private static com.inmobi.commons.core.configs.RemoteConfig config = new com.inmobi.commons.core.configs.RemoteConfig();
    private static JSONObject configJson;
    /**
     * Swaps in the new config whenever ConfigManager reports a change; until register is called,
     * the default RemoteConfig's flag is used.
     */
    private static ConfigManager.ConfigListener configListener = new ConfigManager.ConfigListener() {
        @Override
        public final void onConfigChanged(BaseConfig baseConfig) {
            config = (com.inmobi.commons.core.configs.RemoteConfig) baseConfig;
        }
    };

    public static JSONObject getConfig() {
        return configJson;
    }

    public static void setConfig(JSONObject json) {
        configJson = json;
    }

    /**
     * Gives 1 for true and 0 for false. It gives -1 when no JSON is set, the key is absent or the
     * value is not a boolean.
     */
    private static int getConfigFlag() {
        JSONObject json = configJson;
        if (json != null) {
            if (json.has(StringDecoder.decryptString(""))) {
                boolean value;
                try {
                    value = json.getBoolean(StringDecoder.decryptString(""));
                } catch (JSONException e) {
                    return -1;
                }
                return value ? 1 : 0;
            }
        }
        return -1;
    }

    /**
     * @return true if the config is disabled. else gives false if enabled.
     */
    public static boolean isConfigDisabled() {
        JSONObject json = configJson;
        if (json != null) {
            try {
                // Only a present key holding false counts as disabled; no JSON, a missing key or
                // an unreadable value all give false.
                if (json.has(StringDecoder.decryptString("")) && !json.getBoolean(StringDecoder.decryptString(""))) {
                    return true;
                }
                return false;
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    public static void register() {
        ConfigManager.getInstance().addListener(config, configListener);
    }

    private ConfigState() {
    }

    public static int getState() {
        return resolveState(false);
    }

    public static int resolveState(boolean forceEnabled) {
        int localConfigFlag = getConfigFlag();
        // Gives 1 when forced or when either flag is 1. Otherwise it gives 1 only when the remote
        // flag is -1 and the local flag is not 0. For example, remote -1 with local -1 gives 1,
        // and remote -1 with local 0 gives 0. Remote 0 gives 0 unless forced or local is 1.
        int i = (forceEnabled || config.enabledFlag == 1 || localConfigFlag == 1) ? 1 : (config.enabledFlag != 0 && config.enabledFlag == -1 && localConfigFlag != 0) ? 1 : 0;
        if (i != 0) {
            return i;
        }
        return 0;
    }

    public static boolean isAllowed() {
        return resolveState(false) != 0;
    }
}
