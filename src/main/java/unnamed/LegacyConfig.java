package unnamed;

import android.content.Context;

@Deprecated
public class LegacyConfig extends AbstractConfig {
	public LegacyConfig(Context ctx, String name) {
		super(ctx, name);
	}
}
