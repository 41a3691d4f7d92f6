/*
 * Single callback with no arguments for signalling that an event happened.
 */
package unnamed;

public interface Callback
{
  void notifyEvent();
}
