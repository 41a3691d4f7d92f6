package unnamed;

public final class PlaybackOption {

    public static final int CATEGORY_DEFAULT = 4;
    public static final int CATEGORY_PLAYER = 1;

    /**
     * Option name
     */
    public String key;
    /**
     * Option category
     */
    public int kind;
    /**
     * 0 for a numeric value, 1 for a text value
     */
    public int state = 0;
    /**
     * Numeric value of the option
     */
    public int number;
    /**
     * Text value of the option
     */
    public String text;

    public PlaybackOption(String key, String option) {
        this.kind = CATEGORY_PLAYER;
        this.key = key;
        this.text = option;
        this.state = 1;
    }

    public PlaybackOption(String key, int option) {
        this.kind = CATEGORY_DEFAULT;
        this.key = key;
        this.number = option;
        this.state = 0;
    }

}
