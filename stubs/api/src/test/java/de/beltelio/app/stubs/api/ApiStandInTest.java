// Tests of the stand-in for the app's REST API: the rules the app's log-in, lists and purchases rest on.
package de.beltelio.app.stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ApiStandInTest {
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        base = ApiStandIn.start(0);
    }

    @AfterClass
    public static void stop() {
        ApiStandIn.stop();
    }

    private static HttpResponse<String> call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (headers.length > 0) b.headers(headers);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonNode login(String user) throws Exception {
        call("POST", "api/v2/users", "{\"username\":\"" + user + "\",\"password\":\"secret123\",\"locale\":\"en_US\"}",
                "Content-Type", "application/json");
        HttpResponse<String> r = call("POST", "api/v2/oauth/token", "username=" + user + "&password=secret123",
                "Content-Type", "application/x-www-form-urlencoded");
        assertEquals(200, r.statusCode());
        return ApiStandIn.JSON.readTree(r.body());
    }

    @Test
    public void loginChecksPasswordAndExpiredTokenIsRefreshedOr401() throws Exception {
        ApiStandIn.store().tokenSeconds = 0;
        JsonNode t = login("refresh@x.example");
        ApiStandIn.store().tokenSeconds = 3600;
        assertEquals(401, call("POST", "api/v2/oauth/token", "username=refresh@x.example&password=wrong123",
                "Content-Type", "application/x-www-form-urlencoded").statusCode());
        String access = t.path("accessToken").asText();
        assertEquals(401, call("GET", "api/v3/secured/users/me", null, "x-access-token", access).statusCode());
        HttpResponse<String> refreshed = call("GET", "api/v3/secured/users/me", null,
                "x-access-token", access, "x-refresh-token", t.path("refreshToken").asText());
        assertEquals(200, refreshed.statusCode());
        String fresh = refreshed.headers().firstValue("x-access-token").orElseThrow();
        assertNotEquals(access, fresh);
        assertEquals(200, call("GET", "api/v3/secured/users/me", null, "x-access-token", fresh).statusCode());
        assertEquals(401, call("GET", "api/v3/secured/users/me", null, "x-refresh-token", "made-up").statusCode());
    }

    @Test
    public void searchHonoursFiltersLocaleAndPaging() throws Exception {
        String access = login("list@x.example").path("accessToken").asText();
        JsonNode page = ApiStandIn.JSON.readTree(call("GET",
                "api/v3/workouts/search?page=0&size=1&locale=de_DE&categories.id%5Bin%5D=32,37&durationSeconds%5Blte%5D=1200",
                null, "x-access-token", access).body());
        assertEquals(2, page.path("totalElements").asInt());
        assertEquals(1, page.path("content").size());
        assertEquals("Morgen-HIIT", page.path("content").get(0).path("title").asText());
        assertTrue(page.path("content").get(0).path("urls").get(0).path("url").asText().startsWith(base));
    }

    @Test
    public void receiptSyncNeverMakesAUserPremium() throws Exception {
        String access = login("buyer@x.example").path("accessToken").asText();
        assertEquals(402, call("POST", "api/v3/secured/google/v3receipts/sync", "{\"purchaseToken\":\"t\"}",
                "x-access-token", access, "Content-Type", "application/json").statusCode());
        HttpResponse<String> me = call("GET", "api/v3/secured/users/me", null, "x-access-token", access);
        assertTrue(me.body().contains("\"roles\":[\"ROLE_USER\"]"));
        ApiStandIn.store().user("buyer@x.example").paid = true;
        me = call("GET", "api/v3/secured/users/me", null, "x-access-token", access);
        assertTrue(me.body().contains("ROLE_SUBSCRIPTION"));
    }
}
