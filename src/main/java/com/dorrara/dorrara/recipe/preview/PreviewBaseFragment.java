/*
 * Shared base for the recipe preview fragments. Its onCreateView has the subclass build the view
 * through createView, binds annotated fields to it, registers with the default EventBus, reads the
 * recipe id and two flags from the arguments, and looks the recipe up in RecipeStorage. Subclasses
 * therefore call super first and then check recipe for null. onResume sends a local
 * PREVIEW_FRAGMENT_LOADED broadcast when the subclass asks for it, and onDestroy unregisters from
 * the bus.
 */
package com.dorrara.dorrara.recipe.preview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.core.event.UpdateRecipeEvent;
import com.dorrara.dorrara.recipe.ChildFragmentManagerResetFragment;
import com.dorrara.dorrara.recipe.RecipeStorage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class PreviewBaseFragment extends ChildFragmentManagerResetFragment {

    protected Recipe recipe;
    /**
     * Stays 0 when the arguments lack "recipeID", and that 0 is still passed to the storage
     * lookup.
     */
    protected int recipeId;
    protected View rootView;
    /**
     * Stays false unless the arguments carry a "recipe" boolean.
     */
    protected boolean showRecipe = false;
    protected boolean fromTutorial;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract boolean shouldNotifyLoaded();

    @Override
    public void onResume() {
        super.onResume();
        if(shouldNotifyLoaded()) {
            notifyPreviewLoaded();
        }
    }

    public void notifyPreviewLoaded() {
        Intent msgIntent = new Intent("PREVIEW_FRAGMENT_LOADED");
        // The broadcast goes only to receivers registered with the local manager in this process.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(msgIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);

        // The isRegistered check stops a repeated onCreateView, as when the view is rebuilt, from
        // registering twice, which EventBus rejects with an exception.
        if (isAdded() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if(getArguments().containsKey("recipeID")) {
            recipeId = getArguments().getInt("recipeID");
        }
        if(getArguments().containsKey("recipe")) {
            showRecipe = getArguments().getBoolean("recipe");
        }
        if(getArguments().containsKey("fromTutorial")) {
            fromTutorial = getArguments().getBoolean("fromTutorial");
        }
        recipe = RecipeStorage.getInstance().getRecipe(recipeId);


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Registration lasts until onDestroy rather than onDestroyView, so the subscriber stays on
        // the bus while the view is torn down and rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // Recipe update events are received here but not handled.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateRecipeEvent event) {

    }

    public String getType() {
        return "recipe";
    }

}
