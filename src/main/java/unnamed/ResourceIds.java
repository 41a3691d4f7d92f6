/*
 * Constant resource ids for two integer resources of the app.
 */
package unnamed;

public final class ResourceIds {

    public static final class IntegerIds {
        public static final int o_isTablet = 0x7f040004;
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }
}
