/*
 * Binds a notification settings section made of three row layouts, three switches, seven text
 * views and seven dividers, and fills the texts from string resources. mapBindings collects twenty
 * views: slots 0 to 13 come from view tags and slots 14 to 19 from the id table in the static
 * block, which covers the three switches and three of the dividers. The private constructor passes
 * the views to NotificationSettingsBindingBase in that class's parameter order, clears the tags of
 * the fourteen tagged views and calls invalidateAll. When bit 0 is set, executeBindings clears the
 * flags under the lock and writes the seven texts.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class NotificationSettingsBinding extends NotificationSettingsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry maps a view id to a slot past the tagged range: the switches land in 14, 16
        // and 18, and the dividers in 15, 17 and 19.
        sViewsWithIds.put(R.id.switchNotification, 14);
        sViewsWithIds.put(R.id.notificationDivider, 15);
        sViewsWithIds.put(R.id.switch_control, 16);
        sViewsWithIds.put(R.id.autoCookDivider, 17);
        sViewsWithIds.put(R.id.sc_purchase, 18);
        sViewsWithIds.put(R.id.purchaseDivider, 19);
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

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View[] roots) {
        // A size of 20 covers slots 0 to 19; the highest slot, 19, comes from the id table.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 20, sIncludes, sViewsWithIds));
    }
    private NotificationSettingsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are not passed in numeric order. The third argument, the auto-cook divider, is
        // bindings[17], and the purchase, control and notification switches are bindings[18], [16]
        // and [14].
        super(bindingComponent, roots[0], 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[0]
            , (View) bindings[1]
            , (View) bindings[17]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[2]
            , (View) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
            , (View) bindings[5]
            , (View) bindings[15]
            , (View) bindings[19]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.support.v7.widget.SwitchCompat) bindings[18]
            , (android.support.v7.widget.SwitchCompat) bindings[16]
            , (android.support.v7.widget.SwitchCompat) bindings[14]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[11]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[13]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6]
            , (View) bindings[7]
            );
        // Tags are cleared only on the views found by tag (slots 0 to 13); the six id-mapped views
        // are not touched here.
        this.sectionTitle.setTag(null);
        this.sectionDivider.setTag(null);
        this.notificationTitle.setTag(null);
        this.dividerTwo.setTag(null);
        this.autoCookTitle.setTag(null);
        this.dividerThree.setTag(null);
        this.purchaseTitle.setTag(null);
        this.notificationRow.setTag(null);
        this.controlRow.setTag(null);
        this.purchaseRow.setTag(null);
        this.notificationLabel.setTag(null);
        this.controlLabel.setTag(null);
        this.purchaseLabel.setTag(null);
        this.rowDivider.setTag(null);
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
        // With bit 0 set, all seven texts are written in one pass: the section title reads
        // Setting_Section_Title and the other six read Setting_Cell_Title.
        if ((dirtyFlags & 0x1L) != 0) {
                    TextViewHelper.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.Setting_Section_Title));
                    TextViewHelper.setText((TextView) this.notificationTitle, notificationTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.autoCookTitle, autoCookTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.purchaseTitle, purchaseTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.notificationLabel, notificationLabel.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.controlLabel, controlLabel.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.purchaseLabel, purchaseLabel.getResources().getString(R.string.Setting_Cell_Title));
        }
    }

}
