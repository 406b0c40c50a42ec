/*
 * Inflates the app's data-binding layouts under Robolectric and checks the bindings
 * DataBindingUtil returns. The profile binding shows a User's fields and hides the sign when there
 * is none. A cookbook row binds a recipe inside a RecyclerView. A sweep over every R.layout entry
 * binds each layout whose root carries a binding tag. setUp initializes BasicSdk and applies an
 * AppCompat theme before any layout is inflated.
 */
package com.dorrara.dorrara.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrara.core.BasicSdk;
import com.dorrara.core.bean.cookbook.CookBookDetailRecipeItem;
import com.dorrara.core.bean.user.User;
import com.dorrara.dorrara.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data binding layer as the screens use it: DataBindingUtil finds each layout's binding. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        BasicSdk.init(RuntimeEnvironment.getApplication(), "sc");
        // Wraps the application in an AppCompat theme so the theme attributes the layouts use can
        // resolve during inflation.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void profileBindsItsUserAndHoldsItsIncludedTopBar() {
        // The activity_profiles layout produces a ProfileFragmentBinding. A FrameLayout parent
        // supplies layout params without the view being attached.
        ProfileFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_profiles, new FrameLayout(context), false);
        User user = new User();
        user.fullName = "Ana Cook";
        user.followerCount = 12;
        user.followingCount = 3;
        user.personalSign = "Bakes on Sundays";
        binding.setUser(user);
        // executePendingBindings applies the user now rather than on the next frame, so the views
        // can be read right away.
        binding.executePendingBindings();

        assertEquals("Ana Cook", binding.nameText.getText().toString());
        // The counts are ints shown as text, so 12 appears as "12".
        assertEquals("12", binding.followerCount.getText().toString());
        assertEquals("3", binding.followingCount.getText().toString());
        assertEquals("Bakes on Sundays", binding.userInfoContent.getText().toString());
        assertEquals(View.VISIBLE, binding.userInfoContent.getVisibility());
        // the included top bar (navigation_top_bar_profile) is part of the screen
        assertNotNull(binding.getRoot().findViewById(R.id.iv_profile_notification));

        // A blank User has no personal sign, so the binding sets userInfoContent to GONE.
        binding.setUser(new User());
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.userInfoContent.getVisibility());
    }

    @Test
    public void cookbookRowBindsItsRecipeAsAListItem() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The row is inflated with the RecyclerView as its parent but not attached, the way an
        // adapter creates its rows.
        CookBookDetailItemBinding row = DataBindingUtil.inflate(inflater, R.layout.element_my_cookbook, list, false);
        CookBookDetailRecipeItem item = new CookBookDetailRecipeItem();
        item.recipeName = "Shakshuka";
        item.ownerName = "Mia";
        row.setRecipe(item);
        row.setShowActions(false);
        row.executePendingBindings();
        assertEquals("Shakshuka", row.recipeName.getText().toString());
        assertEquals("Mia", row.ownerName.getText().toString());
        // getBinding on the row's root returns the same binding object, which is how a reused row
        // finds its binding again.
        assertEquals(row, DataBindingUtil.getBinding(row.getRoot()));
    }

    @Test
    public void everyBindingLayoutInflatesToItsBinding() throws Exception {
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // Walks every layout id in R.layout by reflection; getInt(null) reads each static field's
        // value.
        for (Field field : R.layout.class.getFields()) {
            View root;
            try {
                root = inflater.inflate(field.getInt(null), new FrameLayout(context), false);
            } catch (InflateException e) {
                continue; // <merge> layouts and views that need their screen
            }
            // Only roots tagged "layout/…" come from data-binding layouts, so every other layout
            // is skipped.
            if (!(root.getTag() instanceof String) || !((String) root.getTag()).startsWith("layout/")) {
                continue;
            }
            try {
                // bind creates the binding for an already inflated root. A RuntimeException is
                // recorded with the layout's name, so every failure is reported in a single
                // assertion.
                ViewDataBinding binding = DataBindingUtil.bind(root);
                binding.executePendingBindings();
                bound++;
            } catch (RuntimeException e) {
                failures.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // Requiring more than 100 bound layouts keeps the sweep from passing when it skips
        // everything.
        assertTrue("bound " + bound, bound > 100);
    }
}
