package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.net.InetAddress;
import java.util.List;

// Metrics with request-api specific details
// Instantiated with the request executor
public final class RequestMetrics {

    public final Context context;
    public String label = StringDecoder.decode("");
    public String networkInfo;
    public String url;
    List<InetAddress> addresses;

    public long dnsDuration;

    public boolean writing;

    public int retries;
    public long firstByteAt = -1;
    public long responseBytes = -1;
    // the byte length of the request url
    public int contentLength = -1;

    public long startRealtime = -1;
    public long sendTime = -1;

    public long bodyWriteTime = -1;
    // time between sending the request and receiving the response
    public long sentDuration = -1;

    // time since the request was started, measured when listeners are notified
    public long startDelay = -1;

    // total wall time, measured by client
    public long wallTime = -1;

    public long startWall = -1;
    private long startWallTime = -1;

    // time spent handling the response until listeners are notified
    public long waitTime = -1;
    long responseStart = -1;

    // summary of the request as result code
    public String summary = "";
    public Throwable exception;

    private StringBuilder events = new StringBuilder();


    public RequestMetrics(Context context) {
        this.context = context;
    }


    public final void markFirstByte(long bytes) {
        if (firstByteAt <= 0) firstByteAt = bytes;
    }

    public final void markStart() {
        startRealtime = SystemClock.elapsedRealtime();
        startWallTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public final void addEvent(String event) {
        if (events.length() > 0) {
            events.append('_');
        }
        events.append(event).append('/').append(System.currentTimeMillis());
    }

}
