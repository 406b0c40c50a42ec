/*
 * Binds one landing layout to LandingBaseBinding. The public constructor has mapBindings walk the
 * view tree once into a fifteen-slot array, and the private constructor casts each slot, hands it
 * up, keeps the extra terms body text for itself and queues a first bind. A single dirty bit, kept
 * under the instance lock, drives each pass: when it is set, executeBindings gives the two sign-in
 * buttons and six text views their strings from resources through TextViewHelper. No variables or
 * observed fields exist, so after construction only invalidateAll raises the bit.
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

public class LandingBinding extends LandingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by layout tag get fixed slots after the tagged slots 0 to
        // 8; for example, container_tos lands in slot 14, which the private constructor reads as
        // the LinearLayout argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_landing_background, 9);
        sViewsWithIds.put(R.id.pb_landing_logining, 10);
        sViewsWithIds.put(R.id.rl_landing_all_view, 11);
        sViewsWithIds.put(R.id.rl_landing_btnGroup, 12);
        sViewsWithIds.put(R.id.sp_landing_btnsp, 13);
        sViewsWithIds.put(R.id.container_tos, 14);
    }
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the constructor
     * body runs; invalidateAll then narrows it to 0x1, the one bit executeBindings tests.
     */
    private long mDirtyFlags = -1L;
    private final TypefaceText termsBody;

    public LandingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LandingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[14]
                , (ImageView) bindings[9]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (ProgressBar) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[0]
                , (android.support.v4.widget.Space) bindings[13]
                , (TypefaceText) bindings[5]
                , (TypefaceText) bindings[8]
                , (TypefaceText) bindings[4]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[7]
                );
        // Tags are cleared only for the views in the tagged slots 0 to 8; the views found by id in
        // slots 9 to 14 are left alone.
        this.facebookButton.setTag(null);
        this.googleButton.setTag(null);
        this.termsBody = (TypefaceText) bindings[6];
        this.termsBody.setTag(null);
        this.rootLayout.setTag(null);
        this.accountContent.setTag(null);
        this.termsButton.setTag(null);
        this.signUpButton.setTag(null);
        this.skipButton.setTag(null);
        this.termsLink.setTag(null);
        setRootTag(root);
        // Comes last because the pass it requests reads every text view, so all fields, including
        // termsBody, must be set first.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll that arrives
            // mid-pass sets the bit again and queues another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A fresh binding holds 0x1, so 0x1 & 0x1 is nonzero and all eight texts are set; a later
        // pass with no invalidation sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            com.dorrara.dorrara.common.binding.TextViewHelper.setText(this.facebookButton, this.facebookButton.getResources().getString(R.string.Portal_Button_Facebook));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText(this.googleButton, this.googleButton.getResources().getString(R.string.Portal_Button_Google));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsBody, this.termsBody.getResources().getString(R.string.SignUp_Terms_Body));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.accountContent, this.accountContent.getResources().getString(R.string.Portal_Account_Content));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsButton, this.termsButton.getResources().getString(R.string.SignUp_Terms_Button));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.signUpButton, this.signUpButton.getResources().getString(R.string.Portal_Button_SignUp));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.skipButton, this.skipButton.getResources().getString(R.string.Portal_Button_Skip));
            com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.termsLink, this.termsLink.getResources().getString(R.string.SignUp_Terms_Button));
        }
    }
}
