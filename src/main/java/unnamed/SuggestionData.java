package unnamed;

/** Suggestions shown in the grid of the search panel. */
public final class SuggestionData {
    /** One suggestion: type 3 takes a full row, the others a grid cell. */
    public static final class Suggestion {
        public int type;
        public String title;
    }
}
