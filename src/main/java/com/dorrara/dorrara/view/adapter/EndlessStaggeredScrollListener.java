/*
 * Staggered-grid variant of the endless listener. On each scroll state change it reduces the last
 * visible position of every span to one value with ResourceUtils.getMax. It calls onLoadMore when
 * that value equals the final item index and isLoading2 is false. It overrides without calling
 * super, so the parent's check, layoutManager and isLoading go unused.
 */
package com.dorrara.dorrara.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.dorrara.dorrara.utils.ResourceUtils;

/**
 * Description : 滑动去拖动listener
 */
public abstract class EndlessStaggeredScrollListener extends EndlessLinearScrollListener{

    public boolean isLoading2 = false;
    private StaggeredGridLayoutManager staggeredLayoutManager;

    public EndlessStaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.staggeredLayoutManager = layoutManager;

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //判断滑动的总数
        int itemCount = staggeredLayoutManager.getItemCount();
        int columnCount = staggeredLayoutManager.getSpanCount();
        //找到最后一个列最后一个Item的下标
        int maxPos = ResourceUtils.getMax(staggeredLayoutManager.findLastVisibleItemPositions(new int[columnCount]));

        //如果到最后那个Item，执行更新操作
        if (maxPos == itemCount - 1 && !isLoading2) {
            //执行更新操作
            onLoadMore();
        }
    }

    @Override
    public abstract void onLoadMore();
}
