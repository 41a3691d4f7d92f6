/*
 * ThrowableBase subclass that adds no members.
 */
package unnamed;

public final class ThrowableHelper extends ThrowableBase {
}
