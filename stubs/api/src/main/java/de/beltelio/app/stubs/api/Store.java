// Stand-in for the app's REST API: the in-memory state of its accounts, tokens and user data.
package de.beltelio.app.stubs.api;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static de.beltelio.app.stubs.api.ApiStandIn.JSON;

/** Accounts, their sessions and everything a user stores; nothing survives a restart. */
public final class Store {
    /** Lifetime of access and id tokens; tests may shorten it to see a refresh. */
    public volatile long tokenSeconds = 3600;
    static final long REFRESH_SECONDS = 30L * 24 * 3600;

    final String baseUrl;
    final Catalogue catalogue;
    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, User> byName = new ConcurrentHashMap<>();
    final Map<Long, User> byId = new ConcurrentHashMap<>();
    /** Access and id tokens in force, and refresh tokens, each to its session. */
    final Map<String, Session> tokens = new ConcurrentHashMap<>();
    final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    /** Device codes of the TV's code login: code to the user who confirmed it (0 while pending). */
    final Map<String, Long> deviceCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Integer> searches = new ConcurrentHashMap<>();
    private final byte[] key = new byte[32];

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        new SecureRandom().nextBytes(key);
        catalogue = new Catalogue(baseUrl, byId);
    }

    /** One account with its profile (the LegacyUser / UserV1Dto shape) and its stored data. */
    public static final class User {
        final long id;
        final String username;
        volatile String password;
        volatile boolean paid;
        /** A subscription paused at the store (outside the app): not paid meanwhile, until the app resumes it. */
        volatile boolean paused;
        final ObjectNode profile = JSON.createObjectNode();
        final Map<String, Map<String, ObjectNode>> data = new ConcurrentHashMap<>();
        final Set<Long> favoriteWorkouts = ConcurrentHashMap.newKeySet();
        final Set<Long> favoriteRecipes = ConcurrentHashMap.newKeySet();
        volatile String resetCode;

        User(long id, String username, String password) {
            this.id = id;
            this.username = username;
            this.password = password;
        }

        /** A named collection of stored items, in insertion order. */
        synchronized Map<String, ObjectNode> col(String name) {
            return data.computeIfAbsent(name, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
        }

        Set<String> roles() {
            Set<String> r = new LinkedHashSet<>();
            r.add("ROLE_USER");
            if (paid) r.add("ROLE_SUBSCRIPTION");
            return r;
        }
    }

    record Session(long userId, long expiresAt, String access, String id, String refresh) {
    }

    User register(String username, String password, String locale) {
        String name = username.trim().toLowerCase();
        User u = new User(ids.incrementAndGet(), name, password);
        if (byName.putIfAbsent(name, u) != null) return null;
        byId.put(u.id, u);
        u.profile.put("id", u.id).put("username", name).put("locale", locale).put("gender", "FEMALE")
                .put("unitSystem", "SI").put("memberSince", System.currentTimeMillis()).put("isNew", true)
                .put("plansMigrated", true).put("externallyManaged", false).put("newsletter", false)
                .put("storeVitalData", true).put("storePictures", true);
        return u;
    }

    /** A user's profile as the app last saved it: tests read what the app sent. */
    public synchronized ObjectNode profile(String username) {
        return user(username).profile.deepCopy();
    }

    User user(String username) {
        return username == null ? null : byName.get(username.trim().toLowerCase());
    }

    /** What a user stored in one collection (such as "feedback"), oldest first: tests read what the app sent. */
    public synchronized List<ObjectNode> stored(String username, String collection) {
        return new ArrayList<>(user(username).col(collection).values());
    }

    /** A fresh session: signed JWT access and id tokens and an opaque refresh token. */
    Session login(User u, String refresh) {
        long exp = System.currentTimeMillis() / 1000 + tokenSeconds;
        String r = refresh != null ? refresh : random();
        Session s = new Session(u.id, exp, jwt(u, exp, "access"), jwt(u, exp, "id"), r);
        tokens.put(s.access, s);
        tokens.put(s.id, s);
        if (refresh == null) {
            refreshTokens.put(r, new Session(u.id, exp - tokenSeconds + REFRESH_SECONDS, null, null, r));
        }
        return s;
    }

    /** The user of an access token still in force, else null. */
    User byAccess(String token) {
        Session s = token == null ? null : tokens.get(token);
        if (s == null || s.access == null || !s.access.equals(token)) return null;
        if (s.expiresAt <= System.currentTimeMillis() / 1000) {
            tokens.remove(s.access);
            tokens.remove(s.id);
            return null;
        }
        return byId.get(s.userId);
    }

    /** Swaps the access and id tokens of a refresh token still in force; null when it is not. */
    Session refresh(String refresh) {
        Session r = refresh == null ? null : refreshTokens.get(refresh);
        if (r == null || r.expiresAt <= System.currentTimeMillis() / 1000) return null;
        tokens.values().removeIf(s -> refresh.equals(s.refresh));
        return login(byId.get(r.userId), refresh);
    }

    void logout(String access, String refresh) {
        Session s = access == null ? null : tokens.get(access);
        String r = s != null ? s.refresh : refresh;
        if (r == null) return;
        refreshTokens.remove(r);
        tokens.values().removeIf(x -> r.equals(x.refresh));
    }

    /** The x-userinfo header: base64 JSON of the user's claims, with the roles. */
    String userInfo(User u) {
        ObjectNode claims = JSON.createObjectNode().put("sub", String.valueOf(u.id)).put("email", u.username);
        ArrayNode roles = claims.putArray("roles");
        u.roles().forEach(roles::add);
        return Base64.getEncoder().encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String jwt(User u, long exp, String use) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        ObjectNode claims = JSON.createObjectNode().put("sub", String.valueOf(u.id)).put("email", u.username)
                .put("token_use", use).put("iat", exp - tokenSeconds).put("exp", exp).put("jti", random());
        String unsigned = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String random() {
        byte[] b = new byte[24];
        new SecureRandom().nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
