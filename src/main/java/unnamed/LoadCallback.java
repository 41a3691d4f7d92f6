/*
 * Single-method callback that receives a LoadResult.
 */
package unnamed;

public interface LoadCallback {

    void onLoaded(LoadResult result);
}
