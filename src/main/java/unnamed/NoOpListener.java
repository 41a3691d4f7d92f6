/*
 * Declares no members of its own and relies entirely on what RequestListener provides.
 */
package unnamed;

public class NoOpListener implements RequestListener {
}
