/*
 * Holds typed views for the element_wiki_video layout (a root container, a video content area, a
 * title, a videoShadow layout and a YouTube thumbnail) and inflates that layout with an explicit
 * component.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class WikiVideoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout mainVideoContent;
    @NonNull
    public final TypefaceText videoTitle;
    /**
     * Exposed publicly here, unlike the other bindings' roots, which their subclasses keep
     * private.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout videoShadow;
    /**
     * A YouTubeThumbnailView from the YouTube Android Player API; nothing in these bindings loads
     * a thumbnail into it.
     */
    @NonNull
    public final YouTubeThumbnailView youtubeThumbnail;
    protected WikiVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout mainVideoContent
        , TypefaceText videoTitle
        , LinearLayout container
        , RelativeLayout videoShadow
        , YouTubeThumbnailView youtubeThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainVideoContent = mainVideoContent;
        this.videoTitle = videoTitle;
        this.container = container;
        this.videoShadow = videoShadow;
        this.youtubeThumbnail = youtubeThumbnail;
    }
    @NonNull
    public static WikiVideoBinding inflate(@NonNull LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller adds the root to its own
        // container.
        return (WikiVideoBinding)DataBindingUtil.inflate(inflater, R.layout.element_wiki_video, null, false, bindingComponent);
    }
}
