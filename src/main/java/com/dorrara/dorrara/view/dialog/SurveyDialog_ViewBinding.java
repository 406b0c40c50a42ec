/*
 * Binds SurveyDialog's list and commit button from a source view and routes clicks on the commit
 * button to onCommit. It keeps that view so unbind can detach the listener. ButterKnife's
 * DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
 */
package com.dorrara.dorrara.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SurveyDialog_ViewBinding
  implements Unbinder
{
  private SurveyDialog target;
  private View commitButtonView;

  public SurveyDialog_ViewBinding(final SurveyDialog dialog, View source)
  {
    this.target = dialog;
    dialog.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_survey_list_rv, "field 'mSelectRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a TextView.
    View commitView = Utils.findRequiredView(source, R.id.dialog_survey_commit_btn_tv, "field 'mCommitBtn' and method 'onCommit'");
    dialog.mCommitBtn = Utils.castView(commitView, R.id.dialog_survey_commit_btn_tv, "field 'mCommitBtn'", TextView.class);
    this.commitButtonView = commitView;
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        dialog.onCommit();
      }
    });
  }

  @Override
  public void unbind()
  {
    SurveyDialog dialog = this.target;
    if (dialog == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    dialog.mSelectRecyclerView = null;
    dialog.mCommitBtn = null;
    // The click listener is removed so the view no longer holds the dialog. A second unbind throws
    // before reaching this line.
    this.commitButtonView.setOnClickListener(null);
    this.commitButtonView = null;
  }
}
