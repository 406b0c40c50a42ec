/*
 * Binds ArticleCommentActivity's title, comment field and list from a root view, and wires the
 * send button to onSendCommentClicked through a debounced listener. unbind clears those fields and
 * detaches the listener, and it may be called only once.
 */
package com.dorrara.dorrara.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class ArticleCommentActivity_ViewBinding implements Unbinder {
    private ArticleCommentActivity target;

    private View sendCommentView;

    public ArticleCommentActivity_ViewBinding(final ArticleCommentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field \'title\'", TextView.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field \'editComment\'", EditText.class);
        target.commentsRecycleView = Utils.findRequiredViewAsType(source, R.id.commentLists, "field \'commentsRecycleView\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sendComment, "method \'onSendCommentClicked\'");
        sendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onSendCommentClicked takes a View
                // parameter.
                target.onSendCommentClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleCommentActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.editComment = null;
        target.commentsRecycleView = null;

        // Removes the listener so the button no longer references the activity.
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
    }
}
