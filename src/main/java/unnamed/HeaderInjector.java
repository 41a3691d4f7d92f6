/*
 * Copies every entry of IdentityProvider's identity map onto an Apache HTTP request, one header
 * per key.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

public final class HeaderInjector {
	public static void addHeaders(Context context, HttpUriRequest request) {
		for (Map.Entry<String, String> entry : IdentityProvider.getIdentityMap(context).entrySet()) {
			request.addHeader(entry.getKey(), entry.getValue());
		}
	}
}
