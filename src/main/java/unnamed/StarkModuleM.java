package unnamed;

/**
 * An ad network module the app registers whose network SDK the app does not carry: it is never available,
 * so the loaders pass over it.
 */
public final class StarkModuleM extends UnavailableModule {
}
