// Stand-in for the StartApp SDK's JSON parse error.
package com.startapp.common.json;

public class JsonParseException extends Exception {
    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
