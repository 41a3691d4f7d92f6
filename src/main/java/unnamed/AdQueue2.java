/*
 * Minimal contract for the ad queues: report how many ads are held and add one.
 */
package unnamed;

public interface AdQueue2<AD extends AdData> {
    int size();

    void push(AD ad);
}
