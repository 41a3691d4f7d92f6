/*
 * Single callback raised when a list has lost its last item.
 */
package unnamed;

public interface EmptyListener {
    void onEmpty();
}
