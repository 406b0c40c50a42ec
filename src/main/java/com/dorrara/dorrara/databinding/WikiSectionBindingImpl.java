/*
 * Binds the wiki detail section layout: it maps two views and writes a fixed section-title string
 * resource into the single text view. The text view is handed to the superclass constructor, and
 * the root LinearLayout is kept privately here. A single dirty bit, guarded by this object's
 * monitor, is set at construction and by invalidateAll and consumed by executeBindings.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;

public class WikiSectionBindingImpl extends SimpleTextBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sparseIds = null;
  // views
  private final android.widget.LinearLayout rootLayout;

  private long dirtyFlags = -1L;
  public WikiSectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // No id map, so both slots come from layout tags: slot 0 is the root LinearLayout and slot 1
    // the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
  }
  private WikiSectionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.dorrara.dorrara.view.fonts.TypefaceText) bindings[1]
        );
    // Clears the mapping tags of both views before the binding is registered on the root.
    this.text.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the one flag this binding knows and requests a rebind.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear the flags in one locked step.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
            String textAndroidStringWikiDetailSectionTitle = null;
    // The flags are 0x1 right after construction, so the first pass reads the section title and
    // writes it through TextViewHelper in the next block.
    if ((dirtyFlags & 0x1L) != 0) {

            // read @string/WikiDetail_Section_Title
            textAndroidStringWikiDetailSectionTitle = text.getResources().getString(R.string.WikiDetail_Section_Title);
    }
    if ((dirtyFlags & 0x1L) != 0) {

            TextViewHelper.setText((TextView) this.text, textAndroidStringWikiDetailSectionTitle);
        }
  }
}
