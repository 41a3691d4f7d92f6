package unnamed;

/**
 * The splash ad module: its view binder ({@code SplashAdHolder$1}), provider factory ({@code SplashAdHolder$2})
 * and end action ({@code SplashAdHolder$3}) all belong to one holder.
 */
public final class SplashAdHolder {
}
