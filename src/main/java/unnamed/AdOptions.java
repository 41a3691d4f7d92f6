/*
 * Read-only view over an options holder: the getters return the enabled flag and the timeout
 * stored in the wrapped data object.
 */
package unnamed;

public final class AdOptions implements AdOptionsSource {

    private AdOptionsData data;

    AdOptions(AdOptionsData options) {
        this.data = options;
    }

    @Override
    public final Boolean getEnabled() {
        return data.enabled;
    }

    @Override
    public final long getTimeout() {
        return data.timeout;
    }

    public static final class AdOptionsData {

        /**
         * Java defaults apply until something assigns them: enabled starts as null and timeout as
         * 0.
         */
        Boolean enabled;
        long timeout;
    }
}
