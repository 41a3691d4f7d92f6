/*
 * Holds one ad cache pool's settings as unchangeable public fields, filled only through Builder.
 * The constructor copies every builder field, so a parameter reflects the builder as it was at
 * build time. The slot type, group id and ad unit id are fixed when the builder is created. The
 * other settings start from defaults and are changed by the setters or, for the public builder
 * fields, by assigning them directly. getKey joins the slot type and group id through PoolKeys, so
 * two parameters with the same pair get the same key.
 */
package unnamed;

/** Settings of one ad cache pool: slot type, name, ad unit, how many ads it keeps and loads, and show limits. */
public class CachePoolParameter {
    public final AdSlotType slotType;
    public final String groupId;
    public final String adUnitId;
    public final String packageName;
    public final boolean autoRefresh;
    public final boolean enabled;
    public final boolean firstLaunch;
    public final boolean skipped;
    public final boolean limitReached;
    public final boolean preLoadImageIcon;
    public final boolean preLoadImageCover;
    public final boolean supportAppInstallOrContentsAd;
    public final int poolSize;
    public final int maxLoadCount;
    public final int minLoadCount;
    public final int clickCount;
    public final int showCount;
    public final int showLimit;
    public final String rank;
    public final String userToken;

    /**
     * Package-private, so it is reached only through Builder.build, which passes the builder
     * itself.
     */
    CachePoolParameter(Builder b) {
        slotType = b.slotType;
        groupId = b.groupId;
        adUnitId = b.adUnitId;
        packageName = b.packageName;
        autoRefresh = b.autoRefresh;
        enabled = b.enabled;
        firstLaunch = b.firstLaunch;
        skipped = b.skipped;
        limitReached = b.limitReached;
        preLoadImageIcon = b.preLoadImageIcon;
        preLoadImageCover = b.preLoadImageCover;
        supportAppInstallOrContentsAd = b.supportAppInstallOrContentsAd;
        poolSize = b.poolSize;
        maxLoadCount = b.maxLoadCount;
        minLoadCount = b.minLoadCount;
        clickCount = b.clickCount;
        showCount = b.showCount;
        showLimit = b.showLimit;
        rank = b.rank;
        userToken = b.userToken;
    }

    public AdSlotType getSlotType() {
        return slotType;
    }

    public String getKey() {
        return PoolKeys.build(slotType, groupId);
    }

    public static final class Builder {
        final AdSlotType slotType;
        final String groupId;
        final String adUnitId;
        public String packageName;
        /**
         * Enabled, auto refresh and support for app-install or content ads start true; the other
         * flags start false.
         */
        public boolean enabled = true;
        public boolean firstLaunch;
        public boolean skipped;
        public boolean preLoadImageIcon;
        public boolean preLoadImageCover;
        public boolean supportAppInstallOrContentsAd = true;
        public String rank;
        public String userToken;
        boolean autoRefresh = true;
        boolean limitReached;
        /**
         * Default counts are a pool of 2, loading at most 2 and at least 1; click and show counts
         * start at 0.
         */
        int poolSize = 2;
        int maxLoadCount = 2;
        int minLoadCount = 1;
        int clickCount;
        int showCount;
        /**
         * Stays -1 unless setShowLimit is called.
         */
        int showLimit = -1;

        public Builder(AdSlotType slotType, String groupId, String adUnitId) {
            this.slotType = slotType;
            this.groupId = groupId;
            this.adUnitId = adUnitId;
        }

        public Builder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public Builder setLimitReached(boolean limitReached) {
            this.limitReached = limitReached;
            return this;
        }

        /**
         * Setters store values as given and return the builder for chaining; nothing here checks
         * that minLoadCount is at most maxLoadCount or that the pool size is positive.
         */
        public Builder setPoolSize(int poolSize) {
            this.poolSize = poolSize;
            return this;
        }

        public Builder setMaxLoadCount(int maxLoadCount) {
            this.maxLoadCount = maxLoadCount;
            return this;
        }

        public Builder setMinLoadCount(int minLoadCount) {
            this.minLoadCount = minLoadCount;
            return this;
        }

        public Builder setClickCount(int clickCount) {
            this.clickCount = clickCount;
            return this;
        }

        public Builder setShowCount(int showCount) {
            this.showCount = showCount;
            return this;
        }

        public Builder setShowLimit(int showLimit) {
            this.showLimit = showLimit;
            return this;
        }

        /**
         * Each call makes a new parameter, and later builder changes do not alter parameters
         * already built.
         */
        public CachePoolParameter build() {
            return new CachePoolParameter(this);
        }
    }
}
