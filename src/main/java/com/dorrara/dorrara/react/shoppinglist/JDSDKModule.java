/*
 * Exposes shopping actions to React Native code: JS calls login, cancelAuth, addToCart and
 * openCart, and each is forwarded to an IGrocerShopping implementation that is created on first
 * use through reflection and then kept in a field. Because this module is passed as the login
 * callback, login results come back through loginSuccess and loginFailed, which show a short toast
 * on the UI thread. addToCart shows a non-cancelable loading dialog, hides it in the result
 * callback, then opens the cart and can finish the current activity. The shopping instance and the
 * dialog are the shared state across calls.
 */
package com.dorrara.dorrara.react.shoppinglist;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.dorrara.dorrara.view.dialog.LoadingDialog;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

@Keep
public class JDSDKModule extends ReactContextBaseJavaModule implements IGrocerLoginCallBack {
    private static final String TAG = "JDSDKModule";
    /**
     * Created once, with whatever Activity was current at that moment, and reused by every later
     * call until the module is discarded.
     */
    IGrocerShopping jdShopping;
    /**
     * Set by showLoading and cleared by hideLoading; holds at most one dialog at a time.
     */
    LoadingDialog loadingDialog = null;

    public JDSDKModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The implementation class needs a public constructor taking an Activity. Returns null if
     * there is no current activity or if any lookup, construction or cast fails, so callers must
     * check the result.
     */
    private IGrocerShopping createJdShopping() {
        IGrocerShopping grocerShopping = null;
        try {
            Activity activity = getCurrentActivity();
            if (activity != null) {
                Class<?> shoppingClass = Class.forName("com.dorrara.dorrara.helper.JDShopping");
                Constructor<?> constructor = shoppingClass.getConstructor(Activity.class);
                grocerShopping = (IGrocerShopping) constructor.newInstance(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return grocerShopping;
    }

    @Override
    public String getName() {
        return "JDSDKModule";
    }

    @ReactMethod
    @Keep
    public void login() {
        Log.d(TAG, "login() called");
        // The same lazy create-then-check pattern appears in each JS entry point: a null result
        // means the call is silently dropped.
        if (jdShopping == null) {
            jdShopping = createJdShopping();
        }
        if (jdShopping == null) {
            return;
        }
        jdShopping.login(this);
    }

    @ReactMethod
    @Keep
    public void cancelAuth() {
        if (jdShopping == null) {
            jdShopping = createJdShopping();
        }
        if (jdShopping == null) {
            return;
        }
        jdShopping.cancelAuth();
    }

    @ReactMethod
    @Keep
    public void addToCart(final ReadableArray skuIds, ReadableArray numbers, final Boolean finishAfter) {
        Log.d(TAG, "addToCart() called with: skuIds = [" + skuIds + "], numbers = [" + numbers + "]");
        // Each id pairs with the number at the same index, so mismatched or missing arrays are
        // ignored before anything is created.
        if (skuIds == null || numbers == null || skuIds.size() != numbers.size()) {
            return;
        }
        if (jdShopping == null) {
            jdShopping = createJdShopping();
        }
        if (jdShopping == null) {
            return;
        }
        // The bridge hands JS strings and numbers back as String and Double, which lets toArray
        // fill these typed arrays, e.g. ["a","b"] and [1,2] give two-element arrays.
        final String[] skuIdArray = new String[skuIds.size()];
        skuIds.toArrayList().toArray(skuIdArray);
        final Double[] numberArray = new Double[numbers.size()];
        numbers.toArrayList().toArray(numberArray);
        Log.d(TAG, "addToCart: ids=" + Arrays.toString(skuIdArray));
        Log.d(TAG, "addToCart: numbers=" + Arrays.toString(numberArray));

        // Shown before the request so the user cannot interact until addToCartResult hides it.
        showLoading();

        jdShopping.addToCart(skuIdArray, numberArray, new IGrocerAddToCartCallBack() {
            @Override
            public void addToCartResult(List<String> addSuccess, List<String> addFailed) {
                Log.d(TAG, "addToCartResult() called with: addSuccess = [" + addSuccess + "], addFailed = [" + addFailed + "]");
                hideLoading();
                // The cart opens only once the reported results cover every requested id, e.g. 1
                // success plus 1 failure for 2 ids opens it, while 1 result for 2 ids only hides
                // the dialog.
                if (addSuccess.size() + addFailed.size() >= skuIdArray.length) {
                    jdShopping.openCart();
                    if (finishAfter) {
                        finishActivity();
                    }
                }
            }
        });
    }

    @ReactMethod
    @Keep
    public void openCart() {
        if (jdShopping == null) {
            jdShopping = createJdShopping();
        }
        if (jdShopping == null) {
            return;
        }
        jdShopping.openCart();
    }

    @Keep
    @Override
    public void loginSuccess(Object token) {
        // Only the toast depends on the result; the token is logged nowhere and not stored.
        Logger.t(TAG).d("loginSuccess() called");
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "京东授权成功", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Keep
    @Override
    public void loginFailed(int errCode, String message) {
        Logger.t(TAG).d("loginFailed() called with: errCode = [" + errCode + "], message = [" + message + "]");
        final Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "京东授权未完成", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void finishActivity() {
        // Setting RESULT_OK first lets an activity started for a result see success when this one
        // closes.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    public void showLoading() {
        if (getCurrentActivity() != null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(false);
            // Requires the current activity to be a FragmentActivity, because the dialog is shown
            // through the support fragment manager.
            FragmentManager fm = ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
            loadingDialog.show(fm, "add jd loading");
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            // Allowing state loss lets the dismiss work even if the callback arrives after the
            // activity saved its state; clearing the field makes a second call a no-op.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }
}
