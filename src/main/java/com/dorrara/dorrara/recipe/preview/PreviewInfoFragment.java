/*
 * Preview fragment that inflates the PreviewPlusLock layout and always asks the base to broadcast
 * on resume that it loaded. It hides its root view when the base found no recipe for the given id,
 * and newInstance passes the bundle through as arguments.
 */
package com.dorrara.dorrara.recipe.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrara.dorrara.databinding.PreviewPlusLockBinding;

public class PreviewInfoFragment extends PreviewBaseFragment {

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return PreviewPlusLockBinding.inflate(inflater,container,false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both paths return the same root view; only its visibility differs.
        if(recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        return rootView;
    }

    public static PreviewInfoFragment newInstance(Bundle bundle) {
        PreviewInfoFragment previewFragment = new PreviewInfoFragment();
        previewFragment.setArguments(bundle);
        return previewFragment;
    }
}
