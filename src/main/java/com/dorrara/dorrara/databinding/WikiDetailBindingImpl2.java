/*
 * Wiki detail binding whose whole layout is a single TypefaceText, which receives the
 * WikiDetail_Info_Content string. mapBindings returns one slot holding the root, and the
 * constructor stores it as wikiContent. The constructor then clears the view's tag, attaches the
 * binding and marks it dirty, so the next executeBindings writes the text.
 */
package com.dorrara.dorrara.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.binding.TextViewHelper;
import com.dorrara.dorrara.view.fonts.TypefaceText;

public class WikiDetailBindingImpl2 extends WikiDetailBaseBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	private long mDirtyFlags = -1L;

	public WikiDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
		// One slot, because the root view is the only view and is itself the text.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private WikiDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The root and wikiContent are the same view.
		super(bindingComponent, root, 0, (TypefaceText) bindings[0]);
		this.wikiContent.setTag(null);
		// Stores this binding on the root so DataBindingUtil can look it up from the view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets the only flag, which stands for writing the content string.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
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
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			// Zeroing under the lock lets a later invalidateAll schedule a fresh write.
			mDirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			TextViewHelper
					.bindText((TextView) this.wikiContent, this.wikiContent.getResources().getString(R.string.WikiDetail_Info_Content));
		}
	}
}
