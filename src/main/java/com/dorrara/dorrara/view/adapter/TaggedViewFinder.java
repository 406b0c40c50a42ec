package com.dorrara.dorrara.view.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Description : the view which has the special Tag
 */

public abstract class TaggedViewFinder {

    /**
     * Function starts here
     * @param v The View
     * @param tag The tag
     */
    public void findViewsByTag(ViewGroup v, String tag) {
        // Depth-first, pre-order walk over all descendants. The root v itself is never checked,
        // and nested matches are reported too.
        for (int i = 0; i < v.getChildCount(); i++) {
            View view = v.getChildAt(i);

            // A null tag or a non-String tag throws and that view is skipped. An exception thrown
            // inside onTaggedView is swallowed here as well.
            try {
                String theTag = (String) view.getTag();
                if (theTag.equals(tag)) {
                    onTaggedView(view);
                }
            } catch (Exception e) {
                // no String tag set on this view
            }

            // The cast fails for leaf views, which ends recursion on that branch.
            try {
                ViewGroup viewGroup = (ViewGroup) view;
                findViewsByTag(viewGroup, tag);
            } catch (Exception e) {
                // not a ViewGroup, no children to look into
            }
        }
    }

    /**
     * The view which has the special Tag
     * @param v The View
     */
    protected abstract void onTaggedView(View v);
}
