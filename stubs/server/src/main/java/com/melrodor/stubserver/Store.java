// Stands in for the MelroDor app's REST backend: its in-memory state, seed data, rules and the JSON shapes the client parses.
package com.melrodor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.*;
import java.util.stream.Collectors;

final class Store {
    static final String HC_MESSAGE = "Invalid Home Connect Token. Please request a new one.";
    static final int PAGE = 12, SIMILAR_PAGE = 6, REPLY_PREVIEW = 2;
    static final Set<String> GROUP_TYPES = Set.of("RecipeSave", "CookbookSave", "UserNewFollower");
    static final Map<String, String> SETTINGS = new LinkedHashMap<>();
    static {
        String[] s = {"notifications:enabled", "Notifications", "notifications:app:all", "All notifications in the app",
                "RecipeComment", "Comments on my recipes", "RecipeCommentReply", "Replies to my comments", "RecipeCommentLike", "Likes on my comments",
                "RecipeLike", "Likes on my recipes", "RecipeSave", "Saves of my recipes", "RecipeRate", "Ratings of my recipes",
                "CookbookSave", "Saves of my cookbooks", "UserNewFollower", "New followers"};
        for (int i = 0; i < s.length; i += 2) SETTINGS.put(s[i], s[i + 1]);
    }

    static final class User { int id; String username, email, password, name, first, last, fbToken, image; boolean site, isNew; long created;
        Set<Integer> followers = new LinkedHashSet<>(), following = new LinkedHashSet<>(); Map<String, Boolean> settings = new LinkedHashMap<>();
        String hcAccess, hcRefresh; long hcExpires; Map<String, Oven> ovens = new LinkedHashMap<>(); }
    static final class Oven { String haId, name, program; boolean on; int degrees, duration; long started; }
    static final class Site { int id, userId; String host, name, image; }
    static final class Recipe { int id, userId, siteId, degrees, imgW, imgH; String title, image, ingredients, directions, external; long created;
        Set<String> cats = new HashSet<>(); Set<Integer> likers = new LinkedHashSet<>(); Map<Integer, Integer> ratings = new LinkedHashMap<>(); }
    static final class Cookbook { int id, ownerId; String name, description; long created;
        LinkedHashMap<Integer, Long> recipes = new LinkedHashMap<>(); Set<Integer> followers = new LinkedHashSet<>(); }
    static final class Comment { int id, recipeId, parentId, userId; String text; long time; Set<Integer> likers = new LinkedHashSet<>(); }
    static final class Event { String id, type; int to, actor, recipeId, cookbookId, commentId, rating; long time; boolean read, interacted; }
    static final class Device { String id, token; boolean enabled = true; int userId; List<String> opened = new ArrayList<>(); }

    static final class ApiError extends RuntimeException {
        final int status; final String type; final JsonObject fields;
        ApiError(int status, String type, String message, JsonObject fields) { super(message); this.status = status; this.type = type; this.fields = fields; }
    }

    static ApiError err(int status, String type, String message) { return new ApiError(status, type, message, null); }
    static ApiError notFound(String what) { return err(404, "NotFoundException", what + " not found"); }
    static ApiError conflict(String message) { return err(409, "UnexpectedServiceErrorException", message); }

    final String base;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Site> sites = new LinkedHashMap<>();
    final Map<Integer, Recipe> recipes = new LinkedHashMap<>();
    final Map<Integer, Cookbook> cookbooks = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, String> shares = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> hcCodes = new HashSet<>(), hcRefreshTokens = new HashSet<>();
    final String[] categories = {"Breakfast", "Dinner", "Dessert", "Baking", "Vegetarian", "Soup"};
    int seq, homeSite;
    long clock = System.currentTimeMillis() - 5L * 86400000;
    boolean seeding = true;

    Store(String base) { this.base = base; seed(); seeding = false; }

