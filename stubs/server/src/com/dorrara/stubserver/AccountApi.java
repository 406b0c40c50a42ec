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
import java.util.Comparator;
import java.util.List;

/** Tokens, registration, the signed-in user (v3/user/...) and other users (v3/users/...). */
final class AccountApi extends ApiBase {
    private static final String[] SOCIAL = {"fb$", "gp$", "wechat$", "sina$"};

    AccountApi(Store s) {
        super(s);
    }

    @Override
    void register(StubServer sv) {
        sv.route("POST", "/o/token/", Auth.NONE, r -> token(sv, r));
        sv.route("POST", "/v3/registration/", Auth.CLIENT, this::registration);

        sv.route("GET", "/v3/user/", Auth.USER, r -> Res.ok(userJson(r.user, r.userId())));
        sv.route("POST", "/v3/user/", Auth.USER, this::updateUser);
        sv.route("POST", "/v3/user/photo/", Auth.USER, this::photo);
        sv.route("PUT", "/v3/user/password/", Auth.USER, this::password);
        sv.route("GET", "/v3/user/preferences/", Auth.USER, r -> Res.ok(preferences(r.user)));
        sv.route("POST", "/v3/user/preferences/", Auth.USER, this::updatePreferences);
        sv.route("PUT", "/v3/user/following/{id}/", Auth.USER, this::follow);
        sv.route("DELETE", "/v3/user/following/{id}/", Auth.USER, this::unfollow);
        sv.route("GET", "/v3/user/newsfeeds/", Auth.USER, this::newsfeeds);
        sv.route("PUT", "/v3/user/newsfeeds/{id}/", Auth.USER, this::newsfeedsRead);

        sv.route("GET", "/v3/user/cookbooks/", Auth.USER, r -> cookbooks(r, r.userId()));
        sv.route("POST", "/v3/user/cookbooks/", Auth.USER, this::createCookbook);
        sv.route("GET", "/v3/user/cookbooks/{id}/", Auth.USER, r -> cookbook(r, r.userId(), r.pathInt(0)));
        sv.route("POST", "/v3/user/cookbooks/{id}/", Auth.USER, r -> renameCookbook(r, r.pathInt(0)));
        sv.route("PUT", "/v3/user/cookbooks/{id}/", Auth.USER, r -> renameCookbook(r, r.pathInt(0)));
        sv.route("DELETE", "/v3/user/cookbooks/{id}/", Auth.USER, this::deleteCookbook);
        sv.route("GET", "/v3/user/cookbooks/{id}/recipes/{recipe}/", Auth.USER, this::cookbookHas);
        sv.route("PUT", "/v3/user/cookbooks/{id}/recipes/{recipe}/", Auth.USER, this::cookbookAdd);
        sv.route("DELETE", "/v3/user/cookbooks/{id}/recipes/{recipe}/", Auth.USER,
                r -> cookbookRemove(r, r.pathInt(0), r.pathInt(1)));
        sv.route("GET", "/v3/user/myrecipes/", Auth.USER, r -> myRecipes(r, r.userId()));
        sv.route("GET", "/v3/user/like/", Auth.USER, r -> likedRecipes(r, r.userId()));

        sv.route("GET", "/v3/users/", Auth.ANY, this::searchUsers);
        sv.route("GET", "/v3/users/{id}/", Auth.ANY, r -> Res.ok(userJson(needUser(r.pathInt(0)), r.userId())));
        sv.route("GET", "/v3/users/{id}/followers/", Auth.ANY, r -> followList(r, true));
        sv.route("GET", "/v3/users/{id}/following/", Auth.ANY, r -> followList(r, false));
        sv.route("GET", "/v3/users/{id}/myrecipes/", Auth.ANY, r -> myRecipes(r, needUser(r.pathInt(0)).get("id").getAsInt()));
        sv.route("GET", "/v3/users/{id}/like/", Auth.ANY, r -> likedRecipes(r, needUser(r.pathInt(0)).get("id").getAsInt()));
        sv.route("GET", "/v3/users/{id}/cookbooks/", Auth.ANY, r -> cookbooks(r, needUser(r.pathInt(0)).get("id").getAsInt()));
        sv.route("GET", "/v3/users/{id}/cookbooks/{cid}/", Auth.ANY, r -> cookbook(r, r.pathInt(0), r.pathInt(1)));
        sv.route("DELETE", "/v3/users/{id}/cookbooks/{cid}/recipes/{recipe}/", Auth.USER, r -> {
            if (r.pathInt(0) != r.userId()) {
                throw new Fail(403, "You can change only your own cookbooks.");
            }
            return cookbookRemove(r, r.pathInt(1), r.pathInt(2));
        });
        // Facebook friends who use the app: the token cannot be checked here, so nobody matches.
        sv.route("GET", "/v3/user/icon_share_facebook/friends/", Auth.USER, r -> page(r, new ArrayList<>()));
    }

