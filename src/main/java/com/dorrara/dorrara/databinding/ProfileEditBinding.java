/*
 * Binds the profile-editing layout. A fourteen-slot array is filled from the inflated tree, the
 * typed views go to ProfileEditBaseBinding, and the included edit-profile top bar's binding is
 * kept privately. This class writes no values of its own. Its lock-guarded dirty flag only records
 * that a pass is due, and each pass runs the top bar's bindings; invalidateAll and
 * hasPendingBindings also cover the bar.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ProfileEditBinding extends ProfileEditBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root, slot 1 holds the navigation_top_bar_edit_profile binding, and slots
        // 2 to 13 are views found by resource ID.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"navigation_top_bar_edit_profile"},
                new int[]{1}, new int[]{R.layout.navigation_top_bar_edit_profile});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rl_profile_area, 2);
        VIEW_IDS.put(R.id.editPhoto, 3);
        VIEW_IDS.put(R.id.changeTitle, 4);
        VIEW_IDS.put(R.id.editName, 5);
        VIEW_IDS.put(R.id.nameDivider, 6);
        VIEW_IDS.put(R.id.profileEditWebsite, 7);
        VIEW_IDS.put(R.id.websiteDivider, 8);
        VIEW_IDS.put(R.id.profileEditBio, 9);
        VIEW_IDS.put(R.id.BioDivider, 10);
        VIEW_IDS.put(R.id.privateTitle, 11);
        VIEW_IDS.put(R.id.privateTitleDivider, 12);
        VIEW_IDS.put(R.id.name, 13);
    }

    // views
    private final DoneBaseBinding navigationTopBar;
    // runtime
    private long dirtyFlags = -1;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS
        ));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes rootLayout. Slot 5 (R.id.editName) becomes editName, and slot
        // 13 (R.id.name) becomes nameEdit. Both are TypefaceEditText, so swapping them would still
        // compile.
        super(bindingComponent, root, 0
                , (View) bindings[10]
                , (TypefaceText) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TypefaceEditText) bindings[5]
                , (ImageView) bindings[3]
                , (TypefaceEditText) bindings[13]
                , (View) bindings[6]
                , (TypefaceText) bindings[11]
                , (View) bindings[12]
                , (TypefaceEditText) bindings[9]
                , (TypefaceEditText) bindings[7]
                , (RelativeLayout) bindings[2]
                , (View) bindings[8]
        );
        // Only the root's tag is cleared here; the other views were found by resource ID.
        this.rootLayout.setTag(null);
        // Held as DoneBaseBinding. It must be set before the invalidateAll call below, which calls
        // into it.
        this.navigationTopBar = (DoneBaseBinding) bindings[1];
        setContainedBinding(this.navigationTopBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due, and executeBindings writes nothing itself, so
            // the bit only triggers the forward to the top bar.
            dirtyFlags = 0x1L;
        }
        navigationTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending for this binding.
        if (navigationTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable ID and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock, so an invalidate arriving later starts a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The whole pass is the top bar's bindings.
        executeBindingsOn(navigationTopBar);
    }

}
