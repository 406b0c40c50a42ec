/*
 * Binds a login layout. It maps the inflated tree into a nine-slot array, hands the typed views to
 * LoginBaseBinding, keeps the included navigation bar's binding privately, and fills fixed text
 * from string resources. invalidateAll sets bit 0x1, invalidates the bar and schedules a rebind.
 * executeBindings takes and clears the flags under the instance lock, writes five resource strings
 * only when 0x1 was set, and then runs the bar's bindings. Nothing comes from variables or
 * observed fields, so the text is rewritten only after another invalidateAll.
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

public class LoginBinding extends LoginBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // There are nine slots. Slot 0 is the root, slots 1 to 5 are views found by their binding
        // tags, slot 6 is the navigation_back binding, and slots 7 and 8 come from the IDs below.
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

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS
        ));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The argument order follows LoginBaseBinding's constructor,
        // so these slot indices must stay in step with both that signature and the tables above.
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
        // Clears the mapping tag on each tagged view once a field holds it.
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout.setTag(null);
        // This is set after super because the base class has no field for it. It must be assigned
        // before the invalidateAll call below, which uses it.
        this.navigationBack = (NavigationBarBinding) bindings[6];
        setContainedBinding(this.navigationBack);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the one bit that makes executeBindings write the resource text.
            dirtyFlags = 0x1L;
        }
        // Forwards the invalidation so the included bar refreshes in the same pass.
        navigationBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also hold.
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
        // Accepts every variable ID and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means an invalidate that lands mid-pass
        // sets them again for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Right after construction the flags are 0x1, so this block runs. A later pass with no new
        // invalidateAll finds 0 and skips the text.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each string is loaded from the view's own Resources, so it follows that view's
            // current configuration, such as its locale.
            TextViewHelper.setText(this.submitButton, this.submitButton.getResources().getString(R.string.Login_Button));
            TextViewHelper.setText(this.emailInput, this.emailInput.getResources().getString(R.string.Login_TextField_Title));
            TextViewHelper.setText(this.passwordInput, this.passwordInput.getResources().getString(R.string.Login_TextField_Title));
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Login_Forgot));
            TextViewHelper.setText((TextView) this.subtitleText, this.subtitleText.getResources().getString(R.string.SignUp_Error_Tips));
        }
        // Runs after the text block, so the bar's bindings finish in the same pass.
        executeBindingsOn(navigationBack);
    }

}
