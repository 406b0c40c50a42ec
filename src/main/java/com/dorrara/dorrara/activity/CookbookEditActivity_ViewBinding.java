/*
 * Connects CookbookEditActivity's annotated fields to views inside the source view, and hooks
 * debounced clicks on the delete and confirm buttons to onDelete and onEditDown. Required lookups
 * throw with the quoted field or method name when an id is missing from the layout. unbind undoes
 * all of it exactly once.
 */
package com.dorrara.dorrara.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrara.dorrara.R;

public class CookbookEditActivity_ViewBinding implements Unbinder {
  private CookbookEditActivity target;

  private View deleteButtonView;

  private View rightButtonView;

  public CookbookEditActivity_ViewBinding(final CookbookEditActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.topBarTitle, "field 'topBarTitle'", TextView.class);
    // deleteButton is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept in deleteButtonView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.deleteButton, "field 'deleteButton' and method 'onDelete'");
    target.deleteButton = Utils.castView(view, R.id.deleteButton, "field 'deleteButton'", TextView.class);
    deleteButtonView = view;
    // The debouncing listener keeps rapid repeated taps from firing onDelete more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
    target.topImageView = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImageView'", ImageView.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.leftImage, "field 'leftImageView'", ImageView.class);
    target.belowImages = Utils.findRequiredView(source, R.id.belowImage, "field 'belowImages'");
    target.rightImageView = Utils.findRequiredViewAsType(source, R.id.rightImage, "field 'rightImageView'", ImageView.class);
    target.deleteDivider = Utils.findRequiredView(source, R.id.deleteDivider, "field 'deleteDivider'");
    // rightButton has no field; it is only a click target, kept in rightButtonView for unbinding.
    view = Utils.findRequiredView(source, R.id.rightButton, "method 'onEditDown'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditDown();
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first. Nulling the fields and listeners
   * stops the views and this binding from keeping the activity reachable.
   */
  @Override
  public void unbind() {
    CookbookEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.topBarTitle = null;
    target.deleteButton = null;
    target.topImageView = null;
    target.leftImageView = null;
    target.belowImages = null;
    target.rightImageView = null;
    target.deleteDivider = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
