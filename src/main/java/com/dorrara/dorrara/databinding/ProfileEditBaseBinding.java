/*
 * Exposes the profile-editing layout's views as public final fields for screen code. A subclass
 * finds them in the inflated tree and passes them to the protected constructor. The constructor
 * stores each reference and hands the root and observable-field count to ViewDataBinding.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class ProfileEditBaseBinding extends ViewDataBinding {
    // views
    public final View bioDivider;
    public final TypefaceText changeTitle;
    /**
     * In the shown subclass this is the layout's root, slot 0. profileAreaLayout is an inner
     * container.
     */
    public final RelativeLayout rootLayout;
    public final TypefaceEditText editName;
    public final ImageView editPhoto;
    /**
     * This is a separate edit field from editName; the subclass fills it from the view with
     * R.id.name.
     */
    public final TypefaceEditText nameEdit;
    public final View nameDivider;
    public final TypefaceText privateTitle;
    public final View privateTitleDivider;
    public final TypefaceEditText profileBioEdit;
    public final TypefaceEditText profileWebsiteEdit;
    public final RelativeLayout profileAreaLayout;
    public final View websiteDivider;

    /**
     * Stores the references only; nothing is read from the views here.
     */
    protected ProfileEditBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View bioDivider, TypefaceText changeTitle, RelativeLayout rootLayout, TypefaceEditText editName, ImageView editPhoto, TypefaceEditText nameEdit, View nameDivider, TypefaceText privateTitle, View privateTitleDivider, TypefaceEditText profileBioEdit, TypefaceEditText profileWebsiteEdit, RelativeLayout profileAreaLayout, View websiteDivider) {
        super(bindingComponent, root, localFieldCount);
        this.bioDivider = bioDivider;
        this.changeTitle = changeTitle;
        this.rootLayout = rootLayout;
        this.editName = editName;
        this.editPhoto = editPhoto;
        this.nameEdit = nameEdit;
        this.nameDivider = nameDivider;
        this.privateTitle = privateTitle;
        this.privateTitleDivider = privateTitleDivider;
        this.profileBioEdit = profileBioEdit;
        this.profileWebsiteEdit = profileWebsiteEdit;
        this.profileAreaLayout = profileAreaLayout;
        this.websiteDivider = websiteDivider;
    }


}
