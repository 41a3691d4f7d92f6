package unnamed;

/** A source waiting in a {@link BaseAdLoader}'s queue, with its place in the source list. */
public class QueueItem {
    public AdData2 adData;
    public String key;
    public String name;
    public int index;
}
