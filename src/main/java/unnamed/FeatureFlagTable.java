package unnamed;

/** The feature-flag asset's table: one flag, on when absent. */
final class FeatureFlagTable extends FlatTable {
    int getFlag() {
        return intField(4, 1);
    }
}
