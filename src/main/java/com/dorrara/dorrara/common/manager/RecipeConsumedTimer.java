/*
 * Reports a recipe as consumed to analytics once its timer has run 30 seconds. One instance keeps
 * a map from recipe id to the pending timer's Disposable: startTimer replaces any pending timer
 * for that id, stopTimer cancels it, and a timer that fires sends the event on the main thread and
 * drops its map entry. Timers for different recipes run independently.
 */
package com.dorrara.dorrara.common.manager;

import android.util.Log;

import com.dorrara.core.bean.recipe.Recipe;
import com.dorrara.dorrara.recipe.RecipeStorage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RecipeConsumedTimer {

    private int counter = 0;
    private int timerDelaySeconds = 30;
    /**
     * At most one live timer per recipe id; entries leave the map on stop, restart or firing.
     */
    private Map<Integer, Disposable> timers;

    /**
     * The holder class is loaded on the first getInstance call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static class InstanceHolder {
        public static final RecipeConsumedTimer INSTANCE = new RecipeConsumedTimer();
    }

    private RecipeConsumedTimer() {
        this.timers = new HashMap<>();
    }

    public static RecipeConsumedTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void startTimer(String trigger, int recipeId) {

        Log.d("RecipeConsumedTimer", "start single instance consumed timer " + recipeId);

        // A null or already disposed entry is left in place and simply overwritten by the put in
        // onSubscribe.
        if (timers.containsKey(recipeId)
                && timers.get(recipeId) != null
                && !timers.get(recipeId).isDisposed()) {

            Disposable timer = timers.remove(recipeId);
            timer.dispose();

        }

        scheduleTimer(trigger, recipeId);
    }

    public void stopTimer(int recipeId) {

        Log.d("RecipeConsumedTimer", "stop single instance consumed timer " + recipeId);


        // Stopping an id with no entry does nothing.
        if (timers.containsKey(recipeId)) {
            Disposable timer = timers.remove(recipeId);
            if (timer != null && !timer.isDisposed()) {
                timer.dispose();
            }
        }
    }

    private void scheduleTimer(final String trigger, final int recipeId) {

        Observer<Long> observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Storing the Disposable here is what lets startTimer and stopTimer cancel this
                // timer.
                timers.put(recipeId, d);
            }

            @Override
            public void onNext(Long value) {
                // Observable.timer emits once, so each schedule sends at most one event.
                onTimerElapsed(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void onTimerElapsed(Long value) {
                sendConsumedEvent(trigger, recipeId);
            }

        };

        // The wait runs on the io scheduler and the event is delivered on the Android main thread.
        Observable.timer(timerDelaySeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void sendConsumedEvent(String trigger, int recipeId) {

        Log.d("RecipeConsumedTimer", "sent event to server " + recipeId + " referrer:" + trigger);

        Recipe recipe = RecipeStorage.getInstance().getRecipe(recipeId);
        // With no stored recipe no event is sent, but the map entry is still removed below.
        if (recipe != null) { // trigger for report consume
            AnalyticsTracker.getInstance().trackRecipeConsumed(trigger, recipe);
        }

        if (timers.containsKey(recipeId)) {
            timers.remove(recipeId);
        }

    }


}
