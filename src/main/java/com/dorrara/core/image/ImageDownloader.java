package com.dorrara.core.image;

import android.content.Context;

import java.io.File;

/**
 * Fetches an image into Glide's disk cache and hands back the file, e.g. to attach it to a share.
 */
public class ImageDownloader {

    private static volatile ImageDownloader instance;

    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.class) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks until the download ends, so it must not run on the main thread. Null on failure.
     */
    public File downloadFile(Context context, String imageUrl) {
        return ImageLoader.getInstance().downloadFile(context, imageUrl);
    }
}
