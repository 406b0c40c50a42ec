/*
 * Registers the reference-data, meal, shopping-list, market, appliance, recipe-card, short-URL and
 * media routes, and answers them from the shared Store's collections. Appliance state moves
 * forward only when an appliance is listed or fetched by id: advance then turns an elapsed preheat
 * or cook into its "_complete" state and adds a notification.
 */
package com.dorrara.stubserver;

import com.dorrara.stubserver.Http.Fail;
import com.dorrara.stubserver.Http.Part;
import com.dorrara.stubserver.Http.Req;
import com.dorrara.stubserver.Http.Res;
import com.dorrara.stubserver.StubServer.Auth;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference data (tables, filters, settings, theme, version), onboarding, meals, shopping list,
 * market, purchases, appliances, recipe cards, logs, short URLs and file downloads.
 */
final class ServiceApi extends ApiBase {
    ServiceApi(Store s) {
        super(s);
    }

    @Override
    void register(StubServer sv) {
        sv.route("GET", "/v3/get_tabs/", Auth.ANY, r -> seeded("tables"));
        sv.route("GET", "/v3/homefilter/", Auth.ANY, r -> seeded("home_filter"));
        sv.route("GET", "/v3/preferences/", Auth.ANY, r -> seeded("global_preferences"));
        sv.route("GET", "/v3/theme/", Auth.ANY, r -> seeded("theme"));
        sv.route("GET", "/v3/version/", Auth.ANY, r -> seeded("version"));
        sv.route("GET", "/v3/quicksearch/", Auth.ANY, r -> Res.ok(array(s.coll("quick_search").all())));
        sv.route("GET", "/v3/onboarding/", Auth.ANY, this::onboardingCheck);
        sv.route("POST", "/v3/onboarding/", Auth.USER, this::onboardingDone);
        sv.route("GET", "/v3/external_token/", Auth.ANY, this::externalToken);
        sv.route("POST", "/v3/logs/", Auth.ANY, r -> keep(r, "logs"));
        sv.route("POST", "/v3/events/", Auth.ANY, r -> keep(r, "events"));

        sv.route("POST", "/v3/meals/", Auth.USER, this::addMeal);
        sv.route("GET", "/v3/meals/", Auth.USER, r -> page(r, mine(r, "meals")));
        sv.route("POST", "/v3/shopping_lists/default/", Auth.USER, this::addToShoppingList);
        sv.route("GET", "/v3/shopping_lists/default/", Auth.USER, r -> Res.ok(shoppingList(r)));

        sv.route("GET", "/v3/products/", Auth.ANY, r -> Res.ok(array(s.coll("products").all())));
        sv.route("GET", "/v3/premium_recipes/", Auth.ANY, this::premiumRecipes);
        sv.route("GET", "/v3/bundle_lists/", Auth.ANY, r -> page(r, bundles(r, null)));
        sv.route("GET", "/v3/bundle_lists/{id}", Auth.ANY, r -> Res.ok(bundleJson(need("bundles", r.pathInt(0)), false)));
        sv.route("GET", "/v3/bundles/{id}/", Auth.ANY, r -> Res.ok(bundleJson(need("bundles", r.pathInt(0)), true)));
        sv.route("GET", "/v3/bundles/search/query", Auth.ANY, this::bundleSearch);
        sv.route("GET", "/v3/user/bundles/", Auth.USER, this::userBundles);
        sv.route("GET", "/v3/user/premium_recipes/", Auth.USER, this::userPremiumRecipes);
        sv.route("GET", "/v3/user/purchases/", Auth.USER, this::purchases);
        sv.route("GET", "/v3/user/transactions/", Auth.USER, r -> page(r, mine(r, "transactions")));
        sv.route("POST", "/v3/user/transactions/", Auth.USER, this::transaction);

        sv.route("GET", "/v3/user/appliances/", Auth.USER, r -> Res.ok(array(appliancesOf(r))));
        sv.route("GET", "/v3/user/appliance_connections/", Auth.USER, r -> Res.ok(array(connections(r, null))));
        sv.route("GET", "/v3/user/appliance_connections/{partner}/", Auth.USER,
                r -> Res.ok(array(connections(r, r.pathStr(0)))));
        sv.route("DELETE", "/v3/user/appliance_connections/", Auth.USER, r -> disconnect(r, null));
        sv.route("DELETE", "/v3/user/appliance_connections/{partner}/", Auth.USER, r -> disconnect(r, r.pathStr(0)));
        sv.route("GET", "/v3/appliances/{id}/", Auth.USER, r -> Res.ok(applianceJson(ownAppliance(r))));
        sv.route("POST", "/v3/appliances/{id}/", Auth.USER, this::changeAppliance);
        sv.route("POST", "/v3/appliances/{id}/command/", Auth.USER, this::command);
        sv.route("POST", "/v3/appliances/{id}/callback/", Auth.ANY, r -> keep(r, "appliance_callbacks"));
        sv.route("PATCH", "/v3/appliances/notifications/{id}/", Auth.ANY, this::acknowledge);

        sv.route("GET", "/v3/recipe_cards/", Auth.USER, this::recipeCards);
        sv.route("POST", "/v3/recipe_cards/", Auth.USER, this::saveRecipeCard);
        sv.route("GET", "/v3/recipe_cards/{id}/", Auth.USER, r -> Res.ok(ownCard(r).deepCopy()));
        sv.route("PUT", "/v3/recipe_cards/{id}/", Auth.USER, this::renameRecipeCard);
        sv.route("DELETE", "/v3/recipe_cards/{id}/", Auth.USER, r -> {
            s.coll("recipe_cards").remove(Store.num(ownCard(r), "id"));
            return Res.noContent();
        });

        // The short-URL service (R.string.tiny_url_server = <server>/s/) and its redirects.
        sv.route("GET", "/s/", Auth.NONE, this::shorten);
        sv.route("GET", "/s/{code}", Auth.NONE, this::expand);
        sv.route("GET", "/media/{name}", Auth.NONE, r -> file("/media/" + r.pathStr(0)));
        sv.route("GET", "/media/uploads/{name}", Auth.NONE, r -> file("/media/uploads/" + r.pathStr(0)));
    }

