/*
 * Binds the notification layout. An eight-slot array is filled from the inflated tree, five typed
 * views go to NotificationBaseBinding, and the root, an inner content layout and an included
 * top-bar binding are kept privately. The placeholder title and message are written from string
 * resources when the dirty bit is set. Every pass also runs the top bar's bindings, and
 * invalidateAll and hasPendingBindings likewise include the bar, all sharing one lock-guarded flag
 * word.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class NotificationBinding extends NotificationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // setIncludes(1, ...) places the navigation_top_bar_title_only include inside the view in
        // slot 1, the content layout, and stores its binding in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"navigation_top_bar_title_only"},
                new int[]{4}, new int[]{R.layout.navigation_top_bar_title_only});
        // Slots 5 to 7 come from resource IDs. Slots 0 to 3 are found by binding tags, and slot 4
        // is the include, so all eight are covered.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ll_notification_none, 5);
        VIEW_IDS.put(R.id.rv_notification_content, 6);
        VIEW_IDS.put(R.id.pb_notification_wait, 7);
    }

    // views
    private final CoordinatorLayout coordinatorRoot;
    private final RelativeLayout contentLayout;
    /**
     * Held as TitleBaseBinding. The cast in the constructor fails if the included layout binds to
     * another type.
     */
    private final TitleBaseBinding topBarBinding;
    // runtime
    private long dirtyFlags = -1;

    public NotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS
        ));
    }

    private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Slot 3 becomes messageText and slot 2 becomes titleText,
        // matching the parameter order of NotificationBaseBinding.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[7]
                , (RecyclerView) bindings[6]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[2]
        );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Must be assigned before the invalidateAll call below, which invalidates it.
        this.topBarBinding = (TitleBaseBinding) bindings[4];
        setContainedBinding(this.topBarBinding);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the bit that executeBindings tests before writing the placeholder text.
            dirtyFlags = 0x1L;
        }
        // Invalidating the top bar too makes a full refresh reach it.
        topBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending for this screen.
        if (topBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable ID as set, though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically under the lock, so an invalidate during the pass
        // waits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only when 0x1 was set, which happens after construction or invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // The message and title each come from the view's own Resources.
            TextViewHelper.setText((TextView) this.messageText, this.messageText.getResources().getString(R.string.TableView_PlaceholderMessage));
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.TableView_PlaceholderTitle));
        }
        // The top bar's bindings run on every pass, after the placeholder text.
        executeBindingsOn(topBarBinding);
    }

}
