/*
 * Binds a layout onto the view fields of CookingSettingsBindingBase and fills its five title texts
 * with localized strings. The layout has a header divider and four rows, each with a layout, an
 * icon and a divider. mapBindings walks the tree into a nineteen-slot array, filling slots 6 to 18
 * by id and the rest from binding tags. The private constructor hands every slot to the base
 * constructor by position, clears tags on the titles and container, and calls invalidateAll. That
 * sets bit 0x1 and schedules executeBindings, which writes the texts only when that bit is set.
 */
package com.dorrara.dorrara.databinding;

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

public class SocialFollowBinding extends CookingSettingsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_p_Divider, 6);
        sViewsWithIds.put(R.id.fb_p_Like, 7);
        sViewsWithIds.put(R.id.fb_p_LikeIcon, 8);
        sViewsWithIds.put(R.id.fb_p_LikeDivider, 9);
        sViewsWithIds.put(R.id.ins_p_Follow, 10);
        sViewsWithIds.put(R.id.ins_p_Icon, 11);
        sViewsWithIds.put(R.id.ins_p_FollowDivider, 12);
        sViewsWithIds.put(R.id.twitter_p_Follow, 13);
        sViewsWithIds.put(R.id.twitter_p_Icon, 14);
        sViewsWithIds.put(R.id.twitter_p_FollowDivider, 15);
        sViewsWithIds.put(R.id.pin_p_Follow, 16);
        sViewsWithIds.put(R.id.pin_p_Icon, 17);
        // Each row contributes three ids; slot 18 is the highest, so mapBindings gets a count of
        // 19.
        sViewsWithIds.put(R.id.pin_p_FollowDivider, 18);
    }

    /**
     * Only bit 0x1 is read; the -1 stored by the constructor is replaced by 1 in invalidateAll
     * straight after.
     */
    private long mDirtyFlags;

    public SocialFollowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SocialFollowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The argument order must match the base constructor's parameter list exactly; slot 0, the
        // root LinearLayout, is passed last, and the five titles come from slots 1 to 5.
        super(bindingComponent, root, 0, (View) objects[6], (TypefaceText) objects[1], (RelativeLayout) objects[7], (View) objects[9], (ImageView) objects[8], (TypefaceText) objects[2], (RelativeLayout) objects[10], (View) objects[12], (TypefaceText) objects[3], (ImageView) objects[11], (RelativeLayout) objects[16], (View) objects[18], (TypefaceText) objects[5], (ImageView) objects[17], (RelativeLayout) objects[13], (View) objects[15], (TypefaceText) objects[4], (ImageView) objects[14], (LinearLayout) objects[0]);
        this.mDirtyFlags = -1L;
        this.cookingTitleOne.setTag(null);
        this.cookingTitleTwo.setTag(null);
        this.cookingTitleThree.setTag(null);
        this.cookingTitleFour.setTag(null);
        this.cookingTitleFive.setTag(null);
        this.cookingContainer.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every field is assigned, since executeBindings reads those
        // fields when the rebind happens.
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
        // Returns true for any id and value and keeps nothing; executeBindings reads no variable.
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
        synchronized (this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }


        // Example: on first bind the flags are 1 and every title is written; a later pass with no
        // invalidateAll in between sees 0 and leaves the views as they are.
        if ((dirty & 0x1) != 0) {
            TextViewHelper.bindTextView((TextView) this.cookingTitleOne, this.cookingTitleOne.getResources().getString(R.string.Setting_Section_Title));
            TextViewHelper.bindView(this.cookingTitleOne, this.cookingTitleOne.getResources().getString(R.string.about_partner));

            TextViewHelper.bindTextView((TextView) this.cookingTitleTwo, this.cookingTitleTwo.getResources().getString(R.string.Setting_Cell_Title));

            TextViewHelper.bindTextView((TextView) this.cookingTitleThree, this.cookingTitleThree.getResources().getString(R.string.Setting_Cell_Title));

            TextViewHelper.bindTextView((TextView) this.cookingTitleFour, this.cookingTitleFour.getResources().getString(R.string.Setting_Cell_Title));
            TextViewHelper.bindTextView((TextView) this.cookingTitleFive, this.cookingTitleFive.getResources().getString(R.string.Setting_Cell_Title));

        }
    }
}