    private Res seeded(String key) {
        JsonElement e = s.seedValue(key);
        if (e == null) {
            throw new Fail(404, "Not found.");
        }
        return Res.ok(e);
    }

    private List<JsonObject> mine(Req r, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.coll(coll).where(x -> Store.num(x, "user_id") == r.userId())) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** A signed-in user needs onboarding until they post their answers; guests always do. */
    private Res onboardingCheck(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("need_onboarding", r.user == null || !r.user.has("onboarding"));
        return Res.ok(o);
    }

    private Res onboardingDone(Req r) {
        r.user.add("onboarding", r.json.isJsonNull() ? new JsonObject() : r.json);
        JsonObject o = new JsonObject();
        o.addProperty("need_onboarding", false);
        return Res.created(o);
    }

    /** Token for the CN text-to-speech service; a fresh random one, valid for a day. */
    private Res externalToken(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("token", s.newSecret());
        o.addProperty("expire_time", System.currentTimeMillis() / 1000 + 86400);
        return Res.ok(o);
    }

    private Res keep(Req r, String coll) {
        JsonObject o = r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : new JsonObject();
        for (var e : r.form.entrySet()) {
            o.addProperty(e.getKey(), e.getValue().get(0));
        }
        o.addProperty("user_id", r.userId());
        o.add("received", Store.now());
        s.coll(coll).add(o);
        return Res.created(o);
    }

    // ---- meals and shopping list

