package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Takes loaded native ads straight from the cache pools named by the keys, up to a count. */
public final class AdSourceLoader {
    public static List<DownloadTaskImpl> loadAds(int count, String adUnitId, List<String> poolKeys) {
        List<DownloadTaskImpl> ads = new ArrayList<>();
        for (String key : poolKeys) {
            Sink<AdLoadWrapper> sink = Registry.getInstance().find(key);
            while (sink != null && ads.size() < count) {
                AdLoadWrapper wrapper = sink.poll();
                if (wrapper == null) {
                    break;
                }
                if (wrapper.viewLoader != null) {
                    ads.add(new DownloadTaskImpl(AppContext.context, wrapper.viewLoader));
                }
            }
        }
        return ads;
    }
}
