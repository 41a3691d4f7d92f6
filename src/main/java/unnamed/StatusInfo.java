/*
 * Plain holder pairing an integer status with a name, with no behavior.
 */
package unnamed;

public final class StatusInfo {
	public int status;
	public String name;
}
