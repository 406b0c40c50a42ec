/*
 * Wires the cookbook-edit screen's views into the EditRecipeBinding base and adds one included
 * layout as a child binding. mapBindings walks the inflated tree once and fills an eleven-slot
 * array. The constructor hands those views to the base, then links the child. This class sets no
 * values of its own: invalidateAll, hasPendingBindings and executeBindings each reach the child as
 * well as this binding's lock-guarded dirtyFlags.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class CookbookEditBinding extends EditRecipeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The root view at slot 0 holds one include, and its binding lands in slot 1.
        includes.setIncludes(0
                , new String[]{"navigation_cookbook_edit"}
                , new int[]{1}
                , new int[]{R.layout.navigation_cookbook_edit});
        // Views reached only by id take slots 2 to 10, so each cast in the private constructor
        // reads the view for that id.
        viewIds.put(R.id.imageContainer, 2);
        viewIds.put(R.id.topImage, 3);
        viewIds.put(R.id.belowImage, 4);
        viewIds.put(R.id.leftImage, 5);
        viewIds.put(R.id.rightImage, 6);
        viewIds.put(R.id.editName, 7);
        viewIds.put(R.id.nameDivider, 8);
        viewIds.put(R.id.deleteButton, 9);
        viewIds.put(R.id.deleteDivider, 10);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1; zero means
     * nothing waits to bind.
     */
    private long dirtyFlags = -1L;
    private final TitleBarBinding editInclude;

    public CookbookEditBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 must be the highest slot plus one, or mapBindings has no room for slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private CookbookEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 4
        // (belowImage) comes first, and the root layout at slot 0 comes second.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TypefaceText) bindings[9]
                , (View) bindings[10]
                , (TypefaceEditText) bindings[7]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[5]
                , (View) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
        );
        this.headerLayout.setTag(null);
        this.editInclude =  (TitleBarBinding) bindings[1];
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through it.
        setContainedBinding(this.editInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also reapplies the included layout's
        // values.
        editInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released, so its locking never nests inside this
        // one.
        if (editInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value, so setting a variable never marks anything dirty.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means an invalidateAll that arrives
            // mid-pass sets a fresh bit and gets its own pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The only work is running the included binding's pending bindings; the copied flags are
        // not tested.
        executeBindingsOn(editInclude);
    }
}
