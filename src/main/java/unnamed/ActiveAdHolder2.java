/*
 * Holds one static loader reference that rewarded-video SDK callbacks read to reach the loader
 * currently showing.
 */
package unnamed;

public final class ActiveAdHolder2 {
    public static AbstractAdLoader currentLoader;
}
