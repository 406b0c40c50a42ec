/*
 * Wraps the core module's image loader behind a lazily created singleton, adding null and failure
 * handling before forwarding each request. A null ImageView makes any call a no-op. Several
 * variants wrap the forwarded call in a try block that hides the image view if the core loader
 * throws. The variants differ by source (URL, drawable resource, file) and by placeholder, error
 * drawable or companion view to hide.
 */
package com.dorrara.dorrara.common.image;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.utils.CommonUtils;

import java.io.File;

public class ImageLoader {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    protected static volatile ImageLoader instance;

    /**
     * Protected rather than private, so subclasses can be constructed and assigned to the
     * protected instance field.
     */
    protected ImageLoader() {
    }

    /**
     * Checks once without a lock, then again inside it, so two threads racing past the first check
     * still create only one instance.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void display(String url, ImageView imageView) {
        // Empty URLs are dropped here and the view keeps what it showed; the other URL variants
        // pass such values straight on.
        if (CommonUtils.isEmptyString(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayCropped(url, imageView);
    }

    public void displayResource(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayResource(resId, imageView);
    }

    public void displayRoundedAll(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayRoundedAll(resId, imageView);
    }

    public void displayRoundedBottom(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayRoundedBottom(resId, imageView);
    }

    public void displayWithOptions(String imageUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // On any exception the image view is hidden instead of being left blank or stale; the
        // later variants follow the same pattern.
        try {

            RequestOptions options = new RequestOptions();
            // Sets a 400 by 300 pixel size override on the options before they go to the core
            // loader.
            options.override(400, 300);
            com.dorrara.core.image.ImageLoader.getInstance().displayWithOptions(imageView.getContext(), imageUrl, imageView, 0.2F, options, null);

        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void displayWithDefaultPlaceholder(String imageUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayWithPlaceholder(imageUrl, imageView, R.drawable.default_placeholder);
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void displayFile(File imageFile, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayFile(imageFile, imageView);
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The companion view is hidden as soon as the request is handed off, not when the image
     * arrives, and it stays visible only if the call throws.
     */
    public void displayWithPlaceholderAndView(String imageUrl, ImageView imageView, View viewToHide) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayWithPlaceholderAndView(imageUrl, imageView, R.drawable.default_placeholder, viewToHide);
            if (viewToHide != null) {
                viewToHide.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * fallbackView is also passed to the core loader, yet this wrapper hides it as soon as that
     * call returns without throwing.
     */
    public void displayWithFallbackView(String imageUrl, ImageView imageView, View fallbackView) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayWithFallbackView(imageUrl, imageView, fallbackView);
            if (fallbackView != null) {
                fallbackView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike displayWithPlaceholderAndView, viewToHide is not given to the core loader; it is only
     * hidden here after a successful hand-off.
     */
    public void displayWithDefaultPlaceholderAndView(String imageUrl, ImageView imageView, View viewToHide) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayWithPlaceholder(imageUrl, imageView, R.drawable.default_placeholder);
            if (viewToHide != null) {
                viewToHide.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void displayWithPlaceholder(String imageUrl, ImageView imageView, int placeholderResource) {
        if (imageView == null) {
            return;
        }
        try {
            com.dorrara.core.image.ImageLoader.getInstance().displayWithPlaceholder(imageUrl, imageView, placeholderResource);
        } catch (Exception e) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Alias that forwards to displayProfile.
     */
    @Deprecated
    public void displayUserProfile(String imageUrl, ImageView imageView) {
        displayProfile(imageUrl, imageView);
    }

    /**
     * The default profile drawable is passed as the error drawable; the URL itself is not checked
     * here.
     */
    public void displayProfile(String imageUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayWithError(imageUrl, imageView, R.drawable.default_profile);
    }

    /**
     * For local files the default profile drawable is passed as the placeholder instead.
     */
    public void displayProfileFile(File imageFile, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        com.dorrara.core.image.ImageLoader.getInstance().displayFileWithPlaceholder(imageFile, imageView, R.drawable.default_profile);
    }

}
