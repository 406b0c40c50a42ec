/*
 * Binds a login-style layout to LoginBaseBinding. mapBindings fills a nine-slot array from the
 * inflated tree; the typed views go to the base class, and this class keeps the included
 * navigation bar binding. A single lock-guarded dirty flag links the calls: invalidateAll sets
 * 0x1, invalidates the bar and requests a rebind, and executeBindings consumes the flag, writes
 * the resource strings when 0x1 was set, then runs the bar's bindings.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class LoginVariantBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root, slot 6 holds the included navigation_back binding, slots 7 and 8
        // come from resource IDs, and slots 1 to 5 are tagged views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"navigation_back"},
                new int[]{6}, new int[]{R.layout.navigation_back});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_login_background, 7);
        VIEW_IDS.put(R.id.ll_login_btnGroup, 8);
    }

    // views
    private final NavigationBarBinding navigationBack;
    // runtime
    private long dirtyFlags = -1;

    public LoginVariantBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS
        ));
    }

    private LoginVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are used, so 0 is passed. A same-typed pair swapped here, such as
        // slots 2 and 3, would still compile but would fill the wrong edit field.
        super(bindingComponent, root, 0
                , (TypefaceButton) bindings[4]
                , (TypefaceEditText) bindings[3]
                , (TypefaceEditText) bindings[2]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[5]
                , (TypefaceText) bindings[1]
        );
        // Tags are cleared on the mapped views once they are held in fields.
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout.setTag(null);
        // This must be assigned before invalidateAll at the end of the constructor, because
        // invalidateAll calls into it.
        this.navigationBack = (NavigationBarBinding) bindings[6];
        // Registers the bar as a child, so its rebinds are routed through this binding.
        setContainedBinding(this.navigationBack);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit that executeBindings checks before writing text.
            dirtyFlags = 0x1L;
        }
        navigationBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flag first, then asks the included bar.
            if (dirtyFlags != 0) {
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
        // Treats every variable ID as handled without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock, so work requested during the pass is not
        // dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction or invalidateAll this sees 0x1 and writes the text. Otherwise the
        // block is skipped.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each label is loaded from the target view's own Resources.
            TextViewHelper.setText(this.submitButton, this.submitButton.getResources().getString(R.string.Login_Button));
            TextViewHelper.setText(this.emailInput, this.emailInput.getResources().getString(R.string.Login_TextField_Title));
            TextViewHelper.setText(this.passwordInput, this.passwordInput.getResources().getString(R.string.Login_TextField_Title));
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Login_Forgot));
            TextViewHelper.setText((TextView) this.subtitleText, this.subtitleText.getResources().getString(R.string.SignUp_Error_Tips));
        }
        // The bar's bindings run on every pass, whether or not the text block ran.
        executeBindingsOn(navigationBack);
    }

}
