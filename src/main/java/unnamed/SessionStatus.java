package unnamed;

/** How the events of a session go out: at once (real time) or in the batches that wait for Wi-Fi. */
public enum SessionStatus {
    DEFAULT(UploadMode.REALTIME);

    public final UploadMode type;

    SessionStatus(UploadMode type) {
        this.type = type;
    }

    public enum UploadMode {
        REALTIME,
        BATCH
    }
}
