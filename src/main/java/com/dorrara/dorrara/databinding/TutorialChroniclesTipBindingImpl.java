/*
 * Binding for the chronicles tutorial tip that fills the skip button, alert title, alert message
 * and description from string resources. Eight views are mapped: five through binding tags and
 * three by id. The constructor clears the tags, attaches the binding to the root and marks it
 * dirty. When this tip is included in TutorialChroniclesBinding, that binding invalidates and
 * executes it along with its own pass. executeBindings writes every string in one pass when the
 * single dirty bit is set.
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
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class TutorialChroniclesTipBindingImpl extends TutorialChroniclesTipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without expressions are found by id: item image at 5, shade at 6, tip container at
        // 7.
        sViewsWithIds.put(R.id.itemView, 5);
        sViewsWithIds.put(R.id.blackShade, 6);
        sViewsWithIds.put(R.id.tipView, 7);
    }

    private long mDirtyFlags = -1L;

    public TutorialChroniclesTipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TutorialChroniclesTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged indices are 0 root, 1 skip button, 2 description, 3 alert title and 4 alert
        // message; the casts follow the parent's parameter order, not index order.
        super(bindingComponent, root, 0, (View) bindings[6], (ImageView) bindings[5],
              (TypefaceText) bindings[1], (RelativeLayout) bindings[0], (TypefaceText) bindings[4],
              (TypefaceText) bindings[3], (LinearLayout) bindings[7], (TypefaceText) bindings[2]);
        // Clears the binding markers on the five tagged views only; the three views found by id
        // carry none.
        this.skipButton.setTag(null);
        this.root.setTag(null);
        this.alertMessage.setTag(null);
        this.alertTitle.setTag(null);
        this.tutorialDescription.setTag(null);
        // Stores the binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag covers every string written below.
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
            // Copying and zeroing under the lock keeps an invalidateAll made during this pass from
            // being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the target view's own resources.
            TextViewHelper.bindText((TextView) this.skipButton, this.skipButton.getResources().getString(R.string.Tutorial_Skip));
            TextViewHelper.bindText((TextView) this.alertMessage, this.alertMessage.getResources()
                                                                 .getString(R.string.Tutorial_Alert_Message));
            TextViewHelper
                    .bindText((TextView) this.alertTitle, this.alertTitle.getResources().getString(R.string.Tutorial_Alert_Title));

            // The description gets two calls in a row: bindTypefaceText with tutorial_description,
            // then bindText with Tutorial_Home_Welcome. Whatever the second helper sets is applied
            // last.
            TextViewHelper.bindTypefaceText(this.tutorialDescription, this.tutorialDescription.getResources().getString(R.string
                                                                                                                 .tutorial_description));
            TextViewHelper.bindText((TextView) this.tutorialDescription, this.tutorialDescription.getResources()
                                                                               .getString(R.string
                                                                                                  .Tutorial_Home_Welcome));
        }
    }
}
