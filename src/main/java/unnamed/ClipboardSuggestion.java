package unnamed;

/** The text on the clipboard, offered as a search entry. */
public final class ClipboardSuggestion {
    public String text;

    public ClipboardSuggestion(String text) {
        this.text = text;
    }
}
