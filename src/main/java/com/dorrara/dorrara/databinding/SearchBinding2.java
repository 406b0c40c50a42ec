/*
 * Fills three search texts with one localized string. mapBindings walks the tree into a
 * twelve-slot array, and the private constructor casts those slots into the base fields plus its
 * own root field. It then clears tags and calls invalidateAll, which marks bit 0x1 dirty and
 * schedules a rebind. executeBindings takes and clears the flags under the lock and writes the
 * texts only if that bit was set.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SearchBinding2 extends SearchBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchIndicator, 4);
        sViewsWithIds.put(R.id.searchRecipe, 5);
        sViewsWithIds.put(R.id.searchRecipeLine, 6);
        sViewsWithIds.put(R.id.searchExplore, 7);
        sViewsWithIds.put(R.id.searchExploreLine, 8);
        sViewsWithIds.put(R.id.searchUser, 9);
        sViewsWithIds.put(R.id.searchUserLine, 10);
        // Slots 4 to 11 come from these ids; slot 11 is the highest, hence the count of 12 given
        // to mapBindings.
        sViewsWithIds.put(R.id.searchContent, 11);
    }

    private long mDirtyFlags;
    /**
     * The base type has no root field, so slot 0 is kept here as a private RelativeLayout.
     */
    private final RelativeLayout rootLayout;

    public SearchBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SearchBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 11 viewPager, 7 exploreTab, 8 exploreLine, 2 searchBarText, 4
        // searchIndicator, 5 recipeTab, 6 recipeLine, 1 searchExploreText, 9 userTab, 10 userLine,
        // 3 searchUserText; the order must match the base constructor.
        super(bindingComponent, root, 0, (ViewPager) bindings[11], (RelativeLayout) bindings[7], (View) bindings[8], (TypefaceText) bindings[2], (LinearLayout) bindings[4],
                 (RelativeLayout) bindings[5], (View) bindings[6], (TypefaceText) bindings[1], (RelativeLayout) bindings[9], (View) bindings[10], (TypefaceText) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings read, and setRootTag then ties this
        // binding to root so it can be found from that view later.
        this.rootLayout.setTag(null);
        this.searchBarText.setTag(null);
        this.searchExploreText.setTag(null);
        this.searchUserText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;

            return false;
        }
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
        long dirty = 0;
        // Reading and zeroing the flags in one locked step means an invalidateAll arriving
        // afterwards is kept for the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction the flags are 1, so all three texts get the same string;
        // with no further invalidateAll, the next pass sees 0 and skips them.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.searchBarText, this.searchBarText.getResources().getString(R.string.Search_SearchBar));
            TextViewHelper.bindTextView((TextView) this.searchExploreText, this.searchExploreText.getResources().getString(R.string.Search_SearchBar));
            TextViewHelper.bindTextView((TextView) this.searchUserText, this.searchUserText.getResources().getString(R.string.Search_SearchBar));

        }
    }

}
