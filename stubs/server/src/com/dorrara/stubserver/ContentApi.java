package com.dorrara.stubserver;

import com.dorrara.stubserver.Http.Fail;
import com.dorrara.stubserver.Http.Part;
import com.dorrara.stubserver.Http.Req;
import com.dorrara.stubserver.Http.Res;
import com.dorrara.stubserver.StubServer.Auth;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Recipes (likes, comments, photos), articles, wikis, chronicles, the home feed and search. */
final class ContentApi extends ApiBase {
    ContentApi(Store s) {
        super(s);
    }

    @Override
    void register(StubServer sv) {
        sv.route("GET", "/v3/recipes/{id}/", Auth.ANY, r -> Res.ok(recipeJson(need("recipes", r.pathInt(0)), r)));
        sv.route("POST", "/v3/recipes/{id}/like/", Auth.USER, r -> like(r, "recipe", 2));
        sv.route("DELETE", "/v3/recipes/{id}/like/", Auth.USER, r -> unlike(r, "recipe"));
        sv.route("GET", "/v3/recipes/{id}/suggestions/", Auth.ANY, r -> page(r, suggestions(need("recipes", r.pathInt(0)))));
        sv.route("GET", "/v3/recipes/{id}/comments/", Auth.ANY, this::recipeComments);
        sv.route("POST", "/v3/recipes/{id}/comments/", Auth.USER, this::postRecipeComment);
        sv.route("DELETE", "/v3/recipes/{id}/comments/{cid}/", Auth.USER, this::deleteRecipeComment);
        sv.route("POST", "/v3/recipes/{id}/comments/{cid}/flag/", Auth.USER, r -> flag(r, "comments", "recipe_id"));
        sv.route("GET", "/v3/recipes/{id}/photos/", Auth.ANY, this::photos);
        sv.route("POST", "/v3/recipes/{id}/cooked/", Auth.USER, this::uploadCooked);
        sv.route("DELETE", "/v3/recipes/{id}/photos/{pid}-{type}/", Auth.USER, this::deletePhoto);
        sv.route("POST", "/v3/recipes/{id}/photos/{pid}-{type}/like/", Auth.USER, r -> photoLike(r, true));
        sv.route("DELETE", "/v3/recipes/{id}/photos/{pid}-{type}/like/", Auth.USER, r -> photoLike(r, false));
        sv.route("POST", "/v3/recipes/{id}/photos/{pid}-{type}/flag/", Auth.USER, this::photoFlag);

        sv.route("GET", "/v3/articles/", Auth.ANY, this::articles);
        sv.route("GET", "/v3/articles/{id}/", Auth.ANY, r -> Res.ok(articleJson(need("articles", r.pathInt(0)), r.userId())));
        sv.route("GET", "/v3/articles/{id}/suggestions/", Auth.ANY, r -> page(r, articleSuggestions(need("articles", r.pathInt(0)))));
        sv.route("POST", "/v3/articles/{id}/like/", Auth.USER, r -> like(r, "article", 36));
        sv.route("DELETE", "/v3/articles/{id}/like/", Auth.USER, r -> unlike(r, "article"));
        sv.route("GET", "/v3/articles/{id}/comments/", Auth.ANY, this::articleComments);
        sv.route("POST", "/v3/articles/{id}/comments/", Auth.USER, this::postArticleComment);
        sv.route("POST", "/v3/articles/{id}/comments/{cid}/flag/", Auth.USER, r -> flag(r, "article_comments", "article_id"));

        sv.route("GET", "/v3/wikis/", Auth.ANY, this::wikis);
        sv.route("GET", "/v3/wikis/{id}/", Auth.ANY, r -> Res.ok(wikiJson(need("wikis", r.pathInt(0)), r.userId())));
        sv.route("POST", "/v3/wikis/{id}/like/", Auth.USER, r -> like(r, "wiki", 41));
        sv.route("DELETE", "/v3/wikis/{id}/like/", Auth.USER, r -> unlike(r, "wiki"));

        sv.route("GET", "/v3/chronicles/", Auth.ANY, this::chronicles);
        sv.route("GET", "/v3/homescrolls/", Auth.ANY, this::homeScrolls);
        sv.route("GET", "/v3/search/query", Auth.ANY, this::search);
        sv.route("GET", "/v3/search/terms/", Auth.ANY, this::terms);
    }

