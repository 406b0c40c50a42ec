/*
 * Builds and starts an explicit Android Intent through chained setters that each return the same
 * router. Setters fill className, flags, an Intent for direct extras and a Bundle for bundle
 * extras. launch or launchWithRequestCode then builds the Intent against the given Activity and
 * starts it plainly, for a result, or through a headless ResultFragment when a listener is set.
 * After a plain or for-result start, reset clears the builder so the instance can be reused;
 * openUrl works apart from that state.
 */
package com.dorrara.core.router;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorrara.core.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ActivityRouter {

    public String title;
    public String className;
    public String subtitle;
    /**
     * -100 marks flags as unset, so buildIntent adds none; reset restores it.
     */
    public int flags = -100;
    /**
     * 0 means no result is wanted; launch passes this to launchWithRequestCode.
     */
    public int requestCode = 0;
    public String referrer;
    private OnResultListener resultListener;
    /**
     * Weak, so the router does not keep the Activity alive. It is set at each launch before
     * buildIntent reads it.
     */
    private WeakReference<Context> contextRef;
    private HashMap<String, Object> pendingArgs = new HashMap<>();
    private Bundle extras = null;
    private Intent intent;


    public ActivityRouter() {
        super();
    }


    public static ActivityRouter create() {
        return new ActivityRouter();
    }

    /**
     * Kept both in the field and as the bundle string extra referrer, so a later setExtras
     * discards the extra.
     */
    public ActivityRouter setReferrer(String referrer){
        this.referrer=referrer;
        return putBundleString("referrer", referrer);
    }

    public ActivityRouter setClassName(String className) {
        this.className = className;
        return this;
    }

    /**
     *
     * @param targetClass 目标 Activity
     */
    public ActivityRouter setTargetClass(Class  targetClass) {
        this.className = targetClass.getName();
        return this;
    }

    /**
     *
     * @param resourceId class name 在 string.xml 里声明的 res id
     */
    public ActivityRouter setClassNameFromResource(Context context, int resourceId) {
        this.className = context.getString(resourceId);
        return this;
    }




    public ActivityRouter putIntentExtra(String key, String value) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.putExtra(key, value);

        return this;
    }

    public ActivityRouter putIntentIntegerExtra(String key, Integer i) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.putExtra(key, i);
        return this;
    }

    public ActivityRouter putBundleInt(String key, int i) {
        if (null == extras) {
            extras = new Bundle();
        }

        extras.putInt(key, i);
        return this;
    }

    public ActivityRouter setId(int id) {
        return putBundleInt("id", id);
    }

    public ActivityRouter setIdFromString(String id) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id; "42" stores
        // bundle int 42.
        return putBundleInt("id", Integer.valueOf(id));
    }

    public ActivityRouter putBundleString(String key, String str) {
        if (null == extras) {
            extras = new Bundle();
        }

        extras.putString(key, str);
        return this;
    }

    public ActivityRouter putBundleBoolean(String key, Boolean b) {
        if (null == extras) {
            extras = new Bundle();
        }

        // Unboxing makes a null Boolean throw NullPointerException.
        extras.putBoolean(key, b);
        return this;
    }

    public ActivityRouter setExtras(Bundle bundle) {
        // Replaces the whole bundle and drops extras put before, such as the referrer, so call it
        // before the putBundle methods.
        extras = bundle;

        return this;
    }

    public ActivityRouter setFlags(int flags) {
        this.flags = flags;

        return this;
    }

    /**
     * A nonzero requestCode together with a listener makes launch go through ResultFragment.
     */
    public ActivityRouter setResultListener(int requestCode, OnResultListener listener) {
        this.requestCode = requestCode;
        resultListener = listener;

        return this;
    }

    public void openUrl(Activity activity, String url) {
        // Uses its own ACTION_VIEW intent and leaves the builder's fields untouched. Any failure
        // to start, such as no app for the URI, is only printed.
        if(CommonUtils.isNullOrEmpty(url)){return;}
        try {
            Uri content_url = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void launch(Activity context) {
        launchWithRequestCode(context, this.requestCode);
    }

    public void launchWithRequestCode(Activity context, int requestCode) {
        // Must be set before buildIntent, which takes the package for the ComponentName from this
        // context.
        contextRef = new WeakReference<Context>(context);

        Intent intent = buildIntent();

        // The parameter, not the field, decides the path. requestCode 5 with a listener goes to
        // ResultFragment, 5 without one goes to startActivityForResult, and 0 goes to
        // startActivity.
        if (requestCode != 0) {
            if (null != resultListener) {
                // This path skips reset, so className, extras and the listener stay set for the
                // next launch.
                launchViaFragment((Activity) contextRef.get(),requestCode, intent, resultListener);
            } else {
                context.startActivityForResult(intent, requestCode);
                reset();
            }
        } else {
            contextRef.get().startActivity(intent);
            reset();
        }
    }

    private Intent buildIntent() {
        // Extras from putIntentExtra live on the stored intent, so it is reused and flags and
        // bundle are added to it. Otherwise a fresh intent is built the same way.
        if (null != intent) {
            if (flags != -100) {
                // addFlags ORs into any flags already on the intent.
                intent.addFlags(flags);
            }
            if (null != extras) {
                intent.putExtras(extras);
            }
            intent.setComponent(new ComponentName(contextRef.get(), className));

            return intent;
        } else {
            Intent i = new Intent();
            if (flags != -100) {
                i.addFlags(flags);
            }
            if (null != extras) {
                i.putExtras(extras);
            }
            i.setComponent(new ComponentName(contextRef.get(), className));

            return i;
        }
    }

    private void launchViaFragment(Activity activity, int requestCode, Intent intent, OnResultListener
            resultListener) {
        ResultFragment fragment = attachResultFragment(activity);
        // Null when the fragment could not be attached; then nothing starts and the listener never
        // fires.
        if (fragment != null) {
            fragment.startForResult(requestCode, intent, resultListener);
        }
    }

    private ResultFragment attachResultFragment(Activity activity) {
        ResultFragment fragment = new ResultFragment();

        FragmentManager fragmentManager = activity.getFragmentManager();
        // Allowing state loss keeps the commit from throwing after the Activity saved its state.
        // Executing pending transactions attaches the fragment now, so it can start an activity at
        // once.
        fragmentManager.beginTransaction().add(fragment, "OnResultFragmentRouter")
                .commitAllowingStateLoss();

        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            return null;
        }

        return fragment;
    }

    /**
     * ---------------------- reset -----------------------
     */
    private void reset() {
        // resultListener and contextRef are not cleared, so an earlier listener still applies to a
        // later launch with a nonzero requestCode.
        className = "";
        referrer="";
        title = "";
        subtitle = "";
        flags = -100;
        requestCode = 0;
        extras = null;
        intent = null;
    }


    /**
     * ---------------------- resultlistener -----------------------
     */
    public interface OnResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
