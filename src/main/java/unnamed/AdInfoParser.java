package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads an {@link AdInfo} from a network's native ad object; adapters register their parser class
 * under their SDK name in {@link #parsers}.
 */
public abstract class AdInfoParser {
    public static final Map<String, Class<? extends AdInfoParser>> parsers = new ConcurrentHashMap<>();

    public abstract AdInfo parse(Bundle bundle, Object ad);
}
