/*
 * Runnable bound to one SimpleIconDialog that evens out the text sizes of its two buttons.
 */
package com.dorrara.dorrara.view.dialog;

import android.util.TypedValue;

class SimpleIconDialog$1
  implements Runnable
{
  final SimpleIconDialog dialog;

  SimpleIconDialog$1(SimpleIconDialog dialog)
  {
    this.dialog = dialog;
  }

  // Gives both buttons the same text size when they differ
  @Override
  public void run()
  {
    float cancelSize = this.dialog.tvCancelButton.getTextSize();
    float confirmSize = this.dialog.tvConfirmButton.getTextSize();
    // getTextSize is in pixels, so the mean is set back in pixels. For example, 30px and 40px both
    // become 35px, while equal sizes are left alone.
    if (cancelSize != confirmSize)
    {
      float averageSize = (cancelSize + confirmSize) / 2.0F;
      this.dialog.tvConfirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, averageSize);
      this.dialog.tvCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, averageSize);
    }
  }
}
