/*
 * Base fragment that, on detach, clears the support library's private mChildFragmentManager field
 * through reflection, so a detached fragment no longer holds its old child manager. The field is
 * looked up once for the class; if it is missing, the reset is skipped.
 */
package com.dorrara.dorrara.recipe;

import android.support.v4.app.Fragment;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

public class ChildFragmentManagerResetFragment extends Fragment {

    private static final Field childFragmentManagerField;

    static {
        Field field = null;
        try {
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Logger.e("Error getting mChildFragmentManager field, NoSuchFieldException :" + e.getMessage());
        }
        childFragmentManagerField = field;
    }

    public ChildFragmentManagerResetFragment() {
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (childFragmentManagerField != null) {
            try {
                childFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Logger.e("Error setting mChildFragmentManager field, Exception :" + e.getMessage());
            }
        }
    }

}
