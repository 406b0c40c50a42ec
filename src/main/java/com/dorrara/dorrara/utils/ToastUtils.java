/*
 * Shows short messages to the user: plain toasts through the application context, a cookbook toast
 * with up to three recipe pictures, and a shopping-list popup with one action button. The static
 * suppressed flag is shared state that turns off the plain text toasts only; the cookbook toast
 * and the popup ignore it.
 */
package com.dorrara.dorrara.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrara.core.bean.cookbook.CookBook;
import com.dorrara.core.customview.AutoDismissPopup;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.common.callback.ClickCallback;
import com.dorrara.dorrara.common.image.ImageLoader;

public class ToastUtils {

  /**
   * Checked only by showToast and showLongToast, and by the two resource variants that call them.
   */
  public static boolean suppressed = false;

  public static void showToast(String message) {
    if (!suppressed) {
      Context context = AppContext.getInstance().getContext();
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showLongToast(String message) {
    if (!suppressed) {
      Context context = AppContext.getInstance().getContext();
      Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Resolves the string and shows it through showLongToast.
   */
  public static void showToastRes(int resId) {
    showLongToast(AppContext.getInstance().getContext().getResources().getString(resId));
  }

  /**
   * Resolves the string and shows it through showToast.
   */
  public static void showLongToastRes(int resId) {
    showToast(AppContext.getInstance().getContext().getResources().getString(resId));
  }

  /**
   * Lays out a custom view for the toast; duration is passed straight to Toast.setDuration.
   */
  public static void showCookBookToast(CookBook cookBook, int duration) {
    Context context = AppContext.getInstance().getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    View toast = inflater.inflate(R.layout.view_toast_cookbook, null);

    ImageView topImage = (ImageView) toast.findViewById(R.id.topImage);
    ImageView leftImage = (ImageView) toast.findViewById(R.id.leftImage);
    ImageView rightImage = (ImageView) toast.findViewById(R.id.rightImage);

    // Zero pictures load nothing. One picture fills the top image, two fill the top and left
    // images, and three or more fill top, left and right; pictures past the third are ignored.
    if (cookBook.getRecipesPicUrlList() == null || cookBook.getRecipesPicUrlList().size() == 0) {
      // no recipe pictures to load
    } else if (cookBook.getRecipesPicUrlList().size() == 1) {
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(0), topImage);
    } else if (cookBook.getRecipesPicUrlList().size() == 2) {
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(0), topImage);
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(1), leftImage);
    } else {
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(0), topImage);
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(1), leftImage);
      ImageLoader.getInstance()
              .display((String) cookBook.getRecipesPicUrlList().get(2), rightImage);
    }

    TextView cookbookName = (TextView) toast.findViewById(R.id.cookbookName);
    cookbookName.setText(cookBook.getName());

    WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // The view is stretched to the full display width so the toast spans the screen; it is placed
    // 200 px below the top.
    int windowWidth = windowManager.getDefaultDisplay().getWidth();
    toast.setLayoutParams(new LinearLayout.LayoutParams(windowWidth,
                                                        LinearLayout.LayoutParams.WRAP_CONTENT));

    Toast t = new Toast(context);
    t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
    t.setDuration(duration);
    t.setView(toast);
    t.show();
  }

  /**
   * Builds a popup 328dp wide with the hint text and one button. Tapping the button dismisses the
   * popup before running the optional callback.
   */
  public static AutoDismissPopup showShoppingListPopup(final Activity activity, View v,
                                                       String hint, String buttonText, final ClickCallback callback) {
    final AutoDismissPopup popupWindow = new AutoDismissPopup(activity);
    popupWindow.setWidth(ResourceUtils.dpToPx(328f));
    popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    LayoutInflater inflater = LayoutInflater.from(activity);
    View layout = inflater.inflate(R.layout.view_toast_shoppinglist, null);
    popupWindow.setContentView(layout);
    popupWindow.setOutsideTouchable(false);
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      popupWindow.setElevation(8f);
    }
    popupWindow.setBackgroundDrawable(null);

    TextView nameText = popupWindow.getContentView().findViewById(R.id.name);
    nameText.setText(hint);
    TextView numberText = popupWindow.getContentView().findViewById(R.id.tv_view_detail);
    numberText.setText(buttonText);
    numberText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        if (callback != null) {
          callback.onClick();
        }
      }
    });

    // The popup is shown only while the activity is alive, but it is returned either way so the
    // caller can still dismiss it.
    if (activity != null && !activity.isFinishing()) {
      popupWindow.showAtLocation(v, Gravity.TOP, 0, 240);
    }

    return popupWindow;
  }
}
