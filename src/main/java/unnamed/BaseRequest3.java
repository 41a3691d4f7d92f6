package unnamed;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.BufferedSource;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads a binary response: past its header, the rest of the body is handed to the parser as a buffer. */
public abstract class BaseRequest3 extends BaseParser<Object> {
    protected final Context context;

    protected BaseRequest3(Context context) {
        this.context = context;
    }

    public abstract void skipHeader(BufferedSource source) throws IOException;

    public abstract Object parse(ByteBuffer buffer);

    @Override
    public ResponseResult<Object> parse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return new ResponseResult<>(ResponseResult.COMMON_ERROR, response.code());
        }
        BufferedSource source = body.source();
        skipHeader(source);
        return new ResponseResult<>(parse(ByteBuffer.wrap(source.readByteArray())));
    }
}
