/*
 * Turns an OkHttp response into a Boolean result that is true only for status 200. Any other code,
 * including 204, gives false.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;

public final class StatusParser extends BaseParser<Boolean> {
	@Override
	public final ResponseResult parse(Response response) {
		boolean result;
		if (response.code() == 200) {
			result = true;
		} else {
			result = false;
		}
		// Closing releases the connection. A failure to close is only logged and does not change
		// the result.
		try {
			response.body().close();
		} catch (Exception e) {
			String tag = StringDecoder.decryptString("");
			String msg = StringDecoder.decryptString("");
			Log.e(tag, msg, e);
		}
		return new ResponseResult<>(Boolean.valueOf(result));
	}
}
