package unnamed;

import android.util.Log;

import java.io.IOException;

public final class StatusParser extends BaseParser<Boolean> {
	@Override
	public final ResponseResult parse(HttpResponse2 response) {
		boolean result;
		if (response.statusCode == 200) {
			result = true;
		} else {
			result = false;
		}
		try {
			response.body.close();
		} catch (IOException e) {
			String tag = StringDecoder.decryptString("");
			String msg = StringDecoder.decryptString("");
			Log.e(tag, msg, e);
		}
		return new ResponseResult<>(Boolean.valueOf(result));
	}
}
