package unnamed;

/**
 * Optional handler of the splash ad module's callbacks ({@link AdRequestConfig#callbackHandler}); the app sets none.
 */
public interface AdCallbackHandler {
}
