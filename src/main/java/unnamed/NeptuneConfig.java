package unnamed;

/** Where the user-status sync and the activation go: the hosts and paths the application names. */
public abstract class NeptuneConfig {
    public abstract String getUserTagServerHost();

    public abstract String getActivateServerHost();

    public abstract String getUserTagServerPath();

    public abstract String getActivateServerPath();
}
