/*
 * Load request parameters that add nothing to Request; toString just defers to it.
 */
package unnamed;

public class LoadParams extends Request {

    @Override
    public String toString() {
        return super.toString();
    }
}
