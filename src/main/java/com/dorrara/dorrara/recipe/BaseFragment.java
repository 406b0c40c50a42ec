package com.dorrara.dorrara.recipe;

/**
 * Base of the fragments shown in the profile tab container (published, premium, bundle, cookbook
 * and like lists). ProfileActivity swaps them in and out through this type.
 */
public class BaseFragment extends ChildFragmentManagerResetFragment {

    public BaseFragment() {
        super();
    }
}