    private Res addMeal(Req r) {
        JsonObject body = r.jsonObject();
        int recipeId = Http.toInt(Store.str(body, "recipe_id"), Http.toInt(Store.str(body, "recipe"), 0));
        if (recipeId == 0) {
            return Res.json(422, fields("recipe_id", "A recipe is required."));
        }
        JsonObject recipe = need("recipes", recipeId);
        JsonObject meal = body.deepCopy();
        meal.remove("id");
        meal.addProperty("user_id", r.userId());
        meal.addProperty("recipe_id", recipeId);
        meal.addProperty("recipe_name", Store.str(recipe, "name"));
        meal.addProperty("cover_pic_url", Store.str(recipe, "cover_pic_url"));
        if (!meal.has("servings")) {
            meal.addProperty("servings", Store.num(recipe, "servings"));
        }
        meal.add("created", Store.now());
        s.coll("meals").add(meal);
        return Res.created(meal.deepCopy());
    }

    private JsonObject shoppingList(Req r) {
        List<JsonObject> lists = s.coll("shopping_lists").where(x -> Store.num(x, "user_id") == r.userId());
        if (!lists.isEmpty()) {
            return lists.get(0);
        }
        JsonObject l = new JsonObject();
        l.addProperty("user_id", r.userId());
        l.addProperty("name", "Shopping list");
        l.add("items", new JsonArray());
        return s.coll("shopping_lists").add(l);
    }

    /** Body {"recipe_id":N,"ingredients":[...]}: each ingredient becomes an item of the list. */
    private Res addToShoppingList(Req r) {
        JsonObject body = r.jsonObject();
        JsonArray ingredients = Store.arr(body, "ingredients");
        if (ingredients.size() == 0) {
            return Res.json(422, fields("ingredients", "No ingredients to add."));
        }
        JsonObject list = shoppingList(r);
        JsonArray items = list.getAsJsonArray("items");
        int next = items.size() == 0 ? 1 : Store.num(items.get(items.size() - 1).getAsJsonObject(), "id") + 1;
        for (JsonElement ing : ingredients) {
            JsonObject item = ing.isJsonObject() ? ing.getAsJsonObject().deepCopy() : new JsonObject();
            if (!ing.isJsonObject()) {
                item.addProperty("name", ing.getAsString());
            }
            item.addProperty("id", next++);
            item.add("recipe_id", body.get("recipe_id"));
            item.addProperty("checked", false);
            items.add(item);
        }
        return Res.created(list.deepCopy());
    }

    // ---- market and purchases

