/*
 * Connects a MightLikeFragment to its layout: the constructor stores the recommendations ListView
 * in the fragment and makes the load-more footer call onLoadMoreClick; unbind undoes both and may
 * run only once.
 */
package com.dorrara.dorrara.recipe.preview;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class MightLikeFragment_ViewBinding implements Unbinder {
    private MightLikeFragment target;

    /**
     * Kept only so unbind can remove the footer's listener.
     */
    private View loadMoreView;

    public MightLikeFragment_ViewBinding(final MightLikeFragment target, View source) {
        this.target = target;

        View view;
        target.mightLikeList = Utils.findRequiredViewAsType(source, R.id.mlv_preview_recommends, "field 'mightLikeList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_preview_recommend_list_foot, "method 'onLoadMoreClick'");
        loadMoreView = view;
        // Quick repeated taps are debounced before they reach onLoadMoreClick, which has its own
        // loadingMore guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoadMoreClick();
            }
        });
    }

    @Override
    public void unbind() {
        MightLikeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw above.
        this.target = null;

        target.mightLikeList = null;

        loadMoreView.setOnClickListener(null);
        loadMoreView = null;
    }
}
