/*
 * Binds a simpler landing layout to the same LandingBaseBinding fields. mapBindings fills fifteen
 * slots, and the private constructor casts them, passes them up, keeps the terms body for itself
 * and queues a first bind. Here the Google button is the view with id iv_landing_google rather
 * than a tagged view, so its tag is left as is and no pass sets its text. The seven other labelled
 * views get their strings from resources through TextViewHelper whenever the single dirty bit is
 * set.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class LandingSimpleBinding extends LandingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Id-found views sit after the tagged slots 0 to 7, so slot numbers differ from
        // LandingBinding's: the background is slot 8 here, and the Google button takes slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_landing_background, 8);
        sViewsWithIds.put(R.id.pb_landing_logining, 9);
        sViewsWithIds.put(R.id.rl_landing_all_view, 10);
        sViewsWithIds.put(R.id.rl_landing_btnGroup, 11);
        sViewsWithIds.put(R.id.sp_landing_btnsp, 12);
        sViewsWithIds.put(R.id.iv_landing_google, 13);
        sViewsWithIds.put(R.id.container_tos, 14);
    }
    /**
     * Every bit is set at first, so a pending bind is reported from the start; invalidateAll
     * replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final TypefaceText termsBody;

    public LandingSimpleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LandingSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[14]
                , (ImageView) bindings[8]
                , (Button) bindings[2]
                , (Button) bindings[13]
                , (ProgressBar) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[0]
                , (android.support.v4.widget.Space) bindings[12]
                , (TypefaceText) bindings[4]
                , (TypefaceText) bindings[7]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[6]
                );
        // googleButton is skipped here because its view came from slot 13 by id, not by tag.
        this.facebookButton.setTag(null);
        this.termsBody = (TypefaceText) bindings[5];
        this.termsBody.setTag(null);
        this.rootLayout.setTag(null);
        this.accountContent.setTag(null);
        this.termsButton.setTag(null);
        this.signUpButton.setTag(null);
        this.skipButton.setTag(null);
        this.termsLink.setTag(null);
        setRootTag(root);
        // Called only after every field, termsBody included, is assigned, because the pass it
        // queues writes to each text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock keeps an invalidateAll made
            // during the pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees 0x1, and 0x1 & 0x1 is 1, so seven texts are set; until the
        // next invalidateAll the flags stay 0 and passes skip this block.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText(this.facebookButton, this.facebookButton.getResources().getString(R.string.Portal_Button_Facebook));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsBody, this.termsBody.getResources().getString(R.string.SignUp_Terms_Body));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.accountContent, this.accountContent.getResources().getString(R.string.Portal_Account_Content));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsButton, this.termsButton.getResources().getString(R.string.SignUp_Terms_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.signUpButton, this.signUpButton.getResources().getString(R.string.Portal_Button_SignUp));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipButton, this.skipButton.getResources().getString(R.string.Portal_Button_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsLink, this.termsLink.getResources().getString(R.string.SignUp_Terms_Button));
        }
    }
}
