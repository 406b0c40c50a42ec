/*
 * Stores the root layout, a content container, a title text and the voice list of a voice settings
 * screen as final fields. A subclass constructor fills them once from its resolved views.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrara.dorrara.view.fonts.TypefaceText;

public abstract class AbstractVoiceSettingBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final RelativeLayout contentLayout;
    public final TypefaceText titleText;
    public final RecyclerView voicesList;

    /**
     * Both RelativeLayout parameters come first and share a type, so their order alone decides
     * which view becomes rootLayout and which becomes contentLayout.
     */
    protected AbstractVoiceSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
            , RelativeLayout rootLayout
            , RelativeLayout contentLayout
            , TypefaceText titleText
            , RecyclerView voicesList
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.voicesList = voicesList;
    }

}
