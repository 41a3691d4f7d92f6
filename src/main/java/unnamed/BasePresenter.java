/*
 * Base for an ad presenter that holds one loaded result of type T from a BaseLoader and drives its
 * display lifecycle. The constructor copies timing and ad fields from the loader's request, read
 * as a Request. bindView strips old click handlers, rearranges an overlay in the layout, then
 * calls onBind and onUnbind. The first resume sends impression trackers and a click-request event,
 * the first pause sends show trackers and a show event, and destroy tears everything down. The
 * nested Builder writes ad URLs and flags onto a presenter and stores a hashed label in build.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base presenter support class
 */
public abstract class BasePresenter<T> extends RequestParams2 {
    /**
     * Set by setPlacement, which also writes it into the host's request.
     */
    public String contentId;
    public String sessionId;
    public String placement;
    public BaseLoader<T> presenterHost;
    public Context context;
    /**
     * The loaded result passed to the constructor, stored without a null check.
     */
    public T data;
    public boolean isWaiting;
    /**
     * Set by bindView and cleared by onViewDetached.
     */
    public AdViewBinding boundView;
    public boolean isDestroyed;
    /**
     * Set by the first pause so that show trackers and the show event go out once per presenter.
     */
    public boolean isAttached;
    /**
     * Set to true by Builder.build.
     */
    boolean isClosing;
    /**
     * Set by the first resume or markStarted. resume sends the impression request only while this
     * is false, so calling markStarted first suppresses it.
     */
    private boolean isStarted;
    private boolean debugEnabled;
    private final String tag;
    final Bundle extras;
    private boolean primaryOption;
    private boolean secondaryOption;
    private ClickDisabler viewDisabler;
    /**
     * Holds the URL given to Builder.withTargetUrl, wrapped in Extra; clickTracker likewise holds
     * the URL from withImageUrl.
     */
    public Extra impressionTracker;
    public Extra clickTracker;

    /**
     * ctx and host must be non-null. The host's request becomes baseRequest and is then cast to
     * Request, so it must be a Request or null; when it is null the field copy is skipped.
     */
    public BasePresenter(Context ctx, BaseLoader<T> host, T result) {
        Preconditions2.checkParameterNotNull(ctx, StringDecoder.decryptString(""));
        Preconditions2.checkParameterNotNull(host, StringDecoder.decryptString(""));
        context = ctx;
        presenterHost = host;
        data = result;
        tag = StringDecoder.decryptString("");
        AdConfig2 hostRequest = (AdConfig2) presenterHost.request;
        baseRequest = hostRequest;
        extras = new Bundle();
        Request adRequest = (Request) baseRequest;
        if (adRequest != null) {
            // isExpired later needs ttl and loadedAt to be non-null.
            ttl = adRequest.ttl;
            loadedAt = adRequest.loadedAt;
            adNetwork = adRequest.adNetwork;
            boolean primary = adRequest.primaryOption;
            primaryOption = primary;
            boolean secondary = adRequest.secondaryOption;
            secondaryOption = secondary;
            adUnit = adRequest.adUnit;
            placementId = adRequest.placementId;
            adFormat = adRequest.adFormat;
        }
        // The disabler keeps only the application context of ctx.
        ClickDisabler disabler = new ClickDisabler(context);
        viewDisabler = disabler;
    }

    public final void setPlacement(String contentId) {
        this.contentId = contentId;
        // Keeps the host's request in step with this presenter; the placement field is left
        // unchanged.
        presenterHost.request.contentId = contentId;
    }

