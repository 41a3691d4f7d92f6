/*
 * Holds the rewarded loader currently being shown, shared through one static field.
 */
package unnamed;

public final class RewardedVideoState {
    public static AbstractAdLoader current;
}
