package unnamed;

import android.content.Context;

@Deprecated
public class ProtectedLegacyConfig extends AbstractConfig {
	protected ProtectedLegacyConfig(Context ctx, String name) {
		super(ctx, name);
	}
}
