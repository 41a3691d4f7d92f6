/*
 * Keeps one JSONObject and passes it, as the same reference it was given, to b on each zzwb that
 * reaches a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoo;
import com.google.android.gms.internal.ads.zzwb;

import org.json.JSONObject;

public final class JsonPayloadWriter implements zzaoo {
	
	private final JSONObject payload;

	public JsonPayloadWriter(JSONObject jsonObject) {
		this.payload = jsonObject;
	}

	/**
	 * Any value that is not a zzwb makes the cast throw ClassCastException.
	 */
	@Override
	public final void a(Object value) {
		((zzwb) value).b(
			StringDecoder.decryptString(""), 
			this.payload
		);
	}
}
