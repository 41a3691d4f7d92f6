package unnamed;

/**
 * Base of a loaded ad (a presenter): the request it answers and what the event reports read from it.
 * {@link #resume()} marks the ad clicked and {@link #pause()} marks it shown; state is one of the STATE_ values.
 */
public abstract class AdBase<T extends AdConfig2> {
    public static final int STATE_LOADED = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_CLICKED = 2;

    public AdConfig2 baseRequest;
    public Long ttl = 0L;
    public Long loadedAt = 0L;
    public String adNetwork;
    public String adUnit;
    public String adFormat;
    public String placementId;
    public String positionId;
    public String luckKey;
    public String requestId;
    public String containerId;
    public String condition;
    public String loaderTag;
    public String key;
    private int state = STATE_LOADED;

    public abstract boolean isExpired();

    public void resume() {
        state = STATE_CLICKED;
    }

    public void pause() {
        if (state == STATE_LOADED) {
            state = STATE_SHOWN;
        }
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return state;
    }
}
