/*
 * Posts analytics batches over HTTP. send walks a batch's groups in order, builds one POST per
 * group with the headers HeaderInjector adds, and writes the group's bytes through an
 * HttpURLConnection. The first failure, whether an exception or a status outside 200–299, ends the
 * run with false, so later groups are not sent. A 401 or 403 also sets the shared stopped flag,
 * after which every send returns false at once. The two Runnable tasks wrap send for a bundle of
 * extras or a list of events and hand the result to a Listener, and the extras task clears
 * inProgress when it ends.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.alex.analytics.data.AppEvent;
import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;

/** Sends the analytics' batches to the app info's address, each group of a batch in one POST. */
public final class AnalyticsSender {
    /**
     * The only sender, so the stopped flag on it holds for every caller.
     */
    private static final AnalyticsSender instance = new AnalyticsSender();

    /** The upload of the listeners' extras that is running, if one is. */
    final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * Set on a 401 or 403 reply and never cleared in this class; once set, send refuses every
     * batch.
     */
    final AtomicBoolean stopped = new AtomicBoolean(false);

    /** Told whether the server took the batch. */
    public interface Listener {
        void onResult(boolean sent);
    }

    private AnalyticsSender() {
    }

    static AnalyticsSender getInstance() {
        return instance;
    }

    /**
     * Returns true only if every group got a 2xx reply; groups posted before a failure stay sent.
     * An empty batch with a non-empty URL returns true without any request.
     */
    final boolean send(EventBatchBase batch, ModuleDelegate delegate) {
        String url = delegate.getUrl();
        if (stopped.get() || TextUtils.isEmpty(url)) {
            return false;
        }
        for (EventGroup group : batch.getGroups()) {
            int code;
            try {
                HttpPost post = new HttpPost(url);
                HeaderInjector.addHeaders(AnalyticsCore.getContext(), post);
                code = post(post, group.toBytes());
            } catch (Exception e) {
                return false;
            }
            // Example: a 403 on the second group sets stopped, then the range check below also
            // returns false for this batch.
            if (code == 401 || code == 403) {
                stopped.set(true);
            }
            if (code < 200 || code >= 300) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the HttpPost's URI, method and headers are carried over to the connection; the body
     * goes by fixed-length streaming, so its length is sent up front. Timeouts are 10 s to connect
     * and 20 s to read.
     */
    private static int post(HttpPost request, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.getURI().toURL().openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(request.getMethod());
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            for (Header header : request.getAllHeaders()) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Asking for the code sends the request and waits for the reply; disconnect in finally
            // runs on both success and error.
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    /** Sends the extras the listeners added, as a batch of their own; the next such upload may start after it. */
    static final class ExtrasUploadTask implements Runnable {
        private final AnalyticsSender sender;
        private final Bundle extras;
        private final ModuleDelegate delegate;
        private final AnalyticsSender.Listener listener;

        ExtrasUploadTask(AnalyticsSender sender, Bundle extras, ModuleDelegate delegate, AnalyticsSender.Listener listener) {
            this.sender = sender;
            this.extras = extras;
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                // The extras go in an EventBatch with no events, under the delegate's name.
                listener.onResult(sender.send(new EventBatch(null, extras, delegate.getName(), 0), delegate));
            } finally {
                // Cleared in finally so that a throwing send or listener still lets the next
                // extras upload start.
                sender.inProgress.set(false);
            }
        }
    }

    /** Sends events that go at once, without storing them first. */
    static final class ImmediateUploadTask implements Runnable {
        private final AnalyticsSender sender;
        private final List<AppEvent> events;
        private final ModuleDelegate delegate;
        private final AnalyticsSender.Listener listener;

        ImmediateUploadTask(AnalyticsSender sender, List<AppEvent> events, ModuleDelegate delegate, AnalyticsSender.Listener listener) {
            this.sender = sender;
            this.events = events;
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Unlike the extras task, this touches no shared flag.
            listener.onResult(sender.send(new EventBatch(events, null, delegate.getName(), 0), delegate));
        }
    }
}
