package com.dorrara.dorrara.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

/**
 * Fills the dialog's view fields from source. Every id is required.
 */
public class SimpleIconDialog_ViewBinding
  implements Unbinder
{
  private SimpleIconDialog target;

  public SimpleIconDialog_ViewBinding(SimpleIconDialog dialog, View source)
  {
    this.target = dialog;
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    dialog.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    dialog.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    dialog.tvConfirmButton = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirmButton'", TextView.class);
    dialog.tvCancelButton = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelButton'", TextView.class);
  }

  @Override
  public void unbind()
  {
    SimpleIconDialog dialog = this.target;
    // Unbind works only once. A second call throws because target has already been cleared.
    if (dialog == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    dialog.ivIcon = null;
    dialog.tvContent = null;
    dialog.tvConfirmButton = null;
    dialog.tvCancelButton = null;
  }
}
