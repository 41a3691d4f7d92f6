package unnamed;

// Result of a request: either a parsed body of type T, or an
// error defined by code and httpCode with an optional cause.
public final class ResponseResult<T> {

    public static final int OK = 0;
    public static final int CLIENT_ERROR = -1;
    public static final int COMMON_ERROR = -2;
    public int code = OK;
    public int httpCode = 200;
    public Throwable error;
    public T body;


    public ResponseResult(T body) {this.body = body;}

    public ResponseResult(int code) {this.code = code;}

    public ResponseResult(int code, int httpCode, Throwable t) {
        super();
        this.code = code;
        this.httpCode = httpCode;
        error = t;
    }

    public ResponseResult(int code, int responseCode) {
        this(code, responseCode, null);
    }

    @Override
    public String toString() {
        return "";
    }

}