    int next() { return ++seq; }
    long now() { return clock = seeding ? clock + 3600000 : Math.max(clock + 1, System.currentTimeMillis()); }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement e) o.add(k, e);
        else if (v instanceof Boolean b) o.addProperty(k, b);
        else if (v instanceof Number n) o.addProperty(k, n);
        else o.addProperty(k, v.toString());
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement e ? e : new JsonPrimitive(i.toString()));
        return a;
    }

    static String slug(String s) { return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", ""); }

    static <T> List<T> slice(List<T> l, int page, int size) {
        int from = Math.min(l.size(), (page - 1) * size);
        return l.subList(from, Math.min(l.size(), from + size));
    }

    static JsonObject pagination(String url, int page, int size, int count) {
        int pages = Math.max(1, (count + size - 1) / size);
        return obj("current", page, "total", pages, "items", count,
                "url", obj("first", url + "page=1", "current", url + "page=" + page, "last", url + "page=" + pages));
    }

    // ---------------------------------------------------------------- lookups and derived values

    User user(int id) { User u = users.get(id); if (u == null) throw notFound("User"); return u; }
    Recipe recipe(int id) { Recipe r = recipes.get(id); if (r == null) throw notFound("Recipe"); return r; }
    Cookbook cookbook(int id) { Cookbook c = cookbooks.get(id); if (c == null) throw notFound("Cookbook"); return c; }
    Comment comment(int rid, int id) { Comment c = comments.get(id); if (c == null || c.recipeId != rid) throw notFound("Comment"); return c; }

    List<Cookbook> ownedBy(int uid) { return cookbooks.values().stream().filter(c -> c.ownerId == uid).sorted(Comparator.comparingLong((Cookbook c) -> -c.created)).collect(Collectors.toList()); }
    List<Cookbook> savedBy(int uid) { return cookbooks.values().stream().filter(c -> c.followers.contains(uid)).collect(Collectors.toList()); }
    List<Cookbook> holding(int rid) { return cookbooks.values().stream().filter(c -> c.recipes.containsKey(rid)).collect(Collectors.toList()); }
    List<Integer> savers(int rid) { return holding(rid).stream().map(c -> c.ownerId).distinct().collect(Collectors.toList()); }
    int saves(Recipe r) { return savers(r.id).size(); }
    int savesSince(Recipe r, long since) { return (int) holding(r.id).stream().filter(c -> c.recipes.get(r.id) >= since).map(c -> c.ownerId).distinct().count(); }
    List<Recipe> authored(int uid) { return recipes.values().stream().filter(r -> r.userId == uid).sorted(Comparator.comparingLong((Recipe r) -> -r.created)).collect(Collectors.toList()); }

    List<Recipe> userRecipes(int uid) {
        LinkedHashSet<Recipe> s = new LinkedHashSet<>(authored(uid));
        ownedBy(uid).stream().flatMap(c -> c.recipes.entrySet().stream()).sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(e -> s.add(recipes.get(e.getKey())));
        return new ArrayList<>(s);
    }

    List<Recipe> popular() {
        return recipes.values().stream().sorted(Comparator.comparingInt((Recipe r) -> -saves(r)).thenComparingInt(r -> -r.likers.size())
                .thenComparingLong(r -> -r.created)).collect(Collectors.toList());
    }

    List<Recipe> toplist(String order) {
        if (!order.equals("week")) return popular();
        long since = System.currentTimeMillis() - 7L * 86400000;
        return recipes.values().stream().filter(r -> savesSince(r, since) > 0).sorted(Comparator.comparingInt((Recipe r) -> -savesSince(r, since))
                .thenComparingInt(r -> -saves(r)).thenComparingLong(r -> -r.created)).collect(Collectors.toList());
    }

    static boolean has(String text, String q) { return text != null && text.toLowerCase(Locale.ROOT).contains(q); }

    List<Recipe> searchRecipes(String q) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (t.equals("popular recipes")) return popular(); // the app's own "popular recipes" search
        return popular().stream().filter(r -> t.isEmpty() || has(r.title, t) || r.cats.contains(t) || has(users.get(r.userId).name, t)
                || has(users.get(r.userId).username, t) || has(sites.get(r.siteId).name, t)).collect(Collectors.toList());
    }

    List<User> searchUsers(String q) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        return users.values().stream().filter(u -> t.isEmpty() || has(u.name, t) || has(u.username, t))
                .sorted(Comparator.comparingInt((User u) -> -u.followers.size())).collect(Collectors.toList());
    }

    List<Cookbook> searchCookbooks(String q) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        return cookbooks.values().stream().filter(c -> t.isEmpty() || has(c.name, t) || has(c.description, t) || has(users.get(c.ownerId).name, t)
                || has(users.get(c.ownerId).username, t)).sorted(Comparator.comparingInt((Cookbook c) -> -c.followers.size())).collect(Collectors.toList());
    }

    static Set<String> words(String s) {
        Set<String> w = new HashSet<>();
        for (String p : (s == null ? "" : s.toLowerCase(Locale.ROOT)).split("[^\\p{L}]+")) if (p.length() > 3) w.add(p);
        return w;
    }

    List<Recipe> similar(Recipe r) {
        Set<String> mine = words(r.title + " " + r.ingredients);
        Map<Recipe, Integer> score = new HashMap<>();
        for (Recipe o : recipes.values()) {
            if (o.id == r.id) continue;
            Set<String> w = words(o.title + " " + o.ingredients);
            w.retainAll(mine);
            if (!w.isEmpty()) score.put(o, w.size());
        }
        return score.keySet().stream().sorted(Comparator.comparingInt((Recipe o) -> -score.get(o)).thenComparingInt(o -> -saves(o))
                .thenComparingInt(o -> o.id)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- model JSON

    JsonObject userJson(User u, User me) {
        JsonObject o = obj("id", u.id, "username", u.username, "name", u.name, "first_name", u.first, "last_name", u.last, "slug", u.username,
                "image", u.image, "is_site", u.site, "is_new", u.isNew, "is_home_connected", u.hcAccess != null,
                "facebook_id", u.fbToken == null ? null : "fb" + Math.abs(u.fbToken.hashCode()));
        if (me != null && me.id == u.id) put(o, "email", u.email);
        List<Cookbook> own = ownedBy(u.id);
        int saved = (int) own.stream().flatMap(c -> c.recipes.keySet().stream()).distinct().count();
        List<Recipe> mine = authored(u.id);
        o.add("stats", obj("cookbooks", own.size(), "cookbooks_created", own.size(), "cookbooks_saved", savedBy(u.id).size(),
                "followers", u.followers.size(), "following", u.following.size(), "recipes", mine.size(), "saved", saved,
                "likes", mine.stream().mapToInt(r -> r.likers.size()).sum(), "saves", mine.stream().mapToInt(this::saves).sum()));
        o.add("me", obj("following", me != null && u.followers.contains(me.id), "liked", false, "saved", false, "rated", false, "rating", 0));
        return o;
    }

    JsonObject rating(Recipe r) {
        double avg = r.ratings.values().stream().mapToInt(Integer::intValue).average().orElse(0);
        return obj("average", Math.round(avg * 10) / 10.0, "votes", r.ratings.size());
    }

    JsonObject recipeJson(Recipe r, User me) {
        Site s = sites.get(r.siteId);
        boolean saved = me != null && savers(r.id).contains(me.id);
        Integer mine = me == null ? null : r.ratings.get(me.id);
        return obj("id", r.id, "title", r.title, "image", r.image, "ingredients", r.ingredients, "directions", r.directions,
                "degrees", r.degrees > 0 ? r.degrees : null,
                "url", obj("external", r.external, "internal", base + "/recipe/" + slug(r.title) + "-" + r.id + ".html", "externalAvailable", r.external != null),
                "stats", obj("saves", saves(r), "likes", r.likers.size(), "rating", rating(r),
                        "comments", (int) comments.values().stream().filter(c -> c.recipeId == r.id).count()),
                "site", obj("id", s.id, "name", s.host, "site_name", s.name, "image", s.image),
                "me", obj("liked", me != null && r.likers.contains(me.id), "saved", saved, "rated", mine != null, "rating", mine == null ? 0 : mine, "following", false),
                "user", userJson(users.get(r.userId), me), "amplitude", obj("reference", "recipe-" + r.id));
    }

    JsonObject cookbookJson(Cookbook c, User me) {
        User owner = users.get(c.ownerId);
        List<String> images = new ArrayList<>();
        List<Integer> ids = new ArrayList<>(c.recipes.keySet());
        Collections.reverse(ids);
        for (int id : ids) if (images.size() < 4 && recipes.get(id).image != null) images.add(recipes.get(id).image);
        return obj("id", c.id, "name", c.name, "description", c.description, "slug", slug(c.name), "url", "/" + owner.username + "/" + c.id + "-" + slug(c.name),
                "stats", obj("recipes", c.recipes.size(), "followers", c.followers.size(), "saves", c.followers.size()),
                "user", userJson(owner, me), "images", arr(images),
                "me", obj("following", me != null && c.followers.contains(me.id), "liked", false, "saved", me != null && c.followers.contains(me.id), "rated", false, "rating", 0));
    }

    List<Comment> replies(Comment c) {
        return comments.values().stream().filter(x -> x.parentId == c.id).sorted(Comparator.comparingLong(x -> x.time)).collect(Collectors.toList());
    }

    JsonObject commentJson(Comment c, User me, boolean allReplies) {
        JsonObject o = obj("id", c.id, "comment", c.text, "user", userJson(users.get(c.userId), me), "stats", obj("likes", c.likers.size()),
                "me", obj("liked", me != null && c.likers.contains(me.id)), "created", c.time);
        if (c.parentId == 0) {
            List<Comment> rs = replies(c);
            int size = allReplies ? Math.max(1, rs.size()) : REPLY_PREVIEW;
            String url = base + "/recipes/" + c.recipeId + "/comments/" + c.id + "?";
            o.add("children", obj("comments", arr(slice(rs, 1, size).stream().map(x -> commentJson(x, me, false)).collect(Collectors.toList())),
                    "pagination", pagination(url, 1, size, rs.size())));
        }
        return o;
    }

    JsonObject environment(String id, String name, String locale, String domain, String fb) {
        return obj("id", id, "name", name, "domain", domain, "url", base, "locale", locale, "version", 2, "facebook", obj("id", fb));
    }

    JsonArray environments() {
        String[][] e = {{"sweden", "sverige", "sv_SE", "se"}, {"denmark", "danmark", "da_DK", "dk"}, {"finland", "suomi", "fi_FI", "fi"},
                {"norway", "norge", "nb_NO", "no"}, {"belgium_nl", "belgie", "nl_BE", "be-nl"}, {"belgium_fr", "belgique", "fr_BE", "be-fr"},
                {"spain", "espana", "es_ES", "es"}, {"catalonia", "catalunya", "ca_ES", "cat"}, {"uk", "united kingdom", "en_GB", "uk"},
                {"usa", "united states", "en_US", "us"}};
        JsonArray a = new JsonArray();
        for (int i = 0; i < e.length; i++) a.add(environment(e[i][0], e[i][1], e[i][2], e[i][3] + ".melrodor.test", String.valueOf(100000000000001L + i)));
        return a;
    }

    JsonArray categoriesJson() {
        JsonArray a = new JsonArray();
        for (int i = 0; i < categories.length; i++) a.add(obj("id", i + 1, "name", categories[i], "image", base + "/images/category-" + (i + 1) + ".png"));
        return a;
    }

    // ---------------------------------------------------------------- accounts

    String issueToken(User u) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, u.id); return t; }

    JsonObject login(User u) { return obj("user", userJson(u, u), "auth", obj("token", issueToken(u))); }

    User findLogin(String login) {
        if (login == null) return null;
        for (User u : users.values()) if (login.equalsIgnoreCase(u.username) || login.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    User checkLogin(String login, String password) {
        User u = findLogin(login == null ? null : login.trim());
        if (u == null || u.password == null || !u.password.equals(password)) throw err(401, "InvalidCredentialsException", "Wrong user name or password");
        return u;
    }

    User register(String username, String email, String password) {
        JsonObject fields = new JsonObject();
        email = email == null ? "" : email.trim();
        boolean derived = username == null || username.isBlank();
        if (derived) {
            String b = email.contains("@") ? email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_]", "") : "cook";
            if (b.length() < 3) b = (b + "cook").substring(0, Math.max(3, b.length()));
            username = b;
            for (int i = 2; findLogin(username) != null; i++) username = b + i;
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+")) fields.add("email", arr(List.of(obj("type", "MalformedEmailException", "message", "Malformed email"))));
        else if (findLogin(email) != null) fields.add("email", arr(List.of(obj("type", "ExistingEmailException", "message", "The email is already registered"))));
        if (!username.matches("[A-Za-z0-9_.-]{3,30}")) fields.add("username", arr(List.of(obj("type", "MalformedUsernameException", "message", "Malformed user name"))));
        else if (findLogin(username) != null) fields.add("username", arr(List.of(obj("type", "ExistingUsernameException", "message", "The user name is taken"))));
        if (password == null || password.isEmpty()) fields.add("password", arr(List.of(obj("type", "MissingPasswordException", "message", "A password is needed"))));
        if (fields.size() > 0) throw new ApiError(422, "RegistrationException", "Registration failed", fields);
        User u = newUser(username, email, password, username, null, null);
        u.isNew = true;
        return u;
    }

    User facebook(String token) {
        if (token == null || token.isBlank()) throw err(401, "InvalidCredentialsException", "Invalid Facebook token");
        for (User u : users.values()) if (token.equals(u.fbToken)) { u.isNew = false; return u; }
        String n = "fb" + Integer.toHexString(token.hashCode());
        User u = newUser(n, n + "@facebook.example", null, "Facebook User", "Facebook", "User");
        u.fbToken = token; u.isNew = true;
        return u;
    }

    User newUser(String username, String email, String password, String name, String first, String last) {
        User u = new User();
        u.id = next(); u.username = username; u.email = email; u.password = password; u.name = name; u.first = first; u.last = last;
        u.created = now(); u.image = base + "/images/user-" + u.id + ".png";
        for (String k : SETTINGS.keySet()) u.settings.put(k, true);
        users.put(u.id, u);
        return u;
    }

    // ---------------------------------------------------------------- actions

    void follow(User me, int uid, boolean on) {
        User u = user(uid);
        if (u.id == me.id) return;
        if (on && u.followers.add(me.id)) { me.following.add(u.id); event("UserNewFollower", u.id, me.id, 0, 0, 0, 0); }
        if (!on && u.followers.remove(me.id)) me.following.remove(u.id);
    }

    void like(User me, int rid, boolean on) {
        Recipe r = recipe(rid);
        if (on && r.likers.add(me.id)) event("RecipeLike", r.userId, me.id, r.id, 0, 0, 0);
        if (!on) r.likers.remove(me.id);
    }

    JsonObject rate(User me, int rid, int value) {
        Recipe r = recipe(rid);
        if (value < 1 || value > 5) throw err(422, "UnexpectedServiceErrorException", "A rating is 1 to 5");
        r.ratings.put(me.id, value);
        event("RecipeRate", r.userId, me.id, r.id, 0, 0, value);
        return obj("rating", rating(r));
    }

    Cookbook owned(User me, int cid) {
        Cookbook c = cookbook(cid);
        if (c.ownerId != me.id) throw conflict("Only the owner may change this cookbook");
        return c;
    }

    void addToCookbook(User me, int cid, int rid) {
        Cookbook c = owned(me, cid);
        Recipe r = recipe(rid);
        if (c.recipes.containsKey(rid)) return;
        boolean first = !savers(rid).contains(me.id);
        c.recipes.put(rid, now());
        if (first) event("RecipeSave", r.userId, me.id, r.id, 0, 0, 0);
    }

    Cookbook newCookbook(User me, String name, String description) {
        if (name == null || name.isBlank()) throw err(422, "UnexpectedServiceErrorException", "A cookbook needs a name");
        Cookbook c = new Cookbook();
        c.id = next(); c.ownerId = me.id; c.name = name.trim(); c.description = description; c.created = now();
        cookbooks.put(c.id, c);
        return c;
    }

    void followCookbook(User me, int cid, boolean on) {
        Cookbook c = cookbook(cid);
        if (c.ownerId == me.id) return;
        if (on && c.followers.add(me.id)) event("CookbookSave", c.ownerId, me.id, 0, c.id, 0, 0);
        if (!on) c.followers.remove(me.id);
    }

    Comment addComment(User me, int rid, int parentId, String text) {
        Recipe r = recipe(rid);
        if (text == null || text.isBlank()) throw err(422, "UnexpectedServiceErrorException", "A comment needs text");
        Comment parent = parentId == 0 ? null : comment(rid, parentId);
        if (parent != null && parent.parentId != 0) parent = comments.get(parent.parentId);
        Comment c = new Comment();
        c.id = next(); c.recipeId = r.id; c.parentId = parent == null ? 0 : parent.id; c.userId = me.id; c.text = text.trim(); c.time = now();
        comments.put(c.id, c);
        if (parent == null) event("RecipeComment", r.userId, me.id, r.id, 0, c.id, 0);
        else {
            event("RecipeCommentReply", parent.userId, me.id, r.id, 0, c.id, 0);
            if (parent.userId != r.userId) event("RecipeComment", r.userId, me.id, r.id, 0, c.id, 0);
        }
        return c;
    }

    void deleteComment(User me, int rid, int cid) {
        Comment c = comment(rid, cid);
        if (c.userId != me.id) throw conflict("Only the author may delete this comment");
        comments.values().removeIf(x -> x.id == cid || x.parentId == cid);
    }

    void likeComment(User me, int rid, int cid, boolean on) {
        Comment c = comment(rid, cid);
        if (on && c.likers.add(me.id)) event("RecipeCommentLike", c.userId, me.id, rid, 0, c.id, 0);
        if (!on) c.likers.remove(me.id);
    }

    Recipe newRecipe(User me, int siteId, String title, String ingredients, String directions, String image, String external) {
        if (title == null || title.isBlank()) throw err(422, "UnexpectedServiceErrorException", "A recipe needs a title");
        Recipe r = new Recipe();
        r.id = next(); r.userId = me.id; r.siteId = siteId; r.title = title.trim(); r.ingredients = ingredients; r.directions = directions;
        r.image = image; r.external = external; r.created = now(); r.degrees = 200;
        recipes.put(r.id, r);
        return r;
    }

    Recipe ownRecipe(User me, int rid) {
        Recipe r = recipe(rid);
        if (r.userId != me.id) throw conflict("Only the author may change this recipe");
        return r;
    }

    void deleteRecipe(User me, int rid) {
        ownRecipe(me, rid);
        recipes.remove(rid);
        cookbooks.values().forEach(c -> c.recipes.remove(rid));
        comments.values().removeIf(c -> c.recipeId == rid);
        events.removeIf(e -> e.recipeId == rid);
    }

    int siteFor(String host) {
        for (Site s : sites.values()) if (s.host.equalsIgnoreCase(host)) return s.id;
        Site s = new Site();
        s.id = next(); s.host = host; s.name = host; s.image = base + "/images/site-" + s.id + ".png";
        sites.put(s.id, s);
        return s.id;
    }

    // ---------------------------------------------------------------- notification events

    void event(String type, int to, int actor, int recipeId, int cookbookId, int commentId, int rating) {
        User target = users.get(to);
        if (target == null || to == actor || target.site) return;
        Event e = new Event();
        e.id = "e" + next(); e.type = type; e.to = to; e.actor = actor; e.recipeId = recipeId; e.cookbookId = cookbookId;
        e.commentId = commentId; e.rating = rating; e.time = now();
        events.add(e);
    }

    static String groupKey(Event e) {
        return switch (e.type) {
            case "RecipeLike", "RecipeSave" -> e.type + "-" + e.recipeId;
            case "CookbookSave" -> e.type + "-" + e.cookbookId;
            case "RecipeCommentLike" -> e.type + "-" + e.commentId;
            case "UserNewFollower" -> e.type + "-" + e.to;
            default -> e.type + "-" + e.id;
        };
    }

    List<List<Event>> groups(User me) {
        Map<String, List<Event>> g = new LinkedHashMap<>();
        events.stream().filter(e -> e.to == me.id).sorted(Comparator.comparingLong((Event e) -> -e.time))
                .forEach(e -> g.computeIfAbsent(groupKey(e), k -> new ArrayList<>()).add(e));
        return new ArrayList<>(g.values());
    }

    int unread(User me) { return (int) events.stream().filter(e -> e.to == me.id && !e.read).count(); }

    static String readable(long time) {
        long s = Math.max(0, (System.currentTimeMillis() - time) / 1000);
        if (s < 60) return "just now";
        long[] div = {60, 3600, 86400, 604800};
        String[] unit = {"minute", "hour", "day", "week"};
        int i = s < 3600 ? 0 : s < 86400 ? 1 : s < 604800 ? 2 : 3;
        long n = s / div[i];
        return n + " " + unit[i] + (n == 1 ? "" : "s") + " ago";
    }

    List<User> actors(List<Event> g) { return g.stream().map(e -> e.actor).distinct().map(users::get).filter(Objects::nonNull).collect(Collectors.toList()); }

    String verb(Event e) {
        return switch (e.type) {
            case "RecipeLike" -> " liked your recipe "; case "RecipeSave" -> " saved your recipe "; case "RecipeRate" -> " rated your recipe ";
            case "RecipeComment" -> " commented on your recipe "; case "RecipeCommentReply" -> " replied to your comment on ";
            case "RecipeCommentLike" -> " liked your comment on "; case "CookbookSave" -> " saved your cookbook ";
            default -> " started following you";
        };
    }

    JsonObject nRecipe(int rid) { Recipe r = recipes.get(rid); return r == null ? obj("id", rid) : obj("id", r.id, "image", r.image, "title", r.title); }

    JsonObject nComment(Event e) {
        Comment c = comments.get(e.commentId);
        return obj("id", e.commentId, "recipeId", e.recipeId, "recipe_id", e.recipeId, "comment", obj("id", e.commentId, "text", c == null ? "" : c.text));
    }

    JsonObject nCookbook(int cid) {
        Cookbook c = cookbooks.get(cid);
        if (c == null) return obj("id", cid, "name", "", "images", new JsonArray());
        JsonArray imgs = new JsonArray();
        for (JsonElement i : cookbookJson(c, null).getAsJsonArray("images")) imgs.add(obj("url", i.getAsString()));
        return obj("id", c.id, "name", c.name, "images", imgs);
    }

    JsonObject notification(List<Event> g, User me) {
        Event e = g.get(0);
        List<User> actors = actors(g);
        User first = actors.get(0);
        String who = first.name + (actors.size() > 1 ? " and " + (actors.size() - 1) + (actors.size() == 2 ? " other" : " others") : "");
        String object = e.recipeId > 0 && recipes.containsKey(e.recipeId) ? recipes.get(e.recipeId).title : e.cookbookId > 0 && cookbooks.containsKey(e.cookbookId) ? cookbooks.get(e.cookbookId).name : "";
        String text = who + verb(e) + object;
        JsonArray ranges = new JsonArray();
        ranges.add(obj("offset", 0, "length", first.name.length(), "entity", obj("user", obj("id", first.id, "image", first.image))));
        if (e.recipeId > 0 && !object.isEmpty()) ranges.add(obj("offset", text.length() - object.length(), "length", object.length(), "entity", obj("recipe", nRecipe(e.recipeId))));
        JsonObject action = new JsonObject();
        List<JsonObject> att = new ArrayList<>();
        switch (e.type) {
            case "RecipeComment", "RecipeCommentReply", "RecipeCommentLike" -> { action.add("recipe_comment", nComment(e)); att.add(obj("recipe_comment", nComment(e))); }
            case "CookbookSave" -> { action.add("cookbook", nCookbook(e.cookbookId)); att.add(obj("cookbook", nCookbook(e.cookbookId))); }
            case "UserNewFollower" -> action.add("user", obj("id", first.id, "image", first.image, "name", first.name));
            default -> {
                action.add("recipe", nRecipe(e.recipeId));
                if (e.type.equals("RecipeRate")) att.add(obj("rating", obj("value", e.rating)));
                att.add(obj("recipe", nRecipe(e.recipeId)));
            }
        }
        if (GROUP_TYPES.contains(e.type) && actors.size() > 1) action.add("group", obj("type", e.type, "group_id", groupKey(e)));
        return obj("id", e.id, "type", e.type, "read", g.stream().allMatch(x -> x.read),
                "uninteracted_ids", arr(g.stream().filter(x -> !x.interacted).map(x -> x.id).collect(Collectors.toList())),
                "timestamp", obj("time", e.time, "readable", readable(e.time)), "title", obj("text", text, "ranges", ranges),
                "actors", arr(actors.stream().map(u -> obj("user", obj("id", u.id, "image", u.image, "name", u.name))).collect(Collectors.toList())),
                "attachments", obj("total", att.size(), "list", arr(att)), "action", action);
    }

    JsonObject expand(User me, String groupId) {
        List<Event> g = groups(me).stream().filter(l -> groupKey(l.get(0)).equals(groupId)).findFirst().orElseThrow(() -> notFound("Notification group"));
        Event e = g.get(0);
        List<User> actors = actors(g);
        JsonObject n = notification(g, me);
        JsonArray ranges = new JsonArray();
        User first = actors.get(0);
        ranges.add(obj("offset", 0, "length", first.name.length(), "entity", obj("user", entryItem(first, me))));
        String text = n.getAsJsonObject("title").get("text").getAsString();
        return obj("expandedEntry", obj("type", e.type, "actors", arr(actors.stream().map(u -> obj("user", entryItem(u, me))).collect(Collectors.toList())),
                        "title", obj("text", text, "ranges", ranges), "timestamp", obj("time", e.time, "readable", readable(e.time)),
                        "uninteracted_ids", n.get("uninteracted_ids")),
                "items", obj("type", "user", "list", arr(actors.stream().map(u -> userJson(u, me)).collect(Collectors.toList()))));
    }

    JsonObject entryItem(User u, User me) {
        return obj("id", u.id, "name", u.name, "title", u.name, "image", u.image, "url", base + "/" + u.username,
                "me", obj("following", u.followers.contains(me.id), "liked", false, "saved", false, "rated", false, "rating", 0));
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        User anna = newUser("anna", "anna@example.com", "anna123", "Anna Lind", "Anna", "Lind");
        User erik = newUser("erik", "erik@example.com", "erik123", "Erik Berg", "Erik", "Berg");
        User maria = newUser("maria", "maria@example.com", "maria123", "Maria Nilsson", "Maria", "Nilsson");
        User blog = newUser("kitchenblog", "blog@kitchenblog.example", null, "Kitchen Blog", null, null);
        blog.site = true;
        Site home = new Site(); home.id = next(); home.host = base.replaceFirst("^https?://", ""); home.name = "MelroDor"; home.image = base + "/images/site-home.png";
        sites.put(home.id, home); homeSite = home.id;
        Site bs = new Site(); bs.id = next(); bs.userId = blog.id; bs.host = "kitchenblog.example"; bs.name = "Kitchen Blog"; bs.image = base + "/images/site-blog.png";
        sites.put(bs.id, bs);
        String[][] rs = {
                {"blog", "Pancakes with blueberries", "Breakfast", "3 eggs|6 dl milk|3 dl wheat flour|1 pinch salt|2 tbsp butter|200 g blueberries", "Whisk flour, salt and half the milk to a smooth batter.|Add the rest of the milk and the eggs.|Fry thin pancakes in butter.|Serve with blueberries."},
                {"blog", "Classic meatballs", "Dinner", "500 g minced beef|1 onion|1 egg|1 dl breadcrumbs|1 dl milk|salt and pepper", "Soak the breadcrumbs in milk.|Mix everything and roll small balls.|Fry the meatballs in butter until done."},
                {"anna", "Tomato soup with basil", "Soup,Vegetarian", "1 kg tomatoes|1 onion|2 cloves garlic|5 dl vegetable stock|1 bunch basil|olive oil", "Roast the tomatoes, onion and garlic.|Simmer with the stock for 15 minutes.|Blend with basil and season."},
                {"anna", "Chocolate brownies", "Dessert,Baking", "200 g dark chocolate|150 g butter|3 eggs|2.5 dl sugar|1 dl wheat flour", "Melt chocolate and butter.|Whisk eggs and sugar, fold in the chocolate and flour.|Bake at 175 degrees for 25 minutes."},
                {"blog", "Cinnamon buns", "Baking", "25 g yeast|3 dl milk|100 g butter|1 dl sugar|8 dl wheat flour|cinnamon", "Make a dough and let it rise.|Roll out, spread butter, sugar and cinnamon.|Roll up, cut and bake at 225 degrees."},
                {"erik", "Sourdough bread", "Baking", "5 dl water|2 dl sourdough starter|12 dl wheat flour|2 tsp salt", "Mix water, starter and flour; rest 1 hour.|Add salt and fold every 30 minutes.|Shape, proof overnight and bake at 250 degrees."},
                {"erik", "Salmon with lemon and dill", "Dinner", "600 g salmon fillet|1 lemon|1 bunch dill|salt|butter", "Put the salmon in a dish with lemon, dill and butter.|Bake at 200 degrees for 20 minutes."},
                {"blog", "Vegetable lasagna", "Dinner,Vegetarian", "lasagna sheets|2 zucchini|1 eggplant|crushed tomatoes|ricotta|mozzarella", "Cook the vegetables with the tomatoes.|Layer sheets, sauce and ricotta.|Top with mozzarella and bake 40 minutes."},
                {"maria", "Apple pie", "Dessert,Baking", "5 apples|150 g butter|2 dl wheat flour|1 dl oats|1 dl sugar|cinnamon", "Slice the apples into a dish with cinnamon.|Crumble butter, flour, oats and sugar on top.|Bake at 200 degrees for 30 minutes."},
                {"blog", "Overnight oats", "Breakfast,Vegetarian", "1 dl oats|1 dl yoghurt|1 dl milk|1 tbsp chia seeds|berries", "Stir everything together.|Leave in the fridge overnight.|Top with berries."},
                {"maria", "Chicken curry", "Dinner", "600 g chicken|1 onion|2 tbsp curry paste|4 dl coconut milk|rice", "Fry onion and curry paste.|Add chicken and coconut milk and simmer 20 minutes.|Serve with rice."},
                {"blog", "Lentil soup", "Soup,Vegetarian", "3 dl red lentils|1 onion|2 carrots|1 l vegetable stock|cumin", "Fry onion and carrots.|Add lentils, stock and cumin; simmer 20 minutes.|Blend until smooth."},
                {"anna", "Blueberry muffins", "Baking,Breakfast", "2 eggs|2 dl sugar|100 g butter|1 dl milk|3 dl wheat flour|2 dl blueberries", "Whisk eggs and sugar.|Stir in melted butter, milk and flour.|Fold in blueberries and bake at 200 degrees for 15 minutes."},
                {"blog", "Chocolate mousse", "Dessert", "150 g dark chocolate|3 eggs|2 dl cream", "Melt the chocolate.|Fold in yolks, whipped cream and whisked whites.|Chill for 3 hours."}};
        Map<String, User> by = Map.of("anna", anna, "erik", erik, "maria", maria, "blog", blog);
        List<Recipe> list = new ArrayList<>();
        for (String[] s : rs) {
            User a = by.get(s[0]);
            Recipe r = newRecipe(a, a == blog ? bs.id : home.id, s[1], s[3].replace("|", "\n"), s[4].replace("|", "\n"), null, null);
            r.image = base + "/images/recipe-" + r.id + ".png"; r.imgW = 640; r.imgH = 480;
            if (a == blog) r.external = base + "/pages/recipe-" + r.id + ".html";
            for (String c : s[2].split(",")) r.cats.add(c.toLowerCase(Locale.ROOT));
            r.degrees = r.directions.contains("250") ? 250 : r.directions.contains("225") ? 225 : r.directions.contains("175") ? 175 : 200;
            list.add(r);
        }
        Cookbook weekday = newCookbook(anna, "Weekday dinners", "Quick food for busy evenings");
        Cookbook sweet = newCookbook(anna, "Sweet things", "Cakes and desserts");
        Cookbook baking = newCookbook(erik, "Baking", null);
        Cookbook fav = newCookbook(maria, "Favourites", "Recipes I come back to");
        int[][] adds = {{0, 1}, {0, 2}, {0, 6}, {1, 3}, {1, 8}, {1, 13}, {2, 5}, {2, 4}, {2, 3}, {2, 12}, {3, 0}, {3, 3}, {3, 2}, {3, 9}};
        Cookbook[] cbs = {weekday, sweet, baking, fav};
        for (int[] a : adds) addToCookbook(users.get(cbs[a[0]].ownerId), cbs[a[0]].id, list.get(a[1]).id);
        follow(erik, anna.id, true); follow(maria, anna.id, true); follow(anna, erik.id, true); follow(maria, blog.id, true);
        followCookbook(erik, sweet.id, true); followCookbook(maria, sweet.id, true); followCookbook(anna, baking.id, true);
        like(erik, list.get(3).id, true); like(maria, list.get(3).id, true); like(anna, list.get(5).id, true); like(erik, list.get(0).id, true);
        rate(erik, list.get(3).id, 5); rate(maria, list.get(3).id, 4); rate(anna, list.get(5).id, 4);
        Comment c = addComment(erik, list.get(2).id, 0, "Lovely soup, I added some chili.");
        addComment(anna, list.get(2).id, c.id, "Good idea, thanks!");
        addComment(maria, list.get(2).id, c.id, "Trying this tonight.");
        Comment c2 = addComment(maria, list.get(3).id, 0, "Best brownies ever.");
        likeComment(anna, list.get(3).id, c2.id, true);
        addComment(anna, list.get(0).id, 0, "A Sunday classic.");
    }
}
