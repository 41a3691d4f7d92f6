package unnamed;

/** An action the splash runs when it ends. */
public interface ActionCallback {
    void onAction();
}
