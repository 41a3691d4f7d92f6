package unnamed;

/** A reward a rewarded video granted. */
public class RewardData2 {
}
