package com.dorrara.stubserver;

import com.dorrara.stubserver.Http.Fail;
import com.dorrara.stubserver.Http.Req;
import com.dorrara.stubserver.Http.Res;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Paging and the JSON views shared by the endpoint groups. */
abstract class ApiBase {
    final Store s;

    ApiBase(Store s) {
        this.s = s;
    }

    abstract void register(StubServer server);

    // ---- paging

    /**
     * A ListResponse page {count, next, previous, results} from page (1-based) and page_size. A
     * page past the end answers 404, as the app expects when it asks for one page too many.
     */
    static Res page(Req r, List<? extends JsonElement> items) {
        return Res.ok(pageOf(r, items));
    }

    static JsonObject pageOf(Req r, List<? extends JsonElement> items) {
        int size = Math.max(1, r.qInt("page_size", 10));
        int page = Math.max(1, r.qInt("page", 1));
        int from = (page - 1) * size;
        if (page > 1 && from >= items.size()) {
            throw new Fail(404, "Invalid page.");
        }
        JsonArray results = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            results.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", items.size());
        o.addProperty("next", from + size < items.size() ? pageUrl(r, page + 1) : null);
        o.addProperty("previous", page > 1 ? pageUrl(r, page - 1) : null);
        o.add("results", results);
        return o;
    }

    private static String pageUrl(Req r, int page) {
        StringBuilder q = new StringBuilder();
        for (var e : r.query.entrySet()) {
            if (e.getKey().equals("page")) {
                continue;
            }
            for (String v : e.getValue()) {
                q.append(q.length() == 0 ? "?" : "&").append(Http.encode(e.getKey())).append('=').append(Http.encode(v));
            }
        }
        q.append(q.length() == 0 ? "?" : "&").append("page=").append(page);
        return r.baseUrl + r.path + q;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- lookups

    JsonObject need(String coll, int id) {
        JsonObject o = s.coll(coll).get(id);
        if (o == null) {
            throw new Fail(404, "Not found.");
        }
        return o;
    }

    static JsonObject fields(String field, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        m.addProperty("code", "invalid");
        JsonArray list = new JsonArray();
        list.add(m);
        JsonObject errors = new JsonObject();
        errors.add(field, list);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return o;
    }

    /** Adds a newsfeed entry (Newsfeed bean) for the owner, unless actors act on their own things. */
    void notify(int ownerId, JsonObject actor, int type, String targetType, int targetId, String text) {
        if (actor == null || ownerId == 0 || ownerId == Store.num(actor, "id")) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("owner_id", ownerId);
        n.addProperty("content", text);
        // The app's newsfeed list reads the type as the kind of target: 1 recipe, 2 article,
        // 4 wiki, 5 profile.
        n.addProperty("notification_type", "recipe".equals(targetType) ? 1 : "article".equals(targetType) ? 2
                : "wiki".equals(targetType) ? 4 : "user".equals(targetType) ? 5 : type);
        n.addProperty("relation_id", targetId);
        n.addProperty("relation_type", targetType);
        n.add("time", Store.now());
        n.addProperty("user_id", Store.num(actor, "id"));
        n.addProperty("user_name", Store.str(actor, "user_name"));
        n.addProperty("user_photo", Store.str(actor, "photo_url"));
        n.addProperty("is_read", false);
        s.coll("newsfeeds").add(n);
    }

    // ---- views

    /** The User bean's fields; counts are computed, "following" is relative to the viewer. */
    JsonObject userJson(JsonObject u, int viewerId) {
        int id = Store.num(u, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("user_id", id);
        o.addProperty("name", Store.str(u, "user_name"));
        o.addProperty("user_name", Store.str(u, "user_name"));
        o.addProperty("first_name", Store.str(u, "first_name"));
        o.addProperty("full_name", Store.str(u, "full_name"));
        o.addProperty("email", viewerId == id ? Store.str(u, "email") : null);
        o.addProperty("timezone", Store.str(u, "timezone"));
        o.addProperty("personal_sign", Store.str(u, "personal_sign"));
        o.addProperty("personal_site", Store.str(u, "personal_site"));
        o.addProperty("user_type", Store.str(u, "user_type"));
        String photo = Store.str(u, "photo_url");
        o.addProperty("photo_url", photo);
        o.addProperty("photo_url_large", photo);
        o.addProperty("photo_url_small", photo);
        o.addProperty("user_pic_url", photo);
        o.addProperty("following_count", s.related("follow:" + id + ":", 2).size());
        o.addProperty("follower_count", s.count(r -> r.startsWith("follow:") && r.endsWith(":" + id)));
        o.addProperty("following", s.has("follow:" + viewerId + ":" + id));
        o.addProperty("free_credits_valid", u.has("free_credits_valid") && u.get("free_credits_valid").getAsBoolean());
        int published = s.coll("recipes").where(x -> Store.num(x, "user_id") == id).size();
        o.addProperty("recipe_count", published);
        o.addProperty("published_count", published);
        o.addProperty("balance", Store.num(u, "balance"));
        o.addProperty("cookbook_count", s.coll("cookbooks").where(c -> Store.num(c, "user_id") == id).size());
        o.addProperty("premium_count", s.coll("purchases").where(p -> Store.num(p, "user_id") == id).size());
        o.addProperty("bundles_count", s.coll("bundles").where(b -> Store.num(b, "user_id") == id).size());
        o.addProperty("likes_count", s.related("like:recipe:" + id + ":", 3).size());
        return o;
    }

    /** Short author view embedded in recipes, comments, photos and newsfeeds. */
    JsonObject userBrief(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(u, "id"));
        o.addProperty("user_id", Store.num(u, "id"));
        o.addProperty("name", Store.str(u, "user_name"));
        o.addProperty("user_name", Store.str(u, "user_name"));
        o.addProperty("photo_url", Store.str(u, "photo_url"));
        o.addProperty("user_pic_url", Store.str(u, "photo_url"));
        return o;
    }

    JsonObject userBrief(int id) {
        JsonObject u = s.users.get(id);
        return u == null ? new JsonObject() : userBrief(u);
    }
}
