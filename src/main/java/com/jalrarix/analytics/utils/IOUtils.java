/*
 * Small stream helpers that ACache uses to write and read its files as text.
 */
package com.jalrarix.analytics.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * An unknown encoding name throws UnsupportedEncodingException, which is an IOException.
     */
    public static InputStream toInputStream(String input, String encoding) throws IOException {
        return new ByteArrayInputStream(input.getBytes(encoding));
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        // Copies in chunks of up to 4096 bytes until read returns -1; neither stream is closed
        // here.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    public static String toString(InputStream in, String encoding) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The whole stream is held in memory before it is decoded.
        return out.toString(encoding);
    }
}
