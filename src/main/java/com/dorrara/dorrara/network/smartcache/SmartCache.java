package com.dorrara.dorrara.network.smartcache;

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
 * Disk store of the last response body of each GET, one file per request URL in the app's cache
 * folder. initialize empties it (on log out, so no user's data outlives the session).
 */
public class SmartCache implements CacheStorage {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private File dir;

    private SmartCache(File dir) {
        this.dir = dir;
    }

    public static SmartCache create(Context context) {
        return new SmartCache(new File(context.getCacheDir(), "smart_cache"));
    }

    @Override
    public synchronized <T> byte[] readCache(Request request) {
        File file = file(request.url().toString());
        if (!file.isFile()) {
            return null;
        }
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

    @Override
    public synchronized <T> void writeCache(Response<T> response, byte[] cache) {
        if (cache == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = file(response.raw().request().url().toString());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(cache);
        } catch (IOException e) {
            // A failed write leaves no entry; the next call goes to the network only.
            file.delete();
        }
    }

    @Override
    public synchronized void initialize(Context context) {
        dir = new File(context.getCacheDir(), "smart_cache");
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
