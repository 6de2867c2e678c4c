// Stands in for the MelroDor app's REST backend (and the Home Connect token service) on this machine: HTTP server and routes.
package com.melrodor.stubserver;

import static com.melrodor.stubserver.Store.arr;
import static com.melrodor.stubserver.Store.err;
import static com.melrodor.stubserver.Store.obj;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private boolean verbose;

    private record Res(int status, String type, byte[] body, String location) { }

    private final class Req {
        final String method, path, device, token;
        final String[] seg;
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final List<String> p = new ArrayList<>();
        Store.User user;
        JsonObject pagination;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod().toUpperCase(Locale.ROOT);
            path = x.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            seg = path.split("/");
            query = Pages.form(x.getRequestURI().getRawQuery());
            try (InputStream in = x.getRequestBody()) { body = in.readAllBytes(); }
            contentType = x.getRequestHeaders().getFirst("Content-Type");
            device = x.getRequestHeaders().getFirst("X-Device-Id");
            token = x.getRequestHeaders().getFirst("X-Access-Token");
        }

        boolean on(String m, String pattern) {
            String[] ps = pattern.split("/");
            if (!m.equals(method) || ps.length != seg.length) return false;
            for (int i = 0; i < ps.length; i++) if (!ps[i].equals("*") && !ps[i].equals(seg[i])) return false;
            p.clear();
            for (int i = 0; i < ps.length; i++) if (ps[i].equals("*")) p.add(seg[i]);
            return true;
        }

        Store.User me() {
            if (user == null) throw err(401, "InvalidAccessTokenException", "A valid access token is needed");
            return user;
        }

        int id(int i) {
            if (p.get(i).equals("me")) return me().id;
            try { return Integer.parseInt(p.get(i)); } catch (NumberFormatException e) { throw Store.notFound("Item"); }
        }

        int page() { return Math.max(1, number(query.get("page"), 1)); }

        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try { JsonElement e = JsonParser.parseString(s); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
            catch (RuntimeException e) { throw err(400, "UnexpectedServiceErrorException", "The request body is not JSON"); }
        }

        <T> JsonArray page(List<T> list, Function<T, JsonElement> f, int size) {
            StringBuilder url = new StringBuilder(store.base).append('/').append(path).append('?');
            query.forEach((k, v) -> { if (!k.equals("page")) url.append(enc(k)).append('=').append(enc(v)).append('&'); });
            pagination = Store.pagination(url.toString(), page(), size, list.size());
            return arr(Store.slice(list, page(), size).stream().map(f).collect(Collectors.toList()));
        }
    }

    private StubServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.store = new Store(url());
    }

    public static StubServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            StubServer s = new StubServer(h, pool);
            h.createContext("/", s::handle);
            h.setExecutor(pool);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("MelroDor stub backend at " + s.url() + "/");
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    static int number(String s, int def) {
        if (s == null) return def;
        try { return (int) Double.parseDouble(s.trim().replace("\"", "")); } catch (NumberFormatException e) { return def; }
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
        return null;
    }

    private static Res json(int status, JsonElement body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static Res html(int status, String body) { return new Res(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null); }

    private static Res redirect(String to) { return new Res(302, "text/plain", new byte[0], to); }

    private void handle(HttpExchange x) throws IOException {
        Res res;
        try {
            Req r = new Req(x);
            try {
                res = dispatch(r);
            } catch (Store.ApiError e) {
                res = json(e.status, obj("error", obj("type", e.type, "message", e.getMessage(), "fields", e.fields == null ? new JsonObject() : e.fields)));
            } catch (RuntimeException e) {
                res = json(500, obj("error", obj("type", "UnexpectedServiceErrorException", "message", "Unexpected error: " + e, "fields", new JsonObject())));
            }
            if (verbose) System.out.println(r.method + " /" + r.path + " -> " + res.status);
        } catch (IOException e) {
            res = json(400, obj("error", obj("type", "UnexpectedServiceErrorException", "message", "Bad request", "fields", new JsonObject())));
        }
        if (res.location != null) x.getResponseHeaders().set("Location", res.location);
        x.getResponseHeaders().set("Content-Type", res.type);
        x.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = x.getResponseBody()) { out.write(res.body); }
    }

    private Res dispatch(Req r) {
        if (r.seg[0].equals("homeconnect-auth")) return hcAuth(r);
        if (r.on("GET", "pages/*")) return page(r.p.get(0));
        if (r.on("GET", "about/privacy")) return html(200, Pages.htmlPage("Privacy policy",
                "<h1>Privacy policy</h1><p>This test backend keeps the accounts, recipes and comments you send it in memory only.</p>"
                + "<p>Nothing is shared with anyone, and all of it is gone when the backend stops.</p>"));
        if (r.on("GET", "images/*")) {
            byte[] up;
            synchronized (store) { up = store.uploads.get(r.p.get(0)); }
            return new Res(200, up != null ? "image/jpeg" : "image/png", up != null ? up : Pages.png(r.p.get(0)), null);
        }
        if (r.on("GET", "s/*")) {
            synchronized (store) { String to = store.shares.get(r.p.get(0)); if (to == null) throw Store.notFound("Link"); return redirect(to); }
        }
        if (r.on("POST", "plugins")) return envelope(r, plugin(r));
        synchronized (store) {
            if (r.token != null) r.user = store.users.get(store.tokens.getOrDefault(r.token, -1));
            return envelope(r, api(r));
        }
    }

    private Res envelope(Req r, JsonElement data) {
        return json(200, obj("status", true, "data", data == null ? JsonNull.INSTANCE : data, "errors", new JsonArray(),
                "_metadata", obj("pagination", r.pagination, "client", obj("amplitude", obj("events",
                        arr(List.of(obj("name", "[API] " + r.method + " " + r.path, "properties", obj("path", r.path)))))))));
    }

    private Res page(String name) {
        if (name.equals("sample-recipe.html")) return html(200, Pages.samplePage());
        synchronized (store) {
            Store.Recipe rec = name.matches("recipe-\\d+\\.html") ? store.recipes.get(Integer.parseInt(name.replaceAll("\\D", ""))) : null;
            if (rec == null) return html(404, Pages.htmlPage("Not found", "<p>No such page.</p>"));
            return html(200, Pages.recipePage(rec.title, rec.image, rec.ingredients, rec.directions));
        }
    }

    // ---------------------------------------------------------------- Home Connect authorisation service

    private Res hcAuth(Req r) {
        // The authorize route answers at once with a redirect that carries a fresh code, or an
        // access_denied error when a deny query parameter is present. It never shows a sign-in or
        // consent page, unlike an OAuth 2.0 authorisation server such as the Home Connect one,
        // which has the user sign in and agree before it redirects back.
        if (r.on("GET", "homeconnect-auth/authorize")) {
            String to = r.query.get("redirect_uri");
            if (to == null || to.isEmpty()) return html(400, Pages.htmlPage("Home Connect", "<p>redirect_uri is missing.</p>"));
            String state = r.query.containsKey("state") ? "&state=" + enc(r.query.get("state")) : "";
            if (r.query.containsKey("deny")) return redirect(to + "?error=access_denied" + state);
            String code = UUID.randomUUID().toString().replace("-", "");
            synchronized (store) { store.hcCodes.add(code); }
            return redirect(to + "?code=" + code + state);
        }
        if (r.on("POST", "homeconnect-auth/token")) {
            Map<String, String> f = Pages.form(new String(r.body, StandardCharsets.UTF_8));
            synchronized (store) {
                // The token route accepts a code or refresh token only if it was issued here and
                // not yet used, since each one is removed on use. It ignores client_id,
                // client_secret and redirect_uri, which an OAuth 2.0 token endpoint checks for the
                // authorisation code grant.
                boolean ok = "refresh_token".equals(f.get("grant_type")) ? store.hcRefreshTokens.remove(f.get("refresh_token"))
                        : store.hcCodes.remove(f.getOrDefault("code", ""));
                if (!ok) return json(400, obj("error", "invalid_grant", "error_description", "Unknown or used authorisation code"));
                String refresh = "hc-rt-" + UUID.randomUUID();
                store.hcRefreshTokens.add(refresh);
                return json(200, obj("access_token", "hc-at-" + UUID.randomUUID(), "refresh_token", refresh, "expires_in", 86400,
                        "token_type", "Bearer", "scope", "IdentifyAppliance Monitor Control Settings"));
            }
        }
        return json(404, obj("error", "not_found"));
    }

    // ---------------------------------------------------------------- web recipe plugin

    private JsonElement plugin(Req r) {
        Map<String, Pages.Part> parts = Pages.multipart(r.body, r.contentType);
        String url = parts.containsKey("url") ? parts.get("url").text().trim() : r.query.get("url");
        if (url == null || url.isEmpty()) throw err(422, "UnexpectedServiceErrorException", "A url is needed");
        synchronized (store) {
            for (Store.Recipe rec : store.recipes.values())
                if (url.equals(rec.external)) return obj("url", url, "titles", arr(List.of(rec.title)), "images", new JsonArray(),
                        "ingredients", new JsonArray(), "instructions", new JsonArray(), "recipeId", rec.id);
        }
        return Pages.scrape(fetch(url), url);
    }

    private static String fetch(String url) {
        try {
            URI u = URI.create(url);
            if (u.getHost() == null || !u.getScheme().matches("https?") || !InetAddress.getByName(u.getHost()).isLoopbackAddress())
                throw err(422, "UnexpectedServiceErrorException", "Only pages on this machine can be read");
            HttpURLConnection c = (HttpURLConnection) u.toURL().openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() >= 400) throw err(422, "UnexpectedServiceErrorException", "The page answered " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
        } catch (IOException | IllegalArgumentException e) {
            throw err(422, "UnexpectedServiceErrorException", "The page could not be read");
        }
    }

    // ---------------------------------------------------------------- REST API

    private JsonElement api(Req r) {
        Store s = store;
        Store.User u = r.user;
        if (r.on("GET", "environments")) return obj("environments", s.environments());
        if (r.on("GET", "categories")) return obj("categories", s.categoriesJson());
        if (r.on("POST", "auth/user")) {
            JsonObject b = r.json();
            return s.login(s.checkLogin(str(b, "username", "email", "login", "userName", "user_name"), str(b, "password")));
        }
        if (r.on("POST", "auth/facebook")) return s.login(s.facebook(str(r.json(), "access_token", "token")));
        if (r.on("POST", "auth/register")) {
            JsonObject b = r.json();
            return s.login(s.register(str(b, "username", "userName", "user_name"), str(b, "email"), str(b, "password")));
        }
        if (r.on("POST", "auth/register/recipe")) {
            JsonObject b = r.json();
            int rid = number(str(b, "recipe_id"), 0);
            if (rid > 0) s.recipe(rid);
            Store.User nu = s.register(str(b, "username"), str(b, "email"), str(b, "password"));
            String name = str(b, "cookbook_name");
            Store.Cookbook c = s.newCookbook(nu, name == null || name.isBlank() ? "My recipes" : name, null);
            if (rid > 0) s.addToCookbook(nu, c.id, rid);
            JsonObject res = s.login(nu);
            res.add("cookbook", s.cookbookJson(c, nu));
            return res;
        }
        if (r.on("GET", "auth/logout")) { if (r.token != null) s.tokens.remove(r.token); return new JsonObject(); }
        if (r.on("POST", "auth/recover")) {
            String email = str(r.json(), "email");
            if (email == null || s.users.values().stream().noneMatch(x -> email.trim().equalsIgnoreCase(x.email)))
                throw err(404, "EmailNotFoundException", "No account has that email");
            return obj("sent", true);
        }
        if (r.on("POST", "share/url")) {
            String url = str(r.json(), "url");
            if (url == null || url.isBlank()) throw err(422, "UnexpectedServiceErrorException", "A url is needed");
            String code = Integer.toString(url.hashCode() & 0x7fffffff, 36);
            s.shares.put(code, url);
            return obj("url", s.base + "/s/" + code);
        }
        if (r.seg[0].equals("users") && r.seg.length > 1 && r.seg[1].equals("me") && r.seg.length > 2 && r.seg[2].equals("notificationcenter"))
            return notifications(r, r.me());
        if (r.on("GET", "users/search")) return obj("users", r.page(s.searchUsers(r.query.get("q")), x -> s.userJson(x, u), Store.PAGE));
        if (r.on("GET", "users/*")) return obj("user", s.userJson(s.user(r.id(0)), u));
        if (r.on("GET", "users/*/recipes")) return obj("recipes", r.page(s.userRecipes(s.user(r.id(0)).id), x -> s.recipeJson(x, u), Store.PAGE));
        if (r.on("GET", "sites/*/recipes")) {
            Store.Site site = s.sites.get(r.id(0));
            if (site == null) throw Store.notFound("Site");
            List<Store.Recipe> l = s.recipes.values().stream().filter(x -> x.siteId == site.id).sorted(Comparator.comparingLong(x -> -x.created)).collect(Collectors.toList());
            return obj("recipes", r.page(l, x -> s.recipeJson(x, u), Store.PAGE));
        }
        if (r.on("GET", "users/*/followers"))
            return obj("users", r.page(s.user(r.id(0)).followers.stream().map(s.users::get).collect(Collectors.toList()), x -> s.userJson(x, u), Store.PAGE));
        if (r.on("POST", "users/*/followers")) { s.follow(r.me(), r.id(0), true); return obj("following", true); }
        if (r.on("DELETE", "users/*/followers")) { s.follow(r.me(), r.id(0), false); return obj("following", false); }
        if (r.on("GET", "users/*/cookbooks")) return obj("cookbooks", r.page(s.ownedBy(s.user(r.id(0)).id), x -> s.cookbookJson(x, u), Store.PAGE));
        if (r.on("GET", "users/*/following")) return obj("cookbooks", r.page(s.savedBy(s.user(r.id(0)).id), x -> s.cookbookJson(x, u), Store.PAGE));
        if (r.seg[0].equals("recipes")) return recipes(r, u);
        if (r.seg[0].equals("cookbooks")) return cookbooks(r, u);
        if (r.seg[0].equals("device")) return device(r);
        if (r.on("POST", "plugins/recipes")) {
            Store.User me = r.me();
            Map<String, Pages.Part> parts = Pages.multipart(r.body, r.contentType);
            Function<String, String> t = k -> parts.containsKey(k) ? parts.get(k).text() : null;
            String url = t.apply("url");
            String host = url == null ? null : URI.create(url.trim()).getHost();
            Store.Recipe rec = s.newRecipe(me, host == null ? s.homeSite : s.siteFor(host), t.apply("title"), t.apply("ingredients"), t.apply("directions"),
                    t.apply("image") == null || t.apply("image").isBlank() ? null : t.apply("image").trim(), url == null ? null : url.trim());
            rec.imgW = number(t.apply("image_width"), 0);
            rec.imgH = number(t.apply("image_height"), 0);
            return obj("id", rec.id);
        }
        if (r.seg[0].equals("homeconnect")) return homeConnect(r, r.me());
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    private JsonObject detail(Store.Recipe rec, Store.User u) {
        Store s = store;
        List<Store.Recipe> sim = s.similar(rec);
        List<Store.Cookbook> cbs = s.holding(rec.id);
        Store.Cookbook mine = u == null ? null : cbs.stream().filter(c -> c.ownerId == u.id).findFirst().orElse(null);
        return obj("recipe", s.recipeJson(rec, u), "user", s.userJson(s.users.get(rec.userId), u), "cookbook", mine == null ? null : s.cookbookJson(mine, u),
                "similarRecipes", arr(Store.slice(sim, 1, Store.SIMILAR_PAGE).stream().map(x -> s.recipeJson(x, u)).collect(Collectors.toList())),
                "similarRecipesNextPage", sim.size() > Store.SIMILAR_PAGE ? s.base + "/recipes/" + rec.id + "/similar?page=2" : null,
                "cookbooks", obj("cookbooks", arr(Store.slice(cbs, 1, Store.PAGE).stream().map(c -> s.cookbookJson(c, u)).collect(Collectors.toList())),
                        "pagination", Store.pagination(s.base + "/recipes/" + rec.id + "/cookbooks?", 1, Store.PAGE, cbs.size())));
    }

    private JsonElement recipes(Req r, Store.User u) {
        Store s = store;
        Function<Store.Recipe, JsonElement> rj = x -> s.recipeJson(x, u);
        if (r.on("GET", "recipes/popular")) return obj("recipes", r.page(s.popular(), rj, Store.PAGE));
        if (r.on("GET", "recipes/search")) return obj("recipes", r.page(s.searchRecipes(r.query.get("q")), rj, Store.PAGE));
        if (r.on("GET", "recipes/toplist/saved/*")) {
            if (!Set.of("week", "all", "popular").contains(r.p.get(0))) throw Store.notFound("Toplist");
            return obj("recipes", r.page(s.toplist(r.p.get(0)), rj, Store.PAGE));
        }
        if (r.on("POST", "recipes")) {
            Map<String, Pages.Part> parts = Pages.multipart(r.body, r.contentType);
            Store.User me = r.me();
            Store.Recipe rec = s.newRecipe(me, s.homeSite, text(parts, "title"), text(parts, "ingredients"), text(parts, "directions"), null, null);
            rec.image = upload(rec, parts.get("image"));
            return obj("id", rec.id);
        }
        if (r.on("GET", "recipes/*") || r.on("GET", "recipes/*/click")) return detail(s.recipe(r.id(0)), u);
        if (r.on("POST", "recipes/*")) {
            Map<String, Pages.Part> parts = Pages.multipart(r.body, r.contentType);
            Store.Recipe rec = s.ownRecipe(r.me(), r.id(0));
            if (parts.containsKey("title") && !text(parts, "title").isBlank()) rec.title = text(parts, "title").trim();
            if (parts.containsKey("ingredients")) rec.ingredients = text(parts, "ingredients");
            if (parts.containsKey("directions")) rec.directions = text(parts, "directions");
            if (number(text(parts, "delete_image"), 0) == 1) rec.image = null;
            String img = upload(rec, parts.get("image"));
            if (img != null) rec.image = img;
            return obj("id", rec.id);
        }
        if (r.on("DELETE", "recipes/*")) { s.deleteRecipe(r.me(), r.id(0)); return obj("id", Integer.parseInt(r.p.get(0))); }
        if (r.on("GET", "recipes/*/similar")) {
            Store.Recipe rec = s.recipe(r.id(0));
            JsonArray list = r.page(s.similar(rec), rj, Store.SIMILAR_PAGE);
            int last = r.pagination.get("total").getAsInt();
            return obj("recipes", list, "similarRecipes", list,
                    "similarRecipesNextPage", r.page() < last ? s.base + "/recipes/" + rec.id + "/similar?page=" + (r.page() + 1) : null);
        }
        if (r.on("GET", "recipes/*/savers"))
            return obj("users", r.page(s.savers(s.recipe(r.id(0)).id).stream().map(s.users::get).collect(Collectors.toList()), x -> s.userJson(x, u), Store.PAGE));
        if (r.on("GET", "recipes/*/cookbooks")) {
            JsonArray list = r.page(s.holding(s.recipe(r.id(0)).id), x -> s.cookbookJson(x, u), Store.PAGE);
            return obj("cookbooks", list, "pagination", r.pagination);
        }
        if (r.on("POST", "recipes/*/likers")) { s.like(r.me(), r.id(0), true); return obj("liked", true); }
        if (r.on("DELETE", "recipes/*/likers")) { s.like(r.me(), r.id(0), false); return obj("liked", false); }
        if (r.on("POST", "recipes/*/raters")) return s.rate(r.me(), r.id(0), number(str(r.json(), "rating"), 0));
        if (r.on("GET", "recipes/*/comments")) {
            int rid = s.recipe(r.id(0)).id;
            List<Store.Comment> top = s.comments.values().stream().filter(c -> c.recipeId == rid && c.parentId == 0)
                    .sorted(Comparator.comparingLong(c -> -c.time)).collect(Collectors.toList());
            return obj("comments", arr(top.stream().map(c -> s.commentJson(c, u, false)).collect(Collectors.toList())),
                    "pagination", Store.pagination(s.base + "/recipes/" + rid + "/comments?", 1, Math.max(1, top.size()), top.size()));
        }
        if (r.on("POST", "recipes/*/comments")) return obj("comment", s.commentJson(s.addComment(r.me(), r.id(0), 0, str(r.json(), "comment")), u, false));
        if (r.on("GET", "recipes/*/comments/*")) {
            Store.Comment c = s.comment(r.id(0), r.id(1));
            if (c.parentId != 0) c = s.comments.get(c.parentId);
            return obj("comments", arr(List.of(s.commentJson(c, u, true))),
                    "pagination", Store.pagination(s.base + "/recipes/" + c.recipeId + "/comments/" + c.id + "?", 1, 1, 1));
        }
        if (r.on("POST", "recipes/*/comments/*")) return obj("comment", s.commentJson(s.addComment(r.me(), r.id(0), r.id(1), str(r.json(), "comment")), u, false));
        if (r.on("DELETE", "recipes/*/comments/*")) { s.deleteComment(r.me(), r.id(0), r.id(1)); return obj("deleted", true); }
        if (r.on("GET", "recipes/*/comments/*/likers"))
            return obj("users", r.page(s.comment(r.id(0), r.id(1)).likers.stream().map(s.users::get).collect(Collectors.toList()), x -> s.userJson(x, u), Store.PAGE));
        if (r.on("POST", "recipes/*/comments/*/likers")) { s.likeComment(r.me(), r.id(0), r.id(1), true); return obj("liked", true); }
        if (r.on("DELETE", "recipes/*/comments/*/likers")) { s.likeComment(r.me(), r.id(0), r.id(1), false); return obj("liked", false); }
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    private static String text(Map<String, Pages.Part> parts, String k) { return parts.containsKey(k) ? parts.get(k).text() : null; }

    private String upload(Store.Recipe rec, Pages.Part img) {
        if (img == null || img.data().length == 0) return null;
        String name = "upload-" + rec.id + "-" + store.next() + ".jpg";
        store.uploads.put(name, img.data());
        return store.base + "/images/" + name;
    }

    private JsonElement cookbooks(Req r, Store.User u) {
        Store s = store;
        Function<Store.Cookbook, JsonElement> cj = x -> s.cookbookJson(x, u);
        if (r.on("GET", "cookbooks")) {
            List<Store.Cookbook> l = s.searchCookbooks(r.query.get("q"));
            if (r.query.containsKey("offset") && !r.query.containsKey("page")) {
                int off = Math.max(0, number(r.query.get("offset"), 0)), lim = Math.max(1, number(r.query.get("limit"), Store.PAGE));
                return obj("cookbooks", arr(l.subList(Math.min(off, l.size()), Math.min(l.size(), off + lim)).stream().map(cj).collect(Collectors.toList())));
            }
            JsonArray list = r.page(l, cj, Store.PAGE);
            return obj("cookbooks", list, "pagination", r.pagination);
        }
        if (r.on("POST", "cookbooks")) {
            JsonObject b = r.json();
            return obj("cookbook", s.cookbookJson(s.newCookbook(r.me(), str(b, "name"), str(b, "description")), u));
        }
        if (r.on("POST", "cookbooks/*")) {
            Store.Cookbook c = s.owned(r.me(), r.id(0));
            JsonObject b = r.json();
            if (str(b, "name") != null && !str(b, "name").isBlank()) c.name = str(b, "name").trim();
            if (b.has("description")) c.description = str(b, "description");
            return null;
        }
        if (r.on("DELETE", "cookbooks/*")) { s.cookbooks.remove(s.owned(r.me(), r.id(0)).id); return null; }
        if (r.on("GET", "cookbooks/*/recipes")) {
            Store.Cookbook c = s.cookbook(r.id(0));
            List<Store.Recipe> l = c.recipes.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                    .map(e -> s.recipes.get(e.getKey())).collect(Collectors.toList());
            return obj("recipes", r.page(l, x -> s.recipeJson(x, u), Store.PAGE), "cookbook", s.cookbookJson(c, u));
        }
        if (r.on("POST", "cookbooks/*/recipes/*")) { s.addToCookbook(r.me(), r.id(0), r.id(1)); return null; }
        if (r.on("DELETE", "cookbooks/*/recipes/*")) { Store.Cookbook c = s.owned(r.me(), r.id(0)); s.recipe(r.id(1)); c.recipes.remove(r.id(1)); return null; }
        if (r.on("POST", "cookbooks/*/followers")) { s.followCookbook(r.me(), r.id(0), true); return null; }
        if (r.on("DELETE", "cookbooks/*/followers")) { s.followCookbook(r.me(), r.id(0), false); return null; }
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    private JsonElement notifications(Req r, Store.User me) {
        Store s = store;
        if (r.on("GET", "users/me/notificationcenter/unread")) { int n = s.unread(me); return obj("unread", n, "count", n, "unread_count", n, "unreadCount", n); }
        if (r.on("DELETE", "users/me/notificationcenter/unread")) {
            s.events.stream().filter(e -> e.to == me.id).forEach(e -> e.read = true);
            return obj("unread", 0, "count", 0, "unread_count", 0, "unreadCount", 0);
        }
        if (r.on("GET", "users/me/notificationcenter/events")) {
            JsonArray list = arr(s.groups(me).stream().map(g -> s.notification(g, me)).collect(Collectors.toList()));
            return obj("events", obj("notifications", list, "list", list), "unread", s.unread(me));
        }
        if (r.on("POST", "users/me/notificationcenter/interacted")) {
            JsonObject b = r.json();
            Set<String> ids = new HashSet<>();
            JsonElement v = b.get("uninteracted_ids");
            if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            else if (v != null && !v.isJsonNull()) for (String id : v.getAsString().split(",")) ids.add(id.trim());
            s.events.stream().filter(e -> e.to == me.id && ids.contains(e.id)).forEach(e -> e.interacted = true);
            return obj("interacted", arr(ids));
        }
        if (r.on("GET", "users/me/notificationcenter/expand")) {
            String g = r.query.get("group_id");
            if (g == null) throw Store.notFound("Notification group");
            return s.expand(me, g);
        }
        if (r.on("POST", "users/me/notificationcenter/settings")) {
            String key = r.query.get("key");
            if (key == null || !Store.SETTINGS.containsKey(key)) throw err(422, "UnexpectedServiceErrorException", "No such setting: " + key);
            me.settings.put(key, number(r.query.get("value"), 0) == 1 || "true".equals(r.query.get("value")));
        }
        if (r.on("GET", "users/me/notificationcenter/settings") || r.on("POST", "users/me/notificationcenter/settings")) {
            JsonObject o = new JsonObject();
            me.settings.forEach((k, v) -> o.add(k, obj("text", Store.SETTINGS.getOrDefault(k, k), "value", v)));
            return o;
        }
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    private JsonElement device(Req r) {
        Store s = store;
        if (r.on("POST", "device/notification/*/open")) {
            Store.Device d = s.devices.computeIfAbsent(r.device == null ? "" : r.device, k -> { Store.Device n = new Store.Device(); n.id = k; return n; });
            d.opened.add(r.p.get(0));
            return obj("opened", r.p.get(0));
        }
        if (r.device == null || r.device.isBlank()) throw err(422, "UnexpectedServiceErrorException", "The X-Device-Id header is needed");
        Store.Device d = s.devices.computeIfAbsent(r.device, k -> { Store.Device n = new Store.Device(); n.id = k; return n; });
        if (r.user != null) d.userId = r.user.id;
        if (r.on("GET", "device/notifications")) return obj("notifications", obj("enabled", d.enabled, "active", d.token != null, "token", d.token, "opened", arr(d.opened)));
        if (r.on("POST", "device/notifications")) {
            JsonObject b = r.json();
            if (b.has("token")) d.token = str(b, "token");
            if (b.has("enabled")) d.enabled = b.get("enabled").getAsJsonPrimitive().isBoolean() ? b.get("enabled").getAsBoolean() : number(str(b, "enabled"), 0) == 1;
            return null;
        }
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    // ---------------------------------------------------------------- Home Connect ovens

    private JsonElement homeConnect(Req r, Store.User me) {
        if (r.on("POST", "homeconnect/oauth")) {
            JsonObject b = r.json();
            String token = str(b, "token", "access_token");
            if (token == null || token.isBlank()) throw err(401, "InvalidHomeConnectTokenException", Store.HC_MESSAGE);
            me.hcAccess = token;
            me.hcRefresh = str(b, "refresh_token");
            me.hcExpires = System.currentTimeMillis() + 1000L * number(str(b, "expire", "expires_in"), 86400);
            if (me.ovens.isEmpty()) {
                String[][] ovens = {{"BOSCH-HBG6764S1-68A40E251CAD", "Oven"}, {"SIEMENS-HB676GBS1-1C2D3E4F5A6B", "Kitchen oven"}};
                for (String[] o : ovens) { Store.Oven ov = new Store.Oven(); ov.haId = o[0]; ov.name = o[1]; ov.on = true; me.ovens.put(ov.haId, ov); }
            }
            return obj("connected", true);
        }
        if (me.hcAccess == null || System.currentTimeMillis() > me.hcExpires) throw err(401, "InvalidHomeConnectTokenException", Store.HC_MESSAGE);
        if (r.on("GET", "homeconnect/ovens"))
            return obj("ovens", arr(me.ovens.values().stream().map(o -> obj("haId", o.haId, "name", o.name)).collect(Collectors.toList())));
        if (r.seg.length != 4 || !r.seg[1].equals("ovens")) throw Store.notFound("Route " + r.method + " /" + r.path);
        Store.Oven o = me.ovens.get(r.seg[2]);
        if (o == null) throw Store.notFound("Oven");
        if (r.on("GET", "homeconnect/ovens/*/status")) return ovenStatus(o);
        if (r.on("POST", "homeconnect/ovens/*/start")) {
            JsonObject b = r.json();
            int degrees = number(str(b, "degrees"), 0), duration = number(str(b, "duration"), 0);
            String program = str(b, "program");
            if (degrees < 30 || degrees > 300 || duration < 0 || program == null) return obj("started", false);
            o.on = true; o.program = program; o.degrees = degrees; o.duration = duration; o.started = System.currentTimeMillis();
            return obj("started", true);
        }
        if (r.on("POST", "homeconnect/ovens/*/stop")) { o.program = null; return obj("stopped", true); }
        if (r.on("POST", "homeconnect/ovens/*/setting")) {
            JsonObject b = r.json();
            String value = str(b, "value");
            if (!"BSH.Common.Setting.PowerState".equals(str(b, "setting")) || value == null)
                return obj("response", "unsupported", "error", obj("error", obj("key", "SDK.Error.UnsupportedSetting", "description", "Setting not supported")));
            o.on = value.endsWith(".On");
            if (!o.on) o.program = null;
            return obj("response", "");
        }
        throw Store.notFound("Route " + r.method + " /" + r.path);
    }

    static JsonObject ovenStatus(Store.Oven o) {
        long elapsed = o.program == null ? 0 : Math.max(0, (System.currentTimeMillis() - o.started) / 1000);
        boolean finished = o.program != null && o.duration > 0 && elapsed >= o.duration;
        String state = !o.on ? "Inactive" : o.program == null ? "Ready" : finished ? "Finished" : "Run";
        int shown = (int) Math.min(elapsed, o.duration > 0 ? o.duration : elapsed);
        int progress = o.duration > 0 ? (int) Math.min(100, 100 * shown / o.duration) : 0;
        int temp = o.program == null ? 20 : (int) Math.min(o.degrees, 20 + elapsed * 3);
        JsonObject program = o.program == null ? new JsonObject() : obj("name", o.program, "temprature", obj("value", o.degrees, "unit", "°C"),
                "duration", obj("value", o.duration, "unit", "seconds"), "elapsed", obj("value", shown, "unit", "seconds"),
                "remaining", obj("value", Math.max(0, o.duration - shown), "unit", "seconds"), "progress", obj("value", progress, "unit", "%"));
        return obj("status", obj("state", "BSH.Common.EnumType.OperationState." + state, "program", program,
                "temprature", obj("value", temp, "unit", "°C"), "power", "BSH.Common.EnumType.PowerState." + (o.on ? "On" : "Standby")));
    }
}
