/*
 * LoadParams subtype used by AbstractAdLoader; it adds no members.
 */
package unnamed;

public final class AdRequestParams extends LoadParams {
}
