/*
 * Shared static slot for the LoadTask that last began showing.
 */
package unnamed;

public final class ActiveAdHolder3 {

  public static LoadTask activeAd;
}