    JsonObject needUser(int id) {
        JsonObject u = s.users.get(id);
        if (u == null) {
            throw new Fail(404, "Not found.");
        }
        return u;
    }

    // ---- tokens

    private Res token(StubServer sv, Req r) {
        String grant = r.field("grant_type");
        if (grant == null) {
            return oauthError(400, "invalid_request", "grant_type is required");
        }
        switch (grant) {
            case "client_credentials": {
                String client = sv.clientOf(r.header("Authorization"));
                if (client == null) {
                    return oauthError(401, "invalid_client", "Unknown client or wrong secret");
                }
                return Res.ok(tokenJson(s.issue(0, client, false)));
            }
            case "password": {
                String client = sv.clientOf(r.header("Authorization"));
                if (client == null) {
                    return oauthError(401, "invalid_client", "Unknown client or wrong secret");
                }
                JsonObject u = checkPassword(r.field("username"), r.field("password"));
                if (u == null) {
                    return oauthError(401, "invalid_grant", "Invalid credentials given.");
                }
                return Res.ok(tokenJson(s.issue(Store.num(u, "id"), client, true)));
            }
            case "refresh_token": {
                String client = r.field("client_id");
                if (client == null || !s.clientValid(client, String.valueOf(r.field("client_secret")))) {
                    client = sv.clientOf(r.header("Authorization"));
                }
                if (client == null) {
                    return oauthError(401, "invalid_client", "Unknown client or wrong secret");
                }
                Store.Token t = s.refresh(r.field("refresh_token"), client);
                return t == null ? oauthError(401, "invalid_grant", "Invalid refresh token") : Res.ok(tokenJson(t));
            }
            default:
                return oauthError(400, "unsupported_grant_type", grant);
        }
    }

    /**
     * Email or display name with the account password; a provider key (fb$id, gp$id, wechat$id,
     * sina$id) with the provider's access token, which cannot be verified here: any non-empty
     * token of a registered social user is taken and kept.
     */
    private JsonObject checkPassword(String username, String password) {
        if (username == null || password == null || password.isEmpty()) {
            return null;
        }
        if (isSocial(username)) {
            JsonObject u = s.userBySignIn(username);
            if (u != null) {
                u.addProperty("password", password);
            }
            return u;
        }
        JsonObject u = s.userBySignIn(username);
        return u != null && !isSocial(Store.str(u, "login")) && password.equals(Store.str(u, "password")) ? u : null;
    }

    static boolean isSocial(String name) {
        for (String p : SOCIAL) {
            if (name != null && name.startsWith(p) && name.length() > p.length()) {
                return true;
            }
        }
        return false;
    }

