/*
 * Final form of AbstractConfig with a public constructor and no behavior of its own.
 */
package unnamed;

import android.content.Context;

@Deprecated
public final class FinalLegacyConfig extends AbstractConfig {
	public FinalLegacyConfig(Context ctx, String name) {
		super(ctx, name);
	}
}
