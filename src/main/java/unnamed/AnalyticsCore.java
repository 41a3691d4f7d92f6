package unnamed;

public class AnalyticsCore {
}
