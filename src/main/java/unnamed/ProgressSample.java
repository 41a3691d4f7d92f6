/*
 * Holds a time and a byte count captured together as one sample.
 */
package unnamed;

public final class ProgressSample
{
  long time;
  long bytes;
  
  public ProgressSample(long time, long bytes)
  {
    this.time = time;
    this.bytes = bytes;
  }
}
