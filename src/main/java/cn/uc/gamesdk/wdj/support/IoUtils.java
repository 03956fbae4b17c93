/*
 * Stream helpers for copying bytes or characters, reading a whole stream into a String or byte
 * array, closing quietly, and wrapping an OutputStream so that its writes are synchronized. Most
 * overloads pass -1 as the buffer size, which the copy methods take to mean the default size. None
 * of the copy or read methods close or flush the streams they are given; the caller keeps
 * ownership of them.
 */
package cn.uc.gamesdk.wdj.support;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IoUtils {

    /**
     * 8192 bytes. The byte copy uses all of it, and the character copy uses half of it.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;

    /**
     * A null argument does nothing. An IOException from close is printed and swallowed, so the
     * caller never sees it.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        copy(in, out, -1);
    }

    public static void copy(InputStream in, OutputStream out, int bufferSize) throws IOException {
        // -1 selects the 8 KB default, and any other value is used as the exact buffer length.
        byte[] buffer = new byte[bufferSize == -1 ? DEFAULT_BUFFER_SIZE : bufferSize];
        int byteCount;
        // Stops only when read returns -1 at end of stream, writing exactly the number of bytes
        // each read returned.
        while ((byteCount = in.read(buffer)) >= 0) {
            out.write(buffer, 0, byteCount);
        }
    }

    public static void copy(Reader in, Writer out) throws IOException {
        copy(in, out, -1);
    }

    public static void copy(Reader in, Writer out, int bufferSize) throws IOException {
        // The default is 4096 chars. At two bytes per char this equals the 8 KB used for the byte
        // copy.
        char[] buffer = new char[bufferSize == -1 ? DEFAULT_BUFFER_SIZE / 2 : bufferSize];
        int byteCount;
        while ((byteCount = in.read(buffer)) >= 0) {
            out.write(buffer, 0, byteCount);
        }
    }

    /**
     * Returns an OutputStream that synchronizes writes, wrapping the supplied OutputStream. Writes are synchronized on the supplied OutputStream itself.
     */
    public static OutputStream synchronizedStream(OutputStream out) {
        return new SynchronizedOutputStream(out);
    }

    /**
     * Returns an OutputStream that synchronizes writes, wrapping the supplied OutputStream. Any synchronization will occur on the supplied lock object.
     */
    public static OutputStream synchronizedStream(OutputStream out, Object lock) {
        return new SynchronizedOutputStream(out, lock);
    }

    public static String readString(InputStream in) throws IOException {
        return readString(in, (String) null, -1);
    }

    public static String readString(InputStream in, String charsetName) throws IOException {
        return readString(in, charsetName, -1);
    }

    public static String readString(InputStream in, String charsetName, int bufferSize) throws IOException {
        // A null charset name uses the platform default charset of InputStreamReader.
        return readString(charsetName == null ? new InputStreamReader(in) : new InputStreamReader(in, charsetName), bufferSize);
    }

    public static String readString(Reader reader) throws IOException {
        return readString(reader, -1);
    }

    public static String readString(Reader reader, int bufferSize) throws IOException {
        // Collects the whole reader in memory, so the result is limited by available heap.
        StringWriter writer = new StringWriter();
        IoUtils.copy(reader, writer, bufferSize);
        return writer.toString();
    }

    private static class SynchronizedOutputStream extends OutputStream {

        private final OutputStream out;
        private final Object lock;

        SynchronizedOutputStream(OutputStream out) {
            // Locks on the wrapped stream itself, so other code that synchronizes on that same
            // stream is excluded as well.
            this(out, out);
        }

        SynchronizedOutputStream(OutputStream out, Object lock) {
            this.out = out;
            this.lock = lock;
        }

        @Override
        public void write(int datum) throws IOException {
            // Every method holds the lock for the whole delegated call, so one write call's bytes
            // are never interleaved with another thread's call made through a wrapper sharing the
            // same lock.
            synchronized (lock) {
                out.write(datum);
            }
        }

        @Override
        public void write(byte[] data) throws IOException {
            synchronized (lock) {
                out.write(data);
            }
        }

        @Override
        public void write(byte[] data, int offset, int length) throws IOException {
            synchronized (lock) {
                out.write(data, offset, length);
            }
        }

        @Override
        public void flush() throws IOException {
            synchronized (lock) {
                out.flush();
            }
        }

        @Override
        public void close() throws IOException {
            synchronized (lock) {
                out.close();
            }
        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The count returned by copyCapped is ignored here; the byte array holds every byte read
        // whatever its size.
        copyCapped(input, output);
        return output.toByteArray();
    }

    public static int copyCapped(InputStream input, OutputStream output) throws IOException {
        long count = copyLong(input, output);
        // Totals above Integer.MAX_VALUE come back as -1. For example, 3,000,000,000 bytes gives
        // -1, while 1,000 bytes gives 1000.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyLong(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        long count = 0;
        int n;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // The running total is a long, so it does not wrap past 2 GB the way an int would.
            count += n;
        }
        return count;
    }
}
