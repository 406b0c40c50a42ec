/*
 * Declares the wiki detail view handles and stores each one once in the protected constructor,
 * after the base ViewDataBinding is set up. Plain views are just kept as fields. Each included
 * layout's binding is also registered with setContainedBinding right after it is assigned, tying
 * its rebinds to this binding. WikiDetailBindingImpl fills every parameter from its 37-slot array,
 * and its invalidateAll, hasPendingBindings and executeBindings walk the included bindings held
 * here.
 */
package com.dorrara.dorrara.databinding;

/**
 * Views of the wiki detail layout, exposed by name. These include eight
 * SimpleTextBinding heads and one WikiCoverBaseBinding title, all taken from included
 * layouts.
 */
public abstract class WikiDetailBinding extends android.databinding.ViewDataBinding {
  // views
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout ingredientsContainer;
  /**
   * Filled from slot 19, the include that mapBindings places inside ingredientsContainer at slot
   * 7.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding ingredientsHead;
  /**
   * Slot 9; it hosts the include that becomes benefitsHead, and WikiDetailBindingImpl clears its
   * tag.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout benefitsContainer;
  /**
   * Filled from slot 21, the include inside benefitsContainer.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding benefitsHead;
  /**
   * Found by id at slot 35.
   */
  @android.support.annotation.NonNull
  public final android.widget.RelativeLayout footContainer;
  /**
   * Found by id at slot 29, next to healthBenefitName at slot 30.
   */
  @android.support.annotation.NonNull
  public final android.widget.ImageView healthBenefitImage;
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText healthBenefitName;
  /**
   * Slot 8; it hosts the include at slot 20 that becomes openingHead.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout openingContainer;
  /**
   * Found by id at slot 28.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout healthContent;
  /**
   * Filled from slot 20, the list head inside openingContainer.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding openingHead;
  /**
   * Filled from slot 14, included beside wikiTitle inside the LinearLayout at slot 1, which
   * WikiDetailBindingImpl keeps as mboundView1.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding relatedHead;
  /**
   * Found by id at slot 23.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout openingContent;
  /**
   * Found by id at slot 32, with relatedIngredientsContent at 33 and relatedRecipesContent at 34.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout relatedIngredientsContainer;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout relatedIngredientsContent;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout relatedRecipesContent;
  /**
   * Found by id at slot 31.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout scienceContent;
  /**
   * Found by id at slot 22, the first of the id-found slots after the includes.
   */
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.ObserveScrollView scrollView;
  /**
   * Found by id at slot 36, the highest slot, which is why the array has 37 entries.
   */
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText searchRecipes;
  /**
   * Slot 3; it hosts the include at slot 16 that becomes usesHead.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout usesContainer;
  /**
   * Slot 4, a tagged view whose text WikiDetailBindingImpl sets from WikiDetail_Season_Content on
   * each full rebind.
   */
  @android.support.annotation.NonNull
  public final com.dorrara.dorrara.view.fonts.TypefaceText seasonContent;
  /**
   * Filled from slot 16, the include inside usesContainer.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding usesHead;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout storeContainer;
  /**
   * Found by id at slot 25.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout storeContent;
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding videoHead;
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding storeHead;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout tipsContainer;
  /**
   * Found by id at slot 26.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout tipsContent;
  /**
   * Typed as a plain View and found by id at slot 12, the only id-found slot below 22.
   */
  @android.support.annotation.NonNull
  public final android.view.View topBar;
  /**
   * Found by id at slot 27.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout usesContent;
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout videoContainer;
  /**
   * Found by id at slot 24.
   */
  @android.support.annotation.NonNull
  public final android.widget.LinearLayout videoContent;
  /**
   * Filled from slot 15.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.SimpleTextBinding scienceHead;
  /**
   * Filled from slot 13, the view_wiki_title include inside slot 1.
   */
  @android.support.annotation.Nullable
  public final com.dorrara.dorrara.databinding.WikiCoverBaseBinding wikiTitle;

