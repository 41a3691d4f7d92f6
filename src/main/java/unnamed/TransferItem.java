package unnamed;

/** One suggested search word. */
public final class TransferItem {
    public String text;

    public TransferItem(String text) {
        this.text = text;
    }
}
