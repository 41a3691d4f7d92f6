/*
 * Item data plus an int id; the three-argument constructor fills index, title and url.
 */
package unnamed;

public final class ResultItem extends ItemData {
    public int id;

    public ResultItem(int index, String title, String url) {
        super();
        this.index = index;
        this.title = title;
        this.url = url;
    }

    public ResultItem() {
        super();
    }
}
