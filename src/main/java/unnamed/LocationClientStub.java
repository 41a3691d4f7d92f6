/*
 * zzs subclass with no members of its own.
 */
package unnamed;

import com.google.android.gms.location.zzs;

public final class LocationClientStub extends zzs {
}