    private JsonObject tokenJson(Store.Token t) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", t.access);
        if (t.refresh != null) {
            o.addProperty("refresh_token", t.refresh);
        }
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", s.expiresIn);
        o.addProperty("scope", t.scope);
        return o;
    }

    private static Res oauthError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Res.json(status, o);
    }

    // ---- registration

    /**
     * Email sign-up sends name (the email), username (display name), password, timezone, partner;
     * social sign-up sends name (provider key), username, email, password (provider token),
     * photo_url, partner. Field errors answer 422 (409 when taken) as {errors: {field: [{message}]}}.
     */
    private Res registration(Req r) {
        String name = trim(r.field("name"));
        String username = trim(r.field("username"));
        String password = r.field("password");
        String email = trim(r.field("email"));
        boolean social = isSocial(name);
        if (name == null || name.isEmpty()) {
            return Res.json(422, fields("name", "Please enter your email address."));
        }
        if (!social && !name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Res.json(422, fields("name", "Please enter a valid email address."));
        }
        if (password == null || password.isEmpty() || (!social && password.length() < 6)) {
            return Res.json(422, fields("password", "The password must have at least 6 characters."));
        }
        if (s.userBySignIn(name) != null || (email != null && !email.isEmpty() && s.userBySignIn(email) != null)) {
            return Res.json(409, fields("name", "This account is already registered."));
        }
        if (username == null || username.isEmpty()) {
            username = social ? name.substring(name.indexOf('$') + 1) : name.substring(0, name.indexOf('@'));
        }
        if (s.userBySignIn(username) != null) {
            return Res.json(409, fields("username", "This name is already taken."));
        }
        JsonObject u = new JsonObject();
        u.addProperty("login", name);
        u.addProperty("email", social ? email : name);
        u.addProperty("password", password);
        u.addProperty("user_name", username);
        u.addProperty("full_name", username);
        u.addProperty("timezone", r.field("timezone"));
        u.addProperty("photo_url", emptyToNull(r.field("photo_url")));
        u.addProperty("user_type", social ? socialType(name) : "email");
        u.addProperty("partner", r.field("partner"));
        u.add("date_joined", Store.now());
        s.users.add(u);
        return Res.created(userJson(u, Store.num(u, "id")));
    }

    private static String socialType(String name) {
        switch (name.substring(0, name.indexOf('$'))) {
            case "fb":
                return "facebook";
            case "gp":
                return "google";
            default:
                return name.substring(0, name.indexOf('$'));
        }
    }

    private static String trim(String v) {
        return v == null ? null : v.trim();
    }

    private static String emptyToNull(String v) {
        return v == null || v.trim().isEmpty() ? null : v;
    }

    // ---- the signed-in user

    private static final String[] EDITABLE = {"full_name", "first_name", "personal_site", "personal_sign", "timezone",
            "android_device_token", "photo_url"};

    private Res updateUser(Req r) {
        JsonObject body = r.jsonObject();
        for (String k : EDITABLE) {
            if (body.has(k)) {
                r.user.add(k, body.get(k));
            }
        }
        if (body.has("user_name")) {
            String n = body.get("user_name").getAsString().trim();
            JsonObject other = s.userBySignIn(n);
            if (n.isEmpty() || (other != null && other != r.user)) {
                return Res.json(409, fields("user_name", "This name is already taken."));
            }
            r.user.addProperty("user_name", n);
        }
        return Res.ok(userJson(r.user, r.userId()));
    }

    private Res photo(Req r) {
        Part file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) {
            file = r.files.values().iterator().next();
        }
        if (file == null || file.data.length == 0) {
            return Res.json(422, fields("file", "No photo was sent."));
        }
        String name = r.field("fileName") != null ? r.field("fileName") : file.fileName;
        String url = s.saveFile(name, file.contentType, file.data);
        r.user.addProperty("photo_url", url);
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return Res.ok(o);
    }

    private Res password(Req r) {
        JsonObject body = r.jsonObject();
        String old = Store.str(body, "old_password");
        String neu = Store.str(body, "new_password");
        if (old == null || !old.equals(Store.str(r.user, "password"))) {
            return Res.json(422, fields("old_password", "The current password is not correct."));
        }
        if (neu == null || neu.length() < 6) {
            return Res.json(422, fields("new_password", "The password must have at least 6 characters."));
        }
        r.user.addProperty("password", neu);
        s.revokeUserTokens(r.userId(), r.token);
        return Res.ok(Http.detail("Password changed."));
    }

    private JsonObject preferences(JsonObject user) {
        if (!user.has("preferences")) {
            JsonElement d = s.seedValue("default_user_preferences");
            user.add("preferences", d == null ? new JsonObject() : d);
        }
        return user.getAsJsonObject("preferences").deepCopy();
    }

    /** The app posts its whole UserPreference; known keys are merged into the stored one. */
    private Res updatePreferences(Req r) {
        JsonObject stored = preferences(r.user);
        for (var e : r.jsonObject().entrySet()) {
            if (e.getValue().isJsonObject() && stored.has(e.getKey()) && stored.get(e.getKey()).isJsonObject()) {
                for (var inner : e.getValue().getAsJsonObject().entrySet()) {
                    stored.getAsJsonObject(e.getKey()).add(inner.getKey(), inner.getValue());
                }
            } else {
                stored.add(e.getKey(), e.getValue());
            }
        }
        r.user.add("preferences", stored);
        return Res.ok(stored.deepCopy());
    }

    private Res follow(Req r) {
        JsonObject other = needUser(r.pathInt(0));
        int id = Store.num(other, "id");
        if (id == r.userId()) {
            throw new Fail(400, "You cannot follow yourself.");
        }
        boolean added = s.put("follow:" + r.userId() + ":" + id);
        if (added) {
            notify(id, r.user, 1, "user", r.userId(), Store.str(r.user, "user_name") + " started following you");
        }
        return Res.json(added ? 201 : 200, userJson(other, r.userId()));
    }

    private Res unfollow(Req r) {
        if (!s.drop("follow:" + r.userId() + ":" + r.pathInt(0))) {
            throw new Fail(404, "You do not follow this user.");
        }
        return Res.noContent();
    }

    private Res newsfeeds(Req r) {
        List<JsonObject> mine = s.coll("newsfeeds").where(n -> Store.num(n, "owner_id") == r.userId());
        mine.sort(Comparator.comparingInt((JsonObject n) -> Store.num(n, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : mine) {
            out.add(newsfeedJson(n));
        }
        return page(r, out);
    }

    JsonObject newsfeedJson(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.remove("owner_id");
        return o;
    }

    /** The app sends a fixed id (1): every newsfeed of the user is marked read. */
    private Res newsfeedsRead(Req r) {
        int n = 0;
        for (JsonObject f : s.coll("newsfeeds").where(x -> Store.num(x, "owner_id") == r.userId())) {
            if (!f.get("is_read").getAsBoolean()) {
                f.addProperty("is_read", true);
                n++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("marked_read", n);
        return Res.ok(o);
    }

    // ---- cookbooks

    private List<JsonObject> cookbooksOf(int userId) {
        return s.coll("cookbooks").where(c -> Store.num(c, "user_id") == userId);
    }

    private Res cookbooks(Req r, int userId) {
        List<JsonObject> list = cookbooksOf(userId);
        list.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "modified")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(cookbookJson(c));
        }
        return page(r, out);
    }

    JsonObject cookbookJson(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(c, "id"));
        o.addProperty("name", Store.str(c, "name"));
        o.addProperty("user_id", Store.num(c, "user_id"));
        JsonArray ids = Store.arr(c, "recipes");
        o.addProperty("recipe_count", ids.size());
        JsonArray pics = new JsonArray();
        for (int i = ids.size() - 1; i >= 0 && pics.size() < 4; i--) {
            JsonObject recipe = s.coll("recipes").get(ids.get(i).getAsInt());
            if (recipe != null && Store.str(recipe, "cover_pic_url") != null) {
                pics.add(Store.str(recipe, "cover_pic_url"));
            }
        }
        o.add("recipes_pic_url_list", pics);
        o.add("created", c.get("created"));
        o.add("modified", c.get("modified"));
        return o;
    }

    private JsonObject ownCookbook(Req r, int id) {
        JsonObject c = s.coll("cookbooks").get(id);
        if (c == null || Store.num(c, "user_id") != r.userId()) {
            throw new Fail(404, "Not found.");
        }
        return c;
    }

    private Res cookbook(Req r, int userId, int id) {
        JsonObject c = s.coll("cookbooks").get(id);
        if (c == null || Store.num(c, "user_id") != userId) {
            throw new Fail(404, "Not found.");
        }
        List<JsonObject> recipes = new ArrayList<>();
        JsonArray ids = Store.arr(c, "recipes");
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject recipe = s.coll("recipes").get(ids.get(i).getAsInt());
            if (recipe != null) {
                recipes.add(ContentApi.recipeBrief(this, recipe, r.userId()));
            }
        }
        JsonObject pageBody = pageOf(r, recipes);
        JsonObject detail = cookbookJson(c);
        detail.add("recipes", pageBody.get("results"));
        JsonObject o = new JsonObject();
        o.add("count", pageBody.get("count"));
        o.add("next", pageBody.get("next"));
        o.add("results", detail);
        return Res.ok(o);
    }

    private Res createCookbook(Req r) {
        String name = trim(r.field("name"));
        if (name == null || name.isEmpty()) {
            return Res.json(422, fields("name", "Please name the cookbook."));
        }
        for (JsonObject c : cookbooksOf(r.userId())) {
            if (name.equalsIgnoreCase(Store.str(c, "name"))) {
                return Res.json(409, fields("name", "You already have a cookbook with this name."));
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", r.userId());
        c.addProperty("name", name);
        c.add("recipes", new JsonArray());
        c.add("created", Store.now());
        c.add("modified", Store.now());
        String recipeId = r.field("recipe_id");
        if (recipeId != null) {
            JsonObject recipe = need("recipes", Http.toInt(recipeId, 0));
            c.getAsJsonArray("recipes").add(Store.num(recipe, "id"));
        }
        s.coll("cookbooks").add(c);
        return Res.created(cookbookJson(c));
    }

    private Res renameCookbook(Req r, int id) {
        JsonObject c = ownCookbook(r, id);
        String name = trim(r.field("name"));
        if (name == null || name.isEmpty()) {
            return Res.json(422, fields("name", "Please name the cookbook."));
        }
        c.addProperty("name", name);
        c.add("modified", Store.now());
        return Res.ok(cookbookJson(c));
    }

    private Res deleteCookbook(Req r) {
        ownCookbook(r, r.pathInt(0));
        s.coll("cookbooks").remove(r.pathInt(0));
        return Res.noContent();
    }

    private static int indexIn(JsonArray ids, int id) {
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsInt() == id) {
                return i;
            }
        }
        return -1;
    }

    private Res cookbookHas(Req r) {
        JsonObject c = ownCookbook(r, r.pathInt(0));
        if (indexIn(Store.arr(c, "recipes"), r.pathInt(1)) < 0) {
            throw new Fail(404, "The recipe is not in this cookbook.");
        }
        return Res.ok(ContentApi.recipeBrief(this, need("recipes", r.pathInt(1)), r.userId()));
    }

    private Res cookbookAdd(Req r) {
        JsonObject c = ownCookbook(r, r.pathInt(0));
        JsonObject recipe = need("recipes", r.pathInt(1));
        JsonArray ids = c.getAsJsonArray("recipes");
        if (indexIn(ids, r.pathInt(1)) >= 0) {
            return Res.ok(cookbookJson(c));
        }
        ids.add(r.pathInt(1));
        c.add("modified", Store.now());
        notify(Store.num(recipe, "user_id"), r.user, 3, "recipe", r.pathInt(1),
                Store.str(r.user, "user_name") + " added your recipe to a cookbook");
        return Res.created(cookbookJson(c));
    }

    private Res cookbookRemove(Req r, int cookbookId, int recipeId) {
        JsonObject c = ownCookbook(r, cookbookId);
        JsonArray ids = c.getAsJsonArray("recipes");
        int i = indexIn(ids, recipeId);
        if (i < 0) {
            throw new Fail(404, "The recipe is not in this cookbook.");
        }
        ids.remove(i);
        c.add("modified", Store.now());
        return Res.noContent();
    }

    private Res myRecipes(Req r, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject recipe : s.coll("recipes").where(x -> Store.num(x, "user_id") == userId)) {
            out.add(ContentApi.recipeBrief(this, recipe, r.userId()));
        }
        return page(r, out);
    }

    private Res likedRecipes(Req r, int userId) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> ids = s.related("like:recipe:" + userId + ":", 3);
        for (int i = ids.size() - 1; i >= 0; i--) {
            JsonObject recipe = s.coll("recipes").get(ids.get(i));
            if (recipe != null) {
                out.add(ContentApi.recipeBrief(this, recipe, r.userId()));
            }
        }
        return page(r, out);
    }

    // ---- other users

    private Res searchUsers(Req r) {
        String name = r.q("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.users.all()) {
            if (u.has("hidden") || Store.num(u, "id") == r.userId()) {
                continue;
            }
            String n = Store.str(u, "user_name");
            String full = Store.str(u, "full_name");
            if (name == null || name.isEmpty() || contains(n, name) || contains(full, name)) {
                // UserItem: the User fields plus the name of the newest recipe.
                JsonObject o = userJson(u, r.userId());
                String latest = null;
                for (JsonObject recipe : s.coll("recipes").where(x -> Store.num(x, "user_id") == Store.num(u, "id"))) {
                    latest = Store.str(recipe, "name");
                }
                o.addProperty("most_recent_recipe_name", latest);
                out.add(o);
            }
        }
        return page(r, out);
    }

    static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    private Res followList(Req r, boolean followers) {
        int id = Store.num(needUser(r.pathInt(0)), "id");
        List<Integer> ids = new ArrayList<>();
        for (JsonObject u : s.users.all()) {
            int other = Store.num(u, "id");
            if (followers ? s.has("follow:" + other + ":" + id) : s.has("follow:" + id + ":" + other)) {
                ids.add(other);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int other : ids) {
            out.add(userJson(s.users.get(other), r.userId()));
        }
        return page(r, out);
    }
}
