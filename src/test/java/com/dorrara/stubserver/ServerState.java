package com.dorrara.stubserver;

import com.dorrara.core.network.ApiServerSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The test server's state that its API neither shows nor sets, as its operators see and change it. */
public final class ServerState {

    private ServerState() {
    }

    /** A copy of the entity of the collection, as the server holds it. */
    public static JsonObject get(String collection, int id) {
        Store s = ApiServerSupport.server().store;
        synchronized (s) {
            return s.coll(collection).get(id).deepCopy();
        }
    }

    /** Sets a global setting, as GET v3/preferences/ then answers it. */
    public static void setGlobalSetting(String name, String value) {
        Store s = ApiServerSupport.server().store;
        synchronized (s) {
            JsonArray settings = s.seed.getAsJsonArray("global_preferences");
            for (int i = settings.size() - 1; i >= 0; i--) {
                if (name.equals(settings.get(i).getAsJsonObject().get("name").getAsString())) {
                    settings.remove(i);
                }
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("name", name);
            setting.addProperty("value", value);
            settings.add(setting);
        }
    }
}
