/*
 * Outer binding for the chronicles tutorial screen, whose only content is an included tip layout
 * with its own binding. The include is declared in sIncludes so mapBindings builds the tip binding
 * at index 1. The constructor registers that binding as contained, and invalidateAll,
 * hasPendingBindings and executeBindings each forward to it. As a result the tip's strings are
 * written whenever this layout is bound.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.R;

public class TutorialChroniclesBinding extends ChroniclesBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and, inside it, the include named
        // element_tutorial_chronicles_tip placed at index 1 using that layout's resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"element_tutorial_chronicles_tip"}, new int[] {1}, new int[] {R.layout
                .element_tutorial_chronicles_tip});
        // No views are looked up by id.
        sViewsWithIds = null;
    }

    private final TutorialChroniclesTipBinding layoutTutorial;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TutorialChroniclesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TutorialChroniclesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutTutorial = (TutorialChroniclesTipBinding) bindings[1];
        // Registering the tip as contained makes this binding its container, so the tip's rebind
        // requests are routed through this one.
        setContainedBinding(this.layoutTutorial);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The tip is invalidated first, so both bindings are dirty before the single rebind
        // request.
        layoutTutorial.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tip counts as pending here, so a caller checking this binding also
        // sees the child's state.
        if (layoutTutorial.hasPendingBindings()) {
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
        // This binding has no expressions of its own; each pass only runs the tip's bindings.
        executeBindingsOn(layoutTutorial);
    }
}
