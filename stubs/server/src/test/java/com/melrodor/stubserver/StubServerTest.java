// Tests of the replacement for the MelroDor app's REST backend: the rules the app's jobs rest on.
package com.melrodor.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {
    private static StubServer server;
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final String HC_ERROR = "com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: Invalid Home Connect Token. Please request a new one.";

    @BeforeClass
    public static void up() { server = StubServer.start(0); }

    @AfterClass
    public static void down() { server.stop(); }

    static final class Answer {
        int status; JsonObject body; String location;
        JsonObject data() { return body.getAsJsonObject("data"); }
        String errorType() { return body.getAsJsonObject("error").get("type").getAsString(); }
    }

    static Answer call(String method, String path, String token, String body, String type) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + "/" + path)).header("X-Device-Id", "a".repeat(64))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8));
        if (token != null) b.header("X-Access-Token", token);
        if (type != null) b.header("Content-Type", type);
        HttpResponse<String> r = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
        Answer a = new Answer();
        a.status = r.statusCode();
        a.location = r.headers().firstValue("Location").orElse(null);
        a.body = r.body().isEmpty() ? null : JsonParser.parseString(r.body()).getAsJsonObject();
        return a;
    }

    static Answer get(String path, String token) throws Exception { return call("GET", path, token, null, null); }
    static Answer post(String path, String token, String json) throws Exception { return call("POST", path, token, json, "application/json; charset=UTF-8"); }

    static String login(String user, String password) throws Exception {
        Answer a = post("auth/user", null, "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
        assertEquals(200, a.status);
        return a.data().getAsJsonObject("auth").get("token").getAsString();
    }

    static String multipart(Map<String, String> parts) {
        StringBuilder b = new StringBuilder();
        parts.forEach((k, v) -> b.append("--XyZ\r\nContent-Disposition: form-data; name=\"").append(k).append("\"\r\nContent-Transfer-Encoding: binary\r\n")
                .append("Content-Type: text/plain; charset=utf-8\r\n\r\n").append(v).append("\r\n"));
        return b.toString();
    }

    static JsonObject recipe(int id, String token) throws Exception { return get("recipes/" + id, token).data().getAsJsonObject("recipe"); }

    static int firstRecipeOf(String user) throws Exception {
        for (JsonElement e : get("recipes/popular?page=1", null).data().getAsJsonArray("recipes"))
            if (e.getAsJsonObject().getAsJsonObject("user").get("username").getAsString().equals(user)) return e.getAsJsonObject().get("id").getAsInt();
        throw new AssertionError("no recipe of " + user);
    }

    static void assertNoNulls(JsonElement e) {
        assertFalse(e.isJsonNull());
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> assertNoNulls(x.getValue()));
        if (e.isJsonArray()) e.getAsJsonArray().forEach(StubServerTest::assertNoNulls);
    }

    @Test
    public void accountsRegisterLogInAndRefuse() throws Exception {
        Answer taken = post("auth/register", null, "{\"username\":\"anna\",\"email\":\"ANNA@example.com\",\"password\":\"x\"}");
        assertEquals("RegistrationException", taken.errorType());
        JsonObject fields = taken.body.getAsJsonObject("error").getAsJsonObject("fields");
        assertEquals("ExistingEmailException", fields.getAsJsonArray("email").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("ExistingUsernameException", fields.getAsJsonArray("username").get(0).getAsJsonObject().get("type").getAsString());
        Answer malformed = post("auth/register", null, "{\"username\":\"a b!\",\"email\":\"new1@example.com\",\"password\":\"x\"}");
        assertEquals("MalformedUsernameException", malformed.body.getAsJsonObject("error").getAsJsonObject("fields").getAsJsonArray("username")
                .get(0).getAsJsonObject().get("type").getAsString());

        Answer ok = post("auth/register", null, "{\"username\":\"newcook\",\"email\":\"newcook@example.com\",\"password\":\"pw1\"}");
        assertEquals(200, ok.status);
        assertTrue(ok.body.get("status").getAsBoolean());
        assertEquals(0, ok.body.getAsJsonArray("errors").size());
        assertNoNulls(ok.data());
        assertTrue(ok.data().getAsJsonObject("user").get("is_new").getAsBoolean());
        assertNotNull(login("newcook", "pw1"));
        assertNotNull(login("newcook@example.com", "pw1"));
        Answer dialog = post("auth/register", null, "{\"email\":\"dialog@example.com\",\"password\":\"pw\"}");
        assertEquals("dialog", dialog.data().getAsJsonObject("user").get("username").getAsString());

        assertEquals("InvalidCredentialsException", post("auth/user", null, "{\"username\":\"anna\",\"password\":\"wrong\"}").errorType());
        assertEquals("EmailNotFoundException", post("auth/recover", null, "{\"email\":\"nobody@example.com\"}").errorType());
        assertTrue(post("auth/recover", null, "{\"email\":\"anna@example.com\"}").body.get("status").getAsBoolean());

        Answer noToken = post("recipes/7/likers", null, null);
        assertEquals(401, noToken.status);
        assertEquals("InvalidAccessTokenException", noToken.errorType());
        assertEquals("InvalidAccessTokenException", get("users/me/notificationcenter/unread", "stale").errorType());
        assertEquals(200, get("recipes/popular?page=1", "stale").status);
        String t = login("erik", "erik123");
        get("auth/logout", t);
        assertEquals("InvalidAccessTokenException", get("users/me/notificationcenter/unread", t).errorType());

        int fb1 = post("auth/facebook", null, "{\"access_token\":\"EAAB-test\"}").data().getAsJsonObject("user").get("id").getAsInt();
        int fb2 = post("auth/facebook", null, "{\"access_token\":\"EAAB-test\"}").data().getAsJsonObject("user").get("id").getAsInt();
        assertEquals(fb1, fb2);

        JsonObject wish = post("auth/register/recipe", null, "{\"email\":\"wish@example.com\",\"password\":\"pw\",\"cookbook_name\":\"Mine\",\"recipe_id\":"
                + firstRecipeOf("anna") + "}").data();
        assertEquals("Mine", wish.getAsJsonObject("cookbook").get("name").getAsString());
        assertEquals(1, wish.getAsJsonObject("cookbook").getAsJsonObject("stats").get("recipes").getAsInt());
    }

    @Test
    public void listsArePagedAndShaped() throws Exception {
        Answer p1 = get("recipes/popular?page=1", null);
        JsonObject pag = p1.body.getAsJsonObject("_metadata").getAsJsonObject("pagination");
        assertEquals(1, pag.get("current").getAsInt());
        assertEquals(12, p1.data().getAsJsonArray("recipes").size());
        String last = pag.getAsJsonObject("url").get("last").getAsString();
        int pages = Integer.parseInt(last.substring(last.indexOf("page=") + 5));
        assertEquals(pag.get("total").getAsInt(), pages);
        assertTrue(pages >= 2);
        assertNoNulls(p1.body);
        JsonObject first = p1.data().getAsJsonArray("recipes").get(0).getAsJsonObject();
        assertTrue(first.getAsJsonObject("url").get("externalAvailable").getAsJsonPrimitive().isBoolean());
        assertTrue(first.getAsJsonObject("me").get("liked").getAsJsonPrimitive().isBoolean());
        Answer p2 = get("recipes/popular?page=2", null);
        assertEquals(2, p2.body.getAsJsonObject("_metadata").getAsJsonObject("pagination").get("current").getAsInt());
        assertTrue(get("recipes/popular?page=" + (pages + 1), null).data().getAsJsonArray("recipes").isEmpty());

        Answer search = get("recipes/search?q=soup&page=1", null);
        assertTrue(search.body.getAsJsonObject("_metadata").getAsJsonObject("pagination").getAsJsonObject("url").get("first").getAsString().endsWith("?q=soup&page=1"));
        for (JsonElement e : search.data().getAsJsonArray("recipes")) assertTrue(e.getAsJsonObject().get("title").getAsString().toLowerCase().contains("soup"));
        assertEquals("erik", get("users/search?q=erik&page=1", null).data().getAsJsonArray("users").get(0).getAsJsonObject().get("username").getAsString());
        assertEquals(1, get("cookbooks?q=baking&page=1", null).data().getAsJsonArray("cookbooks").size());
        JsonArray saved = get("recipes/toplist/saved/all?page=1", null).data().getAsJsonArray("recipes");
        for (int i = 1; i < saved.size(); i++) assertTrue(saves(saved.get(i - 1)) >= saves(saved.get(i)));
        assertEquals("sv_SE", get("environments", null).data().getAsJsonArray("environments").get(0).getAsJsonObject().get("locale").getAsString());
        assertEquals(server.url(), get("environments", null).data().getAsJsonArray("environments").get(0).getAsJsonObject().get("url").getAsString());
        assertEquals("NotFoundException", get("recipes/99999", null).errorType());
        int rid = firstRecipeOf("anna");
        Answer similar = get("recipes/" + rid + "/similar?page=1", null);
        assertNotNull(similar.body.getAsJsonObject("_metadata").getAsJsonObject("pagination"));
        assertNotNull(get("recipes/" + rid + "/savers?page=1", null).body.getAsJsonObject("_metadata").getAsJsonObject("pagination"));
    }

    static int saves(JsonElement r) { return r.getAsJsonObject().getAsJsonObject("stats").get("saves").getAsInt(); }

    @Test
    public void likesFollowsSavesAndRatingsChangeCounts() throws Exception {
        String t = login("maria", "maria123");
        int rid = firstRecipeOf("erik");
        JsonObject before = recipe(rid, t);
        int likes = before.getAsJsonObject("stats").get("likes").getAsInt();
        post("recipes/" + rid + "/likers", t, null);
        post("recipes/" + rid + "/likers", t, null);
        JsonObject after = recipe(rid, t);
        assertEquals(likes + 1, after.getAsJsonObject("stats").get("likes").getAsInt());
        assertTrue(after.getAsJsonObject("me").get("liked").getAsBoolean());
        call("DELETE", "recipes/" + rid + "/likers", t, null, null);
        assertEquals(likes, recipe(rid, t).getAsJsonObject("stats").get("likes").getAsInt());

        int erik = before.getAsJsonObject("user").get("id").getAsInt();
        int followers = get("users/" + erik, null).data().getAsJsonObject("user").getAsJsonObject("stats").get("followers").getAsInt();
        post("users/" + erik + "/followers", t, null);
        JsonObject u = get("users/" + erik, t).data().getAsJsonObject("user");
        assertEquals(followers + 1, u.getAsJsonObject("stats").get("followers").getAsInt());
        assertTrue(u.getAsJsonObject("me").get("following").getAsBoolean());

        int cb = post("cookbooks", t, "{\"name\":\"Erik food\"}").data().getAsJsonObject("cookbook").get("id").getAsInt();
        int savesBefore = saves(recipe(rid, t));
        post("cookbooks/" + cb + "/recipes/" + rid, t, null);
        JsonObject saved = recipe(rid, t);
        assertEquals(savesBefore + 1, saves(saved));
        assertTrue(saved.getAsJsonObject("me").get("saved").getAsBoolean());
        Answer cbRecipes = get("cookbooks/" + cb + "/recipes?page=1", t);
        assertEquals(rid, cbRecipes.data().getAsJsonArray("recipes").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, cbRecipes.data().getAsJsonObject("cookbook").getAsJsonObject("stats").get("recipes").getAsInt());
        call("DELETE", "cookbooks/" + cb + "/recipes/" + rid, t, null, null);
        assertFalse(recipe(rid, t).getAsJsonObject("me").get("saved").getAsBoolean());
        assertEquals("UnexpectedServiceErrorException", post("cookbooks/" + cb + "/recipes/" + rid, login("anna", "anna123"), null).errorType());

        post("recipes/" + rid + "/raters", t, "{\"rating\":1}");
        JsonObject rated = post("recipes/" + rid + "/raters", t, "{\"rating\":2}").data().getAsJsonObject("rating");
        JsonObject again = recipe(rid, t);
        assertEquals(again.getAsJsonObject("stats").getAsJsonObject("rating"), rated);
        assertEquals(2, again.getAsJsonObject("me").get("rating").getAsInt());
    }

    @Test
    public void notificationsAreMadeCountedAndReset() throws Exception {
        String erik = login("erik", "erik123");
        String guest = post("auth/register", null, "{\"username\":\"guest1\",\"email\":\"guest1@example.com\",\"password\":\"pw\"}")
                .data().getAsJsonObject("auth").get("token").getAsString();
        call("DELETE", "users/me/notificationcenter/unread", erik, null, null);
        assertEquals(0, get("users/me/notificationcenter/unread", erik).data().get("unread").getAsInt());
        int rid = firstRecipeOf("erik");
        int erikId = recipe(rid, null).getAsJsonObject("user").get("id").getAsInt();
        post("recipes/" + rid + "/likers", guest, null);
        post("recipes/" + rid + "/comments", guest, "{\"comment\":\"Nice!\"}");
        post("users/" + erikId + "/followers", guest, null);
        assertEquals(3, get("users/me/notificationcenter/unread", erik).data().get("unread").getAsInt());

        JsonArray list = get("users/me/notificationcenter/events", erik).data().getAsJsonObject("events").getAsJsonArray("notifications");
        JsonObject follow = null;
        for (JsonElement e : list) if (e.getAsJsonObject().get("type").getAsString().equals("UserNewFollower")) follow = e.getAsJsonObject();
        assertNotNull(follow);
        assertFalse(follow.get("read").getAsBoolean());
        assertTrue(follow.getAsJsonObject("title").get("text").getAsString().contains("started following you"));
        JsonObject group = follow.getAsJsonObject("action").getAsJsonObject("group");
        assertNotNull(group);
        JsonObject expanded = get("users/me/notificationcenter/expand?type=UserNewFollower&group_id=" + group.get("group_id").getAsString(), erik).data();
        assertEquals("user", expanded.getAsJsonObject("items").get("type").getAsString());
        assertTrue(expanded.getAsJsonObject("items").getAsJsonArray("list").size() >= 2);

        String id = follow.getAsJsonArray("uninteracted_ids").get(0).getAsString();
        post("users/me/notificationcenter/interacted", erik, "{\"uninteracted_ids\":\"" + id + ",x\"}");
        call("DELETE", "users/me/notificationcenter/unread", erik, null, null);
        assertEquals(0, get("users/me/notificationcenter/unread", erik).data().get("unread").getAsInt());
        for (JsonElement e : get("users/me/notificationcenter/events", erik).data().getAsJsonObject("events").getAsJsonArray("list")) {
            assertTrue(e.getAsJsonObject().get("read").getAsBoolean());
            assertFalse(e.getAsJsonObject().getAsJsonArray("uninteracted_ids").toString().contains("\"" + id + "\""));
        }

        post("users/me/notificationcenter/settings?key=RecipeLike&value=0", erik, null);
        assertFalse(get("users/me/notificationcenter/settings", erik).data().getAsJsonObject("RecipeLike").get("value").getAsBoolean());
        post("device/notifications", null, "{\"token\":\"gcm-1\"}");
        post("device/notifications", null, "{\"enabled\":0}");
        JsonObject push = get("device/notifications", null).data().getAsJsonObject("notifications");
        assertTrue(push.get("active").getAsBoolean());
        assertFalse(push.get("enabled").getAsBoolean());
    }

    @Test
    public void homeConnectNeedsTokensAndDrivesOvens() throws Exception {
        String t = login("anna", "anna123");
        Answer none = get("homeconnect/ovens", t);
        assertEquals("InvalidHomeConnectTokenException", none.errorType());
        assertEquals(HC_ERROR, "com.melrodor.melrodor.net.exceptions.InvalidHomeConnectTokenException: "
                + none.body.getAsJsonObject("error").get("message").getAsString());
        assertTrue(get("homeconnect-auth/authorize?redirect_uri=https://app.example/o2c.html&deny=1", null).location.endsWith("?error=access_denied"));
        String loc = get("homeconnect-auth/authorize?redirect_uri=https://app.example/o2c.html&response_type=code&client_id=c", null).location;
        assertTrue(loc.startsWith("https://app.example/o2c.html?code="));
        String form = "grant_type=authorization_code&client_id=c&client_secret=s&redirect_uri=x&code=" + loc.substring(loc.indexOf("code=") + 5);
        Answer tokens = call("POST", "homeconnect-auth/token", null, form, "application/x-www-form-urlencoded");
        assertEquals(200, tokens.status);
        assertEquals(400, call("POST", "homeconnect-auth/token", null, form, "application/x-www-form-urlencoded").status);
        post("homeconnect/oauth", t, "{\"token\":\"" + tokens.body.get("access_token").getAsString() + "\",\"refresh_token\":\""
                + tokens.body.get("refresh_token").getAsString() + "\",\"expire\":\"" + tokens.body.get("expires_in").getAsString() + "\"}");
        assertTrue(post("auth/user", null, "{\"username\":\"anna\",\"password\":\"anna123\"}").data().getAsJsonObject("user").get("is_home_connected").getAsBoolean());
        JsonArray ovens = get("homeconnect/ovens", t).data().getAsJsonArray("ovens");
        assertEquals(2, ovens.size());
        String ha = ovens.get(0).getAsJsonObject().get("haId").getAsString();
        assertTrue(ha.contains("-"));
        assertTrue(status(t, ha).get("state").getAsString().endsWith("Ready"));
        assertTrue(post("homeconnect/ovens/" + ha + "/start", t, "{\"duration\":2700,\"degrees\":200,\"program\":\"Cooking.Oven.Program.HeatingMode.PreHeating\"}")
                .data().get("started").getAsBoolean());
        JsonObject run = status(t, ha);
        assertTrue(run.get("state").getAsString().endsWith("Run"));
        assertEquals(200, run.getAsJsonObject("program").getAsJsonObject("temprature").get("value").getAsInt());
        assertEquals(2700, run.getAsJsonObject("program").getAsJsonObject("duration").get("value").getAsInt());
        assertEquals("", post("homeconnect/ovens/" + ha + "/setting", t, "{\"setting\":\"BSH.Common.Setting.PowerState\",\"value\":\"BSH.Common.EnumType.PowerState.Standby\"}")
                .data().get("response").getAsString());
        assertTrue(status(t, ha).get("state").getAsString().endsWith("Inactive"));
    }

    static JsonObject status(String t, String ha) throws Exception { return get("homeconnect/ovens/" + ha + "/status", t).data().getAsJsonObject("status"); }

    @Test
    public void recipesFromPagesAndMultipartForms() throws Exception {
        String t = login("erik", "erik123");
        String page = server.url() + "/pages/sample-recipe.html";
        JsonObject scraped = call("POST", "plugins", t, multipart(Map.of("url", page)) + "--XyZ--\r\n", "multipart/form-data; boundary=XyZ").data();
        assertEquals("Rhubarb crumble", scraped.getAsJsonArray("titles").get(0).getAsString());
        assertEquals(5, scraped.getAsJsonArray("ingredients").size());
        assertEquals(3, scraped.getAsJsonArray("instructions").size());
        assertTrue(scraped.getAsJsonArray("images").get(0).getAsJsonObject().get("path").getAsString().startsWith(server.url()));

        String parts = multipart(Map.of("url", page, "title", "Rhubarb crumble", "ingredients", "rhubarb", "directions", "bake", "image", server.url() + "/images/r.png"))
                + "--XyZ\r\nContent-Disposition: form-data; name=\"image_width\"\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n640\r\n--XyZ--\r\n";
        int id = call("POST", "plugins/recipes", t, parts, "multipart/form-data; boundary=XyZ").data().get("id").getAsInt();
        JsonObject r = recipe(id, t);
        assertEquals(page, r.getAsJsonObject("url").get("external").getAsString());
        assertTrue(r.getAsJsonObject("url").get("externalAvailable").getAsBoolean());
        assertEquals(id, call("POST", "plugins", t, multipart(Map.of("url", page)) + "--XyZ--\r\n", "multipart/form-data; boundary=XyZ")
                .data().get("recipeId").getAsInt());

        String withImage = multipart(Map.of("title", "Toast", "ingredients", "bread", "directions", "toast it"))
                + "--XyZ\r\nContent-Disposition: form-data; name=\"image\"; filename=\"image.jpg\" \"\r\nContent-Type: image/*\r\n\r\nJPEGDATA\r\n--XyZ--\r\n";
        int own = call("POST", "recipes", t, withImage, "multipart/form-data; boundary=XyZ").data().get("id").getAsInt();
        String image = recipe(own, t).get("image").getAsString();
        assertEquals("JPEGDATA", HTTP.send(HttpRequest.newBuilder(URI.create(image)).build(), HttpResponse.BodyHandlers.ofString()).body());
        String edit = multipart(Map.of("title", "Better toast", "ingredients", "bread", "directions", "toast it", "delete_image", "1")) + "--XyZ--\r\n";
        call("POST", "recipes/" + own, t, edit, "multipart/form-data; boundary=XyZ");
        assertEquals("Better toast", recipe(own, t).get("title").getAsString());
        assertFalse(recipe(own, t).has("image"));

        String share = post("share/url", null, "{\"url\":\"" + page + "?utm_source=app\"}").data().get("url").getAsString();
        assertEquals(page + "?utm_source=app", get(share.substring(server.url().length() + 1), null).location);
    }
}
