/*
 * A lazily created singleton that turns a pushed notification into an ApplianceNotificationState.
 * handleNotification parses the JSON body with Gson. Whenever that yields a body, it acknowledges
 * the notification to ApiService by the body's ID. It then resolves the separately passed app tag
 * through getNotificationStateByTag.
 */
package com.dorrara.core.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.Appliances.ApplianceNoticicationBody;
import com.dorrara.core.service.ApiService;

import java.util.ArrayList;
import java.util.List;

public class ApplianceNotifier {

    /**
     * Groupings of ApplianceState, filled once in initStates. For example, the completion group
     * includes STAND_BY, and the offline group includes REMOTE_CONTROL_DISABLED.
     */
    private List<ApplianceState> completeStates;
    private List<ApplianceState> offlineStates;
    private List<ApplianceState> cookingStates;

    private ApplianceNotifier() {
        initStates();
    }

    private void initStates() {
        completeStates = new ArrayList<>();
        completeStates.add(ApplianceState.STAND_BY);
        completeStates.add(ApplianceState.PREHEAT_COMPLETE);
        completeStates.add(ApplianceState.TIMER_COMPLETE);
        completeStates.add(ApplianceState.COOKING_COMPLETE);

        offlineStates = new ArrayList<>();
        offlineStates.add(ApplianceState.REMOTE_CONTROL_DISABLED);
        offlineStates.add(ApplianceState.OFF);
        offlineStates.add(ApplianceState.DISCONNECTED);

        cookingStates = new ArrayList<>();
        cookingStates.add(ApplianceState.COOKING);
        cookingStates.add(ApplianceState.BAKE);
        cookingStates.add(ApplianceState.BROIL);
        cookingStates.add(ApplianceState.CONVECTION_BAKE);
        cookingStates.add(ApplianceState.CONVECTION_ROAST);
    }

    public static ApplianceNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE on the first getInstance call, thread-safely and
     * without explicit locking.
     */
    private static class InstanceHolder {
        public static final ApplianceNotifier INSTANCE = new ApplianceNotifier();
    };

    public ApplianceNotificationState handleNotification(String notificationStr, String appTag) {
        Gson gson = new Gson();
        ApplianceNoticicationBody body = gson.fromJson(notificationStr, new TypeToken<ApplianceNoticicationBody>(){}.getType());
        // The acknowledgement is sent even when appTag is empty and the result is IGNORE. An empty
        // string parses to null, so nothing is acknowledged. Malformed JSON makes Gson throw
        // before this point.
        if(null !=  body){
            ApiService.getInstance().acknowledgeNotification(body.getID());
        }
        if (null == body || TextUtils.isEmpty(appTag)) {
            return ApplianceNotificationState.IGNORE;
        } else {
            return getNotificationStateByTag(appTag);
        }
    }

    /**
     * Exact, case-sensitive match on mTag. For example, "Cooking complete" gives COOK_COMPLETE,
     * "cooking complete" gives IGNORE, and a null tag throws NullPointerException.
     */
    public ApplianceNotificationState getNotificationStateByTag(String tag) {
        for (ApplianceNotificationState as : ApplianceNotificationState.values()) {
            if (tag.equals(as.mTag)) {
                return as;
            }
        }
        return ApplianceNotificationState.IGNORE;
    }
}
