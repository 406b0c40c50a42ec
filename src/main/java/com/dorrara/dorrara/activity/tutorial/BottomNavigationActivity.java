/*
 * Sets up a screen with a bottom tab bar. onCreate requests an overlaid action bar, has the
 * subclass build its layout through initLayout, and then shows or hides the optional tab buttons
 * according to boolean resources. The click handlers are public no-ops, so a subclass overrides
 * only the tabs it handles, and finish suppresses the exit transition.
 */
package com.dorrara.dorrara.activity.tutorial;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorrara.dorrara.R;
import com.dorrara.dorrara.activity.base.BaseActivity;
import com.dorrara.dorrara.utils.ResourceUtils;

public abstract class BottomNavigationActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window features only before content is set, so this request has to come
        // before initLayout.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // The subclass must set a content view containing the bottom tab ids, because
        // setupBottomButtons looks them up right after this call.
        initLayout();
        setupBottomButtons();
    }

    protected abstract void initLayout();

    /**
     * Each of the five optional tabs is VISIBLE when its resource flag is true and GONE otherwise;
     * GONE, unlike INVISIBLE, also removes the tab's space from the layout.
     */
    protected void setupBottomButtons() {
        if (ResourceUtils.getBoolean2(R.bool.show_notification_page)) {
            findViewById(R.id.bottomButtonNotification).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonNotification).setVisibility(View.GONE);
        }
        if (ResourceUtils.getBoolean2(R.bool.show_meal_plan_page)) {
            findViewById(R.id.bottomButtonMealPlan).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonMealPlan).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean2(R.bool.show_article_page)) {
            findViewById(R.id.bottomButtonArticles).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonArticles).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean2(R.bool.show_shopping_list)) {
            findViewById(R.id.bottomButtonSList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonSList).setVisibility(View.GONE);
        }

        if (ResourceUtils.getBoolean2(R.bool.show_single_shopping_list)) {
            findViewById(R.id.bottomButtonSingleSList).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomButtonSingleSList).setVisibility(View.GONE);
        }
    }

    public void onHomeClick(View v){}

    public void onSearchClick(View v){}

    public void onMealPlanClick(View v){}

    public void onMarketClick(View v){}

    public void onArticlesClick(View v){}

    public void onShoppingListClick(View v){}

    public void onNotificationClick(View v){}

    public void onProfileClick(View v) {
    }

    /**
     * Shows the Home label and marks its icon as selected; nothing in this class clears that state
     * again.
     */
    protected void highlightHomeTab() {
        findViewById(R.id.bottomButtonHome).findViewById(R.id.bottomButtonHomeText).setVisibility(View.VISIBLE);
        findViewById(R.id.bottomButtonHome).findViewById(R.id.bottomButtonHomeImage).setSelected(true);
    }

    @Override
    public void finish() {
        //Disable transaction animation
        overridePendingTransition(0, 0);
        super.finish();
    }
}
