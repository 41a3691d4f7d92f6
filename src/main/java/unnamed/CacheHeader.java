/*
 * Holds the metadata of one cached response and moves it to and from a stream in a fixed binary
 * order. The public constructor builds it from a zzc cache entry, while the private one is used by
 * readFrom when rebuilding from a CacheInputStream. writeTo writes the fields in the order
 * readFrom reads them: magic number, key, etag, server date, last-modified, ttl, soft ttl, then
 * the header list. An empty etag is held as null in memory and written back as an empty string, so
 * the two forms map onto each other across a round trip.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzc;
import com.google.android.gms.internal.ads.zzl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CacheHeader
{

    public final String etag;
    public final String key;
    public final long lastModified;
    public final List<zzl> responseHeaders;
    public final long serverDate;
    /**
     * The only mutable field; the public constructor sets it from the entry's data length, but the
     * private constructor leaves it at 0, so after readFrom it stays 0 until a caller assigns it.
     */
    public long size;
    public final long softTtl;
    public final long ttl;

    public CacheHeader (String key, zzc cacheEntry)
    {
        String etag = cacheEntry.b;
        long serverDate = cacheEntry.c;
        long lastModified = cacheEntry.d;
        long ttl = cacheEntry.e;
        long softTtl = cacheEntry.f;
        List<zzl> list;
        // A prepared zzl list on the entry takes priority; otherwise one zzl is built for each
        // entry of the map g, in the map's iteration order.
        if (cacheEntry.h != null)
        {
            list = cacheEntry.h;
        } else
        {
            Map<String, String> headers = cacheEntry.g;
            list = new ArrayList<>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet())
            {
                list.add (new zzl (entry.getKey(), entry.getValue()));
            }
        }
        this.key = key;
        // Normalizing an empty etag to null means callers only have to test for null.
        if ("".equals (etag))
        {
            etag = null;
        }
        this.etag = etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        responseHeaders = list;
        // size is the length of the entry's data array a.
        size = cacheEntry.a.length;
    }

    private CacheHeader (String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List<zzl> responseHeaders)
    {
        this.key = key;
        if ("".equals (etag))
        {
            etag = null;
        }
        this.etag = etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public static CacheHeader readFrom (CacheInputStream cacheinputstream)
        throws IOException
    {
        // Every stored header starts with this magic number
        if (zzam.a ((InputStream) cacheinputstream) != 0x20150306)
        {
            // A leading int that does not match means the bytes were not written by writeTo, so
            // reading stops with an IOException before any other field is read.
            throw new IOException();
        } else
        {
            return new CacheHeader (zzam.a (cacheinputstream), zzam.a (cacheinputstream), zzam.b ((InputStream) cacheinputstream), zzam.b ((InputStream) cacheinputstream), zzam.b ((InputStream) cacheinputstream), zzam.b ((InputStream) cacheinputstream), zzam.b (cacheinputstream));
        }
    }

    public final boolean writeTo (OutputStream outputstream)
    {
        try
        {
            zzam.a (outputstream, 0x20150306);
            zzam.a (outputstream, key);
            String s = etag;
            String etagValue = s;
            if (s == null)
            {
                // A null etag is written as an empty string, which the reading side turns back
                // into null.
                etagValue = "";
            }
            zzam.a (outputstream, etagValue);
            zzam.a (outputstream, serverDate);
            zzam.a (outputstream, lastModified);
            zzam.a (outputstream, ttl);
            zzam.a (outputstream, softTtl);
            List<zzl> list = responseHeaders;
            // A null header list is written as a count of zero with no name/value pairs following.
            if (list != null)
            {
                zzam.a (outputstream, list.size());
                for (zzl header : list)
                {
                    zzam.a (outputstream, header.a);
                    zzam.a (outputstream, header.b);
                }
            } else
            {
                zzam.a (outputstream, 0);
            }
            outputstream.flush();
        }
        catch (IOException ioexception)
        {
            // Failures are logged through zzaf.b and reported as false rather than thrown; the
            // stream may then hold a partly written header.
            zzaf.b (StringDecoder.decryptString ("SBI="), ioexception.toString());
            return false;
        }
        return true;
    }
}
