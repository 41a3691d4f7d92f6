package unnamed;

/** Syncs the user's status with the user-tag server the Neptune config names. */
public final class InitTask implements Runnable {
    @Override
    public void run() {
        NeptuneConfig config = SyncManager.getInstance().config;
        if (config != null) {
            SyncTask.post(config.getUserTagServerHost() + config.getUserTagServerPath());
        }
    }
}
