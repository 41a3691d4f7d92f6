package unnamed;

/** Stops a download with a status code (the platform download provider's codes). */
public class DownloadException extends Exception {
    public final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** Throws for an HTTP status the download can't go on with: 4xx/5xx as they are, redirects 493, others 494. */
    public static void create(int httpCode, String message) throws DownloadException {
        if (httpCode >= 400 && httpCode < 600) {
            throw new DownloadException(httpCode, message);
        }
        throw new DownloadException(httpCode >= 300 && httpCode < 400 ? 493 : 494, message);
    }
}
