/*
 * Binds the profile notification header into five slots: the root at 0, the tagged title at 1, and
 * three images found by id at 2 to 4. The constructor hands the images and title to
 * ProfileNotificationBaseBinding and clears lookup tags on the root and title. It then schedules a
 * first pass, which writes a resource string into the title. No variables or observed fields
 * exist, so only invalidateAll brings that write back.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ProfileNotificationBinding extends ProfileNotificationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 2, 3 and 4 hold the notification icon, its badge and the settings icon, in the
        // same order as the base parameters.
        viewIds.put(R.id.iv_profile_notification, 2);
        viewIds.put(R.id.iv_profile_notification_badge, 3);
        viewIds.put(R.id.setting, 4);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public ProfileNotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ProfileNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three images come first, in slot order 2, 3, 4, and the title from slot 1 comes
        // last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TypefaceText) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the title carried lookup tags; the three images were found by id.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title is set only on passes where invalidateAll left bit 0x1; the images are never
        // touched here.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText(this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
        }
    }
}
