/*
 * Binds the sign-up fragment's layout with the same slot plan as its activity counterpart.
 * Thirteen slots are mapped, twelve views go to the base holder, and the back-navigation include
 * becomes a contained child binding. Construction tags the root with this binding and marks
 * everything dirty. The first rebind then writes four text views from string resources and runs
 * the child. Later rebinds write those texts again only after a full invalidation.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SignUpFragmentBinding extends AbstractSignUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            13);
    /**
     * The seven id entries fill slots 6 to 12. Slots 1 to 4 hold the text views that have no id,
     * and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // navigation_back sits inside the root, slot 0, and takes slot 5; the count of 13 passed
        // to mapBindings covers slots 0 to 12.
        sIncludes.setIncludes(0
                , new String[]{"navigation_back"}
                , new int[]{5}
                , new int[]{R.layout.navigation_back});
        sViewsWithIds.put(R.id.iv_signup_background, 6);
        sViewsWithIds.put(R.id.et_signup_email, 7);
        sViewsWithIds.put(R.id.et_signup_username, 8);
        sViewsWithIds.put(R.id.et_signup_password, 9);
        sViewsWithIds.put(R.id.tv_signup_trigger, 10);
        sViewsWithIds.put(R.id.btn_signup_confirm, 11);
        sViewsWithIds.put(R.id.tv_signup_login, 12);
    }

    private final NavigationBarBinding navigationBack;
    private long mDirtyFlags = -1;

    public SignUpFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SignUpFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the layout's view in that slot; for example, slot 7 must be a
        // TypefaceEditText or construction fails with ClassCastException.
        super(bindingComponent, view, 0
                , (TypefaceButton) bindings[11]
                , (TypefaceEditText) bindings[7]
                , (TypefaceEditText) bindings[9]
                , (TypefaceEditText) bindings[8]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[4]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[12]
                , (TypefaceText) bindings[2]
                , (TypefaceText) bindings[1]
                , (TypefaceText) bindings[10]
        );
        // The child must be cast and registered here, because invalidateAll runs at the end of
        // this constructor and calls it.
        this.navigationBack = (NavigationBarBinding) bindings[5];
        this.setContainedBinding(navigationBack);
        // Only the root and the four text views written in executeBindings have their tags
        // cleared.
        this.rootLayout.setTag(null);
        this.signUpTermsText.setTag(null);
        this.signUpTermsButtonText.setTag(null);
        this.termsBodyText.setTag(null);
        this.errorTipsText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit 0x1 is what later lets executeBindings write the texts; the
            // child gets its own invalidation just below.
            mDirtyFlags = 0x1L;
        }
        navigationBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is consulted only when this binding has no dirty bits of its own.
        if (navigationBack.hasPendingBindings()) {
            return true;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The texts depend on no variable, so they are refreshed only on a pass that follows
        // invalidateAll; a plain child-driven rebind leaves them as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewHelper.setText((TextView) this.signUpTermsText, this.signUpTermsText.getResources().getString(R.string.SignUp_Terms_Button));
            TextViewHelper.setText((TextView) this.signUpTermsButtonText, this.signUpTermsButtonText.getResources().getString(R.string.SignUp_Terms_Button));
            TextViewHelper.setText((TextView) this.termsBodyText, this.termsBodyText.getResources().getString(R.string.SignUp_Terms_Body));
            TextViewHelper.setText((TextView) this.errorTipsText, this.errorTipsText.getResources().getString(R.string.SignUp_Error_Tips));
        }
        // The child's pending bindings run after this layout's texts, within the same pass.
        this.executeBindingsOn(navigationBack);
    }
}
