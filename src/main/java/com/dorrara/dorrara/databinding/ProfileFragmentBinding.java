/*
 * Abstract binding for a profile screen. It exposes twenty-five views as public final fields, set
 * once by the constructor, and declares a User data variable that subclasses store through setUser
 * and read when binding. ProfileFragmentBindingImpl fills these fields from its slots, and there
 * setUser triggers a rebind of the avatar and the user texts.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorrara.core.bean.user.User;
import com.dorrara.dorrara.view.ObserveScrollView;
import com.dorrara.dorrara.view.fonts.TypefaceButton;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    /**
     * The bindings.
     */
    public final RelativeLayout rootLayout;
    public final HorizontalScrollView tabScrollView;
    public final ImageView avatarImage;
    public final LinearLayout profileContainer;
    public final ProgressBar loadingBar;
    public final ObserveScrollView previewScrollView;
    /**
     * The tab buttons are not filled in numeric slot order: ProfileFragmentBindingImpl passes
     * slots 11, 13, 14, 10 and 12 for tabButton1 to tabButton5.
     */
    public final RadioButton tabButton1;
    public final RadioButton tabButton2;
    public final RadioButton tabButton3;
    public final RadioButton tabButton4;
    public final RadioButton tabButton5;
    public final RadioGroup tagGroup;
    public final RelativeLayout followArea;
    public final RelativeLayout fragmentContainer;
    public final TypefaceText userInfoContent;
    /**
     * This and dividerView are plain View fields; in ProfileFragmentBindingImpl, followDivider
     * comes from slot 23 (id tv_profile_edit_credit) and dividerView from slot 19 (id
     * view_profile_follow_divider).
     */
    public final View followDivider;
    public final TypefaceButton editProfileButton;
    public final TypefaceText followerLabel;
    public final TypefaceText followerCount;
    public final TypefaceText followingLabel;
    public final TypefaceText followingCount;
    public final TypefaceButton personalizationButton;
    public final TypefaceText nameText;
    public final TypefaceText webText;
    public final View dividerView;

    /**
     * The data variables.
     */
    protected User user;

    /**
     * Each view argument is stored as given; localFieldCount is forwarded to ViewDataBinding and
     * is 0 in ProfileFragmentBindingImpl.
     */
    protected ProfileFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                RelativeLayout rootLayout, HorizontalScrollView tabScrollView, ImageView avatarImage, LinearLayout profileContainer, ProgressBar loadingBar, ObserveScrollView previewScrollView, RadioButton tabButton1, RadioButton tabButton2, RadioButton tabButton3, RadioButton tabButton4, RadioButton tabButton5, RadioGroup tagGroup, RelativeLayout followArea, RelativeLayout fragmentContainer, TypefaceText userInfoContent, View followDivider, TypefaceButton editProfileButton, TypefaceText followerLabel, TypefaceText followerCount, TypefaceText followingLabel, TypefaceText followingCount, TypefaceButton personalizationButton, TypefaceText nameText, TypefaceText webText, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabScrollView = tabScrollView;
        this.avatarImage = avatarImage;
        this.profileContainer = profileContainer;
        this.loadingBar = loadingBar;
        this.previewScrollView = previewScrollView;
        this.tabButton1 = tabButton1;
        this.tabButton2 = tabButton2;
        this.tabButton3 = tabButton3;
        this.tabButton4 = tabButton4;
        this.tabButton5 = tabButton5;
        this.tagGroup = tagGroup;
        this.followArea = followArea;
        this.fragmentContainer = fragmentContainer;
        this.userInfoContent = userInfoContent;
        this.followDivider = followDivider;
        this.editProfileButton = editProfileButton;
        this.followerLabel = followerLabel;
        this.followerCount = followerCount;
        this.followingLabel = followingLabel;
        this.followingCount = followingCount;
        this.personalizationButton = personalizationButton;
        this.nameText = nameText;
        this.webText = webText;
        this.dividerView = dividerView;
    }
    /**
     * The protected user field stays null until this is called. Implementations store the user and
     * schedule a rebind, and ProfileFragmentBindingImpl also accepts it through setVariable with
     * id 5.
     */
    public abstract void setUser(User user);

}
