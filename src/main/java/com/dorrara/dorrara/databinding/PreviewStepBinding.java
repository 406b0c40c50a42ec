/*
 * Abstract base for the preview-step layout that holds seven views as public final fields: two
 * text views, an image, a progress bar, a video player and two containers, all assigned by a
 * subclass constructor. The static inflate overloads build the layout through DataBindingUtil,
 * which picks the concrete binding for R.layout.element_preview_step and returns it cast to this
 * type.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorrara.core.customview.VisibleView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.SampleCoverVideo;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class PreviewStepBinding extends ViewDataBinding {
    public final TypefaceText contentText;
    public final ImageView stepImage;
    public final TypefaceText titleText;
    public final VisibleView visibleContainer;
    public final ProgressBar loadingBar;
    public final SampleCoverVideo videoPlayer;
    public final RelativeLayout imageContainer;

    protected PreviewStepBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TypefaceText contentText
        , ImageView stepImage
        , TypefaceText titleText
        , VisibleView visibleContainer
        , ProgressBar loadingBar
        , SampleCoverVideo videoPlayer
        , RelativeLayout imageContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.stepImage = stepImage;
        this.titleText = titleText;
        this.visibleContainer = visibleContainer;
        this.loadingBar = loadingBar;
        this.videoPlayer = videoPlayer;
        this.imageContainer = imageContainer;
    }
    public static PreviewStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingComponent is registered as the process default, which is null
        // unless DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreviewStepBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, the inflated view is not added to root; root only supplies
        // its layout parameters. The cast relies on the layout producing a PreviewStepBinding
        // subclass.
        return (PreviewStepBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.element_preview_step, root, attachToRoot, bindingComponent);
    }
}
