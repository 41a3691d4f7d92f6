package unnamed;

/** The splash ad module: its view binder, provider factory and end action ({@code SplashAdHolder$1..3}). */
public final class SplashAdHolder {
}
