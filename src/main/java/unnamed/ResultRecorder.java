/*
 * Fills event bundles with ad content parsed from the live ad object. Mode 5, used by
 * AdEventBuilder, finds the presenter in AdCache, picks a parser class by the request's network
 * name, parses, caches the AdInfo under the key and writes five fields. Mode 15 reads the cached
 * entry and writes title and description; any other mode does the same but removes the entry.
 * Other builders therefore get content only after a mode-5 call has cached it for the same key.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

final public class ResultRecorder {
    /**
     * Parsed content per event key, kept in a ConcurrentHashMap so it can be reached from any
     * thread; in the shown code, an entry is removed only by a mode other than 5 or 15.
     */
    private final static ConcurrentHashMap<String, AdInfo> handlers = new ConcurrentHashMap<>();

    /**
     * 按 mode 向 Bundle 填充广告信息。
     *
     * <ol>
     *   <li>mode=5：解析 AdInfo，缓存到 handlers 并写入全部字段</li>
     *   <li>mode=15：读取 handlers 缓存并写入部分字段</li>
     *   <li>其他：从 handlers 取出并移除缓存，写入部分字段</li>
     * </ol>
     *
     * @param key    缓存标识
     * @param bundle 要填充字段的 Bundle
     * @param mode   填充方式
     */
    public static void fillBundle(final String key,
                                  final Bundle bundle,
                                  final int mode) {
        if (TextUtils.isEmpty(key) || bundle == null) {
            return;
        }

        if (mode != 5) {
            // The containsKey check and the later get or remove are separate steps; if the entry
            // disappears in between, info is null and nothing is written.
            if (!handlers.containsKey(key)) {
                return;
            }

            AdInfo info;
            if (mode == 15) {
                info = handlers.get(key);
            } else {
                info = handlers.remove(key);
            }
            if (bundle == null || info == null) {
                return;
            }
            bundle.putString(StringDecoder.decryptString(""), info.title);
            bundle.putString(StringDecoder.decryptString(""), info.description);
            return;
        }

        final BasePresenter presenter = AdCache.get(key);
        if (presenter == null) {
            return;
        }

        // networkName must be non-null, because buildResult calls isEmpty on it.
        final AdInfo info = buildResult(bundle, presenter.data, presenter.baseRequest.networkName);

        if (info != null) {
            // Only a successful parse is cached; a failed parse leaves any earlier entry for the
            // key in place.
            handlers.put(key, info);
        }

        if (bundle == null || info == null) {
            return;
        }

        bundle.putString(StringDecoder.decryptString(""), info.title);
        bundle.putString(StringDecoder.decryptString(""), info.description);
        bundle.putString(StringDecoder.decryptString(""), info.advertiser);
        bundle.putString(StringDecoder.decryptString(""), info.targetUrl);
        // An empty style is replaced by a default value, so the style field is never written
        // empty.
        bundle.putString(StringDecoder.decryptString(""), TextUtils.isEmpty(info.style) ? StringDecoder.decryptString("") : info.style);
    }

    private static AdInfo buildResult(final Bundle bundle,
                                      final Object adObject,
                                      final String type) {
        if (adObject == null || bundle == null || type.isEmpty()) {
            return null;
        }
        // A network name with no registered parser class gives a null class, which createHandler
        // turns into null.
        final AdInfoParser parser = createHandler(AdInfoParser.parsers.get(type));
        if (parser != null) {
            try {
                final AdInfo result = parser.parse(bundle, adObject);
                return result;

            } catch (final Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A new parser is built on each call through its no-argument constructor, made accessible so a
     * private constructor also works; any reflection failure returns null.
     */
    private static AdInfoParser createHandler(Class<? extends AdInfoParser> clazz) {
        if (clazz != null) {
            try {
                ReflectUtil.prepare(clazz);
                final Constructor<? extends AdInfoParser> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