    // ---- recipes

    /** Short recipe view for lists (cookbooks, my recipes, likes). */
    static JsonObject recipeBrief(ApiBase api, JsonObject recipe, int viewerId) {
        JsonObject o = new JsonObject();
        int id = Store.num(recipe, "id");
        JsonObject owner = api.s.users.get(Store.num(recipe, "user_id"));
        o.addProperty("id", id);
        o.addProperty("recipe_id", id);
        o.addProperty("name", Store.str(recipe, "name"));
        o.addProperty("recipe_name", Store.str(recipe, "name"));
        o.addProperty("cover_pic_url", Store.str(recipe, "cover_pic_url"));
        o.addProperty("owner_id", Store.num(recipe, "user_id"));
        o.addProperty("owner_name", owner == null ? null : Store.str(owner, "user_name"));
        o.addProperty("owner_pic_url", owner == null ? null : Store.str(owner, "photo_url"));
        o.addProperty("time", Store.num(recipe, "time"));
        o.addProperty("num_likes", api.s.count(x -> x.startsWith("like:recipe:") && x.endsWith(":" + id)));
        o.addProperty("is_liked", api.s.has("like:recipe:" + viewerId + ":" + id));
        o.addProperty("is_premium", recipe.has("is_premium") && recipe.get("is_premium").getAsBoolean());
        return o;
    }

    private boolean unlocked(JsonObject recipe, int viewerId) {
        if (!recipe.has("is_premium") || !recipe.get("is_premium").getAsBoolean()) {
            return true;
        }
        int id = Store.num(recipe, "id");
        return viewerId != 0 && (Store.num(recipe, "user_id") == viewerId || !s.coll("purchases").where(p ->
                Store.num(p, "user_id") == viewerId && "recipe".equals(Store.str(p, "type")) && Store.num(p, "target_id") == id).isEmpty());
    }

    /**
     * The Recipe bean: stored fields plus counts, the viewer's like, top comments and photos and
     * suggestions. Appliance instructions come only with ?instructions=true; a premium recipe the
     * viewer has not unlocked comes with an empty step list.
     */
    private JsonObject recipeJson(JsonObject recipe, Req r) {
        int id = Store.num(recipe, "id");
        int viewer = r.userId();
        JsonObject o = recipe.deepCopy();
        o.remove("user_id");
        o.remove("tags");
        JsonObject owner = s.users.get(Store.num(recipe, "user_id"));
        o.add("owner", owner == null ? null : userJson(owner, viewer));
        o.addProperty("share_url", s.baseUrl + "/recipes/" + id);
        o.addProperty("num_likes", s.count(x -> x.startsWith("like:recipe:") && x.endsWith(":" + id)));
        o.addProperty("is_liked", s.has("like:recipe:" + viewer + ":" + id));
        List<JsonObject> comments = commentsOf("comments", "recipe_id", id, viewer);
        o.addProperty("num_comments", comments.size());
        List<JsonObject> photos = photosOf(id, viewer);
        o.addProperty("num_photos", photos.size());
        o.addProperty("cookbook_count", s.coll("cookbooks").where(c -> {
            for (JsonElement e : Store.arr(c, "recipes")) {
                if (e.getAsInt() == id) {
                    return true;
                }
            }
            return false;
        }).size());
        o.addProperty("rating", rating(comments));
        o.add("top_comments", array(comments.subList(0, Math.min(3, comments.size()))));
        o.add("top_photos", array(photos.subList(0, Math.min(6, photos.size()))));
        List<JsonObject> suggested = suggestions(recipe);
        o.add("suggested", array(suggested.subList(0, Math.min(4, suggested.size()))));
        JsonArray bundles = new JsonArray();
        for (JsonObject b : s.coll("bundles").all()) {
            boolean inBundle = false;
            for (JsonElement e : Store.arr(b, "recipes")) {
                inBundle |= e.getAsInt() == id;
            }
            if (inBundle) {
                JsonObject bo = new JsonObject();
                bo.addProperty("id", Store.num(b, "id"));
                bo.addProperty("name", Store.str(b, "name"));
                bo.addProperty("summary", Store.str(b, "summary"));
                bo.addProperty("description", Store.str(b, "description"));
                JsonObject creator = s.users.get(Store.num(b, "user_id"));
                JsonObject user = creator == null ? new JsonObject() : userBrief(creator);
                user.addProperty("logo", creator == null ? null : Store.str(creator, "photo_url"));
                bo.add("user", user);
                JsonArray items = new JsonArray();
                for (JsonElement e : Store.arr(b, "recipes")) {
                    JsonObject other = s.coll("recipes").get(e.getAsInt());
                    if (other != null) {
                        JsonObject it = new JsonObject();
                        it.addProperty("id", Store.num(other, "id"));
                        it.addProperty("name", Store.str(other, "name"));
                        it.addProperty("cover_pic_url", Store.str(other, "cover_pic_url"));
                        items.add(it);
                    }
                }
                bo.add("recipes", items);
                bundles.add(bo);
                if (!o.has("bundle_id") || Store.num(o, "bundle_id") == 0) {
                    o.addProperty("bundle_id", Store.num(b, "id"));
                }
            }
        }
        o.add("bundles", bundles);
        if (!unlocked(recipe, viewer)) {
            o.add("steps", new JsonArray());
        } else if (!r.qTrue("instructions") && o.has("steps")) {
            for (JsonElement st : o.getAsJsonArray("steps")) {
                st.getAsJsonObject().remove("appliance_instructions");
            }
        }
        return o;
    }

