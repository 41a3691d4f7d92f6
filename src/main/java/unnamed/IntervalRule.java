/*
 * One threshold/seconds pair parsed from the rule JSON that AdConfig reads.
 */
package unnamed;

public final class IntervalRule {
    int seconds;
    int threshold;
}
