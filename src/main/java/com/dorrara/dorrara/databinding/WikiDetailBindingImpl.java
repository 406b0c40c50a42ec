/*
 * Binds the wiki detail layout. mapBindings walks the view tree into 37 slots and inflates eight
 * element_preview_list_head includes and one view_wiki_title include as child bindings. The
 * constructor passes 33 slots to WikiDetailBinding and keeps the root, slot 1 and two section
 * texts privately. Its own rebind writes three string resources when bit 0x200 is set; every pass
 * then runs the nine child bindings in a fixed order. invalidateAll and hasPendingBindings cover
 * this binding and all nine children, so a screen refresh reaches every included header.
 */
package com.dorrara.dorrara.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;

public class WikiDetailBindingImpl extends WikiDetailBinding  {

  @android.support.annotation.Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @android.support.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // 37 slots: 0 to 11 are tagged views and include parents, 13 to 21 the included bindings, and
    // 12 plus 22 to 36 the id-found views.
    sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(37);
    // Each call gives the parent slot, then each include's layout name, target slot and layout id;
    // this one places a list head inside slot 8 into slot 20.
    sIncludes.setIncludes(
        8
        ,new String[] {"element_preview_list_head"}
        ,new int[] {20}
        ,new int[] {R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        6
        ,new String[] {"element_preview_list_head"}
        ,new int[] {18}
        ,new int[] {R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        2
        ,new String[] {"element_preview_list_head"}
        ,new int[] {15}
        ,new int[] {R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        7
        ,new String[] {"element_preview_list_head"}
        ,new int[] {19}
        ,new int[] {R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        9
        ,new String[] {"element_preview_list_head"}
        ,new int[] {21}
        ,new int[] {R.layout.element_preview_list_head});
    // Slot 1 holds two includes, the title at 13 and a list head at 14, listed in the same order
    // in all three arrays.
    sIncludes.setIncludes(
        1
        ,new String[] {"view_wiki_title", "element_preview_list_head"}
        ,new int[] {13, 14}
        ,new int[] {R.layout.view_wiki_title, R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        3
        ,new String[] {"element_preview_list_head"}
        ,new int[] {16}
        ,new int[] {R.layout.element_preview_list_head});
    sIncludes.setIncludes(
        5
        ,new String[] {"element_preview_list_head"}
        ,new int[] {17}
        ,new int[] {R.layout.element_preview_list_head});
    sViewsWithIds = new android.util.SparseIntArray();
    // topBar is the only id-found view below slot 22.
    sViewsWithIds.put(R.id.topBar, 12);
    sViewsWithIds.put(R.id.scrollView, 22);
    sViewsWithIds.put(R.id.openingContent, 23);
    sViewsWithIds.put(R.id.videoContent, 24);
    sViewsWithIds.put(R.id.storeContent, 25);
    sViewsWithIds.put(R.id.tipsContent, 26);
    sViewsWithIds.put(R.id.usesContent, 27);
    sViewsWithIds.put(R.id.healthContent, 28);
    sViewsWithIds.put(R.id.healthBenefitImage, 29);
    sViewsWithIds.put(R.id.healthBenefitName, 30);
    sViewsWithIds.put(R.id.scienceContent, 31);
    sViewsWithIds.put(R.id.relatedIngredientsContainer, 32);
    sViewsWithIds.put(R.id.relatedIngredientsContent, 33);
    sViewsWithIds.put(R.id.relatedRecipesContent, 34);
    sViewsWithIds.put(R.id.footContainer, 35);
    sViewsWithIds.put(R.id.searchRecipes, 36);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * Slot 1, the parent of the title and related-head includes; WikiDetailBinding has no field for
   * it.
   */
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout mboundView1;
  /**
   * Slot 10, written on a full rebind from WikiDetail_Section_Title.
   */
  @android.support.annotation.NonNull
  private final com.dorrara.dorrara.view.fonts.TypefaceText sectionTitle;
  /**
   * Slot 11, written on a full rebind alongside sectionTitle.
   */
  @android.support.annotation.NonNull
  private final com.dorrara.dorrara.view.fonts.TypefaceText sectionSubtitle;

  public WikiDetailBindingImpl(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    // The count must exceed the highest slot used, 36 for searchRecipes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private WikiDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The localFieldCount of 9 equals the number of child bindings passed below; the 33 arguments
    // must follow WikiDetailBinding's parameter order exactly.
    super(bindingComponent, root, 9
        , (android.widget.LinearLayout) bindings[7]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[19]
        , (android.widget.LinearLayout) bindings[9]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[21]
        , (android.widget.RelativeLayout) bindings[35]
        , (android.widget.ImageView) bindings[29]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[30]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[28]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[20]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[14]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[34]
        , (android.widget.LinearLayout) bindings[31]
        , (com.dorrara.dorrara.view.ObserveScrollView) bindings[22]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[36]
        , (android.widget.LinearLayout) bindings[3]
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[4]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[16]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[25]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[17]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[18]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[26]
        , (android.view.View) bindings[12]
        , (android.widget.LinearLayout) bindings[27]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[24]
        , (com.dorrara.dorrara.databinding.SimpleTextBinding) bindings[15]
        , (com.dorrara.dorrara.databinding.WikiCoverBaseBinding) bindings[13]
        );
    // This block clears tags on every tagged slot from 0 to 11; id-found views and child bindings
    // are left alone.
    this.ingredientsContainer.setTag(null);
    this.benefitsContainer.setTag(null);
    this.openingContainer.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Slots 10 and 11 are read here because WikiDetailBinding does not take them.
    this.sectionTitle = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[10];
    this.sectionTitle.setTag(null);
    this.sectionSubtitle = (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[11];
    this.sectionSubtitle.setTag(null);
    this.usesContainer.setTag(null);
    this.seasonContent.setTag(null);
    this.storeContainer.setTag(null);
    this.tipsContainer.setTag(null);
    this.videoContainer.setTag(null);
    setRootTag(root);
    // Called after all fields and children are set, because invalidateAll calls into each child.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 0x200 is 1 << 9, the first bit above positions 0 to 8 that a localFieldCount of 9
        // reserves.
        mDirtyFlags = 0x200L;
    }
    // Children are invalidated in this fixed order, which differs from the constructor's argument
    // order; a new head must be added here, in hasPendingBindings and in executeBindings.
    wikiTitle.invalidateAll();
    relatedHead.invalidateAll();
    scienceHead.invalidateAll();
    usesHead.invalidateAll();
    videoHead.invalidateAll();
    storeHead.invalidateAll();
    ingredientsHead.invalidateAll();
    openingHead.invalidateAll();
    benefitsHead.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked only when this binding's own flags are clear; any child with pending work makes the
    // whole screen pending.
    if (wikiTitle.hasPendingBindings()) {
        return true;
    }
    if (relatedHead.hasPendingBindings()) {
        return true;
    }
    if (scienceHead.hasPendingBindings()) {
        return true;
    }
    if (usesHead.hasPendingBindings()) {
        return true;
    }
    if (videoHead.hasPendingBindings()) {
        return true;
    }
    if (storeHead.hasPendingBindings()) {
        return true;
    }
    if (ingredientsHead.hasPendingBindings()) {
        return true;
    }
    if (openingHead.hasPendingBindings()) {
        return true;
    }
    if (benefitsHead.hasPendingBindings()) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so an invalidateAll during the writes below sets the
      // bit again instead of being lost.
      mDirtyFlags = 0;
    }
    // Only the full-invalidate bit drives these texts, so they are written on the first pass and
    // after each invalidateAll.
    if ((dirtyFlags & 0x200L) != 0) {
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.sectionTitle, this.sectionTitle.getResources().getString(R.string.WikiDetail_Section_Title));
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.sectionSubtitle, this.sectionSubtitle.getResources().getString(R.string.WikiDetail_Section_Title));
      // seasonContent belongs to WikiDetailBinding but gets its text here, from
      // WikiDetail_Season_Content.
      com.dorrara.dorrara.common.binding.TextViewHelper.setText((TextView) this.seasonContent, this.seasonContent.getResources().getString(R.string.WikiDetail_Season_Content));
    }
    // The children run after this binding's texts on every pass, whatever the dirty bits, in the
    // same order used by invalidateAll.
    executeBindingsOn(wikiTitle);
    executeBindingsOn(relatedHead);
    executeBindingsOn(scienceHead);
    executeBindingsOn(usesHead);
    executeBindingsOn(videoHead);
    executeBindingsOn(storeHead);
    executeBindingsOn(ingredientsHead);
    executeBindingsOn(openingHead);
    executeBindingsOn(benefitsHead);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
