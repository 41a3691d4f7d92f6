package unnamed;

/** Where the cloud config syncs its attributes and files from. */
public interface CloudConfigListener {
    String getAttributeSyncUrl();

    String getFileSyncUrl();
}
