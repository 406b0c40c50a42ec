/*
 * Implements IGrocerShopping on the Kepler SDK's web-view service: login, login-state checks,
 * cancelling authorisation, adding items to the cart and opening the cart page, all against the
 * Activity given at construction. Results go back through the IGrocer* callbacks, and most of them
 * are posted through mHandler. mHandler is bound to the Looper of the thread that creates this
 * object, so that thread must have a Looper. addToCart resets shared run state and then adds items
 * one at a time, with each SDK callback starting the next item. A second addToCart call before the
 * first finishes resets the lists the first run is still filling.
 */
package com.dorrara.dorrara.helper;

import android.app.Activity;
import android.os.Handler;
import android.support.annotation.Keep;
import android.util.Log;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.exception.KeplerBufferOverflowException;
import com.dorrara.dorrara.react.shoppinglist.IGrocerAddToCartCallBack;
import com.dorrara.dorrara.react.shoppinglist.IGrocerCheckLoginCallBack;
import com.dorrara.dorrara.react.shoppinglist.IGrocerLoginCallBack;
import com.dorrara.dorrara.react.shoppinglist.IGrocerShopping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

@Keep
public class JDShopping implements IGrocerShopping {
    Activity mActivity;
    private static final String TAG = "JDShopping";
    Handler mHandler = new Handler();
    KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Holds the task returned by openCart; it is cleared when the open action reports any status
     * other than 1.
     */
    KelperTask mKelperTask;
    OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status) {
            // The status check runs through mHandler, so mKelperTask is only changed on the
            // handler's thread.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (status != 1) {
                        mKelperTask = null;
                    }
                }
            });

        }
    };

    public JDShopping(Activity activity) {
        mActivity = activity;
    }


    @Keep
    @Override
    public void login(final IGrocerLoginCallBack c) {
        // Unlike the other methods, these listener methods call c directly on whatever thread the
        // SDK invokes them from, without going through mHandler.
        LoginListener loginListener = new LoginListener() {
            @Override
            public void authSuccess(Object userName) {
                Log.d(TAG, "authSuccess() called with: token = [" + userName + "]");
                if (c != null) {
                    c.loginSuccess(userName);
                }
            }

            @Override
            public void authFailed(int type) {
                Log.d(TAG, "authFailed() called with: errorCode = [" + type + "]");
                String msg = null;

                // Maps the SDK's failure code to a fixed message string; any code not listed gets
                // the default message, and the numeric code is passed to c unchanged.
                switch (type) {

                    case -1:
                        msg = "获取失败(oath授权之后，获取cookie过程出错)";
                        break;
                    case 2:
                        msg = "用户取消";
                        break;
                    case -3004:
                        msg = "打开授权页面失败";
                        break;
                    case -3003:
                        msg = "跳转url为null";
                        break;
                    case -3002:
                        msg = "初始化没有完成";
                        break;
                    case -3001:
                        msg = "初始化失败";
                        break;
                    default:
                        msg = "未知错误";
                        break;

                }
                if (c != null) {
                    c.loginFailed(type, msg);
                }

            }
        };

        KeplerApiManager.getWebViewService().login(mActivity, loginListener);

    }

    @Keep
    @Override
    public void checkLoginState(final IGrocerCheckLoginCallBack c) {
        // Any data callback counts as logged in and any error callback as logged out; the codes
        // and text are ignored, and both handlers return false to the SDK.
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(final int i, final String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c != null) {
                            c.checkLoginResult(true);
                        }
                    }
                });
                return false;
            }

            @Override
            public boolean onErrCall(final int i, final String s) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (c != null) {
                            c.checkLoginResult(false);
                        }
                    }
                });
                return false;
            }
        });
    }

    @Keep
    @Override
    public void cancelAuth() {
        KeplerApiManager.getWebViewService().cancelAuth(mActivity);
    }

    /**
     * Resets the run state before starting at index 0. With an empty skuIds the chain returns at
     * once and c is never called. prices must have at least as many entries as skuIds. An
     * exception thrown while starting is printed and swallowed.
     */
    @Keep
    @Override
    public void addToCart(String[] skuIds, Double[] prices, final IGrocerAddToCartCallBack c) {
        try {
            addToCartSuccess = new ArrayList<>();
            addToCartFailed = new ArrayList<>();
            // Starting at 1 means getAndIncrement returns n on the n-th finished item, and the
            // result is sent once that value reaches skuIds.length. Example: three items return 1,
            // 2 and 3, and the third sends the result.
            addCount = new AtomicInteger(1);
            isJdFatalError = false;
            lastFastIndex = -1;
            jdAddToCart(skuIds, prices, 0, c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Keep
    @Override
    public void openCart() {
        try {
            // The returned task is kept so that mOpenAppAction can clear it; TIME_OUT (15) is
            // passed to the SDK as its timeout.
            mKelperTask = KeplerApiManager.getWebViewService()
                    .openCartPage(mKeplerAttachParameter, mActivity, mOpenAppAction, TIME_OUT);
        } catch (KeplerBufferOverflowException e) {
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shared state of the current addToCart run, filled from the SDK callbacks; c receives these
     * same list objects.
     */
    AtomicInteger addCount;
    List<String> addToCartSuccess;
    List<String> addToCartFailed;

    private void jdAddToCart(final String[] skuIds, final Double[] prices, final IGrocerAddToCartCallBack c) {

        for (int i = 0; i < skuIds.length; i++) {
            final String[] sku = {skuIds[i]};
            final int[] count = {prices[i].intValue()};
            KeplerApiManager.getWebViewService().add2Cart(mActivity, sku, count, new ActionCallBck() {
                @Override
                public boolean onDateCall(int i, String s) {

                    Log.d(TAG, "onDateCall() called with: key = [" + i + "], info = [" + s + "]");
                    addToCartSuccess.add(sku[0]);
                    if (addCount.getAndIncrement() >= skuIds.length) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (c != null) {
                                    c.addToCartResult(addToCartSuccess, addToCartFailed);
                                }
                            }
                        });
                    }
                    return false;
                }

                @Override
                public boolean onErrCall(final int i, final String s) {
                    Log.w("add2cart err", i + " " + s);
                    addToCartFailed.add(sku[0]);
                    if (addCount.getAndIncrement() >= skuIds.length) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (c != null) {
                                    c.addToCartResult(addToCartSuccess, addToCartFailed);
                                }
                            }
                        });
                    }

                    return true;
                }
            });
        }

    }


    public static final int TIME_OUT = 15;
    /**
     * Set from checkErrorKey on each recorded error; when it is true, the chain stops and reports
     * what it has so far.
     */
    boolean isJdFatalError = false;

    /**
     * Adds skuIds[index] with a count equal to the integer part of prices[index] (2.9 gives 2).
     * The SDK callback then either reports the result or recurses with index + 1, so each item is
     * requested only after the previous one has answered.
     */
    private void jdAddToCart(final String[] skuIds, final Double[] prices, final int index, final IGrocerAddToCartCallBack c) {

        if (index >= skuIds.length) {
            return;
        }

        final String[] sku = {skuIds[index]};
        final int[] count = {prices[index].intValue()};
        KeplerApiManager.getWebViewService().add2Cart(mActivity, sku, count, new ActionCallBck() {
            @Override
            public boolean onDateCall(int i, String s) {
                Log.d(TAG, "onDateCall() called with: key = [" + i + "], info = [" + s + "]");
                // A non-zero key here only shows a toast with the key and info; the item is still
                // counted as a success.
                if (i != 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "onDateCall key=" + i + " info=" + s, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                addToCartSuccess.add(sku[0]);
                if (addCount.getAndIncrement() >= skuIds.length) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (c != null) {
                                c.addToCartResult(addToCartSuccess, addToCartFailed);
                            }
                        }
                    });
                } else {
                    jdAddToCart(skuIds, prices, index + 1, c);
                }
                return false;
            }

            @Override
            public boolean onErrCall(final int key, final String s) {
                Log.d("add2cart err", "skuid=" + sku[0] + " key=" + key + " " + s);

                // retry the same item after a pause, at most a few times in a row
                if (key == 6148 && (lastFastIndex != index || (lastFastIndex == index && lastFastCount <= 3))) {
                    // The first 6148 on an index resets lastFastCount to 0, each later one in a
                    // row increments it, and the check above allows counts up to 3. So an item is
                    // retried at most five times (six attempts) before its next 6148 is recorded
                    // as a failure.
                    if (lastFastIndex == index) {
                        lastFastCount++;
                    } else {
                        lastFastCount = 0;
                    }
                    lastFastIndex = index;

                    Logger.t(TAG).d("onErrCall: sleep");

                    try {
                        // The 1 s pause blocks the thread this callback was delivered on, and then
                        // the same index is requested again. Retries do not advance addCount.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    jdAddToCart(skuIds, prices, index, c);
                    return true;
                }

                // This is overwritten on each recorded error, so it reflects only the latest key.
                isJdFatalError = checkErrorKey(key);
                addToCartFailed.add(sku[0]);

                // On a fatal key the result is posted early, and items after this index appear in
                // neither list.
                if (addCount.getAndIncrement() >= skuIds.length || isJdFatalError) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (c != null) {
                                c.addToCartResult(addToCartSuccess, addToCartFailed);
                            }
                        }
                    });
                } else {
                    jdAddToCart(skuIds, prices, index + 1, c);
                }
                return true;
            }
        });
    }

    /**
     * Index and consecutive count of the current 6148 retries. addToCart resets lastFastIndex to
     * -1, so the first 6148 of a run always starts a fresh count.
     */
    int lastFastIndex = -1;
    int lastFastCount = 0;


    /**
     * Returns true only for the listed keys, which end the run in onErrCall; any other key is
     * recorded as a failure and the next item is tried. 6148 is not listed, but it reaches this
     * method only after its retries are used up.
     */
    private boolean checkErrorKey(int key) {


        switch (key) {

            case 1:
            case 2:
            case 257:
            case 258:
            case 259:
            case 260:
            case 261:
            case 262:
            case 263:
            case 264:

            case -1100:
            case -1000:
            case -1001:
            case -1002:
            case -1003:
            case -1005:
            case -1010:
            case -1011:
            case -2001:
            case -2002:
            case -2003:
            case -2004:



            case 1003:
            case 1004:
            case 1005:

            case 31:
            case 19:
            case 20:
            case 21:

            case 3000:

            case 8969:
            case 176:

            case 1020:
            case 1021:
            case 1022:
            case 500:

            case -3001:
            case -3002:
            case -3003:
            case -3004:
            case -3005:

            case -1:
                return true;

            default:
                return false;
        }

    }
}
