package unnamed;

/**
 * A module the app registers beside its ad networks, whose SDK the app does not carry: it is never available, so the
 * loaders pass over it.
 */
public final class AnalyticsModule extends UnavailableModule {
}