  /**
   * Takes 33 views in a fixed order that WikiDetailBindingImpl matches by position. Many
   * parameters share a type, eight of them SimpleTextBinding and many LinearLayout.
   * Two swapped arguments therefore still compile and silently bind the wrong views.
   */
  protected WikiDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.LinearLayout ingredientsContainer
    , com.dorrara.dorrara.databinding.SimpleTextBinding ingredientsHead
    , android.widget.LinearLayout benefitsContainer
    , com.dorrara.dorrara.databinding.SimpleTextBinding benefitsHead
    , android.widget.RelativeLayout footContainer
    , android.widget.ImageView healthBenefitImage
    , com.dorrara.dorrara.view.fonts.TypefaceText healthBenefitName
    , android.widget.LinearLayout openingContainer
    , android.widget.LinearLayout healthContent
    , com.dorrara.dorrara.databinding.SimpleTextBinding openingHead
    , com.dorrara.dorrara.databinding.SimpleTextBinding relatedHead
    , android.widget.LinearLayout openingContent
    , android.widget.LinearLayout relatedIngredientsContainer
    , android.widget.LinearLayout relatedIngredientsContent
    , android.widget.LinearLayout relatedRecipesContent
    , android.widget.LinearLayout scienceContent
    , com.dorrara.dorrara.view.ObserveScrollView scrollView
    , com.dorrara.dorrara.view.fonts.TypefaceText searchRecipes
    , android.widget.LinearLayout usesContainer
    , com.dorrara.dorrara.view.fonts.TypefaceText seasonContent
    , com.dorrara.dorrara.databinding.SimpleTextBinding usesHead
    , android.widget.LinearLayout storeContainer
    , android.widget.LinearLayout storeContent
    , com.dorrara.dorrara.databinding.SimpleTextBinding videoHead
    , com.dorrara.dorrara.databinding.SimpleTextBinding storeHead
    , android.widget.LinearLayout tipsContainer
    , android.widget.LinearLayout tipsContent
    , android.view.View topBar
    , android.widget.LinearLayout usesContent
    , android.widget.LinearLayout videoContainer
    , android.widget.LinearLayout videoContent
    , com.dorrara.dorrara.databinding.SimpleTextBinding scienceHead
    , com.dorrara.dorrara.databinding.WikiCoverBaseBinding wikiTitle
  ) {
    // ViewDataBinding is built first, so the setContainedBinding calls below register children
    // with a base that already exists.
    super(bindingComponent, root_, localFieldCount);
    this.ingredientsContainer = ingredientsContainer;
    this.ingredientsHead = ingredientsHead;
    // Registers the head as a child of this binding so a rebind it requests is routed through this
    // one; the field is assigned just before, so the call gets the same object the field holds.
    setContainedBinding(this.ingredientsHead);
    this.benefitsContainer = benefitsContainer;
    this.benefitsHead = benefitsHead;
    setContainedBinding(this.benefitsHead);
    this.footContainer = footContainer;
    this.healthBenefitImage = healthBenefitImage;
    this.healthBenefitName = healthBenefitName;
    this.openingContainer = openingContainer;
    this.healthContent = healthContent;
    this.openingHead = openingHead;
    setContainedBinding(this.openingHead);
    this.relatedHead = relatedHead;
    setContainedBinding(this.relatedHead);
    this.openingContent = openingContent;
    this.relatedIngredientsContainer = relatedIngredientsContainer;
    this.relatedIngredientsContent = relatedIngredientsContent;
    this.relatedRecipesContent = relatedRecipesContent;
    this.scienceContent = scienceContent;
    this.scrollView = scrollView;
    this.searchRecipes = searchRecipes;
    this.usesContainer = usesContainer;
    this.seasonContent = seasonContent;
    this.usesHead = usesHead;
    setContainedBinding(this.usesHead);
    this.storeContainer = storeContainer;
    this.storeContent = storeContent;
    this.videoHead = videoHead;
    setContainedBinding(this.videoHead);
    this.storeHead = storeHead;
    setContainedBinding(this.storeHead);
    this.tipsContainer = tipsContainer;
    this.tipsContent = tipsContent;
    this.topBar = topBar;
    this.usesContent = usesContent;
    this.videoContainer = videoContainer;
    this.videoContent = videoContent;
    this.scienceHead = scienceHead;
    // scienceHead is registered after the plain views; this order has no effect on the order
    // WikiDetailBindingImpl uses to invalidate or execute the children.
    setContainedBinding(this.scienceHead);
    this.wikiTitle = wikiTitle;
    // wikiTitle is the last included binding handed to b(). It is the only one that is not an
    // SimpleTextBinding.
    setContainedBinding(this.wikiTitle);
  }

}
