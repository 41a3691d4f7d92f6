/*
 * Each createValue call returns a new ConstantValue holding Boolean.TRUE.
 */
package unnamed;

final class TrueSource extends LazyTrueSourceBase {
    @Override
    public final ValueHolder<Boolean> createValue() {
        return new ConstantValue<>(Boolean.TRUE, (byte) 0);
    }
}
