/*
 * Builds one request object for each ad source the base loader tries while filling a cache pool,
 * and returns the sink given to the constructor as the place results go. createAdOption copies the
 * source's adapter name, priority and unit id and the session's placement into a fresh
 * AdRequestParams. It then stamps the request with a hashed id, a JSON body holding the unit id, a
 * 30 s timeout and a one-hour lifetime.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills one cache pool: makes the request for each source the {@link BaseAdLoader} tries. */
public final class PoolLoader extends BaseAdLoader<CachePoolParameter> {
    /**
     * 30000 ms is 30 s, written alike to timeoutMillis, timeout and delayMillis.
     */
    static final long TIMEOUT_MILLIS = 30000L;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour, written to all three age fields.
     */
    static final long TTL_MILLIS = 60 * 60 * 1000L;
    private final Sink<AdLoadWrapper> sink;

    public PoolLoader(Context context, CachePoolParameter param, SessionInfo session, Sink<AdLoadWrapper> sink) {
        super(context, param, session);
        this.sink = sink;
    }

    @Override
    public AdConfig2 createAdOption(SessionInfo session, AdData2 source) {
        AdRequestParams request = new AdRequestParams();
        request.adapterClassName = source.name;
        request.priority = source.priority;
        request.adUnit = source.unitId;
        request.placementId = session.placementId;
        request.placementKey = request.placement = request.registryKey = session.sourceName;
        // Hashing the source's key together with nanoTime gives repeated requests for the same
        // source distinct ids; the one value serves as both request and session id.
        request.requestId = request.sessionId = HashUtil.hash(source.getKey() + System.nanoTime());
        request.adId = source.name;
        request.type = option.slotType.key;
        // If a put throws JSONException it is swallowed and url, payload and ticketJson are not
        // assigned.
        try {
            JSONObject unit = new JSONObject();
            // Both keys map to the same unit id.
            unit.put(StringDecoder.decryptString(""), source.unitId);
            unit.put(StringDecoder.decryptString("DAUnBgAA"), source.unitId);
            request.url = request.payload = request.ticketJson = unit.toString();
        } catch (JSONException ignored) {
        }
        request.timeoutMillis = request.timeout = request.delayMillis = TIMEOUT_MILLIS;
        request.ttl = request.maxAge = request.maxAgeMillis = TTL_MILLIS;
        request.startTime = request.timestamp = System.currentTimeMillis();
        request.fetchImage = option.preLoadImageCover;
        return request;
    }

    @Override
    public Sink<AdLoadWrapper> createRequest() {
        return sink;
    }
}
