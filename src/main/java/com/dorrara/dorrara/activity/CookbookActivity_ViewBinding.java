/*
 * Connects CookbookActivity to its layout. The constructor finds the recipe list, the title text
 * and the right button in the root view, stores them in the activity's fields, and sends debounced
 * button clicks to onEditCookbookClicked. unbind clears those fields and the listener once.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CookbookActivity_ViewBinding implements Unbinder {
    private CookbookActivity activity;
    private View editButtonView;

    public CookbookActivity_ViewBinding(CookbookActivity target,
                                        View source) {
        this.activity = target;
        target.recipeListView = Utils.findRequiredViewAsType(source,
            R.id.recipeList,
            "field 'recipeListView'", RecyclerView.class);
        target.barTitle = Utils.findRequiredViewAsType(source,
            R.id.topBarTitle, "field 'barTitle'",
            TextView.class);
        // The right button is both the editButton field and the click target, so it is also kept
        // here for unbind.
        View view = Utils.findRequiredView(source, R.id.rightButton,
            "field 'editButton' and method 'onEditCookbookClicked'");
        target.editButton = view;
        this.editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCookbookClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CookbookActivity target = this.activity;
        // Calling unbind twice throws, because the first call already cleared the activity
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.recipeListView = null;
            target.barTitle = null;
            target.editButton = null;
            // Removing the listener drops the click handler's reference to the activity.
            this.editButtonView.setOnClickListener(null);
            this.editButtonView = null;
        }
    }
}
