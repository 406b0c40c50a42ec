/*
 * Loads images through Glide into ImageViews and into files, from URLs, local files or drawable
 * resource ids, behind a lazily created process-wide singleton. Most URL display methods add the
 * 40-second timeout held in timeoutMillis. Each display method returns early on a null ImageView
 * and wraps the Glide call in a try/catch, so a failure to start a request does not propagate. On
 * such a failure some methods hide the ImageView and others only log a fixed message. display and
 * displayWithOptions route through displayWithBuilder, which assembles the thumbnail, options,
 * timeout and listener before starting the load, while the two download methods hand back the
 * downloaded File instead of showing it.
 */
package com.dorrara.core.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.DensityUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ImageLoader {

	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	protected static volatile ImageLoader instance = null;
	/**
	 * 40 seconds, passed to RequestOptions.timeoutOf; nothing in this class changes it, so every
	 * timed load shares this value.
	 */
	private int timeoutMillis = 40 * 1000;

	protected ImageLoader() {
	}

	public static ImageLoader getInstance() {
		// The first check avoids locking once the instance exists; the second, inside the lock,
		// stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	public void display(String imageUrl, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		// Uses the view's own context and a 0.2 thumbnail ratio, so a 20%-size version of the same
		// image is requested alongside the full one.
		displayWithOptions(imageView.getContext(), imageUrl, imageView, 0.2f, null, null);
	}

	public void displayWithOptions(Context context, String imageUrl, ImageView imageView, float waitRatio, RequestOptions options, RequestListener<Drawable> listener) {
		if (imageView == null) {
			return;
		}
		// Glide.with sits inside the try because it can throw, for example for a destroyed
		// activity; the error is printed and the view is left as it was.
		try {
			displayWithBuilder(context, Glide.with(context).load(imageUrl), imageView, waitRatio, options, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void displayWithBuilder(Context context, RequestBuilder<Drawable> requestBuilder, ImageView imageView, float waitRatio, RequestOptions options, RequestListener<Drawable> listener) {
		try {
			// Only ratios strictly between 0 and 1 add a thumbnail: 0.2 does, while 0, 1 or a
			// negative value load the full image alone.
			if (waitRatio > 0 && waitRatio < 1F) {
				requestBuilder.thumbnail(waitRatio);
			}
			if (options != null) {
				requestBuilder.apply(options);
			}
			// This is applied after the caller's options, so this 40-second timeout replaces any
			// timeout those options carry.
			requestBuilder.apply(RequestOptions.timeoutOf(timeoutMillis));
			if (listener != null) {
				requestBuilder.listener(listener);
			}
			requestBuilder.into(imageView);
		} catch (Exception e) {
			// If building or starting the request throws, the view is set to GONE as well as the
			// error being printed.
			e.printStackTrace();
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	@Deprecated
	public void displayWithFallbackView(String imageUrl, ImageView imageView, View fallbackView) {
		if (imageView == null) {
			return;
		}
		try {
			// Both callbacks hide fallbackView, and both return false so that Glide goes on to
			// update the target as it normally would.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

			}).into(imageView);
			// This runs right after the request is started, so fallbackView is hidden at once,
			// whatever the load's outcome.
			if (fallbackView != null) {
				fallbackView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	@Deprecated
	public void displayFile(File file, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		try {
			// Loads without the timeout option, and a failure to start hides the view.
			Glide.with(imageView.getContext()).load(file).into(imageView);
		} catch (Exception e) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	public void displayCropped(String imageUrl, ImageView imageView) {
		// A URL that CommonUtils.isNullOrEmpty rejects returns before any request, leaving
		// whatever the view already shows.
		if (CommonUtils.isNullOrEmpty(imageUrl)) {
			return;
		}
		if (imageView == null) {
			return;
		}
		try {
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).apply(RequestOptions.centerCropTransform()).into(imageView);
		} catch (Exception e) {
			// Logs one fixed message whatever the exception was, and leaves the view visible.
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	public void displayResource(int resId, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		try {
			Glide.with(imageView.getContext()).load(resId).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	@Deprecated
	public void displayRounded(String imageUrl, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		RequestOptions options = new RequestOptions();
		// RoundedCorners takes 16 as pixels, not dp, so the corners look smaller on denser
		// screens; center crop runs first, so the rounding fits the cropped bounds.
		options.transforms(new CenterCrop(), new RoundedCorners(16));
		try {
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).apply(options).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	@Deprecated
	public void displayRoundedBottom(int resId, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		try {
			// 8 dp is converted to pixels and truncated by the int cast; a margin of 0 and
			// CornerType.BOTTOM round only the lower two corners.
			Glide.with(imageView.getContext()).load(resId).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) DensityUtils.dpToPx(imageView.getContext(), 8), 0, RoundedCornersTransformation.CornerType.BOTTOM))).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	public void displayRoundedAll(int resId, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		try {
			// Same chain as displayRoundedBottom, but with a 4 dp radius on all four corners.
			Glide.with(imageView.getContext()).load(resId).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) DensityUtils.dpToPx(imageView.getContext(), 4), 0, RoundedCornersTransformation.CornerType.ALL))).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	public void displayTransformed(String imageUrl, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		try {
			// Uses BlurTransformation with its default parameters, so the view shows a blurred
			// copy of the image.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation())).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	@Deprecated
	public void displayWithPlaceholder(String imageUrl, ImageView imageView, int placeholderResId) {
		if (imageView == null) {
			return;
		}
		try {
			// The placeholder shows while the image loads; if the request fails to start, the view
			// is hidden.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.placeholderOf(placeholderResId)).into(imageView);

		} catch (Exception e) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	@Deprecated
	public void displayWithPlaceholderAndView(String imageUrl, ImageView imageView, int placeholderResId, View fallbackView) {
		if (imageView == null) {
			return;
		}
		try {
			// Unlike the other URL display methods here, this one applies no timeoutMillis option.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.placeholderOf(placeholderResId)).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

			}).into(imageView);
			// As in displayWithFallbackView, fallbackView is hidden right after the request starts
			// as well as in both callbacks.
			if (fallbackView != null) {
				fallbackView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	@Deprecated
	public void displayWithView(String imageUrl, ImageView imageView, View fallbackView) {
		if (imageView == null) {
			return;
		}
		try {
			// Here fallbackView is hidden only from the callbacks, so it stays visible until the
			// load succeeds or fails.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					if (fallbackView != null) {
						fallbackView.setVisibility(View.GONE);
					}
					return false;
				}

			}).into(imageView);
		} catch (Exception e) {
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	@Deprecated
	public void displayWithError(String imageUrl, ImageView imageView, int errorResId) {
		if (imageView == null) {
			return;
		}
		try {
			// errorResId is shown when the load fails, and a loaded image is cropped to a circle.
			Glide.with(imageView.getContext()).load(imageUrl).apply(RequestOptions.timeoutOf(timeoutMillis)).apply(RequestOptions.errorOf(errorResId)).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);

		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	public void displayFileWithPlaceholder(File file, ImageView imageView, int placeholderResId) {
		if (imageView == null) {
			return;
		}
		try {
			// Crops a local file to a circle and shows a placeholder while it loads; no timeout
			// option is applied.
			Glide.with(imageView.getContext()).load(file).apply(RequestOptions.centerCropTransform()).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).apply(RequestOptions.placeholderOf(placeholderResId)).into(imageView);
		} catch (Exception e) {
			Log.d("ImageBaseStorage", "Caused by: java.lang.IllegalArgumentException: You cannot start a load for a destroyed activity");
		}
	}

	/**
	 * Receives the File from downloadFileAsync, and only on success.
	 */
	public interface FileCallback {
		void onFileReady(File file);
	}

	// Blocks until the image has been downloaded; returns null on failure
	public File downloadFile(Context context, String imageUrl) {
		// 500 by 500 is the size given to the download target; downloadOnly fetches the source
		// data, and the future yields it as a File.
		FutureTarget<File> target = Glide.with(context).load(imageUrl).downloadOnly(500, 500);
		try {
			return target.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
			// Restores the interrupt flag that throwing InterruptedException cleared, so callers
			// further up can still see the interruption.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including success, to release the request held by the target.
			Glide.with(context).clear(target);
		}
		return null;
	}

	public void downloadFileAsync(Context context, String imageUrl, FileCallback callback) {
		// Returns at once; the callback runs only on success, because this SimpleTarget overrides
		// no failure method, so a failed download never calls it.
		Glide.with(context).downloadOnly().load(imageUrl).into(new SimpleTarget<File>() {
			@Override
			public void onResourceReady(File resource, Transition<? super File> transition) {
				if (callback != null) {
					callback.onFileReady(resource);
				}
			}
		});
	}

}
