/*
 * Fills the PreviewIngredientBinding fields from a nine-slot view array and wraps the stub in slot
 * 8 in a ViewStubProxy linked back to this binding. Slot 0 is the root RelativeLayout, slot 1 the
 * section title found by tag, and slots 2 to 8 are views found by id. The constructor clears the
 * mapping tags and calls invalidateAll. executeBindings consumes bit 0 of mDirtyFlags to set the
 * section title, and it also runs the stub binding's pending work whenever the stub has been
 * inflated.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextBindingAdapter;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class PreviewIngredientBindingImpl extends PreviewIngredientBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_preview_shopping, 2);
        sViewsWithIds.put(R.id.ll_preview_ingredient_area, 3);
        sViewsWithIds.put(R.id.view_preview_ingredient_divider, 4);
        sViewsWithIds.put(R.id.rv_preview_ingredient, 5);
        sViewsWithIds.put(R.id.rl_preview_foot, 6);
        sViewsWithIds.put(R.id.btn_preview_email, 7);
        sViewsWithIds.put(R.id.stub_preview_shopping_list_tutorial, 8);
    }
    // views
    @NonNull
    private final RelativeLayout container;

    public PreviewIngredientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PreviewIngredientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: email button 7, area 3, footer 6, list 5, stub
        // 8, title 1, ingredient divider 4, shopping divider 2.
        super(bindingComponent, root, 0
            , (TypefaceButton) bindings[7]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (TypefaceText) bindings[1]
            , (View) bindings[4]
            , (View) bindings[2]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // Gives the proxy this binding as its container, which the proxy uses to bind the stub's
        // layout when the stub inflates.
        this.shoppingListStub.setContainingBinding(this);
        this.sectionTitle.setTag(null);
        setRootTag(root);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps an invalidateAll that arrives later for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingAdapter.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.RecipeOverView_Section_Title));
        }
        // the shopping list tutorial stub is only bound once it has been inflated
        if (this.shoppingListStub.getBinding() != null) {
            // Runs on every pass, whether or not bit 0 was set, so any rebind of this binding also
            // flushes the stub's own pending bindings.
            executeBindingsOn(this.shoppingListStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
