/*
 * Binds the main settings screen: a section title, eight RelativeLayout rows, thirteen title text
 * views, thirteen dividers and eight icon images. mapBindings fills forty-two slots, 0 to 33 from
 * view tags and 34 to 41 from the id table built in the static block, which holds only the icons.
 * The private constructor passes the views to SettingsBindingBase in that class's parameter order,
 * clears the tags on the thirty-four tagged views and calls invalidateAll. Because invalidateAll
 * sets bit 0, the next executeBindings writes thirteen texts. Dirty flags are read and cleared
 * under the instance lock.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class SettingsBinding extends SettingsBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The icons are found by id, not by tag, so they take slots 34 to 41, after the tagged
        // views; the order here decides which slot each icon gets in the constructor casts.
        sViewsWithIds.put(R.id.iv_setting_follow_wechat, 34);
        sViewsWithIds.put(R.id.iv_setting_follow_weibo, 35);
        sViewsWithIds.put(R.id.iv_setting_follow_zhihu, 36);
        sViewsWithIds.put(R.id.fbLikeIcon, 37);
        sViewsWithIds.put(R.id.insIcon, 38);
        sViewsWithIds.put(R.id.twitterIcon, 39);
        sViewsWithIds.put(R.id.pinIcon, 40);
        sViewsWithIds.put(R.id.linkInIcon, 41);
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

    public SettingsBinding(DataBindingComponent bindingComponent, View[] roots) {
        // A size of 42 covers slots 0 to 41; a new id entry would need a slot beyond 41 and a
        // larger size here.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 42, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow SettingsBindingBase's parameters, not slot numbers. For example, the
        // fifth argument, an ImageView, is bindings[37], set by the static block, and the three
        // follow icons take bindings[34], [35] and [36]. Changing a slot or a parameter means
        // updating both lists together.
        super(bindingComponent, roots[0], 0
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[0]
            , (View) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (View) bindings[17]
            , (android.widget.ImageView) bindings[37]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (View) bindings[20]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.RelativeLayout) bindings[27]
            , (View) bindings[29]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[28]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[24]
            , (View) bindings[26]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[25]
            , (android.widget.ImageView) bindings[40]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[32]
            , (View) bindings[33]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[30]
            , (View) bindings[31]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[3]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[6]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[9]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[13]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (View) bindings[23]
            , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[22]
            , (android.widget.ImageView) bindings[39]
            , (View) bindings[4]
            , (View) bindings[7]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[12]
            );
        // Tags are cleared only on the thirty-four views found by tag (slots 0 to 33); the eight
        // id-mapped icons are left out.
        this.sectionTitle.setTag(null);
        this.topDivider.setTag(null);
        this.wechatRow.setTag(null);
        this.wechatDivider.setTag(null);
        this.weiboTitle.setTag(null);
        this.weiboRow.setTag(null);
        this.weiboDivider.setTag(null);
        this.zhihuTitle.setTag(null);
        this.zhihuRow.setTag(null);
        this.zhihuDivider.setTag(null);
        this.twitterTitle.setTag(null);
        this.pinRow.setTag(null);
        this.pinDivider.setTag(null);
        this.pinTitle.setTag(null);
        this.linkInTitle.setTag(null);
        this.linkInDivider.setTag(null);
        this.logoutRow.setTag(null);
        this.aboutRow.setTag(null);
        this.feedbackRow.setTag(null);
        this.versionTitle.setTag(null);
        this.versionDivider.setTag(null);
        this.languageTitle.setTag(null);
        this.unitTitle.setTag(null);
        this.regionTitle.setTag(null);
        this.timeTitle.setTag(null);
        this.aboutTitle.setTag(null);
        this.aboutSectionRow.setTag(null);
        this.aboutSectionDivider.setTag(null);
        this.logoutTitle.setTag(null);
        this.rowDividerOne.setTag(null);
        this.rowDividerTwo.setTag(null);
        this.rowDividerThree.setTag(null);
        this.rowDividerFour.setTag(null);
        this.rowDividerFive.setTag(null);
        setRootTag(roots);
        // This leaves mDirtyFlags at 0x1 and requests a rebind, so the titles are written by the
        // first executeBindings pass rather than in the constructor.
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
        // Example: a fresh binding has mDirtyFlags 0x1; the snapshot is 0x1, 0x1 & 0x1 is nonzero
        // and all titles are set, after which hasPendingBindings returns false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // Only the section title reads Setting_Section_Title; the twelve row titles
                    // after it all read Setting_Cell_Title.
                    TextViewHelper.setText((TextView) this.sectionTitle, sectionTitle.getResources().getString(R.string.Setting_Section_Title));
                    TextViewHelper.setText((TextView) this.weiboTitle, weiboTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.zhihuTitle, zhihuTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.twitterTitle, twitterTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.pinTitle, pinTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.linkInTitle, linkInTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.versionTitle, versionTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.languageTitle, languageTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.unitTitle, unitTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.regionTitle, regionTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.timeTitle, timeTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.aboutTitle, aboutTitle.getResources().getString(R.string.Setting_Cell_Title));
                    TextViewHelper.setText((TextView) this.logoutTitle, logoutTitle.getResources().getString(R.string.Setting_Cell_Title));
        }
    }

}
