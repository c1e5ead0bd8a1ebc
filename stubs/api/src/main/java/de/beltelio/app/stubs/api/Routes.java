// Stand-in for the app's REST API: the endpoints the app's Retrofit interfaces call, and their rules.
package de.beltelio.app.stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import de.beltelio.app.stubs.api.ApiStandIn.Fail;
import de.beltelio.app.stubs.api.ApiStandIn.Req;
import de.beltelio.app.stubs.api.ApiStandIn.Res;
import de.beltelio.app.stubs.api.Store.User;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static de.beltelio.app.stubs.api.ApiStandIn.JSON;
import static de.beltelio.app.stubs.api.ApiStandIn.notFound;
import static de.beltelio.app.stubs.api.ApiStandIn.page;

/** The route table. Paths are as the app's annotations give them, relative to the API root. */
final class Routes {
    private static final boolean PUBLIC = false, SECURED = true;
    private static final Map<String, String> VITAL_TYPES = Map.of("HEIGHT", "HeightVital", "HIPS", "HipVital",
            "THIGHS", "ThighVital", "WAIST", "WaistVital", "WEIGHT", "WeightVital");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, Pattern pattern, boolean secured, Handler handler) {
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store st;
    private final Catalogue cat;

    Routes(Store st) {
        this.st = st;
        this.cat = st.catalogue;
        auth();
        user();
        workouts();
        programs();
        recipes();
        plans();
        progress();
        nutrition();
        rest();
    }

    private void on(String method, String path, boolean secured, Handler h) {
        String re = path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(re.replace(".", "\\.")), secured, h));
    }

    Res dispatch(Req r) throws Exception {
        boolean known = false;
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches()) continue;
            known = true;
            if (!rt.method.equals(r.method)) continue;
            r.match = m;
            authenticate(r);
            if (rt.secured && r.user == null) return Res.error(401, 401, "Unauthorized");
            Object v = rt.handler.handle(r);
            if (r.user != null) r.out.put("x-userinfo", st.userInfo(r.user));
            return v instanceof Res res ? res : Res.json(200, v == null ? obj() : v);
        }
        return known ? Res.error(405, 405, "Method not allowed") : Res.error(404, 404, "No route " + r.path);
    }

    /** The user of the access token; failing that, of the refresh token, whose swap sends new tokens. */
    private void authenticate(Req r) {
        r.user = st.byAccess(r.header("x-access-token"));
        if (r.user != null) return;
        Store.Session s = st.refresh(r.header("x-refresh-token"));
        if (s == null) return;
        r.user = st.byId.get(s.userId());
        r.out.put("x-access-token", s.access());
        r.out.put("x-id-token", s.id());
    }

    // ---------------------------------------------------------------- registration, log-in, tokens

    private void auth() {
        on("POST", "api/v2/users", PUBLIC, r -> {
            ObjectNode b = r.json();
            String name = text(b, "username", "email"), password = text(b, "password");
            if (name == null || !name.contains("@")) throw new Fail(400, "UserNotFoundException", "A valid e-mail is needed");
            checkPassword(password);
            String locale = text(b, "locale", "appLanguage");
            User u = st.register(name, password, locale == null ? "en_US" : locale);
            if (u == null) throw new Fail(409, "DuplicateUserException", "User already exists");
            u.profile.put("registeredVia", text(b, "registeredVia", "platform"));
            return null;
        });
        on("POST", "api/v2/oauth/token", PUBLIC, r -> {
            Map<String, List<String>> f = r.form();
            User u = st.user(first(f, "username"));
            if (u == null) throw new Fail(404, "UserNotFoundException", "User does not exist");
            if (!u.password.equals(first(f, "password"))) throw new Fail(401, "NotAuthorizedException", "Incorrect username or password");
            return tokens(r, u, st.login(u, null));
        });
        on("POST", "api/v2/oauth/logout", PUBLIC, r -> {
            st.logout(r.header("x-access-token"), r.header("x-refresh-token"));
            return null;
        });
        on("POST", "api/v1/oauth/google/token", PUBLIC, r -> {
            throw new Fail(401, "NotAuthorizedException", "Google sign-in is not available here");
        });
        Handler reset = r -> {
            User u = st.user(text(r.json(), "username", "email"));
            if (u == null) throw new Fail(404, "UserNotFoundException", "User does not exist");
            u.resetCode = String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
            System.out.println("password reset code for " + u.username + ": " + u.resetCode);
            return null;
        };
        on("POST", "api/v2/users/reset-password", PUBLIC, reset);
        on("POST", "api/v1/public/tokens", PUBLIC, reset);
        on("POST", "api/v2/users/change-password", PUBLIC, r -> {
            ObjectNode b = r.json();
            User u = st.user(text(b, "username", "email"));
            if (u == null) throw new Fail(404, "UserNotFoundException", "User does not exist");
            if (u.resetCode == null || !u.resetCode.equals(text(b, "code"))) throw new Fail(400, "CodeMismatchException", "Wrong code");
            checkPassword(text(b, "password", "newPassword"));
            u.password = text(b, "password", "newPassword");
            u.resetCode = null;
            return null;
        });
        // The TV's code log-in: the TV asks for a code (and its QR image, as base-64 PNG data), a logged-in phone
        // confirms it, the TV polls.
        Handler code = r -> {
            if (r.header("Authorization") == null) throw new Fail(401, 401, "Client authorization missing");
            String c = Store.random().replaceAll("[^A-Z0-9]", "").concat("XXXXXX").substring(0, 6);
            st.deviceCodes.put(c, 0L);
            ObjectNode n = obj().put("tokenUri", st.baseUrl + "oauth/device/token/" + c)
                    .put("verificationUri", st.baseUrl + "oauth/device/verification")
                    .put("qrcode", java.util.Base64.getEncoder().encodeToString(media("codes-" + c + ".png").body));
            return n.put("expireAt", now() + 600_000).put("code", c);
        };
        on("POST", "oauth/device/code", PUBLIC, code);
        on("POST", "oauth/device/signup/code", PUBLIC, code);
        on("GET", "oauth/device/verification/{code}", SECURED, r -> {
            if (st.deviceCodes.replace(r.p("code").toUpperCase(Locale.ROOT), r.user.id) == null) throw notFound();
            return null;
        });
        on("GET", "oauth/device/token/{code}", PUBLIC, r -> {
            if (r.header("Authorization") == null) throw new Fail(401, 401, "Client authorization missing");
            Long id = st.deviceCodes.get(r.p("code"));
            if (id == null) throw notFound();
            if (id == 0L) {
                return Res.json(202, obj().put("accessToken", "").put("idToken", "")
                        .put("refreshToken", "").put("status", "authorization_pending"));
            }
            st.deviceCodes.remove(r.p("code"));
            User u = st.byId.get(id);
            return tokens(r, u, st.login(u, null));
        });
    }

    private ObjectNode tokens(Req r, User u, Store.Session s) {
        r.user = u;
        r.out.put("x-access-token", s.access());
        r.out.put("x-id-token", s.id());
        r.out.put("x-refresh-token", s.refresh());
        return obj().put("accessToken", s.access()).put("idToken", s.id())
                .put("refreshToken", s.refresh()).put("tokenType", "Bearer").put("expiresIn", st.tokenSeconds);
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 8) throw new Fail(400, "InvalidPasswordException", "Password needs 8 characters");
    }

    // ---------------------------------------------------------------- the user, account, store

    private void user() {
        on("GET", "api/v3/secured/users/me", SECURED, r -> profile(r.user));
        on("PATCH", "api/v3/secured/users/{id}", SECURED, r -> {
            own(r);
            ObjectNode b = r.json();
            String password = text(b, "password");
            if (password != null) {
                if (!r.user.password.equals(text(b, "oldPassword"))) throw new Fail(400, "NotAuthorizedException", "Old password is wrong");
                checkPassword(password);
                r.user.password = password;
            }
            for (String k : List.of("id", "username", "password", "oldPassword", "roles", "memberSince", "externallyManaged", "productType")) b.remove(k);
            b.fields().forEachRemaining(e -> {
                if (!e.getValue().isNull()) r.user.profile.set(e.getKey(), e.getValue());
            });
            return profile(r.user);
        });
        on("GET", "api/v3/secured/settings/account", SECURED, r -> {
            ObjectNode n = obj().put("numberOfPausingDaysRemaining", 0);
            ArrayNode subs = n.putArray("subscriptions");
            if (r.user.paid || r.user.paused) {
                long since = r.user.profile.path("memberSince").asLong();
                subs.addObject().put("id", r.user.id).put("activationDate", since)
                        .put("expirationDate", since + 365L * 86_400_000).putNull("deactivationDate").put("status", r.user.paused ? "N_PAUSED" : "N_OK")
                        .putNull("statusDescription").put("productId", 1).put("userId", r.user.id)
                        .put("productName", "Plus").put("articleNumber", "plus.12m").put("productType", "GOOGLE");
            }
            return n;
        });
        on("GET", "api/v3/users/feature-configs", SECURED, r -> cat.root.get("featureConfigs"));
        Handler trial = r -> obj().put("trialAllowed", !r.user.paid);
        on("GET", "api/v3/secured/google/trial-eligible", SECURED, trial);
        on("GET", "api/v3/secured/amazon/trial-eligible", SECURED, trial);
        on("GET", "api/v3/secured/users/service-config", SECURED, r -> obj().put("transitionPeriodDurationInDays", 30));
        on("GET", "api/v1/secured/kvstore/{key}", SECURED, r -> {
            ObjectNode e = r.user.col("kvstore").get(r.p("key"));
            if (e == null) throw notFound();
            return e;
        });
        Handler putEntry = r -> {
            ObjectNode e = r.user.col("kvstore").computeIfAbsent(r.p("key"), k -> obj().put("id", UUID.randomUUID().toString())
                    .put("userId", r.user.id).put("key", k).putNull("value"));
            JsonNode value = r.json().get("value");
            if (value != null) e.set("value", value);
            return e;
        };
        on("PUT", "api/v1/secured/kvstore/{key}", SECURED, putEntry);
        on("POST", "api/v1/secured/kvstore/{key}", SECURED, putEntry);
        on("DELETE", "api/v1/secured/kvstore/{key}", SECURED, r -> {
            if (r.user.col("kvstore").remove(r.p("key")) == null) throw notFound();
            return null;
        });
        on("POST", "api/v3/secured/users/picture", SECURED, r -> {
            String name = "picture-" + Store.random();
            st.files.put(name, r.parts().values().iterator().next());
            r.user.profile.put("pictureUrl", st.baseUrl + "files/" + name);
            return null;
        });
        on("POST", "api/v3/secured/users/scheduled-deletion/{id}/revocation", SECURED, r -> {
            own(r);
            r.user.profile.remove("willBeDeletedOn");
            return null;
        });
        on("POST", "api/v3/secured/users/scheduled-deletion/{id}", SECURED, r -> {
            own(r);
            r.user.profile.put("willBeDeletedOn", now() + 30L * 86_400_000);
            return null;
        });
        on("POST", "api/v3/secured/subscriptions/current/resume", SECURED, r -> {
            if (!r.user.paused) throw new Fail(404, 404, "No paused subscription");
            r.user.paused = false;
            r.user.paid = true;
            return null;
        });
        on("GET", "api/v3/secured/users/{id}/fitnessprofile", SECURED, r -> {
            own(r);
            List<ObjectNode> done = done(r.user);
            long week = LocalDate.now(ZoneOffset.UTC).with(WeekFields.ISO.dayOfWeek(), 1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            ObjectNode n = obj().put("userId", r.user.id)
                    .put("totalCaloriesBurnt", done.stream().mapToLong(a -> calories(a)).sum())
                    .put("totalWorkouts", done.size())
                    .put("totalPrograms", r.user.col("plans").values().stream().filter(p -> p.path("status").asText().equals("ENDED")).count())
                    .put("totalCaloriesCurrentWeek", done.stream().filter(a -> a.path("finishDate").asLong() >= week).mapToLong(a -> calories(a)).sum())
                    .put("goalCalories", 2000);
            Double h = latestVital(r.user, "HeightVital"), w = latestVital(r.user, "WeightVital");
            if (h != null && w != null && h > 0) {
                double bmi = w / Math.pow(h / 100.0, 2);
                String type = bmi < 18.5 ? "UNDER_WEIGHT" : bmi < 25 ? "NORMAL" : bmi < 30 ? "OVER_WEIGHT" : "OBESE";
                n.putObject("bodyMassIndex").put("value", Math.round(bmi * 10) / 10.0).put("title", type);
            }
            return n;
        });
        on("POST", "api/v3/secured/onboarding", SECURED, r -> {
            ObjectNode b = r.json();
            JsonNode u = b.path("user");
            u.fields().forEachRemaining(e -> {
                if (!e.getValue().isNull() && List.of("firstName", "lastName", "nickname", "gender", "birthDate", "unitSystem").contains(e.getKey())) {
                    r.user.profile.set(e.getKey(), e.getValue());
                }
            });
            ObjectNode prefs = r.user.profile.putObject("trainingPreferences");
            prefs.set("muscleGroups", b.path("muscleGroups").isArray() ? b.get("muscleGroups") : arr());
            prefs.set("goalId", b.path("goalId"));
            prefs.set("level", b.path("level"));
            prefs.set("restDays", b.path("restDays").isArray() ? b.get("restDays") : arr());
            for (String v : List.of("height", "weight")) {
                if (b.path(v).isObject()) addVital(r.user, ((ObjectNode) b.get(v)).put("@type", v.equals("height") ? "HeightVital" : "WeightVital"));
            }
            r.user.profile.put("isNew", false).put("onboardingStatus", "FINISHED");
            return null;
        });
        on("GET", "api/v3/secured/onboarding/status", SECURED, r ->
                obj().put("status", r.user.profile.path("onboardingStatus").asText("NOT_FINISHED")));
        on("GET", "api/v1/gateway/onboarding/settings", PUBLIC, r -> {
            ObjectNode data = obj();
            for (String kind : List.of("categories", "goals")) {
                ArrayNode items = data.putArray(kind);
                cat.all(kind, r.lang(), null).forEach(n -> items.addObject().put("id", n.path("id").asInt()).put("name", n.path(kind.equals("goals") ? "name" : "title").asText()));
            }
            return obj().set("data", data);
        });
        on("GET", "api/v1/public/goals", PUBLIC, r -> page(cat.all("goals", r.lang(), null), 0, 100));
        on("GET", "api/v3/users/products", SECURED, r -> {
            String platform = r.q("platform");
            if (!List.of("google", "amazon").contains(platform)) throw new Fail(400, 400, "Unknown platform " + platform);
            JsonNode cur = cat.root.path("currencies").path(String.valueOf(r.q("countryCode")).toUpperCase(Locale.ROOT));
            JsonNode currency = cur.isMissingNode() ? cat.root.path("currencies").path("default") : cur;
            ObjectNode p = (ObjectNode) cat.text(cat.root.get("products"), r.lang());
            for (JsonNode t : p.path("tiers").path("items")) {
                for (JsonNode pk : t.path("packages")) {
                    ObjectNode product = (ObjectNode) pk.get("product");
                    product.set("currency", currency);
                    product.put("articleNumber", platform + "." + product.path("articleNumber").asText());
                    ((ObjectNode) pk.get("metadata")).put("articleNumber", product.path("articleNumber").asText());
                }
                for (JsonNode usp : t.path("usps")) ((ObjectNode) usp.get("image")).put("icon", cat.media("usps", t.path("type").asText(), "png"));
            }
            return p;
        });
        on("GET", "api/v3/secured/google/products", SECURED, r -> storeProducts("GOOGLE"));
        on("GET", "api/v3/secured/amazon/products", SECURED, r -> storeProducts("AMAZON"));
        // The store answers unpaid: no receipt is ever verified, so no sync makes a user premium.
        Handler sync = r -> {
            throw new Fail(402, 402, "Receipt not verified");
        };
        on("POST", "api/v3/secured/google/v3receipts/sync", SECURED, sync);
        on("POST", "api/v3/secured/amazon/receipts/sync", SECURED, sync);
    }

    private ObjectNode profile(User u) {
        ObjectNode p = u.profile.deepCopy();
        ArrayNode roles = p.putArray("roles");
        u.roles().forEach(roles::add);
        p.put("productType", u.paid ? "GOOGLE" : "FREEBIE");
        return p;
    }

    private static void own(Req r) {
        if (r.pl("id") != r.user.id) throw new Fail(403, 403, "Not your account");
    }

    private ObjectNode storeProducts(String type) {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode p : cat.root.path("storeProducts")) l.add(((ObjectNode) p.deepCopy()).put("type", type));
        return page(l, 0, 100);
    }

    // ---------------------------------------------------------------- workouts

    private void workouts() {
        on("GET", "api/v3/workouts/search", SECURED, r -> searched(r, "workouts"));
        on("GET", "api/v3/workouts/count", SECURED, r -> count(r, "workouts"));
        on("GET", "api/v3/workouts/search/filter-options", SECURED, r -> filters(r, "workouts"));
        on("GET", "api/v3/workout-wizard", SECURED, r -> filters(r, "wizard"));
        on("GET", "api/v3/workouts/suggest", SECURED, r -> suggest(r, "workouts"));
        on("GET", "api/v3/workouts/popular", SECURED, r -> popular(r, "workouts"));
        on("OPTIONS", "api/v1/public/resources", PUBLIC, r -> {
            ObjectNode extra = obj();
            extra.set("intensityLevel", tree(cat.all("intensities", r.lang(), null)));
            extra.set("categoryId", tree(cat.all("categories", r.lang(), null)));
            extra.set("bodyPart", tree(cat.all("muscleGroups", r.lang(), null)));
            extra.set("durationMax", tree(cat.all("durations", r.lang(), null)));
            return obj().set("extra", extra);
        });
        on("OPTIONS", "api/v1/public/compatibility", PUBLIC, r -> obj().set("extra", obj().set("compatibility", cat.root.get("compatibility").deepCopy())));
        on("OPTIONS", "api/v1/public/recipes", PUBLIC, r -> {
            // the legacy recipe options: each list as an object of id to label
            ObjectNode extra = obj();
            cat.text(cat.root.get("recipeOptions"), r.lang()).fields().forEachRemaining(e -> {
                ObjectNode byId = extra.putObject(e.getKey());
                e.getValue().forEach(o -> byId.put(o.path("id").asText(), o.path("label").asText()));
            });
            return obj().set("extra", extra);
        });
        on("GET", "api/v3/secured/resources/fitnessvideos", SECURED, r -> paged(r, Catalogue.query(all(r, "workouts"), r)));
        on("GET", "api/v3/secured/resources/{id}", SECURED, r -> get(r, "workouts", r.pl("id")));
        on("GET", "api/v3/secured/resources/{id}/related", SECURED, r -> {
            ObjectNode w = get(r, "workouts", r.pl("id"));
            List<JsonNode> cats = Catalogue.values(w, "categories.id");
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode o : all(r, "workouts")) {
                if (o.path("id").asLong() != r.pl("id") && Catalogue.values(o, "categories.id").stream().anyMatch(cats::contains)) l.add(o);
            }
            return paged(r, l);
        });
        on("GET", "api/v3/secured/resources/{id}/programs", SECURED, r -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode p : Catalogue.query(all(r, "programs"), r)) {
                for (JsonNode w : cat.rawById("programs", p.path("id").asText()).path("workouts")) if (w.asLong() == r.pl("id")) l.add(p);
            }
            return paged(r, l);
        });
        on("GET", "api/v3/recommendations/workouts", SECURED, r -> {
            List<ObjectNode> l = recommended(r);
            if (Boolean.parseBoolean(r.q("rerank")) && !l.isEmpty()) java.util.Collections.rotate(l, -(done(r.user).size() % l.size()));
            l.forEach(w -> w.put("recommendationId", r.q("type") + "-" + w.path("id").asText()));
            return obj().set("workouts", tree(l));
        });
        on("GET", "api/v3/fitness-workouts", SECURED, r -> {
            ArrayNode rows = arr();
            List<ObjectNode> all = all(r, "workouts");
            List<ObjectNode> rec = recommended(r);
            if (!rec.isEmpty()) rows.addObject().put("type", "featured_workout").put("title", t(r, "featured"))
                    .put("subTitle", rec.get(0).path("trainer").path("name").asText()).putArray("items").add(rec.get(0));
            // the wizard's banner, for a user who has done no workout yet: nothing to recommend from
            if (done(r.user).isEmpty()) rows.addObject().put("type", "workout_wizard_row").put("title", t(r, "wizardTitle"))
                    .put("subtitle", t(r, "wizardSubtitle")).put("ctaText", t(r, "wizardCta"));
            all.sort(Comparator.comparing((ObjectNode w) -> w.path("publishTime").asLong()).reversed());
            rows.addObject().put("type", "workouts_row").put("title", t(r, "newWorkouts")).put("subType", "new")
                    .put("sort", "publishedAt:desc").set("items", tree(all));
            rows.add(keyRow("categories_row", null, "categories.uuid", "categories", r));
            rows.add(keyRow("muscle_groups_row", t(r, "muscleGroups"), "muscleGroup.uuid", "muscleGroups", r));
            if (Boolean.parseBoolean(r.q("show_influencers"))) rows.add(keyRow("trainers_row", t(r, "trainers"), "trainer.uuid", "trainers", r));
            rows.addObject().put("type", "explore_cta_row").putArray("items").addObject().put("title", t(r, "explore"));
            return obj().set("rows", rows);
        });
        on("GET", "api/v3/secured/userresources/fitnessvideos/:done", SECURED, r -> {
            List<ObjectNode> l = new ArrayList<>();
            boolean withContent = r.q("include") == null || r.q("include").contains("content") || r.q("include").contains("resource");
            for (ObjectNode a : done(r.user)) {
                ObjectNode w = get(r, "workouts", a.path("workoutId").asLong());
                // its type among the user resources, as the service writes it
                ObjectNode h = obj().put("@type", "FitnessVideoUserResource").put("id", a.path("id").asLong()).put("resourceId", w.path("id").asLong())
                        .put("userId", r.user.id).put("startDate", a.path("startDate").asLong()).put("finishDate", a.path("finishDate").asLong())
                        .put("done", true).put("caloriesBurnt", calories(a)).put("durationSeconds", w.path("durationSeconds").asInt())
                        .put("title", w.path("title").asText());
                h.set("difficultyRating", a.path("difficultyRating"));
                h.set("programId", a.path("programId"));
                if (withContent) h.set("content", w);
                l.add(0, h);
            }
            return paged(r, l);
        });
        on("PUT", "api/v3/favorites/workout/{id}", SECURED, r -> favorite(r, "workouts", r.user.favoriteWorkouts, true));
        on("DELETE", "api/v3/favorites/workout/{id}", SECURED, r -> favorite(r, "workouts", r.user.favoriteWorkouts, false));
    }

    private ObjectNode keyRow(String type, String title, String filter, String table, Req r) {
        ObjectNode row = obj().put("type", type).put("filter", filter);
        if (title != null) row.put("title", title);
        ArrayNode items = row.putArray("items");
        for (ObjectNode n : cat.all(table, r.lang(), null)) {
            ObjectNode meta = items.addObject().put("id", n.path("id").asLong()).put("key", n.path("name").asText(n.path("title").asText()))
                    .putObject("metadata").put("uuid", Catalogue.uuid(table, n.path("id").asLong()));
            meta.putObject("images").putObject("apps").set("image", Catalogue.imageSet(cat.media(table, n.path("id").asText(), "png")));
        }
        return row;
    }

    /** All workouts, done ones last, those of the user's goal first among the rest. */
    private List<ObjectNode> recommended(Req r) {
        List<Long> doneIds = done(r.user).stream().map(a -> a.path("workoutId").asLong()).toList();
        long goal = r.user.profile.path("trainingPreferences").path("goalId").asLong(-1);
        List<ObjectNode> l = all(r, "workouts");
        l.sort(Comparator.comparing((ObjectNode w) -> doneIds.contains(w.path("id").asLong()))
                .thenComparing(w -> w.path("goal").path("id").asLong() != goal));
        return l;
    }

    private Object favorite(Req r, String kind, java.util.Set<Long> set, boolean add) {
        if (cat.rawById(kind, r.p("id")) == null) throw notFound();
        if (add) set.add(r.pl("id"));
        else set.remove(r.pl("id"));
        return null;
    }

    // ---------------------------------------------------------------- programs

    private void programs() {
        on("GET", "api/v3/programs/search", SECURED, r -> searched(r, "programs"));
        on("GET", "api/v3/programs/count", SECURED, r -> count(r, "programs"));
        on("GET", "api/v3/programs/search/filter-options", SECURED, r -> filters(r, "programs"));
        on("GET", "api/v3/programs/suggest", SECURED, r -> suggest(r, "programs"));
        on("GET", "api/v3/programs/popular", SECURED, r -> popular(r, "programs"));
        on("GET", "api/v2/public/programs/recommend", PUBLIC, r -> {
            List<ObjectNode> l = Catalogue.query(all(r, "programs"), r);
            l.sort(Comparator.comparing((ObjectNode p) -> p.path("popularity").asLong()).reversed());
            return l.subList(0, Math.min(l.size(), r.qi("size", 3)));
        });
        on("GET", "api/v2/public/programs/{id}", PUBLIC, r -> get(r, "programs", r.pl("id")));
        on("OPTIONS", "api/v1/public/programs", PUBLIC, r -> {
            ObjectNode extra = cat.root.get("programOptions").deepCopy();
            extra.set("goals", tree(cat.all("goals", r.lang(), null)));
            extra.set("levels", tree(cat.all("intensities", r.lang(), null)));
            return obj().set("extra", extra);
        });
        on("GET", "api/v2/public/programs", PUBLIC, r -> {
            List<ObjectNode> l = Catalogue.query(all(r, "programs"), r);
            if (!Boolean.parseBoolean(r.q("includeUnpublished"))) l.removeIf(p -> !p.path("published").asBoolean(true));
            return paged(r, l);
        });
        on("GET", "api/v3/secured/programs/{id}/fitnessvideos", SECURED, r -> {
            JsonNode p = cat.rawById("programs", r.p("id"));
            if (p == null) throw notFound();
            List<ObjectNode> l = new ArrayList<>();
            p.path("workouts").forEach(w -> l.add(get(r, "workouts", w.asLong())));
            return paged(r, l);
        });
        on("GET", "api/v3/fitness-programs", SECURED, r -> {
            ArrayNode rows = arr();
            List<ObjectNode> plans = plans(r, "RUNNING", "PAUSED");
            if (!plans.isEmpty()) rows.addObject().put("type", "active_plans").put("id", "active_plans").set("items", tree(plans));
            for (JsonNode g : cat.root.path("goals")) {
                List<ObjectNode> l = new ArrayList<>();
                for (ObjectNode p : all(r, "programs")) if (p.path("goal").path("id").asLong() == g.path("id").asLong()) l.add(p);
                if (!l.isEmpty()) rows.addObject().put("type", "programs_row").put("id", "goal-" + g.path("id").asText())
                        .put("title", cat.text(g, r.lang()).path("name").asText()).put("filter", "goal.id[in]=" + g.path("id").asText())
                        .put("sort", "popularity:desc").set("items", tree(l));
            }
            return obj().set("rows", rows);
        });
    }

    // ---------------------------------------------------------------- recipes, shopping list

    private void recipes() {
        on("GET", "api/v3/recipes/search", SECURED, r -> searched(r, "recipes"));
        on("GET", "api/v3/recipes/count", SECURED, r -> count(r, "recipes"));
        on("GET", "api/v3/recipes/search/filter-options", SECURED, r -> filters(r, "recipes"));
        on("GET", "api/v3/secured/recipes", SECURED, r -> paged(r, Catalogue.query(all(r, "recipes"), r)));
        on("GET", "api/v3/secured/recipes/{id}", SECURED, r -> get(r, "recipes", r.pl("id")));
        on("GET", "api/v3/secured/recipes/{id}/related", SECURED, r -> {
            ObjectNode rec = get(r, "recipes", r.pl("id"));
            List<JsonNode> types = Catalogue.values(rec, "mealTypes.uuid");
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode o : all(r, "recipes")) {
                if (o.path("id").asLong() != r.pl("id") && Catalogue.values(o, "mealTypes.uuid").stream().anyMatch(types::contains)) l.add(o);
            }
            return paged(r, l);
        });
        on("GET", "api/v3/recipe-home", SECURED, r -> {
            ArrayNode rows = arr();
            ObjectNode types = rows.addObject().put("type", "filter_food_type_row").put("filter", "foodTypes.uuid");
            ArrayNode items = types.putArray("items");
            for (JsonNode ft : cat.text(cat.root.path("recipeOptions").path("foodTypes"), r.lang())) {
                items.addObject().put("value", ft.path("uuid").asText()).put("label", ft.path("label").asText());
            }
            ArrayNode recipes = rows.addObject().put("type", "recipes_row").put("title", t(r, "recipes")).putArray("items");
            all(r, "recipes").forEach(x -> recipes.addObject().set("recipe", x));
            rows.addObject().put("type", "explore_cta_row").putArray("items").addObject().put("title", t(r, "explore"));
            return obj().set("rows", rows);
        });
        on("PUT", "api/v3/favorites/recipe/{id}", SECURED, r -> favorite(r, "recipes", r.user.favoriteRecipes, true));
        on("DELETE", "api/v3/favorites/recipe/{id}", SECURED, r -> favorite(r, "recipes", r.user.favoriteRecipes, false));
        on("POST", "api/v3/secured/recipes/{id}/shopping/baskets", SECURED, r -> {
            JsonNode recipe = cat.rawById("recipes", r.p("id"));
            if (recipe == null) throw notFound();
            long id = st.ids.incrementAndGet(), now = now();
            ObjectNode b = obj().put("id", id).put("createTime", now).put("updateTime", now)
                    .put("recipeId", recipe.path("id").asLong()).put("portions", r.json().path("portions").asInt(recipe.path("servings").asInt(1)))
                    .put("active", true).put("visible", true);
            ArrayNode ings = b.putArray("ingredients");
            for (JsonNode i : recipe.path("ingredients")) {
                ings.addObject().put("id", st.ids.incrementAndGet()).put("createTime", now).put("updateTime", now)
                        .put("ingredientId", i.path("id").asLong()).put("recipeBasketId", id).put("done", false);
            }
            r.user.col("baskets").put(String.valueOf(id), b);
            return basket(r, b);
        });
        on("PATCH", "api/v3/secured/recipes/shopping/baskets/{id}", SECURED, r -> {
            ObjectNode b = r.user.col("baskets").get(r.p("id"));
            if (b == null) throw notFound();
            ObjectNode body = r.json();
            for (String k : List.of("portions", "active", "visible")) if (body.hasNonNull(k)) b.set(k, body.get(k));
            b.put("updateTime", now());
            return null;
        });
        on("GET", "api/v3/secured/recipes/shopping/baskets/:active", SECURED, r -> baskets(r, true));
        on("GET", "api/v3/secured/recipes/shopping/baskets/:past", SECURED, r -> baskets(r, false));
        on("POST", "api/v3/secured/recipes/shopping/baskets/ingredients/{flag}", SECURED, r -> {
            List<String> ids = List.of(String.valueOf(r.q("id")).split(","));
            boolean done = flag(r).equals("done");
            for (ObjectNode b : r.user.col("baskets").values()) {
                for (JsonNode i : b.path("ingredients")) {
                    if (ids.contains(i.path("id").asText())) ((ObjectNode) i).put("done", done).put("updateTime", now());
                }
            }
            return null;
        });
        on("POST", "api/v3/secured/recipes/shopping/baskets/{flag}", SECURED, r -> {
            String f = flag(r);
            for (String id : String.valueOf(r.q("id")).split(",")) {
                ObjectNode b = r.user.col("baskets").get(id);
                if (b == null) throw notFound();
                if (f.equals("invisible")) b.put("visible", false);
                else b.put("active", f.equals("undone")).put("visible", true);
                b.put("updateTime", now());
            }
            return null;
        });
    }

    private static String flag(Req r) {
        String f = r.p("flag").replaceFirst("^_mark", "");
        if (!List.of("done", "undone", "invisible").contains(f)) throw notFound();
        return f;
    }

    private ObjectNode basket(Req r, ObjectNode stored) {
        ObjectNode b = stored.deepCopy();
        String include = String.valueOf(r.q("include"));
        if (include.contains("recipe")) b.set("recipe", get(r, "recipes", b.path("recipeId").asLong()));
        if (!include.contains("ingredients")) b.remove("ingredients");
        return b;
    }

    private ObjectNode baskets(Req r, boolean active) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode b : items(r.user, "baskets")) {
            if (b.path("active").asBoolean() == active && b.path("visible").asBoolean()) l.add(basket(r, b));
        }
        String q = r.q("q");
        if (q != null && !q.isBlank()) l.removeIf(new Catalogue.Rsql(q).parse().negate());
        return paged(r, l);
    }

    // ---------------------------------------------------------------- plans, schedules, activities

    private void plans() {
        on("GET", "api/v3/dashboard", SECURED, r -> {
            ObjectNode n = obj();
            n.set("schedules", tree(schedules(r, true)));
            n.set("plans", tree(plans(r, "RUNNING", "PAUSED")));
            return n;
        });
        on("GET", "api/v3/plans/ended", SECURED, r -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode p : plans(r, "ENDED")) {
                ObjectNode prog = (ObjectNode) p.get("program");
                JsonNode next = prog.path("followupProgramIds").path(0);
                ObjectNode e = obj().put("id", p.path("id").asText());
                e.putObject("program").put("id", prog.path("id").asLong()).put("level", prog.path("level").asInt())
                        .<ObjectNode>set("goal", prog.get("goal")).set("followupProgramId", next.isMissingNode() ? null : next);
                l.add(e);
            }
            return paged(r, l);
        });
        on("GET", "api/v3/schedules", SECURED, r -> paged(r, schedules(r, false)));
        on("POST", "api/v3/plans", SECURED, r -> {
            ObjectNode b = r.json();
            JsonNode program = cat.rawById("programs", b.path("programId").asText());
            if (program == null) throw notFound();
            for (ObjectNode p : r.user.col("plans").values()) {
                if (p.path("programId").asLong() == program.path("id").asLong() && !p.path("status").asText().equals("ENDED")) {
                    throw new Fail(409, 409, "This program is already running");
                }
            }
            String id = UUID.randomUUID().toString();
            ObjectNode plan = obj().put("id", id).put("programId", program.path("id").asLong())
                    .put("status", "RUNNING").put("createdAt", now());
            plan.set("settings", b.get("settings"));
            r.user.col("plans").put(id, plan);
            schedule(r.user, plan, program);
            return plan(r, plan);
        });
        on("PATCH", "api/v3/plans/{id}", SECURED, r -> {
            ObjectNode plan = myPlan(r);
            plan.set("settings", r.json().get("settings"));
            schedule(r.user, plan, cat.rawById("programs", plan.path("programId").asText()));
            return plan(r, plan);
        });
        on("POST", "api/v3/plans/{id}/pause", SECURED, r -> status(r, "RUNNING", "PAUSED"));
        on("POST", "api/v3/plans/{id}/resume", SECURED, r -> status(r, "PAUSED", "RUNNING"));
        on("POST", "api/v3/plans/{id}/end", SECURED, r -> status(r, null, "ENDED"));
        on("POST", "api/v3/secured/plans/finish", SECURED, r -> {
            for (ObjectNode p : r.user.col("plans").values()) p.put("status", "ENDED");
            return null;
        });
        on("POST", "api/v3/secured/plans/migrate", SECURED, r -> {
            r.user.profile.put("plansMigrated", true);
            ObjectNode n = obj();
            ArrayNode programs = n.putArray("programs");
            for (ObjectNode p : items(r.user, "plans")) {
                if (List.of("RUNNING", "PAUSED").contains(p.path("status").asText())) programs.add(get(r, "programs", p.path("programId").asLong()));
            }
            n.set("user", profile(r.user));
            return n;
        });
        on("POST", "api/v3/secured/plans/dryrun", SECURED, r -> {
            ObjectNode b = r.json();
            JsonNode program = cat.rawById("programs", b.path("programId").asText());
            ObjectNode filters = obj().put("minDurationInSeconds", b.path("minWorkoutSeconds").asInt(0))
                    .put("maxDurationInSeconds", b.path("maxWorkoutSeconds").asInt(Integer.MAX_VALUE));
            filters.set("intensityLevelIds", b.path("intensityLevels"));
            filters.set("goalIds", b.path("goalIds"));
            filters.set("categoryIds", b.path("categoryIds"));
            return obj().put("numberOfWorkout", planWorkouts(program, filters).size());
        });
        on("POST", "api/v3/schedules/{id}/replace", SECURED, r -> {
            ObjectNode s = r.user.col("schedules").get(r.p("id"));
            if (s == null) throw notFound();
            if (s.hasNonNull("doneAt")) throw new Fail(409, 409, "A done workout stays");
            List<Long> taken = r.user.col("schedules").values().stream().filter(x -> x.path("planId").equals(s.path("planId")))
                    .map(x -> x.path("workoutId").asLong()).toList();
            JsonNode old = cat.rawById("workouts", s.path("workoutId").asText());
            JsonNode pick = null;
            for (JsonNode w : cat.root.path("workouts")) {
                if (taken.contains(w.path("id").asLong())) continue;
                if (pick == null || w.path("goal").equals(old.path("goal"))) pick = w;
                if (w.path("goal").equals(old.path("goal"))) break;
            }
            if (pick == null) throw new Fail(409, 409, "No other workout to take its place");
            s.put("workoutId", pick.path("id").asLong());
            return scheduleOut(r, s);
        });
        on("POST", "api/v3/training-activities", SECURED, r -> {
            ObjectNode a = r.json();
            if (cat.rawById("workouts", a.path("workoutId").asText()) == null) throw notFound();
            long id = st.ids.incrementAndGet();
            a.put("id", id);
            r.user.col("activities").put(String.valueOf(id), a);
            recordActivity(r, a);
            return obj().put("id", id);
        });
        on("POST", "api/v3/training-activities/{id}", SECURED, r -> {
            ObjectNode a = r.user.col("activities").get(r.p("id"));
            if (a == null) throw notFound();
            r.json().fields().forEachRemaining(e -> {
                if (!e.getValue().isNull() && !e.getKey().equals("id")) a.set(e.getKey(), e.getValue());
            });
            recordActivity(r, a);
            return null;
        });
    }

    private Object status(Req r, String from, String to) {
        ObjectNode p = myPlan(r);
        if (p.path("status").asText().equals("ENDED") && !to.equals("ENDED") || from != null && !p.path("status").asText().equals(from)) {
            throw new Fail(409, 409, "Plan is " + p.path("status").asText());
        }
        p.put("status", to);
        return null;
    }

    private ObjectNode myPlan(Req r) {
        ObjectNode p = r.user.col("plans").get(r.p("id"));
        if (p == null) throw notFound();
        return p;
    }

    /** The program's workouts that the plan's filters let through. */
    private List<JsonNode> planWorkouts(JsonNode program, JsonNode f) {
        List<JsonNode> l = new ArrayList<>();
        // The open training is a program without workouts of its own: its plan draws on the whole catalogue.
        Iterable<JsonNode> ids = program != null && program.has("workouts") ? program.path("workouts") : cat.raw("workouts").stream().map(w -> w.path("id")).toList();
        for (JsonNode id : ids) {
            JsonNode w = cat.rawById("workouts", id.asText());
            if (f != null && f.isObject()) {
                if (!in(f.path("intensityLevelIds"), w.path("intensity")) || !anyIn(f.path("goalIds"), w.path("goals"))) continue;
                if (f.path("categoryIds").size() > 0 && !anyIn(f.path("categoryIds"), w.path("categories"))) continue;
                int d = w.path("durationSeconds").asInt();
                if (d < f.path("minDurationInSeconds").asInt(0) || d > f.path("maxDurationInSeconds").asInt(Integer.MAX_VALUE)) continue;
            }
            l.add(w);
        }
        return l;
    }

    private static boolean in(JsonNode allowed, JsonNode v) {
        if (!allowed.isArray() || allowed.size() == 0) return true;
        for (JsonNode a : allowed) if (a.asLong() == v.asLong()) return true;
        return false;
    }

    private static boolean anyIn(JsonNode allowed, JsonNode values) {
        for (JsonNode v : values) if (in(allowed, v)) return true;
        return false;
    }

    /**
     * Lays the plan's open workouts out on its training days (1 = Monday .. 7 = Sunday), one a day from the plan's start (today
     * included), after the days its done ones took and never before today: a position unique within the plan (after its
     * done ones) and the date.
     */
    private void schedule(User u, ObjectNode plan, JsonNode program) {
        String planId = plan.path("id").asText();
        u.col("schedules").values().removeIf(s -> s.path("planId").asText().equals(planId) && !s.hasNonNull("doneAt"));
        List<Long> done = u.col("schedules").values().stream().filter(s -> s.path("planId").asText().equals(planId))
                .map(s -> s.path("workoutId").asLong()).toList();
        int position = u.col("schedules").values().stream().filter(s -> s.path("planId").asText().equals(planId))
                .mapToInt(s -> s.path("position").asInt() + 1).max().orElse(0);
        List<Integer> days = new ArrayList<>();
        plan.path("settings").path("trainingDays").forEach(d -> days.add(d.asInt()));
        LocalDate day = Instant.ofEpochMilli(plan.path("createdAt").asLong()).atZone(ZoneOffset.UTC).toLocalDate().minusDays(1);
        for (int i = 0; i < done.size(); i++) day = nextTrainingDay(day, days);
        LocalDate yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1);
        day = nextTrainingDay(day.isBefore(yesterday) ? yesterday : day, days);
        for (JsonNode w : planWorkouts(program, plan.path("settings").path("filters"))) {
            if (done.contains(w.path("id").asLong())) continue;
            String id = UUID.randomUUID().toString();
            u.col("schedules").put(id, obj().put("id", id).put("planId", planId)
                    .put("workoutId", w.path("id").asLong()).put("position", position++).put("date", day.toString()));
            day = nextTrainingDay(day, days);
        }
    }

    /** The first training day after the day; with no training days, the next day. */
    private static LocalDate nextTrainingDay(LocalDate day, List<Integer> days) {
        do day = day.plusDays(1); while (!days.isEmpty() && !days.contains(day.getDayOfWeek().getValue()));
        return day;
    }

    private List<ObjectNode> schedules(Req r, boolean openOnly) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode s : items(r.user, "schedules")) {
            ObjectNode plan = r.user.col("plans").get(s.path("planId").asText());
            if (plan.path("status").asText().equals("ENDED") || openOnly && s.hasNonNull("doneAt")) continue;
            l.add(scheduleOut(r, s));
        }
        return l;
    }

    private ObjectNode scheduleOut(Req r, ObjectNode s) {
        ObjectNode o = s.deepCopy();
        // the days from today to its date, 0 once past
        o.remove("date");
        o.put("interval", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), LocalDate.parse(s.path("date").asText()))));
        o.set("workout", get(r, "workouts", s.path("workoutId").asLong()));
        return o;
    }

    private List<ObjectNode> plans(Req r, String... statuses) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode p : items(r.user, "plans")) {
            if (List.of(statuses).contains(p.path("status").asText())) l.add(plan(r, p));
        }
        return l;
    }

    private ObjectNode plan(Req r, ObjectNode p) {
        ObjectNode o = obj().put("id", p.path("id").asText()).put("status", p.path("status").asText());
        int total = 0, completed = 0, seconds = 0;
        for (ObjectNode s : r.user.col("schedules").values()) {
            if (!s.path("planId").equals(p.path("id"))) continue;
            total++;
            if (s.hasNonNull("doneAt")) {
                completed++;
                seconds += cat.rawById("workouts", s.path("workoutId").asText()).path("durationSeconds").asInt();
            }
        }
        o.putObject("statistics").put("totalWorkouts", total).put("completedWorkouts", completed).put("completedWorkoutsDurationInSeconds", seconds);
        o.set("program", get(r, "programs", p.path("programId").asLong()));
        o.set("settings", p.get("settings"));
        return o;
    }

    /** A finished activity closes its schedule and records the benchmark results it carries. */
    private void recordActivity(Req r, ObjectNode a) {
        User u = r.user;
        if (!a.hasNonNull("finishDate")) return;
        ObjectNode s = a.hasNonNull("scheduleId") ? u.col("schedules").get(a.path("scheduleId").asText()) : null;
        if (s != null) s.put("doneAt", a.path("finishDate").asLong());
        JsonNode w = cat.rawById("workouts", a.path("workoutId").asText());
        u.col("benchmarks").values().removeIf(b -> b.path("userResourceId").asLong() == a.path("id").asLong());
        for (JsonNode c : a.path("challenges")) {
            JsonNode def = null;
            for (JsonNode x : w.path("challenges")) if (x.path("id").asLong() == c.path("id").asLong()) def = x;
            long id = st.ids.incrementAndGet();
            u.col("benchmarks").put(String.valueOf(id), obj().put("id", id).put("userResourceId", a.path("id").asLong())
                    .put("resourceChallengeId", c.path("id").asLong()).put("total", c.path("total").asInt())
                    .put("date", a.path("finishDate").asLong()).put("challengeId", def == null ? c.path("id").asLong() : def.path("challengeId").asLong())
                    .put("challengeTitle", def == null ? "" : cat.text(def.path("name"), r.lang()).asText()));
        }
    }

    private List<ObjectNode> done(User u) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode a : items(u, "activities")) if (a.hasNonNull("finishDate")) l.add(a);
        l.sort(Comparator.comparing(a -> a.path("finishDate").asLong()));
        return l;
    }

    private int calories(ObjectNode activity) {
        return cat.rawById("workouts", activity.path("workoutId").asText()).path("calories").asInt();
    }

    // ---------------------------------------------------------------- progress: vitals, photos, targets, stats

    private void progress() {
        on("GET", "api/v3/secured/vitals", SECURED, r -> {
            String type = VITAL_TYPES.getOrDefault(r.q("type"), r.q("type"));
            long from = r.ql("startDate") == null ? 0 : r.ql("startDate"), to = r.ql("endDate") == null ? Long.MAX_VALUE : r.ql("endDate");
            List<ObjectNode> l = new ArrayList<>();
            ObjectNode latest = null;
            for (ObjectNode v : items(r.user, "vitals")) {
                if (!v.path("@type").asText().equals(type)) continue;
                long t = v.path("recordedTime").asLong();
                if (t >= from && t <= to) l.add(v);
                if (latest == null || t >= latest.path("recordedTime").asLong()) latest = v;
            }
            if (l.isEmpty() && latest != null && "true".equals(r.q("latestIfEmpty"))) l.add(latest);
            l.sort(Comparator.comparing(v -> v.path("recordedTime").asLong()));
            return page(l, 0, Math.max(l.size(), 1));
        });
        on("GET", "api/v3/secured/vitals/latest", SECURED, r -> {
            Map<String, ObjectNode> latest = new LinkedHashMap<>();
            for (ObjectNode v : items(r.user, "vitals")) {
                latest.merge(v.path("@type").asText(), v, (a, b) -> b.path("recordedTime").asLong() >= a.path("recordedTime").asLong() ? b : a);
            }
            return List.copyOf(latest.values());
        });
        on("POST", "api/v3/secured/vitals", SECURED, r -> addVital(r.user, r.json()));
        on("GET", "api/v3/progress-photos", SECURED, r -> obj().set("progressPhotos", tree(photos(r.user))));
        on("GET", "api/v3/progress-photos/{id}", SECURED, r -> {
            ObjectNode p = r.user.col("photos").get(r.p("id"));
            if (p == null) throw notFound();
            return p;
        });
        on("POST", "api/v3/progress-photos", SECURED, r -> {
            Map<String, byte[]> parts = r.parts();
            String takenAt = JSON.readTree(parts.getOrDefault("metadata", "{}".getBytes())).path("takenAt").asText(Instant.now().toString());
            byte[] image = parts.entrySet().stream().filter(e -> !e.getKey().equals("metadata")).map(Map.Entry::getValue).findFirst()
                    .orElseThrow(() -> new Fail(400, 400, "No image part"));
            String id = UUID.randomUUID().toString(), file = "photo-" + Store.random();
            st.files.put(file, image);
            ObjectNode p = obj().put("id", id).put("fullSizeUrl", st.baseUrl + "files/" + file).put("takenAt", takenAt);
            r.user.col("photos").put(id, p);
            return p;
        });
        on("DELETE", "api/v3/progress-photos/{id}", SECURED, r -> {
            ObjectNode p = r.user.col("photos").remove(r.p("id"));
            if (p == null) throw notFound();
            st.files.remove(p.path("fullSizeUrl").asText().replaceFirst(".*/files/", ""));
            return null;
        });
        on("GET", "api/v3/secured/userchallenges", SECURED, r -> {
            long id = r.ql("challengeId"), from = r.ql("startDate") == null ? 0 : r.ql("startDate");
            long to = r.ql("endDate") == null ? Long.MAX_VALUE : r.ql("endDate");
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode b : items(r.user, "benchmarks")) {
                long d = b.path("date").asLong();
                if (b.path("challengeId").asLong() == id && d >= from && d <= to) l.add(b);
            }
            l.sort(Comparator.comparing(b -> -b.path("date").asLong()));
            return page(l, r.qi("page", 0), r.qi("size", 20));
        });
        on("GET", "api/v3/secured/userchallenges/latest", SECURED, r -> latestBenchmarks(r.user));
        on("GET", "api/v3/targets", SECURED, r -> {
            ArrayNode l = arr();
            for (ObjectNode t : items(r.user, "targets")) {
                // a weekly target's streak answers as the weekly streak, which the app reads after a workout
                if (t.path("interval").asText().equals("WEEK") && "WEEKLY_STREAK".equals(r.q("targetType"))) t = t.deepCopy().put("targetType", "WEEKLY_STREAK");
                if (match(r, t, "resourceType") && match(r, t, "targetType") && match(r, t, "interval")) l.add(target(r.user, t));
            }
            return obj().set("content", l);
        });
        on("POST", "api/v3/targets", SECURED, r -> {
            ObjectNode b = r.json();
            String id = UUID.randomUUID().toString();
            ObjectNode t = obj().put("id", id).put("userId", r.user.id).put("value", b.path("value").asInt())
                    .put("interval", b.path("interval").asText("WEEK")).put("resourceType", b.path("resourceType").asText())
                    .put("targetType", b.path("targetType").asText("WORKOUT_AMOUNT"));
            r.user.col("targets").put(id, t);
            return target(r.user, t);
        });
        on("PATCH", "api/v3/targets/{id}", SECURED, r -> {
            ObjectNode t = r.user.col("targets").get(r.p("id"));
            if (t == null) throw notFound();
            ObjectNode b = r.json();
            for (String k : List.of("value", "interval", "resourceType")) if (b.hasNonNull(k)) t.set(k, b.get(k));
            return target(r.user, t);
        });
        Handler progress = r -> {
            ArrayNode items = arr();
            for (ObjectNode t : items(r.user, "targets")) items.addObject().put("type", "target").set("content", target(r.user, t));
            if (items.isEmpty()) items.addObject().put("type", "target").putNull("content");
            ArrayNode rows = arr();
            rows.addObject().put("type", "widget").put("title", t(r, "progress")).set("items", items);
            ObjectNode n = obj();
            n.set("rows", rows);
            n.set("widgets", rows);
            return n;
        };
        on("GET", "api/v3/fitness-progress", SECURED, r -> {
            ObjectNode n = (ObjectNode) progress.handle(r);
            ((ArrayNode) n.get("rows")).add(statsRow(r)).addAll(progressRows(r));
            return n;
        });
        on("GET", "api/v3/today", SECURED, progress);
        on("GET", "api/v3/statistics/activity", SECURED, r -> stats(r));
    }

    private static boolean match(Req r, ObjectNode t, String field) {
        String want = r.q(field);
        return want == null || want.equalsIgnoreCase(t.path(field).asText());
    }

    private ObjectNode addVital(User u, ObjectNode v) {
        String type = VITAL_TYPES.getOrDefault(v.path("@type").asText(), v.path("@type").asText());
        if (!VITAL_TYPES.containsValue(type)) throw new Fail(400, 400, "Unknown vital type " + type);
        long id = st.ids.incrementAndGet();
        v.put("id", id).put("@type", type);
        if (!v.hasNonNull("recordedTime")) v.put("recordedTime", now());
        u.col("vitals").put(String.valueOf(id), v);
        return v;
    }

    private Double latestVital(User u, String type) {
        return latest(u, type).map(v -> v.path("value").asDouble()).orElse(null);
    }

    private static java.util.Optional<ObjectNode> latest(User u, String vitalType) {
        return u.col("vitals").values().stream().filter(v -> v.path("@type").asText().equals(vitalType))
                .max(Comparator.comparing(v -> v.path("recordedTime").asLong()));
    }

    private static List<ObjectNode> latestBenchmarks(User u) {
        Map<Long, ObjectNode> latest = new LinkedHashMap<>();
        for (ObjectNode b : items(u, "benchmarks")) {
            latest.merge(b.path("challengeId").asLong(), b, (x, y) -> y.path("date").asLong() >= x.path("date").asLong() ? y : x);
        }
        return List.copyOf(latest.values());
    }

    /** The user's progress photos, the latest first. */
    private static List<ObjectNode> photos(User u) {
        List<ObjectNode> l = new ArrayList<>(u.col("photos").values());
        l.sort(Comparator.comparing((ObjectNode p) -> p.path("takenAt").asText()).reversed());
        return l;
    }

    /** A target with its count in the running interval and its streaks of intervals that reached it. */
    private ObjectNode target(User u, ObjectNode t) {
        boolean month = t.path("interval").asText().equals("MONTH");
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate start = month ? today.withDayOfMonth(1) : today.with(WeekFields.ISO.dayOfWeek(), 1);
        List<LocalDate> days = done(u).stream().map(a -> Instant.ofEpochMilli(a.path("finishDate").asLong()).atZone(ZoneOffset.UTC).toLocalDate()).toList();
        int value = t.path("value").asInt();
        int[] counts = new int[104];
        for (int i = 0; i < counts.length; i++) {
            LocalDate from = month ? start.minusMonths(i) : start.minusWeeks(i);
            LocalDate to = month ? from.plusMonths(1) : from.plusWeeks(1);
            counts[i] = (int) days.stream().filter(d -> !d.isBefore(from) && d.isBefore(to)).count();
        }
        int count = counts[0], current = 0, max = 0, run = 0;
        // The running interval counts once reached; until then the streak runs up to the one before.
        for (int i = counts[0] >= value ? 0 : 1; i < counts.length && counts[i] >= value; i++) current++;
        for (int c : counts) {
            run = c >= value ? run + 1 : 0;
            max = Math.max(max, run);
        }
        return t.deepCopy().put("count", count).put("currentStreak", current).put("maxStreak", max);
    }

    private ObjectNode stats(Req r) {
        boolean months = "MONTHS".equalsIgnoreCase(r.q("timeUnit"));
        int size = r.qi("size", 7);
        LocalDate end = r.ql("endDate") == null ? LocalDate.now(ZoneOffset.UTC) : Instant.ofEpochSecond(r.ql("endDate")).atZone(ZoneOffset.UTC).toLocalDate();
        if (months) end = end.withDayOfMonth(1);
        LocalDate first = months ? end.minusMonths(size - 1) : end.minusDays(size - 1);
        Map<String, int[]> series = new LinkedHashMap<>();
        for (String name : List.of("WORKOUTS", "CALORIES", "WORKOUT_MINUTES")) series.put(name, new int[size * 2]);
        Map<String, Long> categories = new LinkedHashMap<>(), trainers = new LinkedHashMap<>(), workouts = new LinkedHashMap<>();
        for (ObjectNode a : done(r.user)) {
            LocalDate d = Instant.ofEpochMilli(a.path("finishDate").asLong()).atZone(ZoneOffset.UTC).toLocalDate();
            int i = (int) (months ? ChronoUnit.MONTHS.between(first, d.withDayOfMonth(1)) : ChronoUnit.DAYS.between(first, d));
            if (i < 0 || i >= size) continue;
            JsonNode w = cat.get("workouts", a.path("workoutId").asLong(), r.lang(), null);
            int slot = i * 2 + (a.hasNonNull("programId") ? 1 : 0);
            series.get("WORKOUTS")[slot]++;
            series.get("CALORIES")[slot] += w.path("calories").asInt();
            series.get("WORKOUT_MINUTES")[slot] += w.path("durationSeconds").asInt() / 60;
            w.path("categories").forEach(c -> categories.merge(c.path("id").asText() + "|" + c.path("title").asText(), 1L, Long::sum));
            trainers.merge(w.path("trainer").path("id").asText() + "|" + w.path("trainer").path("name").asText(), 1L, Long::sum);
            workouts.merge(w.path("id").asText() + "|" + w.path("title").asText(), 1L, Long::sum);
        }
        ArrayNode stats = arr();
        for (Map.Entry<String, int[]> e : series.entrySet()) {
            ObjectNode s = stats.addObject().put("type", "TIME_SERIES").put("name", e.getKey()).put("timeUnit", months ? "MONTHS" : "DAYS");
            ArrayNode data = s.putArray("data");
            int total = 0;
            for (int i = 0; i < size; i++) {
                LocalDate d = months ? first.plusMonths(i) : first.plusDays(i);
                ArrayNode values = data.addObject().put("date", d.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()).putArray("values");
                // The app charts workouts by PROGRAM (in a plan) and EXTRA (outside one), calories and minutes by BELTELIO.
                if (e.getKey().equals("WORKOUTS")) {
                    values.addObject().put("value", e.getValue()[i * 2]).put("type", "EXTRA");
                    values.addObject().put("value", e.getValue()[i * 2 + 1]).put("type", "PROGRAM");
                } else values.addObject().put("value", e.getValue()[i * 2] + e.getValue()[i * 2 + 1]).put("type", "BELTELIO");
                total += e.getValue()[i * 2] + e.getValue()[i * 2 + 1];
            }
            s.put("total", total);
        }
        stats.add(dataValues("WORKOUT_CATEGORIES", categories));
        stats.add(dataValues("WORKOUT_TRAINERS", trainers));
        stats.add(dataValues("TOP_WORKOUTS", workouts));
        return obj().set("statistics", stats);
    }

    /** The progress tab's statistics: workouts and calories of the last 7 days against the 7 before, the categories of the last 30. */
    private ObjectNode statsRow(Req r) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int[] week = new int[4];
        Map<String, Long> categories = new LinkedHashMap<>();
        for (ObjectNode a : done(r.user)) {
            long ago = ChronoUnit.DAYS.between(Instant.ofEpochMilli(a.path("finishDate").asLong()).atZone(ZoneOffset.UTC).toLocalDate(), today);
            if (ago < 0 || ago >= 30) continue;
            JsonNode w = cat.get("workouts", a.path("workoutId").asLong(), r.lang(), null);
            w.path("categories").forEach(c -> categories.merge(c.path("id").asText() + "|" + c.path("title").asText(), 1L, Long::sum));
            if (ago >= 14) continue;
            int i = ago < 7 ? 0 : 2;
            week[i]++;
            week[i + 1] += w.path("calories").asInt();
        }
        ObjectNode row = obj().put("type", "statistics_row").put("title", t(r, "statistics"));
        ArrayNode items = row.putArray("items");
        items.addObject().putObject("content").put("name", "WORKOUTS").put("displayPeriod", "DAYS").put("total", week[0]).put("previous", String.valueOf(week[2]));
        items.addObject().putObject("content").put("name", "CALORIES").put("displayPeriod", "DAYS").put("total", week[1]).put("previous", String.valueOf(week[3]));
        items.addObject().set("content", dataValues("WORKOUT_CATEGORIES", categories).put("displayPeriod", "DAYS"));
        return row;
    }

    /**
     * The progress tab's other rows, from what the user stored: the targets' streaks, the badges, the latest
     * measurements (0 where none), the latest benchmark results, the photos (unless left out) and the challenges
     * joined and completed.
     */
    private List<ObjectNode> progressRows(Req r) {
        List<ObjectNode> rows = new ArrayList<>();
        ArrayNode streaks = row(rows, "streaks_row", t(r, "streaks"));
        for (ObjectNode t : items(r.user, "targets")) streaks.addObject().set("content", target(r.user, t));
        ArrayNode badges = row(rows, "badges_row", t(r, "badges"));
        for (JsonNode c : badges(r)) for (JsonNode b : c.path("badges")) badges.addObject().set("content", b);
        ArrayNode metrics = row(rows, "metrics_row", t(r, "metrics"));
        for (String type : List.of("WeightVital", "WaistVital", "HipVital", "ThighVital")) {
            ObjectNode v = latest(r.user, type).orElse(obj());
            metrics.addObject().putObject("content").put("type", type).put("value", v.path("value").asLong())
                    .put("recordedTime", v.path("recordedTime").asLong());
        }
        ArrayNode benchmarks = row(rows, "legacychallenges_row", t(r, "benchmarks"));
        latestBenchmarks(r.user).forEach(b -> benchmarks.addObject().set("content", b));
        if (!"false".equals(r.q("progressphotos"))) {
            ArrayNode photos = row(rows, "progress_photos_row", t(r, "progressPhotos"));
            photos(r.user).forEach(p -> photos.addObject().set("content", p));
        }
        ArrayNode joined = row(rows, "joined_challenges_row", t(r, "challenges")), completed = row(rows, "challenges_row", t(r, "challenges"));
        for (ObjectNode c : challenges(r)) {
            String status = c.path("status").asText();
            if (status.equals("ended_completed")) completed.addObject().set("content", c);
            else if (List.of("upcoming_joined", "active_joined", "active_in_progress").contains(status)) joined.addObject().set("content", c);
        }
        return rows;
    }

    private static ArrayNode row(List<ObjectNode> rows, String type, String title) {
        ObjectNode row = obj().put("type", type).put("title", title);
        rows.add(row);
        return row.putArray("items");
    }

    private static ObjectNode dataValues(String name, Map<String, Long> counts) {
        ObjectNode s = obj().put("type", "DATA_VALUES").put("name", name)
                .put("total", counts.values().stream().mapToLong(Long::longValue).sum());
        ArrayNode data = s.putArray("data");
        counts.forEach((k, v) -> data.addObject().put("id", Long.parseLong(k.split("\\|")[0])).put("key", k.split("\\|", 2)[1]).put("value", v));
        return s;
    }

    // ---------------------------------------------------------------- nutrition

    private void nutrition() {
        on("GET", "api/v1/public/nutritionprograms", PUBLIC, r -> page(cat.all("nutritionPrograms", r.lang(), null), 0, 100));
        on("GET", "api/v3/secured/nutritionplans/:active", SECURED, r -> {
            ObjectNode p = activeNutritionPlan(r.user);
            if (p == null) throw notFound();
            return nutritionPlan(r, p);
        });
        on("POST", "api/v3/secured/nutritionplans", SECURED, r -> {
            ObjectNode b = r.json();
            if (cat.rawById("nutritionPrograms", b.path("nutritionProgramId").asText()) == null) throw notFound();
            ObjectNode old = activeNutritionPlan(r.user);
            if (old != null) old.put("status", "ENDED");
            long id = st.ids.incrementAndGet(), now = now();
            ObjectNode p = obj().put("id", id).put("createTime", now).put("updateTime", now).put("startTime", now)
                    .put("status", "RUNNING").put("nutritionProgramId", b.path("nutritionProgramId").asLong());
            p.set("filter", b.path("filter"));
            r.user.col("nutritionPlans").put(String.valueOf(id), p);
            return nutritionPlan(r, p);
        });
        on("PATCH", "api/v3/secured/nutritionplans/{id}", SECURED, r -> {
            ObjectNode p = r.user.col("nutritionPlans").get(r.p("id"));
            if (p == null) throw notFound();
            ObjectNode b = r.json();
            if (b.hasNonNull("nutritionProgramId")) {
                if (cat.rawById("nutritionPrograms", b.path("nutritionProgramId").asText()) == null) throw notFound();
                p.set("nutritionProgramId", b.get("nutritionProgramId"));
            }
            if (b.hasNonNull("filter")) p.set("filter", b.get("filter"));
            p.put("updateTime", now());
            return nutritionPlan(r, p);
        });
        on("DELETE", "api/v3/secured/nutritionplans/{id}", SECURED, r -> {
            if (r.user.col("nutritionPlans").remove(r.p("id")) == null) throw notFound();
            r.user.col("nutritionActions").values().removeIf(a -> a.path("nutritionPlanId").asText().equals(r.p("id")));
            return null;
        });
        on("GET", "api/v3/secured/nutritionplans/{id}/nutritionplanactions", SECURED, r -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode a : items(r.user, "nutritionActions")) if (a.path("nutritionPlanId").asText().equals(r.p("id"))) l.add(a);
            String q = r.q("q");
            if (q != null && !q.isBlank()) l.removeIf(new Catalogue.Rsql(q).parse().negate());
            l.sort(Comparator.comparing(a -> -a.path("recordTime").asLong()));
            return page(l, 0, r.qi("size", 15));
        });
        on("POST", "api/v3/secured/nutritionplans/{id}/action/{actionId}", SECURED, r -> {
            ObjectNode plan = r.user.col("nutritionPlans").get(r.p("id"));
            if (plan == null) throw notFound();
            JsonNode action = null;
            for (JsonNode a : cat.rawById("nutritionPrograms", plan.path("nutritionProgramId").asText()).path("actions")) {
                if (a.path("id").asText().equals(r.p("actionId"))) action = a;
            }
            if (action == null) throw notFound();
            long id = st.ids.incrementAndGet(), now = now();
            ObjectNode a = obj().put("id", id).put("createTime", now).put("updateTime", now)
                    .put("recordTime", r.json().path("recordTime").asLong(now)).put("actionId", r.pl("actionId"))
                    .put("nutritionPlanId", r.pl("id")).put("points", action.path("points").asInt());
            r.user.col("nutritionActions").put(String.valueOf(id), a);
            return a;
        });
        on("DELETE", "api/v3/secured/nutritionplans/nutritionplanactions/{actionId}", SECURED, r -> {
            if (r.user.col("nutritionActions").remove(r.p("actionId")) == null) throw notFound();
            return null;
        });
        on("GET", "api/v3/diet-preference", SECURED, r -> {
            ArrayNode items = arr();
            for (JsonNode q : cat.text(cat.root.path("dietPreferences"), r.lang())) {
                ObjectNode chosen = null;
                for (ObjectNode p : r.user.col("dietPreferences").values()) {
                    if (p.path("context").equals(q.path("context")) && p.path("key").equals(q.path("key"))) chosen = p;
                }
                ObjectNode item = ((ObjectNode) q.deepCopy()).put("id", chosen == null ? null : chosen.path("id").asText());
                for (JsonNode o : item.path("options")) {
                    ((ObjectNode) o).put("selected", chosen != null && chosen.path("value").asText().equals(o.path("value").asText()));
                }
                items.add(item);
            }
            ArrayNode rows = arr();
            rows.addObject().put("type", "diet_preference_row").set("items", items);
            rows.addObject().put("type", "preference_disclaimer_row").putArray("items").addObject().put("title", t(r, "dietDisclaimer"));
            return obj().set("rows", rows);
        });
        on("POST", "api/v1/user-preferences", SECURED, r -> {
            ObjectNode b = r.json();
            r.user.col("dietPreferences").values().removeIf(p -> p.path("context").equals(b.path("context")) && p.path("key").equals(b.path("key")));
            String id = UUID.randomUUID().toString();
            r.user.col("dietPreferences").put(id, b.put("id", id));
            return null;
        });
        on("PATCH", "api/v1/user-preferences/{id}", SECURED, r -> {
            ObjectNode p = r.user.col("dietPreferences").get(r.p("id"));
            if (p == null) throw notFound();
            p.setAll(r.json());
            p.put("id", r.p("id"));
            return null;
        });
        on("DELETE", "api/v1/user-preferences/{id}", SECURED, r -> {
            if (r.user.col("dietPreferences").remove(r.p("id")) == null) throw notFound();
            return null;
        });
        on("POST", "api/v3/food-scanner", SECURED, r -> {
            Map<String, byte[]> parts = r.parts();
            String id = UUID.randomUUID().toString();
            String takenAt = JSON.readTree(parts.getOrDefault("metadata", "{}".getBytes())).path("takenAt").asText(Instant.now().toString());
            r.user.col("foodScans").put(id, obj().put("id", id).put("takenAt", takenAt).put("uploadedAt", Instant.now().toString()));
            return obj().put("id", id);
        });
        // The food analysis is a remote AI service that is not rebuilt: each scan reports it unavailable.
        on("GET", "api/v3/food-scanner/{uuid}", SECURED, r -> {
            ObjectNode scan = r.user.col("foodScans").get(r.p("uuid"));
            if (scan == null) throw notFound();
            ObjectNode a = scan.deepCopy().putObject("analysis").put("id", scan.path("id").asText()).put("status", "failed").put("healthScore", 0);
            for (String k : List.of("imageURL", "estimatedSize", "title", "keyRecommendation", "recommendationExplanation", "fitnessGoal",
                    "portionSuggestion", "alternateIngredients", "lifeHack")) a.put(k, "");
            ObjectNode facts = a.putObject("nutritionalFacts");
            for (String k : List.of("calories", "protein", "carbohydrates", "fats", "fiber", "sodium")) facts.put(k, "");
            return scan.deepCopy().set("analysis", a);
        });
    }

    private ObjectNode activeNutritionPlan(User u) {
        for (ObjectNode p : u.col("nutritionPlans").values()) if (p.path("status").asText().equals("RUNNING")) return p;
        return null;
    }

    private ObjectNode nutritionPlan(Req r, ObjectNode p) {
        ObjectNode o = p.deepCopy();
        String include = String.valueOf(r.q("include"));
        if (include.contains("nutritionProgram")) o.set("nutritionProgram", cat.get("nutritionPrograms", p.path("nutritionProgramId").asLong(), r.lang(), null));
        if (include.contains("average")) {
            long days = Math.max(1, ChronoUnit.DAYS.between(Instant.ofEpochMilli(p.path("startTime").asLong()), Instant.now()) + 1);
            int points = r.user.col("nutritionActions").values().stream().filter(a -> a.path("nutritionPlanId").equals(p.path("id")))
                    .mapToInt(a -> a.path("points").asInt()).sum();
            o.put("average", (float) points / days);
        }
        return o;
    }

    // ---------------------------------------------------------------- home, challenges, badges, feedback, media

    private void rest() {
        on("GET", "api/v3/home", SECURED, r -> {
            ArrayNode rows = arr();
            String name = r.user.profile.path("firstName").asText(r.user.profile.path("nickname").asText(""));
            rows.addObject().put("type", "greeting_row").putArray("items").addObject().put("title", (t(r, "hello") + " " + name).trim());
            List<ObjectNode> plans = plans(r, "RUNNING", "PAUSED");
            ObjectNode progress = rows.addObject().put("type", "program_progress_row").put("title", t(r, "myPrograms"));
            if (plans.isEmpty()) {
                progress.putArray("items").addObject().put("type", "banner").putArray("items").addObject().put("type", "no_program_running")
                        .put("title", t(r, "noProgram")).put("subtitle", "").put("ctaText", t(r, "explore"));
            } else {
                progress.putArray("items").addObject().put("type", "active_plans").set("items", tree(plans));
            }
            rows.addObject().put("type", "workouts_row").put("title", t(r, "forYou")).put("subType", "recommended")
                    .set("items", tree(recommended(r)));
            rows.addObject().put("type", "programs_row").put("title", t(r, "programs")).put("subType", "popular")
                    .set("items", tree(all(r, "programs")));
            // one recipe a meal: the first of the catalogue that the meal type lists
            ArrayNode meals = rows.addObject().put("type", "recipes_row").put("title", t(r, "recipes")).putArray("items");
            for (JsonNode meal : cat.text(cat.root.path("recipeOptions").path("mealTypes"), r.lang())) {
                all(r, "recipes").stream().filter(x -> Catalogue.values(x, "mealTypes.id").contains(meal.path("id"))).findFirst()
                        .ifPresent(x -> meals.addObject().put("title", meal.path("label").asText()).put("type", meal.path("type").asText())
                                .put("recommendationID", meal.path("type").asText() + "-" + x.path("id").asText()).put("active", true).set("recipe", x));
            }
            rows.addObject().put("type", "challenges_row").put("title", t(r, "challenges")).set("items", tree(challenges(r)));
            return obj().put("variant", r.q("variant")).set("rows", rows);
        });
        on("GET", "api/v3/fitness-challenges", SECURED, r -> {
            ArrayNode rows = arr();
            for (String group : List.of("active", "upcoming", "ended")) {
                List<ObjectNode> l = challenges(r).stream().filter(c -> c.path("status").asText().startsWith(group)).toList();
                if (!l.isEmpty()) rows.addObject().put("type", "challenges_row").put("title", t(r, group)).set("items", tree(l));
            }
            return obj().set("rows", rows);
        });
        on("GET", "api/v3/fitness-challenges/{id}", SECURED, r -> {
            if (cat.rawById("challenges", r.p("id")) == null) throw notFound();
            return challenges(r).stream().filter(c -> c.path("id").asText().equals(r.p("id"))).findFirst().orElseThrow();
        });
        on("POST", "api/v3/users/challenges/{id}", SECURED, r -> {
            JsonNode c = cat.rawById("challenges", r.p("id"));
            if (c == null) throw notFound();
            if (challengeDate(c, "endDate").isBefore(Instant.now())) throw new Fail(409, 409, "Challenge has ended");
            r.user.col("challenges").putIfAbsent(r.p("id"), obj().put("joinedAt", now()));
            return null;
        });
        on("DELETE", "api/v3/users/challenges/{id}", SECURED, r -> {
            if (r.user.col("challenges").remove(r.p("id")) == null) throw notFound();
            return null;
        });
        on("GET", "api/v3/badges", SECURED, r -> badges(r));
        on("GET", "api/v3/badges/earned", SECURED, r -> {
            int count = done(r.user).size();
            ArrayNode earned = arr();
            for (JsonNode c : badges(r)) for (JsonNode b : c.path("badges")) if (count > 0 && b.path("workouts").asInt() == count) earned.add(b);
            return obj().set("badges", earned);
        });
        on("GET", "api/v4/after-workout", SECURED, r -> {
            // the app asks before it syncs the workout just done: the summary then stands on the workouts synced so far
            List<ObjectNode> done = done(r.user);
            ArrayNode rows = arr();
            ObjectNode header = rows.addObject().put("type", "header_row").putArray("items").addObject().put("title", t(r, "wellDone"))
                    .put("subTitle", done.size() + " " + t(r, "workoutsDone"));
            if (!done.isEmpty()) {
                ObjectNode w = get(r, "workouts", done.get(done.size() - 1).path("workoutId").asLong());
                header.put("contentTitle", w.path("title").asText());
                rows.addObject().put("type", "fun_facts_row").putArray("items").addObject()
                        .put("text", w.path("calories").asInt() + " kcal, " + w.path("durationSeconds").asInt() / 60 + " min");
            }
            ArrayNode earned = rows.addObject().put("type", "badges_row").putArray("items");
            for (JsonNode cat1 : badges(r)) for (JsonNode b : cat1.path("badges")) if (b.path("rewarded").asBoolean()) earned.add(b);
            ArrayNode progress = rows.addObject().put("type", "in_progress_row").putArray("items");
            progress.addObject().put("type", "plans_row").set("items", tree(plans(r, "RUNNING")));
            progress.addObject().put("type", "challenges_row").set("items", tree(
                    challenges(r).stream().filter(c -> c.path("status").asText().equals("active_in_progress")).toList()));
            return obj().set("rows", rows);
        });
        on("POST", "api/v3/feedback", SECURED, r -> {
            String id = UUID.randomUUID().toString();
            r.user.col("feedback").put(id, r.json().put("id", id));
            return null;
        });
        for (String kind : List.of("program/completed", "program", "challenge", "workout", "workout/completed")) {
            on("GET", "api/v3/feedback/" + kind, SECURED, r -> {
                ObjectNode s = (ObjectNode) cat.text(cat.root.get("survey"), r.lang());
                s.withArray("rows").insertObject(0).put("type", "header_row").putArray("items").addObject()
                        .put("title", cat.text(cat.root.path("surveyTitles").path(kind), r.lang()).asText()).put("subtitle", "");
                // a single selection shows its options as pictures
                for (JsonNode row : s.path("rows")) for (JsonNode q : row.path("items")) if (q.path("type").asText().equals("single_selection"))
                    q.path("items").forEach(a -> ((ObjectNode) a).put("image", cat.media("survey", a.path("id").asText(), "png")));
                return s;
            });
        }
        on("GET", "api/v3/secured/fitnesscheck/programs/default", SECURED, r -> {
            ObjectNode p = (ObjectNode) cat.text(cat.root.get("fitnessCheck"), r.lang());
            List<ObjectNode> results = new ArrayList<>(r.user.col("fitnessChecks").values());
            if (!results.isEmpty()) p.set("latest", results.get(results.size() - 1));
            for (JsonNode s : p.path("steps")) {
                ((ObjectNode) s).put("imageUrl", cat.media("fitnesscheck", s.path("id").asText(), "png")).putArray("videoUrl").addObject()
                        .put("id", "default").put("url", cat.media("fitnesscheck", s.path("id").asText(), "mp4"));
            }
            return p;
        });
        on("GET", "api/v3/secured/fitnesscheck/results/latest", SECURED, r -> fitnessReport(r));
        on("POST", "api/v3/secured/fitnesscheck/results", SECURED, r -> {
            ObjectNode b = r.json();
            JsonNode program = cat.root.get("fitnessCheck");
            if (b.path("fitnessCheckProgramId").asLong() != program.path("id").asLong()) throw notFound();
            ObjectNode result = obj().put("id", st.ids.incrementAndGet()).put("date", now())
                    .put("fitnessCheckProgramId", program.path("id").asLong());
            ArrayNode steps = result.putArray("steps");
            double sum = 0;
            for (JsonNode s : program.path("steps")) {
                int value = 0;
                for (JsonNode sr : b.path("stepResults")) if (sr.path("fitnessCheckStepId").asLong() == s.path("id").asLong()) value = sr.path("result").asInt();
                double score = Math.min(100.0, 100.0 * value / s.path("max").asInt(1));
                sum += score;
                steps.addObject().put("id", st.ids.incrementAndGet()).put("stepId", s.path("id").asLong())
                        .put("title", cat.text(s.path("title"), r.lang()).asText()).put("color", s.path("color").asText())
                        .put("order", s.path("order").asInt()).put("score", score);
            }
            double score = program.path("steps").size() == 0 ? 0 : sum / program.path("steps").size();
            result.put("score", score).put("qualitativeScore", score < 25 ? "BEGINNER" : score < 50 ? "MEDIUM" : score < 75 ? "ADVANCED" : "EXPERT");
            r.user.col("fitnessChecks").put(result.path("id").asText(), result);
            return fitnessReport(r);
        });
        on("GET", "media/{name}", PUBLIC, r -> media(r.p("name")));
        on("GET", "files/{name}", PUBLIC, r -> {
            byte[] b = st.files.get(r.p("name"));
            if (b == null) throw notFound();
            return new Res(200, "image/*", b);
        });
    }

    private ObjectNode fitnessReport(Req r) {
        List<ObjectNode> results = new ArrayList<>(r.user.col("fitnessChecks").values());
        if (results.isEmpty()) throw notFound();
        ObjectNode target = results.get(results.size() - 1);
        ObjectNode n = obj().put("description", t(r, "fitnessCheck." + target.path("qualitativeScore").asText()));
        n.set("target", target);
        if (results.size() > 1) n.set("previous", results.get(results.size() - 2));
        return n;
    }

    private static Instant challengeDate(JsonNode c, String field) {
        long days = field.equals("startDate") ? c.path("startOffsetDays").asLong() : c.path("startOffsetDays").asLong() + c.path("durationDays").asLong();
        return Instant.now().truncatedTo(ChronoUnit.DAYS).plus(days, ChronoUnit.DAYS);
    }

    /** Challenges with their dates (relative to today), the user's status and progress. */
    private List<ObjectNode> challenges(Req r) {
        List<ObjectNode> l = new ArrayList<>();
        List<ObjectNode> done = done(r.user);
        for (JsonNode raw : cat.root.path("challenges")) {
            ObjectNode c = cat.render("challenges", raw, r.lang(), r.user);
            Instant start = challengeDate(raw, "startDate"), end = challengeDate(raw, "endDate"), now = Instant.now();
            c.put("startDate", start.toString()).put("endDate", end.toString());
            JsonNode joined = r.user.col("challenges").get(raw.path("id").asText());
            List<Long> ws = new ArrayList<>();
            raw.path("workouts").forEach(w -> ws.add(w.asLong()));
            long current = joined == null ? 0 : done.stream().filter(a -> ws.contains(a.path("workoutId").asLong())
                    && a.path("finishDate").asLong() >= Math.max(joined.path("joinedAt").asLong(), start.toEpochMilli())
                    && a.path("finishDate").asLong() < end.toEpochMilli()).map(a -> a.path("workoutId").asLong()).distinct().count();
            boolean complete = current >= ws.size();
            String status = now.isBefore(start) ? (joined == null ? "upcoming_not_joined" : "upcoming_joined")
                    : now.isAfter(end) ? (complete && joined != null ? "ended_completed" : "ended_expired")
                    : joined == null ? "active_not_joined" : current > 0 ? "active_in_progress" : "active_joined";
            c.put("status", status).put("participants", c.path("participants").asLong() + (joined == null ? 0 : 1));
            c.putObject("overallProgress").put("total", ws.size()).put("current", current).put("isCompleted", complete && joined != null);
            if (joined != null) c.putObject("progress").put("total", ws.size()).put("current", current).put("isCompleted", complete)
                    .putObject("images").putObject("apps").set("icon", Catalogue.imageSet(cat.media("challenges", raw.path("id").asText(), "png")));
            if (joined != null) c.putObject("progressPhotoSection").put("title", t(r, "progressPhotos")).set("progressPhotos", tree(photos(r.user)));
            ArrayNode items = c.putArray("rows").addObject().put("type", "workouts_row").put("title", t(r, "challengeWorkouts")).putArray("items");
            ws.forEach(w -> items.add(get(r, "workouts", w)));
            l.add(c);
        }
        return l;
    }

    /** Badges, each rewarded once the user has done as many workouts as it asks for. */
    private ArrayNode badges(Req r) {
        int count = done(r.user).size();
        Map<String, ArrayNode> byCategory = new LinkedHashMap<>();
        for (JsonNode raw : cat.text(cat.root.path("badges"), r.lang())) {
            ObjectNode b = ((ObjectNode) raw.deepCopy()).put("rewarded", count >= raw.path("workouts").asInt());
            String image = cat.media("badges", raw.path("id").asText(), "png");
            b.put("updatedAt", Instant.now().toString()).putObject("images").putObject("apps").<ObjectNode>set("image", Catalogue.imageSet(image))
                    .<ObjectNode>set("animatedImage", Catalogue.imageSet(image)).set("disabledImage", Catalogue.imageSet(cat.media("badges", "disabled", "png")));
            byCategory.computeIfAbsent(raw.path("category").asText(), k -> arr()).add(b);
        }
        ArrayNode out = arr();
        byCategory.forEach((k, v) -> out.addObject().put("category", k).set("badges", v));
        return out;
    }

    /** Placeholder media: a PNG or JPEG of one colour drawn from the name, or the shipped one-second video. */
    private Res media(String name) throws IOException {
        if (name.endsWith(".mp4")) {
            try (InputStream in = Routes.class.getResourceAsStream("/placeholder.mp4")) {
                return new Res(200, "video/mp4", in.readAllBytes());
            }
        }
        String format = name.endsWith(".jpg") ? "jpg" : "png";
        if (!name.endsWith("." + format)) throw notFound();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return new Res(200, format.equals("jpg") ? "image/jpeg" : "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- shared list helpers

    private ObjectNode searched(Req r, String kind) {
        String query = r.q("query");
        if (query != null && !query.isBlank()) st.searches.merge(kind + "|" + query.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        return paged(r, Catalogue.query(cat.all(kind, r.lang(), r.user), r));
    }

    private ObjectNode count(Req r, String kind) {
        return obj().put("total", Catalogue.query(cat.all(kind, r.lang(), r.user), r).size());
    }

    private static ObjectNode paged(Req r, List<ObjectNode> l) {
        return page(l, r.qi("page", 0), r.qi("size", 20));
    }

    /** The filters of a kind; one whose options say "from" takes them from that table of the catalogue. */
    private ObjectNode filters(Req r, String kind) {
        ArrayNode out = arr();
        for (JsonNode f : cat.text(cat.root.path("filters").path(kind), r.lang())) {
            ObjectNode o = (ObjectNode) f;
            if (o.has("from")) {
                ArrayNode options = o.putArray("options");
                for (ObjectNode n : cat.all(o.remove("from").asText(), r.lang(), null)) {
                    options.addObject().put("label", n.path("name").asText(n.path("title").asText()))
                            .put("value", n.path(n.has("level") ? "level" : "id").asText());
                }
            }
            out.add(o);
        }
        return obj().set("filters", out);
    }

    private ObjectNode suggest(Req r, String kind) {
        String q = String.valueOf(r.q("query")).toLowerCase(Locale.ROOT);
        ArrayNode content = arr();
        for (ObjectNode n : cat.all(kind, r.lang(), r.user)) {
            if (n.path("title").asText().toLowerCase(Locale.ROOT).contains(q) && content.size() < 5) content.addObject().put("value", n.path("title").asText());
        }
        return obj().set("content", content);
    }

    /** The most searched terms of the kind; before any search, the most popular titles. */
    private ObjectNode popular(Req r, String kind) {
        int size = r.qi("size", 5);
        List<String> terms = st.searches.entrySet().stream().filter(e -> e.getKey().startsWith(kind + "|"))
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).map(e -> e.getKey().split("\\|", 2)[1]).toList();
        List<String> out = new ArrayList<>(terms);
        cat.all(kind, r.lang(), null).stream().sorted(Comparator.comparing((ObjectNode n) -> n.path("popularity").asLong()).reversed())
                .map(n -> n.path("title").asText()).forEach(out::add);
        return obj().set("content", tree(out.subList(0, Math.min(size, out.size()))));
    }

    /** A UI text of the catalogue's "texts" in the request's language. */
    private String t(Req r, String key) {
        return cat.text(cat.root.path("texts").path(key), r.lang()).asText(key);
    }

    private static String text(JsonNode b, String... names) {
        for (String n : names) if (b.hasNonNull(n)) return b.get(n).asText();
        return null;
    }

    private static String first(Map<String, List<String>> f, String name) {
        List<String> v = f.get(name);
        return v == null ? null : v.get(0);
    }

    private static ObjectNode obj() {
        return JSON.createObjectNode();
    }

    private static ArrayNode arr() {
        return JSON.createArrayNode();
    }

    private static JsonNode tree(Object o) {
        return JSON.valueToTree(o);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static List<ObjectNode> items(User u, String col) {
        return List.copyOf(u.col(col).values());
    }

    private List<ObjectNode> all(Req r, String kind) {
        return cat.all(kind, r.lang(), r.user);
    }

    private ObjectNode get(Req r, String kind, Object id) {
        return cat.get(kind, id, r.lang(), r.user);
    }
}
