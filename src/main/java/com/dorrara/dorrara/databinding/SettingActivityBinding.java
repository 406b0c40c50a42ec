/*
 * Binds the settings screen: a root layout and scroll view, a container holding five included
 * section layouts, and the title and version text views. The constructor maps ten slots, passes
 * four views to the base holder, keeps the container and the five section bindings, and registers
 * each section as a contained child. invalidateAll, hasPendingBindings and executeBindings handle
 * this binding's own state first, then walk the sections in one fixed order: account, support,
 * partner, about, logout. On a dirty pass the two text views are filled from string resources.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class SettingActivityBinding extends AbstractSettingActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
            10);
    /**
     * Only the scroll view has an id entry, at slot 9. The root, the container and the two text
     * views in slots 0 to 3 are found without one, and slots 4 to 8 belong to the included
     * sections.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All five sections are included inside slot 1, the LinearLayout container, and land in
        // slots 4 to 8 in the listed order. The constructor's casts rely on that order; for
        // example, view_activity_setting_partner in slot 6 is cast to CookingSettingsBindingBase.
        sIncludes.setIncludes(1
                , new String[]{"view_activity_setting_account", "view_activity_setting_support", "view_activity_setting_partner", "view_activity_setting_about", "view_activity_setting_logout"}
                , new int[]{4, 5, 6, 7, 8}
                , new int[]{R.layout.view_activity_setting_account, R.layout.view_activity_setting_support, R.layout.view_activity_setting_partner, R.layout.view_activity_setting_about, R.layout.view_activity_setting_logout});
        sViewsWithIds.put(R.id.sv_setting, 9);
    }

    private final LinearLayout settingsContainer;
    private final NotificationSettingsBindingBase accountSection;
    private final SettingsSectionBaseBinding supportSection;
    private final CookingSettingsBindingBase partnerSection;
    private final SettingsBindingBase aboutSection;
    private final LogoutCellBindingBase logoutSection;
    private long mDirtyFlags = -1;

    public SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (RelativeLayout) bindings[0]
                , (ScrollView) bindings[9]
                , (TypefaceText) bindings[3]
                , (TypefaceText) bindings[2]
        );
        // rootLayout and the two text views are set by the base constructor, so these calls must
        // run after it, and slots 0, 2 and 3 must be present.
        this.rootLayout.setTag(null);
        this.settingsContainer = (LinearLayout) bindings[1];
        this.settingsContainer.setTag(null);
        this.accountSection = (NotificationSettingsBindingBase) bindings[4];
        // Each section is registered right after it is cast, so a rebind that any section requests
        // goes through this binding.
        this.setContainedBinding(accountSection);
        this.supportSection = (SettingsSectionBaseBinding) bindings[5];
        this.setContainedBinding(supportSection);
        this.partnerSection = (CookingSettingsBindingBase) bindings[6];
        this.setContainedBinding(partnerSection);
        this.aboutSection = (SettingsBindingBase) bindings[7];
        this.setContainedBinding(aboutSection);
        this.logoutSection = (LogoutCellBindingBase) bindings[8];
        this.setContainedBinding(logoutSection);
        this.titleText.setTag(null);
        this.versionText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        accountSection.invalidateAll();
        supportSection.invalidateAll();
        partnerSection.invalidateAll();
        aboutSection.invalidateAll();
        logoutSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Sections are asked in turn and the first pending one ends the search, so later sections
        // are not queried.
        if (accountSection.hasPendingBindings()) {
            return true;
        }
        if (supportSection.hasPendingBindings()) {
            return true;
        }
        if (partnerSection.hasPendingBindings()) {
            return true;
        }
        if (aboutSection.hasPendingBindings()) {
            return true;
        }
        if (logoutSection.hasPendingBindings()) {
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
        // Bit 0x1 is set only by invalidateAll, so the texts are written on the first pass after
        // construction and again after each full invalidation, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            // The title is read from the text view's own Resources at bind time. versionText gets
            // the Setting_Version string resource, not a value computed in code.
            TextViewHelper.setText((TextView) this.titleText, this.titleText.getResources().getString(R.string.Navigation_Title));
            TextViewHelper.setText((TextView) this.versionText, this.versionText.getResources().getString(R.string.Setting_Version));
        }
        // Sections run after the local texts, in the same order that invalidateAll uses.
        this.executeBindingsOn(accountSection);
        this.executeBindingsOn(supportSection);
        this.executeBindingsOn(partnerSection);
        this.executeBindingsOn(aboutSection);
        this.executeBindingsOn(logoutSection);
    }
}
