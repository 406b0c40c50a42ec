/*
 * Holds final references to a search screen's views. These are a ViewPager, a search indicator, a
 * search bar text, and three tabs (explore, recipe, user), each with its own text and line view.
 * The constructor only stores them, and SearchBinding2 chooses which mapped view fills each one.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class SearchBaseBinding2 extends ViewDataBinding {
    public final ViewPager viewPager;
    public final RelativeLayout exploreTab;

    public final View exploreLine;

    public final TypefaceText searchBarText;
    public final LinearLayout searchIndicator;


    public final RelativeLayout recipeTab;

    public final View recipeLine;


    public final TypefaceText searchExploreText;

    public final RelativeLayout userTab;

    public final View userLine;

    public final TypefaceText searchUserText;


    /**
     * Parameters arrive by position, so a subclass must pass views in exactly this order; the
     * casts catch only a wrong kind of view, not two swapped texts of the same type.
     */
    protected SearchBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ViewPager viewPager, RelativeLayout exploreTab, View exploreLine, TypefaceText searchBarText,
                                 LinearLayout searchIndicator, RelativeLayout recipeTab, View recipeLine, TypefaceText searchExploreText, RelativeLayout userTab, View userLine, TypefaceText searchUserText) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.exploreTab = exploreTab;

        this.exploreLine = exploreLine;
        this.searchBarText = searchBarText;
        this.searchIndicator = searchIndicator;
        this.recipeTab = recipeTab;
        this.recipeLine= recipeLine;
        this.searchExploreText = searchExploreText;
        this.userTab = userTab;

        this.userLine = userLine;
        this.searchUserText = searchUserText;
    }
}