    public final void bindView(AdViewBinding adViewBinder, List<? extends View> list) {
        Preconditions2.checkParameterNotNull(adViewBinder, StringDecoder.decryptString(""));
        boundView = adViewBinder;
        // Clears listeners on the whole root tree so that handlers from an earlier binding do not
        // survive.
        ClickDisabler disabler = viewDisabler;
        if (disabler != null) {
            disabler.clearClicks(adViewBinder.root);
        }
        try {
            View root = adViewBinder.root;
            if (root != null && root instanceof ViewGroup) {
                ViewGroup view = (ViewGroup)root;
                // If the root holds a view with this tag, that view is removed and its own tagged
                // descendant, if any, takes its place at the same child index.
                View native_overlay = view.findViewWithTag(StringDecoder.decryptString(""));
                if (native_overlay != null) {
                    int index = view.indexOfChild(native_overlay);
                    view.removeView(native_overlay);
                    native_overlay.setTag(Integer.valueOf(-1));
                    View surface = native_overlay.findViewWithTag(StringDecoder.decryptString(""));
                    if (surface != null) {
                        // Any exception from the cast or the move is swallowed below, so onBind
                        // still runs.
                        ViewGroup overlayGroup = (ViewGroup)native_overlay;
                        overlayGroup.removeView(surface);
                        view.addView(surface, index);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // onUnbind runs right after onBind; its base version only checks the binding.
        onBind(adViewBinder, list);
        onUnbind(adViewBinder, list);
    }

    /**
     * Expired when the clock is earlier than loadedAt or the age exceeds ttl; both values must be
     * set or the checks fail. Example: loadedAt 1000 and ttl 500 give not expired at 1400 (age
     * 400), expired at 1600 (age 600), and expired at 900 because that is before the load time.
     */
    @Override
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        Long loaded = loadedAt;
        Preconditions2.checkValueNotNull(loaded, StringDecoder.decryptString(""));
        if (currentTimeMillis >= loaded) {
            loaded = loadedAt;
            Preconditions2.checkValueNotNull(loaded, StringDecoder.decryptString(""));
            long age = currentTimeMillis - loaded;
            Long maxAge = ttl;
            Preconditions2.checkValueNotNull(maxAge, StringDecoder.decryptString(""));
            if (age <= maxAge) {
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to a fixed string when there is no Request or no request id.
     */
    public final String getRequestId() {
        Request adRequest = (Request) baseRequest;
        if (adRequest != null) {
            String id = adRequest.requestId;
            if (id != null) {
                return id;
            }
        }
        return StringDecoder.decryptString("");
    }

    /**
     * Sends the impression request only on the first call; later calls, or calls after
     * markStarted, only forward to the superclass.
     */
    @Override
    public final void resume() {
        if (!isStarted) {
            isStarted = true;
            sendRequest();
        }
        super.resume();
    }

    /**
     * Marks the presenter started without sending impressions, so a later resume skips
     * sendRequest.
     */
    public final void markStarted() {
        if (!isStarted) {
            isStarted = true;
        }
        super.resume();
    }

    /**
     * The first call sends show trackers, enqueues a show event and logs it; later calls only
     * forward to the superclass. baseRequest must be a non-null Request here.
     */
    @Override
    public final void pause() {
        if (!isAttached) {
            isAttached = true;
            if (debugEnabled) {
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
            }
            if (debugEnabled) {
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
                Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString("") + ((Request) baseRequest).showTrackers);
            }
            // The tracker list is cast to ArrayList, so it must be one; an empty list sends
            // nothing.
            if (((Request) baseRequest).showTrackers != null) {
                List<String> localLogUrls = ((Request) baseRequest).showTrackers;
                if (localLogUrls != null) {
                ArrayList<String> showUrls = (ArrayList<String>)localLogUrls;
                if (!showUrls.isEmpty()) {
                    RetrySender urlCaller = RetrySender.INSTANCE;
                    Context context = this.context;
                    RetrySender utils = RetrySender.INSTANCE;
                    // Show trackers go out under the secondary tag, while impression trackers use
                    // the primary one.
                    String tag = RetrySender.getSecondaryTag();
                    RetrySender.send(showUrls, context, tag);
                    }
                } else {
                    throw new MissingValueException(StringDecoder.decryptString(""));
                }
            }
            final Context appContext = context;
            AdConfig2 request = baseRequest;
            Preconditions2.checkValueNotNull(request, StringDecoder.decryptString(""));
            // The event carries this presenter, with CACHED priority when cacheable is set and
            // DEFAULT otherwise.
            Task2 evtShow = (Task2) new AdShowEventBuilder(((Request) request).getEventKey()).appendAd(this).appendSession(cacheable ? Priority.CACHED : Priority.DEFAULT);
            EventQueue.enqueue(appContext, evtShow);
            AnalyticsLogger.logEventWithFields(((Request) baseRequest).adSource, ((Request) baseRequest).requestId, ((Request) baseRequest).placementId, ((Request) baseRequest).extraInfo);
        }
        super.pause();
    }

    /**
     * Clears clicks on the given view tree (nothing happens for null), drops boundView, then calls
     * the subclass's onDetach.
     */
    public void onViewDetached(View view) {
        ClickDisabler clickDisabler = viewDisabler;
        if (clickDisabler != null) {
            clickDisabler.clearClicks(view);
        }
        boundView = null;
        onDetach(view);
    }

    /**
     * Sets isDestroyed, detaches with a null view, calls the subclass's onLoad, drops pending host
     * handler messages, stops the host, then removes the cached entry under the request's event
     * key. No flag prevents a second call from repeating these steps.
     */
    public final void destroy() {
        isDestroyed = true;
        onViewDetached(null);
        onLoad();
        presenterHost.handler.removeCallbacksAndMessages(null);
        presenterHost.onStop();
        AdConfig2 adRequest = baseRequest;
        Preconditions2.checkValueNotNull(adRequest, StringDecoder.decryptString(""));
        AdCache.remove(((Request) adRequest).getEventKey());
    }

    /**
     * Subclass hook called by bindView after the layout has been adjusted.
     */
    protected abstract void onBind(AdViewBinding adViewBinder,List<? extends View> list);

    /**
     * Subclass hook called by destroy after detaching and before the host stops.
     */
    protected abstract void onLoad();

    public abstract void onResult(T result);

    /**
     * Run when the presenter detaches
     */
    public void onDetach(View view) {
    }

    /**
     * Called by bindView right after onBind; the base version only checks that the binding is
     * non-null.
     */
    public void onUnbind(AdViewBinding adViewBinder,List<? extends View> list) {
        Preconditions2.checkParameterNotNull(adViewBinder, StringDecoder.decryptString(""));
    }

    /**
     * Sends impression trackers first, then enqueues a click-request event with this presenter as
     * its callback and logs it; baseRequest must be a Request.
     */
    public final void sendRequest() {
        if (debugEnabled) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        onImpression();

        final Context appContext = context;
        AdConfig2 request = baseRequest;
        Preconditions2.checkValueNotNull(request, StringDecoder.decryptString(""));
        Task2 evtShow = (Task2) new ClickRequest(((Request) request).getEventKey()).appendAd(this).appendCallback(this).appendSession(cacheable ? Priority.CACHED : Priority.DEFAULT);
        EventQueue.enqueue(appContext, evtShow);
        AnalyticsLogger.logEventError(((Request) baseRequest).adSource, ((Request) baseRequest).requestId, ((Request) baseRequest).placementId, ((Request) baseRequest).extraInfo);
    }

    @Override
    public String toString() {
        // Joins the host request's text, the superclass text, the state flags, expiry, placement
        // and state, then the ad id, request id and campaign id. Each id falls back to a fixed
        // string when missing. Because it calls isExpired, it fails when ttl or loadedAt is null.
        String requestString = presenterHost.request.toString();
        String superString = super.toString();
        String firstSegment = StringDecoder.decryptString("");
        StringBuilder builder = new StringBuilder(requestString);
        String prefix = builder.append(superString).append(firstSegment).append(StringDecoder.decryptString("")).append(isAttached).append(StringDecoder.decryptString("")).append(isStarted).append(StringDecoder.decryptString("")).append(isDestroyed).append(StringDecoder.decryptString("")).append(isExpired()).append(StringDecoder.decryptString("")).append(placement).append(StringDecoder.decryptString("")).append(getState()).append(StringDecoder.decryptString("")).toString();
        Request request = (Request) baseRequest;
        String adId = null;
        if (request != null) {
            String requestAdId = request.adId;
            if (requestAdId != null) {
                adId = requestAdId;
            }
        }
        if (adId == null) {
            adId = StringDecoder.decryptString("");
        }
        builder = new StringBuilder(prefix);
        builder = builder.append(adId);
        String result = builder.append(StringDecoder.decryptString("")).append(getRequestId()).append(StringDecoder.decryptString("")).toString();
        request = (Request) baseRequest;
        String campaignId = null;
        if (request != null) {
            String requestCampaignId = ((Request) baseRequest).campaignId;
            if (requestCampaignId != null) {
                campaignId = requestCampaignId;
            }
        }
        if (campaignId == null) {
            campaignId = StringDecoder.decryptString("");
        }
        builder = new StringBuilder(result);
        result = builder.append(campaignId).toString();
        return result;
    }

    /**
     * Sends the request's impression trackers under the primary tag; the list must be an
     * ArrayList, and a null or empty list sends nothing.
     */
    private final void onImpression() {
        if (debugEnabled) {
            Log.d(StringDecoder.decryptString(""), StringDecoder.decryptString(""));
        }
        if (((Request) baseRequest).impressionTrackers != null) {
            List<String> trackers = (List)((Request) baseRequest).impressionTrackers;
            if (trackers != null) {
                ArrayList<String> trackerUrls = (ArrayList)trackers;
                if (!trackerUrls.isEmpty()) {
                    Context context = this.context;
                    String primaryTag = RetrySender.getPrimaryTag();
                    RetrySender.send(trackerUrls, context, primaryTag);
                }
            } else {
                throw new MissingValueException(StringDecoder.decryptString(""));
            }
        }
    }

    /** The result builder under the name the AdMob adapters use. */
    public static final class StateEvent {
        public static final class Builder {
            public static BasePresenter.Builder of(BasePresenter<?> presenter) {
                return BasePresenter.Builder.BuilderHolder.create(presenter);
            }
        }
    }

    /**
     * Writes ad fields onto one presenter; the aliases below map network field names onto these
     * few setters, and build marks the presenter closing and stores a hashed label.
     */
    public static final class Builder {
        public static final BuilderHolder holder = new BuilderHolder((byte) 0);
        private BasePresenter<?> presenter;
        /**
         * Set by withCompleted or withCacheable, or any of their aliases; build throws unless one
         * of them was called.
         */
        public boolean isRequired;
        private final String name;

        public static final class BuilderHolder {
            private BuilderHolder() {
            }

            public BuilderHolder(byte b) {
                this();
            }

            public static Builder create(BasePresenter<?> presenter) {
                Preconditions2.checkParameterNotNull(presenter, StringDecoder.decryptString(""));
                return new Builder(presenter);
            }

            /** {@link #create} under the name the InMobi adapters use */
            public static Builder of(BasePresenter<?> presenter) {
                return create(presenter);
            }
        }

        /** {@link BuilderHolder#create} under the name the Facebook adapters use */
        public static Builder builder(BasePresenter<?> presenter) {
            return BuilderHolder.create(presenter);
        }

        /** The holder under the name the InMobi adapters use. */
        public static final BuilderHolder Companion = holder;

        public Builder(BasePresenter<?> presenter) {
            Preconditions2.checkParameterNotNull(presenter, StringDecoder.decryptString(""));
            this.presenter = presenter;
            name = StringDecoder.decryptString("");
        }

        /**
         * Sets the current target
         */
        public final Builder withTargetUrl(String url) {
            // Also replaces impressionTracker with a new Extra wrapping the URL.
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.targetUrl = url;
            adPresenter.impressionTracker = new Extra(url);
            return this;
        }

        /**
         * Sets the banner image for the current builder object
         */
        public final Builder withImageUrl(String imageUrl) {
            // Also replaces clickTracker with a new Extra wrapping the URL.
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.imageUrl = imageUrl;
            adPresenter.clickTracker = new Extra(imageUrl);
            return this;
        }

        /**
         * Sets the click target
         */
        public final Builder withClickUrl(String clickUrl) {
            presenter.clickUrl = clickUrl;
            return this;
        }

        /**
         * Sets the impression URL for the current ad
         */
        public final Builder withImpressionUrl(String impressionUrl) {
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.impressionUrl = impressionUrl;
            return this;
        }

        /**
         * Sets the tracking url
         */
        public final Builder withTrackingUrl(String trackingUrl) {
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.trackingUrl = trackingUrl;
            return this;
        }

        /**
         * Sets the duration that the builder associated ad will run
         */
        public final Builder withDuration(Double duration) {
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.durationSeconds = duration;
            return this;
        }

        /**
         * Sets whether the current ad is considered complete
         */
        public final Builder withCompleted(boolean completed) {
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.completed = completed;
            isRequired = true;
            return this;
        }

        /**
         * Sets whether the current ad is cacheable
         */
        public final Builder withCacheable(boolean cacheable) {
            BasePresenter<?> adPresenter = this.presenter;
            adPresenter.cacheable = cacheable;
            isRequired = true;
            return this;
        }

        /** The setters under the names the network adapters use. */
        public final Builder title(String title) {
            // title and headline set impressionUrl, description and body set trackingUrl,
            // callToAction sets clickUrl, iconUrl sets imageUrl, and imageUrl sets targetUrl.
            return withImpressionUrl(title);
        }

        public final Builder callToAction(String callToAction) {
            return withClickUrl(callToAction);
        }

        public final Builder description(String description) {
            return withTrackingUrl(description);
        }

        public final Builder iconUrl(String iconUrl) {
            return withImageUrl(iconUrl);
        }

        public final Builder imageUrl(String imageUrl) {
            return withTargetUrl(imageUrl);
        }

        public final Builder headline(String headline) {
            return withImpressionUrl(headline);
        }

        public final Builder body(String body) {
            return withTrackingUrl(body);
        }

        // the two flags a network sets: whether the ad is its own view (a banner), and whether the app shows its content
        public final Builder withIcon(boolean icon) {
            // withIcon, rendersOwnView and setShown all set cacheable, and required, isNative and
            // setClosed all set completed, so the last call in each group wins.
            return withCacheable(icon);
        }

        public final Builder required(boolean required) {
            return withCompleted(required);
        }

        public final Builder rendersOwnView(boolean ownView) {
            return withCacheable(ownView);
        }

        public final Builder setShown(boolean shown) {
            return withCacheable(shown);
        }

        public final Builder isNative(boolean isNative) {
            return withCompleted(isNative);
        }

        public final Builder setClosed(boolean closed) {
            return withCompleted(closed);
        }

        /**
         * Same as build.
         */
        public final void post() {
            build();
        }

        /**
         * isClosing and the label are set before isRequired is checked, so they remain on the
         * presenter even when build then throws. The checked Exception reaches callers unchecked
         * through sneakyThrow.
         */
        public final void build() {
            try {
                BasePresenter<?> adPresenter = this.presenter;
                adPresenter.isClosing = true;
                computeLabel();
                if (!isRequired) {
                    throw new Exception(StringDecoder.decryptString(""));
                }
                if (!adPresenter.completed) {
                    return;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Creates tracking label
         */
        private final void  computeLabel() {
            // Joins impressionUrl, trackingUrl, imageUrl, targetUrl and clickUrl in that order,
            // reading null as empty, and stores the hash of the result as label. Example:
            // impressionUrl "a", clickUrl "b" and the rest null give "ab".
            StringBuffer sb = new StringBuffer();
            String url = presenter.impressionUrl;
            if (url == null) {
                url = "";
            }
            sb.append(url);
            url = presenter.trackingUrl;
            if (url == null) {
                url = "";
            }
            sb.append(url);
            url = presenter.imageUrl;
            if (url == null) {
                url = "";
            }
            sb.append(url);
            url = presenter.targetUrl;
            if (url == null) {
                url = "";
            }
            sb.append(url);
            url = presenter.clickUrl;
            if (url == null) {
                url = "";
            }
            sb.append(url);
            String label = sb.toString();
            Preconditions2.checkValueNotNull(label, StringDecoder.decryptString(""));
            presenter.label = HashUtil.hash(label);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown unchanged
            // and the method never returns.
            throw (T) thrown;
        }
    }
}
