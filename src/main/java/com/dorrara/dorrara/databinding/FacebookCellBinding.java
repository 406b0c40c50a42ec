/*
 * Binds a cell layout that has an icon, a title, a subtitle, a row container and two dividers, and
 * fills the title and subtitle from string resources. The public constructor has mapBindings
 * collect six views: five are found through their tags and the icon through the id table built in
 * the static block. The private constructor passes them to FacebookCellBindingBase, clears the
 * tags and calls invalidateAll, which sets bit 0 and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and, if bit 0 was set, writes both strings through
 * TextViewHelper.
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

public class FacebookCellBinding extends FacebookCellBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icon is located by id rather than by tag, so it goes into slot 5, just past the
        // tagged slots 0 to 4; for the same reason it is absent from the setTag(null) calls below.
        sViewsWithIds.put(R.id.facebookIcon, 5);
    }
    // bit 0 set means the bindings have to be executed again
    private long mDirtyFlags = -1L;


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

    public FacebookCellBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private FacebookCellBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // bindings[5] is the id-mapped icon; the other casts take tagged slots in the base class's
        // parameter order, with the title at 3, the row at 2 and the subtitle at 0.
        super(bindingComponent, roots[0], 0
            , (ImageView) bindings[5]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (RelativeLayout) bindings[2]
            , (View) bindings[4]
            , (View) bindings[1]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[0]
            );
        this.facebookTitle.setTag(null);
        this.facebookRow.setTag(null);
        this.facebookDividerTop.setTag(null);
        this.facebookDivider.setTag(null);
        this.facebookSubtitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction mDirtyFlags is 0x1, so 0x1 & 0x1 = 1 and both texts are set;
        // a later pass with no invalidation sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0) {
                    TextViewHelper.setText((TextView) this.facebookTitle, facebookTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.facebookSubtitle, facebookSubtitle.getResources().getString(R.string.Setting_Section_Title));
        }
    }

}
