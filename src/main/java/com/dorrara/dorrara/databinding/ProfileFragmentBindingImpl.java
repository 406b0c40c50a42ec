/*
 * Concrete binding for the profile layout. mapBindings collects twenty-seven views into slots, and
 * the private constructor hands twenty-five of them to ProfileFragmentBinding while keeping the
 * root coordinator and an included top-bar binding. Two dirty bits drive executeBindings: 0x1, set
 * by setUser, refreshes the avatar and user texts, and 0x2, set by invalidateAll, also loads fixed
 * resource strings into the tabs and labels. Invalidation, pending checks and each binding pass
 * are all forwarded to the included bar.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.core.bean.user.User;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twenty-seven slots, and the view in slot 1 hosts the
        // navigation_top_bar_profile include, whose binding goes into slot 15. Slots 0 to 14 are
        // absent from the id map, so mapBindings fills them from the views' binding tags, and the
        // ids below fill slots 16 to 26.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, new String[] {"navigation_top_bar_profile"}, new int[] {15}, new int[] {R.layout.navigation_top_bar_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_profile_loading, 16);
        sViewsWithIds.put(R.id.previewScrollView, 17);
        sViewsWithIds.put(R.id.rl_follow_area, 18);
        sViewsWithIds.put(R.id.view_profile_follow_divider, 19);
        sViewsWithIds.put(R.id.ll_profile_edit_profile_container, 20);
        sViewsWithIds.put(R.id.tv_profile_edit_profile, 21);
        sViewsWithIds.put(R.id.tv_profile_personalization, 22);
        sViewsWithIds.put(R.id.tv_profile_edit_credit, 23);
        sViewsWithIds.put(R.id.dropdownItem, 24);
        sViewsWithIds.put(R.id.rg_profile_tags, 25);
        sViewsWithIds.put(R.id.rl_profile_fragment, 26);
    }
    // views
    private final CoordinatorLayout rootCoordinator;
    private final ProfileNotificationBaseBinding navigationTopBar;
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 0x2 alone;
     * apart from this initializer, every access goes through this object's lock.
     */
    private long dirtyFlags = -1;
    /**
     * The constructor.
     *
     * @param bindingComponent the component that provides various things such
     *        as adapters.
     * @param root            the root view.
     */
    public ProfileFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order and slot order differ: rootLayout is slot 1 (the include host),
        // tabScrollView slot 24 (id dropdownItem), profileContainer slot 20, followDivider slot
        // 23, editProfileButton slot 21, personalizationButton slot 22 and dividerView slot 19. A
        // layout change must keep these casts matching the views' real types, or a
        // ClassCastException follows.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (HorizontalScrollView) bindings[24]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[20]
            , (ProgressBar) bindings[16]
            , (ObserveScrollView) bindings[17]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[12]
            , (RadioGroup) bindings[25]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[26]
            , (TypefaceText) bindings[8]
            , (View) bindings[23]
            , (TypefaceButton) bindings[21]
            , (TypefaceText) bindings[5]
            , (TypefaceText) bindings[4]
            , (TypefaceText) bindings[6]
            , (TypefaceText) bindings[7]
            , (TypefaceButton) bindings[22]
            , (TypefaceText) bindings[3]
            , (TypefaceText) bindings[9]
            , (View) bindings[19]
            );
        // These setTag(null) calls clear the binding tags on exactly slots 0 to 14, the views
        // mapBindings found by tag, once the mapping no longer needs them.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.navigationTopBar = (ProfileNotificationBaseBinding) bindings[15];
        // Registers the top bar as a child binding; it is assigned before invalidateAll at the end
        // of the constructor, which calls into it.
        setContainedBinding(this.navigationTopBar);
        this.tabButton1.setTag(null);
        this.tabButton2.setTag(null);
        this.tabButton3.setTag(null);
        this.tabButton4.setTag(null);
        this.tabButton5.setTag(null);
        this.userInfoContent.setTag(null);
        this.followerLabel.setTag(null);
        this.followerCount.setTag(null);
        this.followingLabel.setTag(null);
        this.followingCount.setTag(null);
        this.nameText.setTag(null);
        this.webText.setTag(null);
        setRootTag(root);
        // Invalidate to set values
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit 0x2 and drops any pending 0x1; executeBindings
                // still refreshes the user values, because its 0x3 mask includes 0x2.
                dirtyFlags = 0x2L;
        }
        navigationTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending work in the top bar alone still
        // reports true.
        if (navigationTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setUser(User user) {
            // Only bit 0x1 is added, so the next pass rereads the user fields but skips the
            // resource strings unless 0x2 is also pending.
            this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 5 that setVariable dispatches on, then schedules a
        // pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is routed to setUser, and the value is cast to User, so a value of another
        // type throws ClassCastException; any other id returns false, telling the caller the
        // variable was not used.
        if (5 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a property change inside User does not trigger a
        // rebind; only a new setUser call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setUser arriving during this pass
            // marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        User user = this.user;
        String userPhotoUrlSmall = null;
        String userFollowerCountString = null;
        String userFollowingCountString = null;
        String userPersonalSite = null;
        String userFullName = null;
        String userPersonalSign = null;
        String stringValueOfTabButton1ResourcesGetStringRString = null;
        String stringValueOfTabButton2ResourcesGetStringRString = null;
        String stringValueOfTabButton3ResourcesGetStringRString = null;
        String stringValueOfTabButton4ResourcesGetStringRString = null;
        String stringValueOfTabButton5ResourcesGetStringRString = null;
        String stringValueOfUserInfoContentResourcesGetStringRStringUserInfoContent = null;
        String stringValueOfFollowerLabelResourcesGetStringRStringProfileUserInfoFollow = null;
        String stringValueOfFollowerCountResourcesGetStringRStringProfileUserInfoFollowNum = null;
        String stringValueOfFollowingLabelResourcesGetStringRStringProfileUserInfoFollow = null;
        String stringValueOfFollowingCountResourcesGetStringRStringProfileUserInfoFollowNum = null;
        String stringValueOfNameResourcesGetStringRStringProfileUserInfoName = null;
        String stringValueOfWebResourcesGetStringRStringProfileUserInfoWeb = null;

        // The 0x3 mask runs this block for either a user change (0x1) or a full rebind (0x2); with
        // a null user, every user string stays null and is still passed to the setters below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // read user.photoUrlSmall
                userPhotoUrlSmall = user.getPhotoUrlSmall();
                // read user.followerCountString
                userFollowerCountString = user.getFollowerCountString();
                // read user.followingCountString
                userFollowingCountString = user.getFollowingCountString();
                // read user.personalSite
                userPersonalSite = user.getPersonalSite();
                // read user.fullName
                userFullName = user.getFullName();
                // read user.personalSign
                userPersonalSign = user.getPersonalSign();
            }
        }
        // Runs only on a full rebind. Each string is looked up through the resources of the view
        // it is for, and all five tab buttons get the same Profile_Segment string.
        if ((dirtyFlags & 0x2L) != 0) {
                // read tabButton1.getResources().getString(R.string.Profile_Segment)
                stringValueOfTabButton1ResourcesGetStringRString = tabButton1.getResources().getString(R.string.Profile_Segment);
                // read tabButton2.getResources().getString(R.string.Profile_Segment)
                stringValueOfTabButton2ResourcesGetStringRString = tabButton2.getResources().getString(R.string.Profile_Segment);
                // read tabButton3.getResources().getString(R.string.Profile_Segment)
                stringValueOfTabButton3ResourcesGetStringRString = tabButton3.getResources().getString(R.string.Profile_Segment);
                // read tabButton4.getResources().getString(R.string.Profile_Segment)
                stringValueOfTabButton4ResourcesGetStringRString = tabButton4.getResources().getString(R.string.Profile_Segment);
                // read tabButton5.getResources().getString(R.string.Profile_Segment)
                stringValueOfTabButton5ResourcesGetStringRString = tabButton5.getResources().getString(R.string.Profile_Segment);
                // read userInfoContent.getResources().getString(R.string.Profile_UserInfo_Content)
                stringValueOfUserInfoContentResourcesGetStringRStringUserInfoContent = userInfoContent.getResources().getString(R.string.Profile_UserInfo_Content);
                // read followerLabel.getResources().getString(R.string.Profile_UserInfo_Follow)
                stringValueOfFollowerLabelResourcesGetStringRStringProfileUserInfoFollow = followerLabel.getResources().getString(R.string.Profile_UserInfo_Follow);
                // read followerCount.getResources().getString(R.string.Profile_UserInfo_FollowNum)
                stringValueOfFollowerCountResourcesGetStringRStringProfileUserInfoFollowNum = followerCount.getResources().getString(R.string.Profile_UserInfo_FollowNum);
                // read followingLabel.getResources().getString(R.string.Profile_UserInfo_Follow)
                stringValueOfFollowingLabelResourcesGetStringRStringProfileUserInfoFollow = followingLabel.getResources().getString(R.string.Profile_UserInfo_Follow);
                // read followingCount.getResources().getString(R.string.Profile_UserInfo_FollowNum)
                stringValueOfFollowingCountResourcesGetStringRStringProfileUserInfoFollowNum = followingCount.getResources().getString(R.string.Profile_UserInfo_FollowNum);
                // read nameText.getResources().getString(R.string.Profile_UserInfo_Name)
                stringValueOfNameResourcesGetStringRStringProfileUserInfoName = nameText.getResources().getString(R.string.Profile_UserInfo_Name);
                // read webText.getResources().getString(R.string.Profile_UserInfo_Web)
                stringValueOfWebResourcesGetStringRStringProfileUserInfoWeb = webText.getResources().getString(R.string.Profile_UserInfo_Web);
        }
        // Example: after setUser alone the flags are 0x1, so 0x1 & 0x3 runs this block and 0x1 &
        // 0x2 skips the next one; after invalidateAll the flags are 0x2, and both blocks run.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar, the personal sign and the personal site go through TextViewHelper, while
            // the counts and the name use the library's TextViewBindingAdapter.setText.
            TextViewHelper.bindImage(this.avatarImage, userPhotoUrlSmall);
            TextViewHelper.setTextOrGone(this.userInfoContent, userPersonalSign);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followerCount, userFollowerCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followingCount, userFollowingCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userFullName);
            TextViewHelper.setTextOrGone(this.webText, userPersonalSite);
        }
        // This block runs after the user block and writes to five of the same views
        // (userInfoContent, followerCount, followingCount, nameText, webText), so on a full rebind
        // these TextViewHelper.setText calls come last; swapping the two blocks changes which call
        // is applied last.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewHelper.setText(this.tabButton1, stringValueOfTabButton1ResourcesGetStringRString);
            TextViewHelper.setText(this.tabButton2, stringValueOfTabButton2ResourcesGetStringRString);
            TextViewHelper.setText(this.tabButton3, stringValueOfTabButton3ResourcesGetStringRString);
            TextViewHelper.setText(this.tabButton4, stringValueOfTabButton4ResourcesGetStringRString);
            TextViewHelper.setText(this.tabButton5, stringValueOfTabButton5ResourcesGetStringRString);
            TextViewHelper.setText((TextView) this.userInfoContent, stringValueOfUserInfoContentResourcesGetStringRStringUserInfoContent);
            TextViewHelper.setText((TextView) this.followerLabel, stringValueOfFollowerLabelResourcesGetStringRStringProfileUserInfoFollow);
            TextViewHelper.setText((TextView) this.followerCount, stringValueOfFollowerCountResourcesGetStringRStringProfileUserInfoFollowNum);
            TextViewHelper.setText((TextView) this.followingLabel, stringValueOfFollowingLabelResourcesGetStringRStringProfileUserInfoFollow);
            TextViewHelper.setText((TextView) this.followingCount, stringValueOfFollowingCountResourcesGetStringRStringProfileUserInfoFollowNum);
            TextViewHelper.setText((TextView) this.nameText, stringValueOfNameResourcesGetStringRStringProfileUserInfoName);
            TextViewHelper.setText((TextView) this.webText, stringValueOfWebResourcesGetStringRStringProfileUserInfoWeb);
        }
        // Runs the top bar's own pending bindings last, on every pass, whatever this binding's
        // flags were.
        executeBindingsOn(this.navigationTopBar);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
