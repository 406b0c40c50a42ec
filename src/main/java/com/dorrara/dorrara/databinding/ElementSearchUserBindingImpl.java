/*
 * Binding for the search-user element that fills the content and user-name texts from fixed string
 * resources. Construction maps the view tree into an indexed array, stores the views, clears their
 * binding tags and marks everything dirty. The framework later calls executeBindings, which
 * consumes the dirty bit and writes both strings through TextViewHelper. There are no variables or
 * observed fields, so invalidateAll is the only thing here that sets a dirty bit and requests a
 * rebind.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ElementSearchUserBindingImpl extends ElementSearchUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // userProfile has no binding expression, so it is located by id and stored at index 3.
        // Indices 0 to 2 are filled from binding tags.
        sViewsWithIds.put(R.id.userProfile, 3);
    }

    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ElementSearchUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout at 0, user name at 1, content at 2 and profile image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ElementSearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes content first but content sits at index 2 and the user name at 1, so
        // swapping these casts would cross the two texts.
        super(bindingComponent, root, 0, (TypefaceText) bindings[2], (TypefaceText) bindings[1], (ImageView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers written into the layout, leaving the view
        // tags free for app use.
        this.mboundView0.setTag(null);
        this.content.setTag(null);
        this.userName.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used: it means the static strings still need writing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means an invalidateAll that arrives during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the target view's own resources, so it follows that
            // view's current configuration.
            TextViewHelper.bindText((TextView) this.content, this.content.getResources().getString(R.string.Search_PeopleCell_Content));
            TextViewHelper.bindText((TextView) this.userName, this.userName.getResources().getString(R.string.Search_PeopleCell_UserName));
        }
    }
}
