/*
 * Shows the logo, name and description of the first bundle attached to the preview recipe.
 * onCreateView hides the whole section when there is no recipe; otherwise loadBundleInfo fills
 * whatever values are present and leaves the layout's text for the rest. Unlike PhotosFragment, it
 * returns true from shouldNotifyLoaded and never calls notifyPreviewLoaded itself.
 */
package com.dorrara.dorrara.recipe.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrara.core.bean.recipe.BundleUser;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.image.ImageLoader;
import com.dorrara.dorrara.databinding.PreviewPlusBinding;
import com.dorrara.dorrara.utils.CommonUtils;

import java.util.List;

public class PlusProfileFragment extends PreviewBaseFragment {

    @BindView(R.id.tv_preview_plus_logo)
    ImageView plusLogo;

    @BindView(R.id.tv_preview_plus_title)
    TextView tvTitle;

    @BindView(R.id.tv_preview_plus_content)
    TextView tvContent;

    @Override
    protected boolean shouldNotifyLoaded() {
        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return PreviewPlusBinding.inflate(inflater, parent, false).getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);

        if (recipe == null) {
            rootView.setVisibility(View.GONE);
            return rootView;
        }

        loadBundleInfo();
        return rootView;
    }

    private void loadBundleInfo() {
        // Fully qualified because android.os.Bundle is imported for the fragment arguments.
        List<com.dorrara.core.bean.recipe.Bundle> bundles = recipe.getBundles();
        // With no bundles the views keep their layout content.
        if (bundles == null || bundles.isEmpty()) return;

        // Only the first bundle is shown; any others are ignored.
        com.dorrara.core.bean.recipe.Bundle firstBundle = bundles.get(0);
        BundleUser bundleUser = firstBundle.getUser();
        String bundleName = firstBundle.getSummary();
        String bundleDescription = firstBundle.getDescription();

        if (bundleUser != null) {
            ImageLoader.getInstance().display(bundleUser.getLogo(), plusLogo);
        }

        // An empty name or description leaves the existing text in place instead of blanking it.
        if (!CommonUtils.isEmptyString(bundleName)) {
            this.tvTitle.setText(bundleName);
        }

        if (!CommonUtils.isEmptyString(bundleDescription)) {
            this.tvContent.setText(bundleDescription);
        }
    }

    /**
     * Setting the arguments lets the system rebuild the fragment with the same bundle.
     */
    public static PlusProfileFragment newInstance(Bundle bundle) {
        PlusProfileFragment fragment = new PlusProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
