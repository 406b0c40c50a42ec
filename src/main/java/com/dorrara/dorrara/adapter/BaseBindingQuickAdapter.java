/*
 * Inflates each list item through data binding, keeps the resulting binding in a tag on the item's
 * root view, and hands each item with its holder to the subclass's bindItem, where getBinding
 * reads that tag back.
 */
package com.dorrara.dorrara.adapter;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrara.dorrara.R;

import java.util.List;

public abstract class BaseBindingQuickAdapter<T> extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Both casts are unchecked: a holder that is not a BaseBindingResultViewHolder throws
        // ClassCastException here, and an item that is not a T fails only where bindItem uses it
        // as one.
        bindItem((BaseBindingResultViewHolder) holder, (T) item);
    }

    protected abstract void bindItem(BaseBindingResultViewHolder holder, T item);

    public BaseBindingQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // When inflation yields no binding, the parent's plain inflation is used and no binding is
        // stored on the view.
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        View view = binding.getRoot();
        view.setTag(R.id.BaseQuickAdapter_databinding_support, binding);
        return view;
    }


    public static class BaseBindingResultViewHolder extends BaseViewHolder {
        public BaseBindingResultViewHolder(View view) {
            super(view);
        }

        public ViewDataBinding getBinding(){
         return (ViewDataBinding) itemView.getTag(R.id.BaseQuickAdapter_databinding_support);
        }

    }

}
