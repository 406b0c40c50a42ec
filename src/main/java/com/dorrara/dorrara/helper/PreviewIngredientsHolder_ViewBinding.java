/*
 * Fills and clears the two annotated text view fields of a PreviewIngredientsHolder from the row's
 * root view.
 */
package com.dorrara.dorrara.helper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dorrara.dorrara.R;

public class PreviewIngredientsHolder_ViewBinding implements Unbinder{
    private PreviewIngredientsHolder target;

    public PreviewIngredientsHolder_ViewBinding(PreviewIngredientsHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so
        // binding fails at once.
        target.tvIngredientUnit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_preview_ingredient_unit, "field 'tvIngredientUnit'", TextView.class);
        target.tvIngredientName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_preview_ingredient_name, "field 'tvIngredientName'", TextView.class);
    }

    @Override
    public void unbind() {
        PreviewIngredientsHolder target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIngredientUnit = null;
        target.tvIngredientName = null;
    }
}
