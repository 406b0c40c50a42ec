/*
 * Wires an IngredientsFragment to its inflated layout: the constructor looks up each view by id in
 * source, stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handlers. Three clickable views are also kept in this object's own fields so that unbind can
 * later remove their listeners. unbind is the closing call; it clears the fragment's view fields
 * and the listeners, and it may run only once.
 */
package com.dorrara.dorrara.recipe.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class IngredientsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which is how a second unbind is
     * detected.
     */
    private IngredientsFragment target;

    private View emailView;

    private View addShoppingListView;

    private View servesView;

    public IngredientsFragment_ViewBinding(final IngredientsFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw as soon as an id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.tvIngredientTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_ingredient, "field 'tvIngredientTitle'", TextView.class);
        // The email button is both a field and a click target, so it is found once, cast for the
        // field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_preview_email, "field 'btnEmail' and method 'onEmailIngredients'");
        target.btnEmail = Utils.castView(view, R.id.btn_preview_email, "field 'btnEmail'", Button.class);
        emailView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a burst of clicks
        // calls onEmailIngredients once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailIngredients();
            }
        });
        target.ingredientDivider = Utils.findRequiredView(source, R.id.view_preview_ingredient_divider, "field 'ingredientDivider'");
        target.vFootContainer = Utils.findRequiredView(source, R.id.rl_preview_foot, "field 'vFootContainer'");
        target.llIngredientContainer = Utils.findRequiredViewAsType(source, R.id.ll_preview_ingredient_area, "field 'llIngredientContainer'", LinearLayout.class);
        target.ingredientListView = Utils.findRequiredViewAsType(source, R.id.rv_preview_ingredient, "field 'ingredientListView'", RecyclerView.class);
        target.stubTutorial = Utils.findRequiredViewAsType(source, R.id.stub_preview_shopping_list_tutorial, "field 'stubTutorial'", ViewStub.class);
        target.tvServesNum = Utils.findRequiredViewAsType(source, R.id.tv_preview_serves_number, "field 'tvServesNum'", TextView.class);
        // The shopping list view is bound only for its click and is never stored in the fragment.
        view = Utils.findRequiredView(source, R.id.tv_add_shopping_list, "method 'onAddToShoppingListClicked'");
        addShoppingListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToShoppingListClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_preview_serves, "method 'onServingSizeTouched'");
        servesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, onServingSizeTouched receives the tapped view.
                target.onServingSizeTouched(v);
            }
        });
    }

    @Override
    public void unbind() {
        IngredientsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here is what makes any later call throw above.
        this.target = null;

        target.tvIngredientTitle = null;
        target.btnEmail = null;
        target.ingredientDivider = null;
        target.vFootContainer = null;
        target.llIngredientContainer = null;
        target.ingredientListView = null;
        target.stubTutorial = null;
        target.tvServesNum = null;

        // Listeners are removed from the kept views as well as the fields being nulled, so the
        // views no longer call back into the fragment.
        emailView.setOnClickListener(null);
        emailView = null;
        addShoppingListView.setOnClickListener(null);
        addShoppingListView = null;
        servesView.setOnClickListener(null);
        servesView = null;
    }
}
