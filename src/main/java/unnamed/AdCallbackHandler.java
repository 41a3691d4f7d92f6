package unnamed;

/** Optional handler of the splash ad module's callbacks ({@link AdRequestConfig#callbackHandler}). */
public interface AdCallbackHandler {
}
