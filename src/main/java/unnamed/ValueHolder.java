package unnamed;

/** A value made once and kept (see {@link LazyTrueSourceBase}). */
interface ValueHolder<T> {
}
