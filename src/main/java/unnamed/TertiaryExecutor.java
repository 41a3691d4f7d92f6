/*
 * Single shared BaseExecutor that RetrySender uses for any other category.
 */
package unnamed;

public final class TertiaryExecutor extends BaseExecutor {
    public static final TertiaryExecutor INSTANCE = new TertiaryExecutor();

    private TertiaryExecutor() {
    }
}
