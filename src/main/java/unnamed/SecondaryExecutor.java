/*
 * Single shared BaseExecutor that RetrySender uses for the secondary category.
 */
package unnamed;

public final class SecondaryExecutor extends BaseExecutor {
    public static final SecondaryExecutor INSTANCE = new SecondaryExecutor();

    private SecondaryExecutor() {
    }
}
