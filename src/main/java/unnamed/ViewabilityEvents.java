package unnamed;

/** Events of a viewability session; the impression is counted once, while the session is active. */
public class ViewabilityEvents {
    private final ViewabilitySession session;
    private boolean impressionReported;

    private ViewabilityEvents(ViewabilitySession session) {
        this.session = session;
    }

    public static ViewabilityEvents forSession(ViewabilitySession session) {
        return new ViewabilityEvents(session);
    }

    public boolean reportImpression() {
        if (impressionReported || !session.isActive()) {
            return false;
        }
        impressionReported = true;
        return true;
    }
}
