/*
 * Builds a disk-backed CacheStore that keeps each entry as one file in a folder under the app's
 * cache directory. Response bodies are stored under the URL string of their request, so
 * putResponse and getResponseBytes meet on the same key, while putString and getString use the
 * caller's key with UTF-8 text. Every key is turned into an MD5 hex file name. write and read hold
 * the store object's lock, so within one store they never interleave.
 */
package com.dorrara.core.network.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;
import retrofit2.Response;

/**
 * Creates the disk cache of RxHttpClient: one file per key in the app's cache folder. Responses
 * are keyed by their request URL.
 */
public class RxCacheFactory {

    public static CacheStore create(Context context) {
        // The default folder is "rx_cache"; each call returns a new store object over that same
        // folder.
        return create(context, "rx_cache");
    }

    /** A store of its own in the given folder of the app's cache folder. */
    public static CacheStore create(Context context, String folder) {
        return new DiskCacheStore(new File(context.getCacheDir(), folder));
    }

    static class DiskCacheStore implements CacheStore {
        private static final Charset UTF_8 = Charset.forName("UTF-8");
        private final File dir;

        DiskCacheStore(File dir) {
            this.dir = dir;
        }

        @Override
        public <T> void putResponse(Response<T> response, byte[] responsePayload) {
            // The key is the URL of the request carried by the raw response, which
            // getResponseBytes later matches through request.url().
            write(response.raw().request().url().toString(), responsePayload);
        }

        @Override
        public <T> byte[] getResponseBytes(Request request) {
            return read(request.url().toString());
        }

        @Override
        public <T> void putString(String key, String str) {
            // A null value deletes the entry, so a later getString returns null.
            if (str == null) {
                remove(key);
            } else {
                write(key, str.getBytes(UTF_8));
            }
        }

        @Override
        public String getString(String key) {
            byte[] bytes = read(key);
            return bytes == null ? null : new String(bytes, UTF_8);
        }

        @Override
        public void remove(String key) {
            file(key).delete();
        }

        private synchronized void write(String key, byte[] bytes) {
            // Null bytes leave any existing entry as it was; the folder is created on first write,
            // and if it cannot be made the write is dropped without error.
            if (bytes == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return;
            }
            File file = file(key);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            } catch (IOException e) {
                // A failed write leaves the entry missing; readers then go to the network.
                file.delete();
            }
        }

        private synchronized byte[] read(String key) {
            File file = file(key);
            if (!file.isFile()) {
                return null;
            }
            // The array is sized from the file length, and the loop keeps reading because one read
            // may return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];
            try (InputStream in = new FileInputStream(file)) {
                int off = 0;
                while (off < bytes.length) {
                    int n = in.read(bytes, off, bytes.length - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
                return bytes;
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * The key is hashed and each digest byte becomes two lowercase hex digits (byte 0x0a gives
         * "0a"), so every name is 32 characters whatever the key holds.
         */
        private File file(String key) {
            try {
                StringBuilder name = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8))) {
                    name.append(String.format("%02x", b));
                }
                return new File(dir, name.toString());
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide MD5, so this path is not expected to run.
                throw new IllegalStateException(e);
            }
        }
    }
}
