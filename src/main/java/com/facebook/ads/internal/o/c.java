/*
 * Gzip-compresses strings to bytes and decompresses bytes back to strings, reading the
 * decompressed stream fully through a character reader. Both byte-level methods catch every
 * exception, report it through b.a with a record built by a.a, and return an empty value instead
 * of throwing. Callers therefore cannot tell a failure from empty input.
 */
package com.facebook.ads.internal.o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import unnamed.StringDecoder;

/**
 * Compress strings using the GZIP algorithm.
 */
public class c {
  /**
   * Copies the stream into a string in 4096-char chunks using the platform default charset;
   * closing the reader also closes the given stream.
   */
  public static String a(InputStream is) throws IOException {
    StringWriter writer = new StringWriter();
    InputStreamReader reader = new InputStreamReader(is);
    char[] buffer = new char[4096];
    int n = 0;
    while (-1 != (n = reader.read(buffer))) {
      writer.write(buffer, 0, n);
    }
    String s = writer.toString();
    writer.close();
    reader.close();
    return s;
  }

  public static String a(byte[] compressed) {
    try {
      ByteArrayInputStream buffer = new ByteArrayInputStream(compressed);
      GZIPInputStream input = new GZIPInputStream(buffer);
      String s = a(input);
      input.close();
      buffer.close();
      return s;
    } catch (Exception e) {
      b.a(a.a(e, StringDecoder.decryptString("")));
      e.printStackTrace();
    }

    return "";
  }

  public static byte[] a(String s) {
    try {
      // The string's length is only the starting buffer size; the array grows as needed.
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream(s.length());
      GZIPOutputStream zip = new GZIPOutputStream(byteStream);

      // getBytes uses the platform default charset, the same one the reader uses when
      // decompressing.
      zip.write(s.getBytes());
      // Closing the gzip stream writes its trailer, so the bytes are taken only after close.
      zip.close();
      byte[] re = byteStream.toByteArray();
      byteStream.close();
      return re;
    } catch (Exception e) {
      b.a(a.a(e, StringDecoder.decryptString("")));
      e.printStackTrace();
    }

    return new byte[0];
  }
}
