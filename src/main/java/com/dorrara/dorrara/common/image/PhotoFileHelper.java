/*
 * Builds intents for picking a photo from the gallery, with an optional camera choice, and saves
 * bitmaps as JPEG files. Each create call first makes a new temporary JPEG in the public Pictures
 * directory and derives a URI for it. The gallery and camera intents share that URI as their
 * output target, and the file stays available through getPhotoFile. A URI is made only when a
 * context reference was given, so with the no-argument constructor both create calls return null
 * and show a toast.
 */
package com.dorrara.dorrara.common.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.orhanobut.logger.Logger;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoFileHelper {
    /**
     * Replaced on each create call; it can be non-null even when no intent was built, because the
     * file exists before the URI is derived.
     */
    private File photoFile;
    /**
     * Reset to null at the start of createImageFile; if it is still null afterwards, both create
     * methods return null.
     */
    private Uri photoUri;
    private WeakReference<Context> contextRef;

    public PhotoFileHelper() {

    }

    public PhotoFileHelper(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public Intent createChooserIntent(String uniqueName) {
        Intent chooserIntent = null;
        photoFile = createImageFile(uniqueName);
        // Without a URI neither gallery nor camera is offered; the camera choice is only ever
        // added on top of the gallery chooser.
        if (photoUri != null) {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            chooserIntent = Intent.createChooser(galleryIntent,
                    AppContext.getInstance().getContext().getString(R.string.image_chooser_title));

            Intent cameraIntent = createCameraIntent();
            if (cameraIntent != null) {
                List<Intent> extraIntents = new ArrayList<>();
                extraIntents.add(cameraIntent);
                // EXTRA_INITIAL_INTENTS puts the camera intent beside the gallery targets in the
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Parcelable[]{}));
            }
        }
        // A null result is always reported to the user with a long toast before returning.
        if (chooserIntent == null) {
            ToastUtils.showLongToastRes(R.string.could_not_fulfill_intent);
        }

        return chooserIntent;
    }

    /**
     * Same flow as createChooserIntent, without the camera choice.
     */
    public Intent createGalleryIntent(String uniqueName) {
        Intent chooserIntent = null;
        photoFile = createImageFile(uniqueName);
        if (photoUri != null) {
            Intent galleryIntent = new Intent();
            galleryIntent.setType("image/*");
            galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
            galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            chooserIntent = Intent.createChooser(galleryIntent,
                    AppContext.getInstance().getContext().getString(R.string.image_chooser_title));
        }
        if (chooserIntent == null) {
            ToastUtils.showLongToastRes(R.string.could_not_fulfill_intent);
        }

        return chooserIntent;
    }

    private Intent createCameraIntent() {
        Intent takePictureIntent = null;
        PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
        // Yields null when the device reports no camera feature or no activity resolves
        // ACTION_IMAGE_CAPTURE; the chooser then offers only the gallery.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(pm) != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                takePictureIntent = null;
            }
        }
        return takePictureIntent;

    }

    private File createImageFile(String uniqueName) {
        File image = null;
        photoUri = null;
        try {
            // Timestamp precise to the second; createTempFile adds its own unique part after this
            // prefix, so calls within the same second still get distinct files.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            if (image != null && contextRef != null) {
                // From API 24 on, a FileProvider content URI with authority
                // "<package>.fileprovider" is used, because sharing file URIs with other apps is
                // rejected there; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    String pkgRef = contextRef.get().getApplicationContext().getPackageName();
                    photoUri = FileProvider.getUriForFile(contextRef.get(), pkgRef + ".fileprovider", image);
                } else {
                    photoUri = Uri.fromFile(image);
                }
            }

        } catch (IOException e) {
            // The failure is printed and shown as a toast; the method then returns null and
            // photoUri stays null.
            e.printStackTrace();
            ToastUtils.showLongToastRes(R.string.external_storage_unavailable);
        }
        return image;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns false if compress reports failure or if
     * writing or closing throws.
     */
    public static boolean saveBitmap(Bitmap finalBitmap, File file) {
        boolean success = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            success = finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Logger.d((Object) "Error writing bitmap to file");
            e.printStackTrace();
            success = false;
        } finally {
            // The stream is closed even after a failed write, and an error while closing also
            // counts as failure.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }
            }
        }
        return success;
    }
}
