/*
 * Contract for anything that can report whether it is ready now.
 */
package unnamed;

public interface AvailabilityCheck {

    boolean isReady();

}
