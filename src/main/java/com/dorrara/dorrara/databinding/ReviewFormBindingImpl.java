/*
 * Concrete binding for a review form with no data variables and no included layouts. mapBindings
 * collects twenty-seven views, and the private constructor passes nineteen of them to
 * ReviewFormBinding while keeping the root and seven text views here. Its single dirty bit 0x1,
 * set only by invalidateAll, makes executeBindings load fixed resource strings into ten views, so
 * after the first pass the texts change only through another invalidateAll.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceEditText;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class ReviewFormBindingImpl extends ReviewFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so a null include table is passed to mapBindings.
        sIncludes = null;
        // Slots 11 to 26 are found by id; slots 0 to 10 have no id entry and are filled by
        // mapBindings from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 11);
        sViewsWithIds.put(R.id.profileImage, 12);
        sViewsWithIds.put(R.id.followButton, 13);
        sViewsWithIds.put(R.id.star1, 14);
        sViewsWithIds.put(R.id.star2, 15);
        sViewsWithIds.put(R.id.star3, 16);
        sViewsWithIds.put(R.id.star4, 17);
        sViewsWithIds.put(R.id.star5, 18);
        sViewsWithIds.put(R.id.quickReviewGrid, 19);
        sViewsWithIds.put(R.id.quickReview1, 20);
        sViewsWithIds.put(R.id.quickReview2, 21);
        sViewsWithIds.put(R.id.quickReview3, 22);
        sViewsWithIds.put(R.id.quickReview4, 23);
        sViewsWithIds.put(R.id.quickReview5, 24);
        sViewsWithIds.put(R.id.quickReview6, 25);
        sViewsWithIds.put(R.id.footContainer, 26);
    }
    // views
    private final RelativeLayout rootLayout;
    private final TypefaceText commentTitle;
    private final TypefaceText commentBody;
    private final TypefaceText quickReviewText1;
    private final TypefaceText quickReviewText2;
    private final TypefaceText quickReviewText3;
    private final TypefaceText quickReviewText4;
    private final TypefaceText quickReviewText5;
    /**
     * Starts with all bits set and is cut to 0x1 by the constructor's invalidateAll;
     * executeBindings resets it to 0 under the lock.
     */
    private long dirtyFlags = -1;
    /**
     * The constructor.
     *
     * @param bindingComponent the component that provides various things such
     *        as adapters.
     * @param root            the root view.
     */
    public ReviewFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ReviewFormBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ReviewFormBinding's constructor order, not slot order: slots 11, 9, 13,
        // 26, 12 and 1 come first, then the quickReview views 20 to 25, the grid in slot 19, the
        // star views 14 to 18, and finally slot 10.
        super(bindingComponent, root, 0
            , (ImageView) bindings[11]
            , (TypefaceEditText) bindings[9]
            , (ImageButton) bindings[13]
            , (RelativeLayout) bindings[26]
            , (ImageView) bindings[12]
            , (TypefaceText) bindings[1]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[24]
            , (ImageView) bindings[25]
            , (GridLayout) bindings[19]
            , (ImageButton) bindings[14]
            , (ImageButton) bindings[15]
            , (ImageButton) bindings[16]
            , (ImageButton) bindings[17]
            , (ImageButton) bindings[18]
            , (TypefaceText) bindings[10]
            );
        // commentEditText, userNameText and submitButton are inherited fields assigned by the
        // ReviewFormBinding constructor, which has already run, so their tags can be cleared here
        // alongside the local views.
        this.commentEditText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentTitle = (TypefaceText) bindings[2];
        this.commentTitle.setTag(null);
        this.commentBody = (TypefaceText) bindings[3];
        this.commentBody.setTag(null);
        this.quickReviewText1 = (TypefaceText) bindings[4];
        this.quickReviewText1.setTag(null);
        this.quickReviewText2 = (TypefaceText) bindings[5];
        this.quickReviewText2.setTag(null);
        this.quickReviewText3 = (TypefaceText) bindings[6];
        this.quickReviewText3.setTag(null);
        this.quickReviewText4 = (TypefaceText) bindings[7];
        this.quickReviewText4.setTag(null);
        this.quickReviewText5 = (TypefaceText) bindings[8];
        this.quickReviewText5.setTag(null);
        this.userNameText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Invalidate to set values
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Unlike the cooking-mode bindings, there is no included binding to invalidate, so only
        // this binding's own pass is requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is only this binding's own flag, since it contains no child bindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id and value is reported as set, while nothing is stored; the form has no variables
        // for a caller to change.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent invalidateAll from being
            // lost: it sets the bit again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stringValueOfContentEditTextResourcesGetStringRString = null;
        String stringValueOfCommentTitleResourcesGetStringRStringCookingModeCommentFunctionsTitle = null;
        String stringValueOfCommentBodyResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfQuickReviewText1ResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfQuickReviewText2ResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfQuickReviewText3ResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfQuickReviewText4ResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfQuickReviewText5ResourcesGetStringRStringCookingModeCommentFunctionsBody = null;
        String stringValueOfUserNameTextResourcesGetStringRStringCookingModeCommentUserName = null;
        String stringValueOfSubmitButtonResourcesGetStringRStringCookingModeCommentSubmitButton = null;

        // Each string is read from the resources of the view it is for; commentBody and all five
        // quickReviewText views load the same CookingMode_Comment_FunctionsBody string.
        if ((dirtyFlags & 0x1L) != 0) {
                // read commentEditText.getResources().getString(R.string.CookingMode_Comment_TextView)
                stringValueOfContentEditTextResourcesGetStringRString = commentEditText.getResources().getString(R.string.CookingMode_Comment_TextView);
                // read commentTitle.getResources().getString(R.string.CookingMode_Comment_FunctionsTitle)
                stringValueOfCommentTitleResourcesGetStringRStringCookingModeCommentFunctionsTitle = commentTitle.getResources().getString(R.string.CookingMode_Comment_FunctionsTitle);
                // read commentBody.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfCommentBodyResourcesGetStringRStringCookingModeCommentFunctionsBody = commentBody.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read quickReviewText1.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfQuickReviewText1ResourcesGetStringRStringCookingModeCommentFunctionsBody = quickReviewText1.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read quickReviewText2.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfQuickReviewText2ResourcesGetStringRStringCookingModeCommentFunctionsBody = quickReviewText2.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read quickReviewText3.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfQuickReviewText3ResourcesGetStringRStringCookingModeCommentFunctionsBody = quickReviewText3.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read quickReviewText4.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfQuickReviewText4ResourcesGetStringRStringCookingModeCommentFunctionsBody = quickReviewText4.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read quickReviewText5.getResources().getString(R.string.CookingMode_Comment_FunctionsBody)
                stringValueOfQuickReviewText5ResourcesGetStringRStringCookingModeCommentFunctionsBody = quickReviewText5.getResources().getString(R.string.CookingMode_Comment_FunctionsBody);
                // read userNameText.getResources().getString(R.string.CookingMode_Comment_UserName)
                stringValueOfUserNameTextResourcesGetStringRStringCookingModeCommentUserName = userNameText.getResources().getString(R.string.CookingMode_Comment_UserName);
                // read submitButton.getResources().getString(R.string.CookingMode_Comment_SubmitButton)
                stringValueOfSubmitButtonResourcesGetStringRStringCookingModeCommentSubmitButton = submitButton.getResources().getString(R.string.CookingMode_Comment_SubmitButton);
        }
        // Checks the same bit as the block above, so strings are applied only in a pass where they
        // were just loaded; a pass with the bit clear writes nothing, and the views keep their
        // text.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText(this.commentEditText, stringValueOfContentEditTextResourcesGetStringRString);
            TextViewHelper.setText((TextView) this.commentTitle, stringValueOfCommentTitleResourcesGetStringRStringCookingModeCommentFunctionsTitle);
            TextViewHelper.setText((TextView) this.commentBody, stringValueOfCommentBodyResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.quickReviewText1, stringValueOfQuickReviewText1ResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.quickReviewText2, stringValueOfQuickReviewText2ResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.quickReviewText3, stringValueOfQuickReviewText3ResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.quickReviewText4, stringValueOfQuickReviewText4ResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.quickReviewText5, stringValueOfQuickReviewText5ResourcesGetStringRStringCookingModeCommentFunctionsBody);
            TextViewHelper.setText((TextView) this.userNameText, stringValueOfUserNameTextResourcesGetStringRStringCookingModeCommentUserName);
            TextViewHelper.setText((TextView) this.submitButton, stringValueOfSubmitButtonResourcesGetStringRStringCookingModeCommentSubmitButton);
        }
    }
    /* flag mapping
        flag 0 (0x1L): full rebind
    flag mapping end*/
}
