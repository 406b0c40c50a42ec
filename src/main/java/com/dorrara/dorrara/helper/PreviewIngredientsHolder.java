/*
 * Holds the views of one ingredient row for a RecyclerView adapter: ButterKnife binds two text
 * views, and four more are looked up by id in the constructor.
 */
package com.dorrara.dorrara.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrara.dorrara.R;

public class PreviewIngredientsHolder extends RecyclerView.ViewHolder {

    public View containerView;
    public ImageView picView;
    public TextView nameView;
    public TextView priceView;

    @BindView(R.id.tv_preview_ingredient_unit)
    public TextView tvIngredientUnit;

    @BindView(R.id.tv_preview_ingredient_name)
    public TextView tvIngredientName;


    public PreviewIngredientsHolder(View view) {
        super(view);

        // ButterKnife.bind works through PreviewIngredientsHolder_ViewBinding, which throws if
        // either annotated view is missing, before the lookups below run.
        ButterKnife.bind(this, view);

        // A view missing from the layout leaves its field null; an exception here, such as a
        // failed cast, is printed and leaves the later fields null.
        try {
            containerView = view.findViewById(R.id.cl_preview_ingredient_grocer_container);
            picView = (ImageView) view.findViewById(R.id.iv_preview_ingredient_grocer_pic);
            nameView = (TextView) view.findViewById(R.id.tv_preview_ingredient_grocer_name);
            priceView = (TextView) view.findViewById(R.id.tv_preview_ingredient_grocer_price);


        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
