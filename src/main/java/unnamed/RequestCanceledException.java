/*
 * IOException subtype thrown at cancellation checkpoints; the executor uses it to keep
 * cancellations away from metric listeners.
 */
package unnamed;

import java.io.IOException;

public class RequestCanceledException extends IOException {
}