    private static float rating(List<JsonObject> comments) {
        int n = 0;
        int sum = 0;
        for (JsonObject c : comments) {
            if (Store.num(c, "star") > 0) {
                n++;
                sum += Store.num(c, "star");
            }
        }
        return n == 0 ? 0 : Math.round(10f * sum / n) / 10f;
    }

    /** Other recipes ranked by shared tags and ingredients (RecipeSuggest). */
    private List<JsonObject> suggestions(JsonObject recipe) {
        int id = Store.num(recipe, "id");
        List<String> mine = words(recipe);
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        for (JsonObject other : s.coll("recipes").all()) {
            if (Store.num(other, "id") == id) {
                continue;
            }
            int n = 0;
            for (String w : words(other)) {
                if (mine.contains(w)) {
                    n++;
                }
            }
            score.put(other, n);
        }
        List<JsonObject> ranked = new ArrayList<>(score.keySet());
        ranked.sort(Comparator.comparingInt((JsonObject x) -> score.get(x)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : ranked) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(other, "id"));
            o.addProperty("name", Store.str(other, "name"));
            o.addProperty("cover_pic_url", Store.str(other, "cover_pic_url"));
            JsonObject owner = s.users.get(Store.num(other, "user_id"));
            o.add("owner", owner == null ? null : userBrief(owner));
            out.add(o);
        }
        return out;
    }

    private static List<String> words(JsonObject recipe) {
        List<String> out = new ArrayList<>();
        for (JsonElement t : Store.arr(recipe, "tags")) {
            out.add("tag:" + t.getAsString().toLowerCase());
        }
        for (JsonElement i : Store.arr(recipe, "ingredients")) {
            String n = Store.str(i.getAsJsonObject(), "ingredient_name");
            if (n != null) {
                out.add("ing:" + n.toLowerCase());
            }
        }
        return out;
    }

    /** Likes of recipes, articles and wikis; the owner of a recipe or article hears of it. */
    private Res like(Req r, String kind, int feedType) {
        String coll = kind + "s";
        JsonObject target = need(coll, r.pathInt(0));
        boolean added = s.put("like:" + kind + ":" + r.userId() + ":" + r.pathInt(0));
        if (added) {
            int owner = Store.num(target, "user_id");
            notify(owner, r.user, feedType, kind, r.pathInt(0), Store.str(r.user, "user_name") + " liked your " + kind);
        }
        return likeState(r, kind, added ? 201 : 200);
    }

    private Res unlike(Req r, String kind) {
        need(kind + "s", r.pathInt(0));
        if (!s.drop("like:" + kind + ":" + r.userId() + ":" + r.pathInt(0))) {
            throw new Fail(404, "Not liked.");
        }
        return Res.noContent();
    }

    private Res likeState(Req r, String kind, int status) {
        int id = r.pathInt(0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("is_liked", true);
        o.addProperty("num_likes", s.count(x -> x.startsWith("like:" + kind + ":") && x.endsWith(":" + id)));
        return Res.json(status, o);
    }

    // ---- recipe comments and photos

    /** Comments of one target, newest first, in the viewer's eyes (is_flagged). */
    private List<JsonObject> commentsOf(String coll, String key, int targetId, int viewer) {
        List<JsonObject> list = s.coll(coll).where(c -> Store.num(c, key) == targetId);
        list.sort(Comparator.comparingInt((JsonObject c) -> Store.num(c, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            out.add(coll.equals("comments") ? recipeCommentJson(c, viewer) : articleCommentJson(c, viewer));
        }
        return out;
    }

    private JsonObject recipeCommentJson(JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(c, "id"));
        o.addProperty("text", Store.str(c, "text"));
        o.addProperty("star", Store.num(c, "star"));
        o.add("created_at", c.get("created_at"));
        o.addProperty("is_flagged", s.has("flag:comments:" + viewer + ":" + Store.num(c, "id")));
        JsonObject author = s.users.get(Store.num(c, "user_id"));
        o.add("user", author == null ? null : userJson(author, viewer));
        return o;
    }

    private Res recipeComments(Req r) {
        need("recipes", r.pathInt(0));
        return page(r, commentsOf("comments", "recipe_id", r.pathInt(0), r.userId()));
    }

    /** Multipart: text and star (a rating), or a photo (with partner) shared as a comment. */
    private Res postRecipeComment(Req r) {
        JsonObject recipe = need("recipes", r.pathInt(0));
        String text = r.field("text");
        int star = Http.toInt(r.field("star"), 0);
        Part photo = r.files.get("photo");
        if ((text == null || text.trim().isEmpty()) && star == 0 && photo == null) {
            return Res.json(422, fields("text", "Please write a comment or give a rating."));
        }
        if (star < 0 || star > 5) {
            return Res.json(422, fields("star", "A rating goes from 1 to 5 stars."));
        }
        JsonObject c = new JsonObject();
        c.addProperty("recipe_id", r.pathInt(0));
        c.addProperty("user_id", r.userId());
        c.addProperty("text", text == null ? "" : text.trim());
        c.addProperty("star", star);
        c.add("created_at", Store.now());
        s.coll("comments").add(c);
        if (photo != null) {
            addPhoto(r, photo, "comment").addProperty("comment_id", Store.num(c, "id"));
        }
        notify(Store.num(recipe, "user_id"), r.user, 39, "recipe", r.pathInt(0),
                Store.str(r.user, "user_name") + " commented on your recipe");
        return Res.created(recipeCommentJson(c, r.userId()));
    }

    private Res deleteRecipeComment(Req r) {
        JsonObject c = s.coll("comments").get(r.pathInt(1));
        if (c == null || Store.num(c, "recipe_id") != r.pathInt(0)) {
            throw new Fail(404, "Not found.");
        }
        if (Store.num(c, "user_id") != r.userId()) {
            throw new Fail(403, "You can delete only your own comments.");
        }
        s.coll("comments").remove(r.pathInt(1));
        return Res.noContent();
    }

    /** A report of a comment by the signed-in user; reported comments show as flagged to them. */
    private Res flag(Req r, String coll, String key) {
        JsonObject c = s.coll(coll).get(r.pathInt(1));
        if (c == null || Store.num(c, key) != r.pathInt(0)) {
            throw new Fail(404, "Not found.");
        }
        s.put("flag:" + coll + ":" + r.userId() + ":" + r.pathInt(1));
        JsonObject o = new JsonObject();
        o.addProperty("id", r.pathInt(1));
        o.addProperty("is_flagged", true);
        return Res.created(o);
    }

    private List<JsonObject> photosOf(int recipeId, int viewer) {
        List<JsonObject> list = s.coll("photos").where(p -> Store.num(p, "recipe_id") == recipeId);
        list.sort(Comparator.comparingInt((JsonObject p) -> Store.num(p, "id")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            out.add(photoJson(p, viewer));
        }
        return out;
    }

    private JsonObject photoJson(JsonObject p, int viewer) {
        int id = Store.num(p, "id");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", Store.str(p, "type"));
        o.addProperty("photo_url", Store.str(p, "photo_url"));
        o.addProperty("like_count", s.count(x -> x.startsWith("like:photo:") && x.endsWith(":" + id)));
        o.addProperty("is_liked", s.has("like:photo:" + viewer + ":" + id));
        o.addProperty("is_owner", Store.num(p, "user_id") == viewer);
        o.addProperty("is_flagged", s.has("flag:photos:" + viewer + ":" + id));
        JsonObject author = s.users.get(Store.num(p, "user_id"));
        o.add("user", author == null ? null : userJson(author, viewer));
        o.add("created_at", p.get("created_at"));
        return o;
    }

    private Res photos(Req r) {
        need("recipes", r.pathInt(0));
        return page(r, photosOf(r.pathInt(0), r.userId()));
    }

    private JsonObject addPhoto(Req r, Part file, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("recipe_id", r.pathInt(0));
        p.addProperty("user_id", r.userId());
        p.addProperty("type", type);
        p.addProperty("photo_url", s.saveFile(file.fileName, file.contentType, file.data));
        p.add("created_at", Store.now());
        return s.coll("photos").add(p);
    }

    private Res uploadCooked(Req r) {
        JsonObject recipe = need("recipes", r.pathInt(0));
        Part photo = r.files.get("photo");
        if (photo == null || photo.data.length == 0) {
            return Res.json(422, fields("photo", "No photo was sent."));
        }
        JsonObject p = addPhoto(r, photo, "user");
        notify(Store.num(recipe, "user_id"), r.user, 37, "recipe", r.pathInt(0),
                Store.str(r.user, "user_name") + " cooked your recipe and shared a photo");
        return Res.created(photoJson(p, r.userId()));
    }

    private JsonObject photoOf(Req r) {
        JsonObject p = s.coll("photos").get(r.pathInt(1));
        if (p == null || Store.num(p, "recipe_id") != r.pathInt(0) || !r.pathStr(2).equals(Store.str(p, "type"))) {
            throw new Fail(404, "Not found.");
        }
        return p;
    }

    private Res deletePhoto(Req r) {
        JsonObject p = photoOf(r);
        if (Store.num(p, "user_id") != r.userId()) {
            throw new Fail(403, "You can delete only your own photos.");
        }
        s.coll("photos").remove(Store.num(p, "id"));
        return Res.noContent();
    }

    private Res photoLike(Req r, boolean like) {
        JsonObject p = photoOf(r);
        String rel = "like:photo:" + r.userId() + ":" + Store.num(p, "id");
        if (like) {
            boolean added = s.put(rel);
            return Res.json(added ? 201 : 200, photoJson(p, r.userId()));
        }
        if (!s.drop(rel)) {
            throw new Fail(404, "Not liked.");
        }
        return Res.noContent();
    }

    private Res photoFlag(Req r) {
        JsonObject p = photoOf(r);
        s.put("flag:photos:" + r.userId() + ":" + Store.num(p, "id"));
        return Res.created(photoJson(p, r.userId()));
    }

    // ---- articles

    private List<JsonObject> sortedDesc(String coll) {
        List<JsonObject> list = s.coll(coll).all();
        list.sort(Comparator.comparingInt((JsonObject o) -> Store.num(o, "id")).reversed());
        return list;
    }

    private static JsonObject articleBrief(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(a, "id"));
        o.addProperty("title", Store.str(a, "title"));
        o.addProperty("type_name", Store.str(a, "type_name"));
        o.addProperty("cover_pic_url", Store.str(a, "cover_pic_url"));
        return o;
    }

    private Res articles(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sortedDesc("articles")) {
            out.add(articleBrief(a));
        }
        return page(r, out);
    }

    /** Other articles ranked by shared tags (SameTagSection). */
    private List<JsonObject> articleSuggestions(JsonObject article) {
        JsonArray tags = Store.arr(article, "tags");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject other : sortedDesc("articles")) {
            if (Store.num(other, "id") == Store.num(article, "id")) {
                continue;
            }
            boolean shared = false;
            for (JsonElement t : Store.arr(other, "tags")) {
                shared |= tags.contains(t);
            }
            (shared ? out : rest).add(articleBrief(other));
        }
        out.addAll(rest);
        return out;
    }

    private JsonObject articleJson(JsonObject a, int viewer) {
        int id = Store.num(a, "id");
        JsonObject o = a.deepCopy();
        o.remove("user_id");
        o.remove("tags");
        JsonObject author = s.users.get(Store.num(a, "user_id"));
        o.addProperty("author_id", Store.num(a, "user_id"));
        o.addProperty("author_name", author == null ? null : Store.str(author, "user_name"));
        o.addProperty("author_pic_url", author == null ? null : Store.str(author, "photo_url"));
        o.addProperty("share_url", s.baseUrl + "/articles/" + id);
        o.addProperty("comment_count", s.coll("article_comments").where(c -> Store.num(c, "article_id") == id).size());
        o.addProperty("like_count", s.count(x -> x.startsWith("like:article:") && x.endsWith(":" + id)));
        o.addProperty("is_liked", s.has("like:article:" + viewer + ":" + id));
        // Recipe sections carry the recipe's current name, picture and author.
        for (JsonElement e : Store.arr(o, "sections")) {
            JsonObject sec = e.getAsJsonObject();
            JsonObject recipe = Store.num(sec, "recipe_id") == 0 ? null : s.coll("recipes").get(Store.num(sec, "recipe_id"));
            if (recipe != null) {
                JsonObject owner = s.users.get(Store.num(recipe, "user_id"));
                sec.addProperty("recipe_name", Store.str(recipe, "name"));
                sec.addProperty("recipe_coverpic", Store.str(recipe, "cover_pic_url"));
                sec.addProperty("recipe_author_id", Store.num(recipe, "user_id"));
                sec.addProperty("recipe_author", owner == null ? null : Store.str(owner, "user_name"));
                sec.addProperty("recipe_author_pic", owner == null ? null : Store.str(owner, "photo_url"));
                sec.addProperty("time", Store.num(recipe, "time"));
                sec.addProperty("servings", Store.num(recipe, "servings"));
                sec.addProperty("ingredient_count", Store.arr(recipe, "ingredients").size());
            }
        }
        List<JsonObject> related = articleSuggestions(a);
        o.add("related_tag", array(related.subList(0, Math.min(3, related.size()))));
        return o;
    }

    private JsonObject articleCommentJson(JsonObject c, int viewer) {
        JsonObject o = new JsonObject();
        JsonObject author = s.users.get(Store.num(c, "user_id"));
        o.addProperty("id", Store.num(c, "id"));
        o.addProperty("text", Store.str(c, "text"));
        o.addProperty("user_id", Store.num(c, "user_id"));
        o.addProperty("user_name", author == null ? null : Store.str(author, "user_name"));
        o.addProperty("photo_url", author == null ? null : Store.str(author, "photo_url"));
        o.addProperty("is_flagged", s.has("flag:article_comments:" + viewer + ":" + Store.num(c, "id")));
        o.add("created_at", c.get("created_at"));
        return o;
    }

    private Res articleComments(Req r) {
        need("articles", r.pathInt(0));
        return page(r, commentsOf("article_comments", "article_id", r.pathInt(0), r.userId()));
    }

    private Res postArticleComment(Req r) {
        JsonObject article = need("articles", r.pathInt(0));
        String text = r.field("text");
        if (text == null || text.trim().isEmpty()) {
            return Res.json(422, fields("text", "Please write a comment."));
        }
        JsonObject c = new JsonObject();
        c.addProperty("article_id", r.pathInt(0));
        c.addProperty("user_id", r.userId());
        c.addProperty("text", text.trim());
        c.add("created_at", Store.now());
        s.coll("article_comments").add(c);
        notify(Store.num(article, "user_id"), r.user, 25, "article", r.pathInt(0),
                Store.str(r.user, "user_name") + " commented on your article");
        return Res.created(articleCommentJson(c, r.userId()));
    }

    // ---- wikis

    private Res wikis(Req r) {
        String title = r.q("title");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : s.coll("wikis").all()) {
            if (title == null || title.isEmpty() || AccountApi.contains(Store.str(w, "title"), title)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "image_url", "image_small_url", "search_keyword"}) {
                    o.add(k, w.get(k));
                }
                int id = Store.num(w, "id");
                o.addProperty("num_likes", s.count(x -> x.startsWith("like:wiki:") && x.endsWith(":" + id)));
                o.addProperty("is_liked", s.has("like:wiki:" + r.userId() + ":" + id));
                out.add(o);
            }
        }
        return page(r, out);
    }

    /** The Wiki bean; related recipes are the stored recipes that use the wiki's ingredient. */
    private JsonObject wikiJson(JsonObject w, int viewer) {
        int id = Store.num(w, "id");
        JsonObject o = w.deepCopy();
        o.addProperty("share_url", s.baseUrl + "/wikis/" + id);
        o.addProperty("num_likes", s.count(x -> x.startsWith("like:wiki:") && x.endsWith(":" + id)));
        o.addProperty("is_liked", s.has("like:wiki:" + viewer + ":" + id));
        JsonArray related = new JsonArray();
        for (JsonObject recipe : s.coll("recipes").all()) {
            boolean uses = false;
            for (JsonElement i : Store.arr(recipe, "ingredients")) {
                uses |= Store.num(i.getAsJsonObject(), "wiki_id") == id;
            }
            if (uses) {
                JsonObject owner = s.users.get(Store.num(recipe, "user_id"));
                JsonObject rr = new JsonObject();
                rr.addProperty("recipe_id", Store.num(recipe, "id"));
                rr.addProperty("recipe_name", Store.str(recipe, "name"));
                rr.addProperty("recipe_cover_pic_url", Store.str(recipe, "cover_pic_url"));
                rr.addProperty("user_id", Store.num(recipe, "user_id"));
                rr.addProperty("user_name", owner == null ? null : Store.str(owner, "user_name"));
                rr.addProperty("user_photo_url", owner == null ? null : Store.str(owner, "photo_url"));
                related.add(rr);
            }
        }
        o.add("related_recipes", related);
        return o;
    }

    // ---- chronicles and the home feed

    /** Days up to today, newest first; future=1 adds the days to come. */
    private Res chronicles(Req r) {
        String today = LocalDate.now().toString();
        boolean future = r.qTrue("future");
        List<JsonObject> list = s.coll("chronicles").where(c -> future || Store.str(c, "date").compareTo(today) <= 0);
        list.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "date")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            JsonObject owner = s.users.get(Store.num(c, "user_id"));
            o.addProperty("owner_name", owner == null ? null : Store.str(owner, "user_name"));
            o.addProperty("profile_pic_url", owner == null ? null : Store.str(owner, "photo_url"));
            out.add(o);
        }
        return page(r, out);
    }

    /** HomeData for a recipe, article or wiki. */
    private JsonObject homeData(JsonObject item, String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.num(item, "id"));
        o.addProperty("title", Store.str(item, kind.equals("recipe") ? "name" : "title"));
        o.addProperty("type_id", kind);
        o.addProperty("type", kind.equals("article") ? Store.str(item, "type_name") : kind.substring(0, 1).toUpperCase() + kind.substring(1));
        o.addProperty("cover_pic_url", Store.str(item, kind.equals("wiki") ? "image_url" : "cover_pic_url"));
        JsonObject owner = s.users.get(Store.num(item, "user_id"));
        o.addProperty("user_id", Store.num(item, "user_id"));
        o.addProperty("user_name", owner == null ? null : Store.str(owner, "user_name"));
        o.addProperty("user_photo_url", owner == null ? null : Store.str(owner, "photo_url"));
        o.addProperty("is_partner", owner != null && owner.has("is_partner") && owner.get("is_partner").getAsBoolean());
        o.addProperty("is_featured", item.has("is_featured") && item.get("is_featured").getAsBoolean());
        o.addProperty("video_recipe", kind.equals("recipe") && Store.str(item, "video_url") != null);
        return o;
    }

    /** Recipes, articles and wikis, newest first by their "created" time. */
    private Res homeScrolls(Req r) {
        List<JsonObject[]> all = new ArrayList<>();
        for (String kind : new String[]{"recipe", "article", "wiki"}) {
            for (JsonObject o : s.coll(kind + "s").all()) {
                all.add(new JsonObject[]{o, homeData(o, kind)});
            }
        }
        all.sort(Comparator.comparing((JsonObject[] x) -> String.valueOf(Store.str(x[0], "created"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject[] x : all) {
            out.add(x[1]);
        }
        return page(r, out);
    }

    // ---- search

    /**
     * Solr-style search of the recipes: start/rows paging, free-text q (several q match any of
     * them with mm=0, all of them otherwise), and fq filters Field:value, Field:(+a -b c) and
     * Field:[lo TO hi] on the fields of Search.fields().
     */
    private Res search(Req r) {
        List<String> qs = new ArrayList<>();
        for (String q : r.qAll("q")) {
            if (!q.trim().isEmpty() && !q.trim().equals("*:*") && !q.trim().equals("*")) {
                qs.add(q.trim());
            }
        }
        boolean any = "0".equals(r.q("mm"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject recipe : sortedDesc("recipes")) {
            Map<String, List<String>> doc = Search.fields(recipe);
            boolean ok = qs.isEmpty() || (any ? qs.stream().anyMatch(q -> Search.text(doc, q))
                    : qs.stream().allMatch(q -> Search.text(doc, q)));
            for (String fq : r.qAll("fq")) {
                ok &= Search.filter(doc, fq);
            }
            if (ok) {
                hits.add(homeData(recipe, "recipe"));
            }
        }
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

    /** Solr terms of the ingredient names: terms.prefix, terms.limit; each name then its count. */
    private Res terms(Req r) {
        String field = r.q("terms.fl") == null ? "IngredientName" : r.q("terms.fl");
        // The prefix and each value are both lowercased, so terms.prefix matches without regard to
        // case in this stub, while Solr compares the prefix with the indexed terms
        // case-sensitively.
        String prefix = r.q("terms.prefix") == null ? "" : r.q("terms.prefix").toLowerCase();
        int limit = r.qInt("terms.limit", 10);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject recipe : s.coll("recipes").all()) {
            for (String v : new java.util.LinkedHashSet<>(Search.fields(recipe).getOrDefault(field, List.of()))) {
                if (v.toLowerCase().startsWith(prefix)) {
                    counts.merge(v, 1, Integer::sum);
                }
            }
        }
        List<String> names = new ArrayList<>(counts.keySet());
        names.sort(Comparator.comparingInt((String n) -> counts.get(n)).reversed().thenComparing(n -> n));
        JsonArray flat = new JsonArray();
        // A negative terms.limit is raised to 0 here, so it returns no terms in this stub, whereas
        // Solr treats a limit below zero as no limit and returns every matching term.
        for (String n : names.subList(0, Math.min(names.size(), Math.max(0, limit)))) {
            flat.add(n);
            flat.add(counts.get(n));
        }
        JsonObject terms = new JsonObject();
        terms.add(field, flat);
        JsonObject o = new JsonObject();
        o.add("terms", terms);
        return Res.ok(o);
    }
}
