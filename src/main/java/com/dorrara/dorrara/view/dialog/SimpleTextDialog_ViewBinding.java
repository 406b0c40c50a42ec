/*
 * Assigns SimpleTextDialog's five view fields from the views under a source view and nulls them on
 * unbind. The lookups are required, so an absent id or a wrong view type fails while binding.
 * unbind works once and throws if called again.
 */
package com.dorrara.dorrara.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class SimpleTextDialog_ViewBinding
  implements Unbinder
{
  private SimpleTextDialog target;

  public SimpleTextDialog_ViewBinding(SimpleTextDialog dialog, View source)
  {
    this.target = dialog;
    dialog.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    dialog.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    dialog.tvConfirmButton = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirmButton'", TextView.class);
    dialog.tvCancelButton = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelButton'", TextView.class);
    dialog.tvSkipButton = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkipButton'", TextView.class);
  }

  @Override
  public void unbind()
  {
    SimpleTextDialog dialog = this.target;
    if (dialog == null)
      throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check instead of
    // touching the dialog again.
    this.target = null;
    dialog.tvTitle = null;
    dialog.tvContent = null;
    dialog.tvConfirmButton = null;
    dialog.tvCancelButton = null;
    dialog.tvSkipButton = null;
  }
}
