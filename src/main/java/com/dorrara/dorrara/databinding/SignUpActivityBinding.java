/*
 * Binds the sign-up activity's layout. It resolves thirteen slots, hands twelve views to the base
 * holder and keeps the included back-navigation bar as a contained child binding. Four text views
 * that have no id get their text from string resources after each full invalidation. The other
 * views, found by id, are only exposed as fields. Every invalidate, pending check and rebind is
 * also forwarded to the navigation bar child, so both settle in one pass.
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

public class SignUpActivityBinding extends AbstractSignUpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            13);
    /**
     * Ids cover slots 6 to 12. Slots 1 to 4, the four text views without ids, are resolved by
     * mapBindings from the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The back bar is included directly in the root at slot 0 and occupies slot 5, which the
        // constructor casts to NavigationBarBinding.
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

    public SignUpActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SignUpActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base parameter list, not slot order; for example, the button comes
        // from slot 11 and errorTipsText from slot 1.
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
        // The child is cast and registered before any tag is cleared, and invalidateAll later
        // relies on it being non-null.
        this.navigationBack = (NavigationBarBinding) bindings[5];
        this.setContainedBinding(navigationBack);
        // Tags are cleared only on the root and on the four text views that executeBindings writes
        // to; views taken by id are left untouched.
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
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so one full invalidation marks the whole screen,
        // navigation bar included, as dirty.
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
        // All four texts are written only when bit 0x1 is set, which only invalidateAll does; a
        // pass that the child alone triggers skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // Both terms text views receive the same SignUp_Terms_Button string, each read through
            // its own view's Resources.
            TextViewHelper.setText((TextView) this.signUpTermsText, this.signUpTermsText.getResources().getString(R.string.SignUp_Terms_Button));
            TextViewHelper.setText((TextView) this.signUpTermsButtonText, this.signUpTermsButtonText.getResources().getString(R.string.SignUp_Terms_Button));
            TextViewHelper.setText((TextView) this.termsBodyText, this.termsBodyText.getResources().getString(R.string.SignUp_Terms_Body));
            TextViewHelper.setText((TextView) this.errorTipsText, this.errorTipsText.getResources().getString(R.string.SignUp_Error_Tips));
        }
        // The navigation bar child runs last, after this layout's texts are set.
        this.executeBindingsOn(navigationBack);
    }
}
