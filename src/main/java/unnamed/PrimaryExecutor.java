/*
 * Single shared BaseExecutor that RetrySender uses for the primary category.
 */
package unnamed;

public final class PrimaryExecutor extends BaseExecutor {
    public static final PrimaryExecutor INSTANCE = new PrimaryExecutor();

    private PrimaryExecutor() {
    }
}