    /** A store bundle: name, creator, SKU and price; the detail adds its recipes. */
    JsonObject bundleJson(JsonObject b, boolean detail) {
        JsonObject o = b.deepCopy();
        o.remove("recipes");
        JsonObject creator = s.users.get(Store.num(b, "user_id"));
        JsonObject user = creator == null ? new JsonObject() : userBrief(creator);
        user.addProperty("logo", creator == null ? null : Store.str(creator, "photo_url"));
        o.add("user", user);
        JsonArray ids = Store.arr(b, "recipes");
        o.addProperty("recipe_count", ids.size());
        if (detail) {
            JsonArray recipes = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject recipe = s.coll("recipes").get(id.getAsInt());
                if (recipe != null) {
                    recipes.add(ContentApi.recipeBrief(this, recipe, 0));
                }
            }
            o.add("recipes", recipes);
        }
        return o;
    }

    private List<JsonObject> bundles(Req r, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.coll("bundles").all()) {
            if (q == null || AccountApi.contains(Store.str(b, "name"), q) || AccountApi.contains(Store.str(b, "summary"), q)
                    || AccountApi.contains(Store.str(b, "description"), q)) {
                out.add(bundleJson(b, false));
            }
        }
        return out;
    }

    /** Solr-style reply like the recipe search: q words, start and rows. */
    private Res bundleSearch(Req r) {
        String q = r.q("q");
        List<JsonObject> hits = bundles(r, q == null || q.trim().isEmpty() || q.equals("*:*") ? null : q.trim());
        int start = Math.max(0, r.qInt("start", 0));
        int rows = Math.max(0, r.qInt("rows", 10));
        JsonObject resp = new JsonObject();
        resp.addProperty("numFound", hits.size());
        resp.addProperty("start", start);
        resp.add("docs", array(hits.subList(Math.min(start, hits.size()), Math.min(hits.size(), start + rows))));
        JsonObject o = new JsonObject();
        o.add("response", resp);
        return Res.ok(o);
    }

    private boolean premium(JsonObject recipe) {
        return recipe.has("is_premium") && recipe.get("is_premium").getAsBoolean();
    }

    private JsonObject premiumJson(JsonObject recipe, int viewer) {
        JsonObject o = ContentApi.recipeBrief(this, recipe, viewer);
        o.add("bundle_id", recipe.get("bundle_id"));
        o.add("price", recipe.get("price"));
        return o;
    }

    /** The store's premium recipes, optionally of one bundle (?bundle_id=). */
    private Res premiumRecipes(Req r) {
        int bundle = r.qInt("bundle_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recipe : s.coll("recipes").all()) {
            if (premium(recipe) && (bundle == 0 || Store.num(recipe, "bundle_id") == bundle)) {
                out.add(premiumJson(recipe, r.userId()));
            }
        }
        return page(r, out);
    }

    /** Premium recipes the user may cook: their own and the ones bought. */
    private Res userPremiumRecipes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recipe : s.coll("recipes").all()) {
            int id = Store.num(recipe, "id");
            if (premium(recipe) && (Store.num(recipe, "user_id") == r.userId() || !s.coll("purchases").where(p ->
                    Store.num(p, "user_id") == r.userId() && Store.num(p, "target_id") == id).isEmpty())) {
                out.add(premiumJson(recipe, r.userId()));
            }
        }
        return page(r, out);
    }

    /** The user's bundles (made or bought), in the cookbook shape the profile tab reads. */
    private Res userBundles(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : s.coll("bundles").all()) {
            int id = Store.num(b, "id");
            if (Store.num(b, "user_id") != r.userId() && s.coll("purchases").where(p -> Store.num(p, "user_id") == r.userId()
                    && "bundle".equals(Store.str(p, "type")) && Store.num(p, "target_id") == id).isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", Store.str(b, "name"));
            JsonArray ids = Store.arr(b, "recipes");
            o.addProperty("recipe_count", ids.size());
            JsonArray pics = new JsonArray();
            for (JsonElement rid : ids) {
                JsonObject recipe = s.coll("recipes").get(rid.getAsInt());
                if (recipe != null && pics.size() < 4) {
                    pics.add(Store.str(recipe, "cover_pic_url"));
                }
            }
            o.add("recipes_pic_url_list", pics);
            out.add(o);
        }
        return page(r, out);
    }

    private Res purchases(Req r) {
        JsonObject o = new JsonObject();
        JsonArray recipes = new JsonArray();
        JsonArray bundles = new JsonArray();
        for (JsonObject p : mine(r, "purchases")) {
            ("bundle".equals(Store.str(p, "type")) ? bundles : recipes).add(p.get("target_id"));
        }
        o.add("recipes", recipes);
        o.add("bundles", bundles);
        return Res.ok(o);
    }

    /**
     * A store receipt cannot be verified (there is no store behind this server), so a purchase is
     * always refused; other transaction kinds are unknown here.
     */
    private Res transaction(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject t = body.deepCopy();
        t.addProperty("user_id", r.userId());
        t.addProperty("status", "refused");
        t.add("created", Store.now());
        t.remove("receipt");
        s.coll("transactions").add(t);
        if (body.has("receipt")) {
            return Res.json(400, fields("receipt", "The purchase receipt could not be verified."));
        }
        return Res.json(400, fields("type", "Unsupported transaction type."));
    }

    // ---- appliances

    private List<JsonObject> appliancesOf(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.coll("appliances").where(x -> Store.num(x, "user_id") == r.userId())) {
            advance(a);
            out.add(applianceJson(a));
        }
        return out;
    }

    private JsonObject ownAppliance(Req r) {
        JsonObject a = s.coll("appliances").get(r.pathInt(0));
        if (a == null || Store.num(a, "user_id") != r.userId()) {
            throw new Fail(404, "Not found.");
        }
        advance(a);
        return a;
    }

    /** Runs the appliance clock: preheating and timed cooking complete after their time. */
    private void advance(JsonObject a) {
        String state = Store.str(a, "current_state");
        long now = System.currentTimeMillis();
        long ends = a.has("state_ends_at") ? a.get("state_ends_at").getAsLong() : Long.MAX_VALUE;
        if (now < ends || state == null) {
            return;
        }
        if (state.equals("preheating") || state.equals("cooking")) {
            String done = state + "_complete";
            a.addProperty("current_state", done);
            a.remove("state_ends_at");
            JsonObject n = new JsonObject();
            n.addProperty("appliance_id", Store.num(a, "id"));
            n.addProperty("user_id", Store.num(a, "user_id"));
            n.addProperty("t", 1001);
            n.addProperty("state", done);
            n.addProperty("acknowledged", false);
            n.add("created", Store.now());
            s.coll("notifications").add(n);
        }
    }

    JsonObject applianceJson(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.remove("state_ends_at");
        o.remove("partner");
        o.remove("preheat_seconds");
        return o;
    }

    private List<JsonObject> connections(Req r, String partner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : s.coll("appliances").where(x -> Store.num(x, "user_id") == r.userId())) {
            if (partner == null || partner.equalsIgnoreCase(Store.str(a, "partner"))) {
                out.add(applianceJson(a));
            }
        }
        return out;
    }

    private Res disconnect(Req r, String partner) {
        for (JsonObject a : s.coll("appliances").where(x -> Store.num(x, "user_id") == r.userId())) {
            if (partner == null || partner.equalsIgnoreCase(Store.str(a, "partner"))) {
                s.coll("appliances").remove(Store.num(a, "id"));
            }
        }
        return Res.ok(array(connections(r, null)));
    }

    /** With no fields the appliance becomes the default; alias and location may be renamed. */
    private Res changeAppliance(Req r) {
        JsonObject a = ownAppliance(r);
        String alias = r.field("alias");
        String location = r.field("location");
        if (alias != null) {
            a.addProperty("alias", alias);
        }
        if (location != null) {
            a.addProperty("location", location);
        }
        String def = r.field("is_default");
        if (def == null || def.equals("1") || def.equalsIgnoreCase("true")) {
            for (JsonObject other : s.coll("appliances").where(x -> Store.num(x, "user_id") == r.userId())) {
                other.addProperty("is_default", other == a);
            }
        } else {
            a.addProperty("is_default", false);
        }
        return Res.ok(applianceJson(a));
    }

    /**
     * ApplianceCmd {command, options {duration s, temperature, mode}}: "preheat" heats to the
     * temperature, a cooking mode runs for the duration, "stop" returns to "initial". An oven
     * without remote control (current_state REMOTE_CONTROL_DISABLED) answers 422.
     */
    private Res command(Req r) {
        if (!r.pathStr(0).matches("\\d+")) {
            return keep(r, "appliance_commands");
        }
        JsonObject a = ownAppliance(r);
        JsonObject body = r.jsonObject();
        String command = Store.str(body, "command");
        if (command == null || command.isEmpty()) {
            return Res.json(422, fields("command", "A command is required."));
        }
        if (String.valueOf(Store.str(a, "current_state")).contains("REMOTE_CONTROL_DISABLED")) {
            return Res.json(422, fields("appliance", "Remote control is disabled on the appliance."));
        }
        JsonObject options = body.has("options") && body.get("options").isJsonObject() ? body.getAsJsonObject("options") : new JsonObject();
        long now = System.currentTimeMillis();
        String c = command.toLowerCase();
        if (c.equals("stop") || c.equals("cancel") || c.endsWith("_complete")) {
            a.addProperty("current_state", "initial");
            a.remove("state_ends_at");
        } else if (c.contains("preheat")) {
            a.addProperty("current_state", "preheating");
            a.addProperty("state_ends_at", now + 1000L * Math.max(1, Store.num(a, "preheat_seconds")));
        } else {
            a.addProperty("current_state", "cooking");
            int duration = Store.num(options, "duration");
            if (duration > 0) {
                a.addProperty("state_ends_at", now + 1000L * duration);
            } else {
                a.remove("state_ends_at");
            }
        }
        if (options.has("mode")) {
            a.add("mode", options.get("mode"));
        } else if (!c.equals("stop") && !c.contains("preheat")) {
            a.addProperty("mode", c);
        }
        if (Store.num(options, "temperature") > 0) {
            a.addProperty("target_temp", Store.num(options, "temperature"));
        }
        JsonObject sent = body.deepCopy();
        sent.addProperty("appliance_id", Store.num(a, "id"));
        sent.addProperty("user_id", r.userId());
        sent.add("sent", Store.now());
        s.coll("appliance_commands").add(sent);
        return Res.created(applianceJson(a));
    }

    private Res acknowledge(Req r) {
        JsonObject n = need("notifications", r.pathInt(0));
        n.addProperty("acknowledged", true);
        JsonObject o = n.deepCopy();
        o.remove("user_id");
        return Res.ok(o);
    }

    // ---- recipe cards

    private JsonObject ownCard(Req r) {
        JsonObject c = s.coll("recipe_cards").get(r.pathInt(0));
        if (c == null || Store.num(c, "user_id") != r.userId()) {
            throw new Fail(404, "Not found.");
        }
        return c;
    }

    private Res recipeCards(Req r) {
        String q = r.q("q");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : mine(r, "recipe_cards")) {
            if (q == null || AccountApi.contains(Store.str(c, "name"), q)) {
                out.add(c);
            }
        }
        return page(r, out);
    }

    private Res saveRecipeCard(Req r) {
        String name = r.field("name");
        Part image = r.files.get("image");
        if (name == null || name.trim().isEmpty()) {
            return Res.json(422, fields("name", "Please name the recipe card."));
        }
        if (image == null || image.data.length == 0) {
            return Res.json(422, fields("image", "No image was sent."));
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", r.userId());
        c.addProperty("name", name.trim());
        String url = s.saveFile(image.fileName, image.contentType, image.data);
        c.addProperty("image", url);
        c.addProperty("thumbnail", url);
        c.add("created", Store.now());
        s.coll("recipe_cards").add(c);
        return Res.created(c.deepCopy());
    }

    private Res renameRecipeCard(Req r) {
        JsonObject c = ownCard(r);
        String name = r.field("name");
        if (name == null || name.trim().isEmpty()) {
            return Res.json(422, fields("name", "Please name the recipe card."));
        }
        c.addProperty("name", name.trim());
        return Res.ok(c.deepCopy());
    }

    // ---- short URLs and files

    private Res shorten(Req r) {
        String url = r.q("url");
        if (url == null || url.isEmpty()) {
            throw new Fail(400, "url is required.");
        }
        for (JsonObject o : s.coll("short_urls").all()) {
            if (url.equals(Store.str(o, "url"))) {
                return Res.text(200, r.baseUrl + "/s/" + Store.str(o, "code"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        o.addProperty("code", s.newSecret().substring(0, 7));
        s.coll("short_urls").add(o);
        return Res.text(200, r.baseUrl + "/s/" + Store.str(o, "code"));
    }

    private Res expand(Req r) {
        for (JsonObject o : s.coll("short_urls").all()) {
            if (r.pathStr(0).equals(Store.str(o, "code"))) {
                Res res = Res.text(302, Store.str(o, "url"));
                res.headers.put("Location", Store.str(o, "url"));
                return res;
            }
        }
        throw new Fail(404, "Not found.");
    }

    private Res file(String path) {
        Object[] f = s.files.get(path);
        if (f == null) {
            throw new Fail(404, "Not found.");
        }
        return new Res(200, (String) f[0], (byte[]) f[1]);
    }
}
