package android.viewbinding;

import android.view.View;

/**
 * Stand-in for android.viewbinding.ViewBinding of com.android.databinding:viewbinding, which no
 * registry serves here. The data binding runtime 9.5.0 (ViewDataBinding) implements it.
 */
public interface ViewBinding {

    View getRoot();
}
