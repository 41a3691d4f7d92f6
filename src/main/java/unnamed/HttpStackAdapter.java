/*
 * Adapts a stack that returns Apache HttpResponse objects to zzai. It runs the request through the
 * stack and copies the status code and every header, in order, into a zzaq. When an entity exists,
 * it also attaches the body's length and content stream. A ConnectTimeoutException from the stack
 * is rethrown as a SocketTimeoutException carrying the same message.
 */
package unnamed;

import com.google.android.gms.internal.ads.zza;
import com.google.android.gms.internal.ads.zzai;
import com.google.android.gms.internal.ads.zzaq;
import com.google.android.gms.internal.ads.zzar;
import com.google.android.gms.internal.ads.zzl;
import com.google.android.gms.internal.ads.zzr;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

public final class HttpStackAdapter extends zzai {
    private final zzar stack;

    public HttpStackAdapter(zzar stack) {
        this.stack = stack;
    }

    public final zzaq a(zzr<?> request, Map<String, String> map) throws IOException, zza {
        HttpResponse response;
        try {
            response = this.stack.b(request, map);
        } catch (ConnectTimeoutException e) {
            throw new SocketTimeoutException(e.getMessage());
        }
        int statusCode = response.getStatusLine().getStatusCode();
        Header[] allHeaders = response.getAllHeaders();
        List<zzl> arrayList = new ArrayList<>(allHeaders.length);
        for (Header header : allHeaders) {
            arrayList.add(new zzl(header.getName(), header.getValue()));
        }
        // With no entity there is no body, so only the status and headers are returned.
        if (response.getEntity() == null) {
            return new zzaq(statusCode, arrayList);
        }
        long contentLength = response.getEntity().getContentLength();
        // The length must fit in an int, and casting down and widening back detects overflow. For
        // example, 3000000000 casts to -1294967296, which differs, so an IOException naming the
        // length is thrown. An unknown length of -1 survives the round trip and passes.
        if (((long) ((int) contentLength)) != contentLength) {
            throw new IOException(new StringBuilder(40).append(StringDecoder.decryptString("")).append(contentLength).toString());
        }
        return new zzaq(statusCode, arrayList, (int) response.getEntity().getContentLength(), response.getEntity().getContent());
    }
}
