// Stand-in for the app's REST API: the catalogue, read from catalogue.json, and its list queries.
package de.beltelio.app.stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import static de.beltelio.app.stubs.api.ApiStandIn.JSON;

/**
 * The workouts, programs, recipes, challenges and filters of catalogue.json. Items there name their
 * goal, trainer, intensity, muscle group, categories and tools by id, and give texts as {"en", "de"};
 * render() resolves both, adds the per-user favourite flag and the URLs of the placeholder media.
 */
final class Catalogue {
    private static final Map<String, String> REFS = Map.of("goal", "goals", "trainer", "trainers",
            "intensity", "intensities", "muscleGroup", "muscleGroups", "categories", "categories", "tools", "tools");

    final ObjectNode root;
    private final String base;
    /** The accounts, whose favourites give a recipe's favourite count. */
    private final Map<Long, Store.User> users;

    Catalogue(String base, Map<Long, Store.User> users) {
        this.base = base;
        this.users = users;
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            root = (ObjectNode) JSON.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json unreadable", e);
        }
    }

    List<JsonNode> raw(String kind) {
        List<JsonNode> l = new ArrayList<>();
        root.path(kind).forEach(l::add);
        return l;
    }

    JsonNode rawById(String kind, String id) {
        for (JsonNode n : root.path(kind)) if (n.path("id").asText().equals(id)) return n;
        return null;
    }

    /** The item of the kind with the id, rendered, or 404. */
    ObjectNode get(String kind, Object id, String lang, Store.User u) {
        JsonNode n = rawById(kind, String.valueOf(id));
        if (n == null) throw ApiStandIn.notFound();
        return render(kind, n, lang, u);
    }

    List<ObjectNode> all(String kind, String lang, Store.User u) {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode n : root.path(kind)) l.add(render(kind, n, lang, u));
        return l;
    }

    /** Any JSON of the catalogue in the language asked for. */
    JsonNode text(JsonNode n, String lang) {
        return localize(JSON.createArrayNode().add(n.deepCopy()), lang).get(0);
    }

    ObjectNode render(String kind, JsonNode raw, String lang, Store.User u) {
        ObjectNode n = (ObjectNode) localize(raw.deepCopy(), lang);
        REFS.forEach((field, table) -> {
            JsonNode v = n.get(field);
            if (v != null && v.isNumber()) n.set(field, ref(table, v.asLong(), lang));
            if (v != null && v.isArray() && v.size() > 0 && v.get(0).isNumber()) {
                ArrayNode a = n.putArray(field);
                v.forEach(x -> a.add(ref(table, x.asLong(), lang)));
            }
        });
        JsonNode roles = n.get("roles");
        if (roles != null && roles.isArray()) {
            ArrayNode a = n.putArray("roles");
            roles.forEach(r -> a.addObject().put("name", r.asText()));
        }
        root.path("defaults").path(kind).fields().forEachRemaining(e -> {
            if (!n.has(e.getKey())) n.set(e.getKey(), e.getValue().deepCopy());
        });
        String id = n.path("id").asText();
        String image = media(kind, id, "png");
        switch (kind) {
            case "workouts" -> {
                n.put("@type", "FitnessVideo"); // its type among the resources, as the service writes it
                n.putObject("images").putObject("apps").set("image", imageSet(image));
                ArrayNode urls = n.put("imageUrl", image).putArray("urls");
                urls.addObject().put("id", "default").put("url", media(kind, id, "mp4"));
                // the DASH stream (language_music.mpd) that downloads take
                urls.addObject().put("id", "en_music.mpd").put("url", media(kind, id, "mpd"));
                n.put("favorite", u != null && u.favoriteWorkouts.contains(n.path("id").asLong()));
                int d = n.path("durationSeconds").asInt();
                n.put("durationGroup", d <= 900 ? "short" : d <= 1800 ? "medium" : "long");
            }
            case "programs" -> {
                ObjectNode images = n.putObject("images");
                images.putArray("previews").add(image);
                images.putObject("apps").put("logo", image).put("logo_no_padding", image)
                        .<ObjectNode>set("background", imageSet(image)).set("background_tv", imageSet(image));
                n.put("imageUrl", image).put("videoUrl", media(kind, id, "mp4"));
                ObjectNode videos = n.putObject("videos").put("preview", media(kind, id, "mp4"));
                ArrayNode previews = videos.putArray("workoutPreviews");
                raw.path("workouts").forEach(w -> previews.add(media("workouts", w.asText(), "mp4")));
                n.putObject("resourceCount").put("FitnessVideo", raw.path("workouts").size());
                n.put("legacyId", n.path("id").asLong());
                // active: the account runs (or has paused) a plan of this program
                n.put("active", u != null && u.col("plans").values().stream().anyMatch(p ->
                        p.path("programId").asLong() == n.path("id").asLong() && !p.path("status").asText().equals("ENDED")));
                n.path("shopItems").forEach(s -> ((ObjectNode) s).put("itemURL", media("shop", s.path("id").asText(), "png")));
                ObjectNode c = n.putObject("configuration").put("minTrainingDays", n.path("minTrainingDays").asInt(1))
                        .put("maxTrainingDays", n.path("maxTrainingDays").asInt(6))
                        .put("replaceWorkoutAllowed", true).put("durationWeeks", n.path("durationWeeks").asInt());
                // the days that the rest days leave free (1 = Monday .. 7 = Sunday), as the app's v1 path reads them
                List<Integer> rest = new ArrayList<>();
                n.path("optimalRestDays").forEach(r -> rest.add(r.asInt()));
                ArrayNode days = c.putArray("optimalTrainingDays");
                for (int d = 1; d <= 7; d++) if (!rest.contains(d)) days.add(d);
                n.putObject("mobileConfig").put("backgroundColor", n.path("color").asText("#3A7BD5"))
                        .put("footerDescription", n.path("footerDescription").asText(null))
                        .put("minTrainingDays", c.path("minTrainingDays").asInt())
                        .put("maxTrainingDays", c.path("maxTrainingDays").asInt())
                        .put("moveAllowed", true).put("replaceAllowed", true);
            }
            case "recipes" -> {
                n.put("legacyId", n.path("id").asLong()).put("locale", lang.equals("de") ? "de_DE" : "en_US")
                        .put("servings", n.path("servingAmount").asInt()).set("shortDescription", n.get("descriptionShort"));
                n.putObject("nutritionFacts").put("calories", n.path("calories").asInt()).put("protein", n.path("protein").floatValue())
                        .put("totalFat", n.path("totalFat").floatValue()).put("totalCarbohydrate", n.path("totalCarbohydrate").floatValue());
                n.putObject("images").putObject("apps").set("image", imageSet(image));
                n.putArray("pictures").addObject().put("id", n.path("id").asLong()).put("name", "main")
                        .put("folder", base + "media/recipes-" + id + "-").put("location", image).put("thumbnailLocation", image).put("mainImageLocation", image);
                long recipe = n.path("id").asLong();
                n.put("favorite", u != null && u.favoriteRecipes.contains(recipe))
                        .put("favoriteCount", users.values().stream().filter(x -> x.favoriteRecipes.contains(recipe)).count());
                for (String types : List.of("foodTypes", "mealTypes")) n.path(types).forEach(t -> ((ObjectNode) t).set("title", t.get("label")));
            }
            case "challenges" -> n.putObject("images").putObject("apps").set("background", imageSet(image));
            default -> {
            }
        }
        return n;
    }

    private JsonNode ref(String table, long id, String lang) {
        String key = table.equals("intensities") ? "level" : "id";
        for (JsonNode n : root.path(table)) {
            if (n.path(key).asLong() == id) {
                ObjectNode c = ((ObjectNode) localize(n.deepCopy(), lang)).put("uuid", uuid(table, id));
                if (table.equals("trainers")) c.put("imagePath", media("trainers", String.valueOf(id), "png"));
                if (table.equals("categories")) c.set("name", c.get("title"));
                return c;
            }
        }
        throw new IllegalStateException("catalogue.json: no " + table + " " + id);
    }

    /** The uuid by which the v3 filters name an entry of a table. */
    static String uuid(String table, long id) {
        return java.util.UUID.nameUUIDFromBytes((table + "-" + id).getBytes()).toString();
    }

    private static JsonNode localize(JsonNode n, String lang) {
        if (n.isObject()) {
            ObjectNode o = (ObjectNode) n;
            Iterator<Map.Entry<String, JsonNode>> it = o.fields();
            List<String> keys = new ArrayList<>();
            it.forEachRemaining(e -> keys.add(e.getKey()));
            for (String k : keys) {
                JsonNode v = o.get(k);
                if (v.isObject() && v.size() == 2 && v.has("en") && v.has("de")) o.set(k, v.get(lang.equals("de") ? "de" : "en"));
                else localize(v, lang);
            }
        } else if (n.isArray()) {
            for (int i = 0; i < n.size(); i++) {
                JsonNode v = n.get(i);
                if (v.isObject() && v.size() == 2 && v.has("en") && v.has("de")) ((ArrayNode) n).set(i, v.get(lang.equals("de") ? "de" : "en"));
                else localize(v, lang);
            }
        }
        return n;
    }

    String media(String kind, String id, String ext) {
        return base + "media/" + kind + "-" + id + "." + ext;
    }

    static ObjectNode imageSet(String url) {
        return JSON.createObjectNode().put("small", url).put("medium", url).put("large", url);
    }

    // ---- list queries ----

    /**
     * Keeps the items that match: query (words in title or descriptions, or filters), q (RSQL as the legacy calls
     * send it), favorite=true (false, which the app sends unless it asks for favourites, filters nothing), and each
     * "field[op]" parameter of the v3 filters; then sorts by "sort", popularity most popular first.
     */
    static List<ObjectNode> query(List<ObjectNode> items, ApiStandIn.Req r) {
        Predicate<JsonNode> p = x -> true;
        String text = r.q("query");
        Map<String, List<String>> params = new java.util.LinkedHashMap<>(r.query);
        // a row of the app that stands for a filter (a category, a trainer ...) sends it as the query: "field[op]=value&..."
        String decoded = text == null ? "" : java.net.URLDecoder.decode(text, java.nio.charset.StandardCharsets.UTF_8);
        if (decoded.matches("[\\w.]+\\[!?\\w+]=[^&]*(&[\\w.]+\\[!?\\w+]=[^&]*)*")) {
            for (String pair : decoded.split("&")) params.put(pair.substring(0, pair.indexOf('=')), List.of(pair.substring(pair.indexOf('=') + 1)));
        } else if (text != null && !text.isBlank()) p = p.and(x -> matchesText(x, text));
        String rsql = r.q("q");
        if (rsql != null && !rsql.isBlank()) p = p.and(new Rsql(rsql).parse());
        if (Boolean.parseBoolean(r.q("favorite"))) p = p.and(x -> x.path("favorite").asBoolean());
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([\\w.]+)\\[(!?\\w+)]").matcher(e.getKey());
            if (!m.matches()) continue;
            List<String> values = new ArrayList<>();
            for (String v : e.getValue().get(0).split("(?<!\\\\),")) values.add(v.replace("\\,", ","));
            p = p.and(condition(m.group(1), m.group(2), values));
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode n : items) if (p.test(n)) out.add(n);
        String sort = r.q("sort");
        if (sort != null && !sort.isBlank()) {
            boolean desc = sort.startsWith("-") || sort.toLowerCase(Locale.ROOT).endsWith(",desc") || sort.equals("popularity");
            String field = sort.replaceFirst("^-", "").split(",")[0];
            Comparator<ObjectNode> c = Comparator.comparing(n -> values(n, field).stream().findFirst().orElse(null),
                    Comparator.nullsLast(Catalogue::compare));
            out.sort(desc ? c.reversed() : c);
        }
        return out;
    }

    static boolean matchesText(JsonNode n, String text) {
        String hay = (n.path("title").asText() + " " + n.path("description").asText() + " "
                + n.path("shortDescription").asText() + " " + n.path("trainer").path("name").asText()).toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    static Predicate<JsonNode> condition(String field, String op, List<String> args) {
        return n -> {
            List<JsonNode> vs = values(n, field);
            return switch (op) {
                case "eq", "in" -> vs.stream().anyMatch(v -> args.stream().anyMatch(a -> same(v, a)));
                case "!eq", "nin", "out", "!in" -> vs.stream().noneMatch(v -> args.stream().anyMatch(a -> same(v, a)));
                case "gt" -> vs.stream().anyMatch(v -> compare(v, JSON.valueToTree(args.get(0))) > 0);
                case "gte", "ge" -> vs.stream().anyMatch(v -> compare(v, JSON.valueToTree(args.get(0))) >= 0);
                case "lt" -> vs.stream().anyMatch(v -> compare(v, JSON.valueToTree(args.get(0))) < 0);
                case "lte", "le" -> vs.stream().anyMatch(v -> compare(v, JSON.valueToTree(args.get(0))) <= 0);
                case "is" -> args.get(0).equals("null") ? vs.isEmpty() : vs.stream().anyMatch(v -> v.asText().equals(args.get(0)));
                case "exists" -> Boolean.parseBoolean(args.get(0)) != vs.isEmpty();
                default -> throw new ApiStandIn.Fail(400, 400, "Unknown operator " + op);
            };
        };
    }

    /** The values at a dotted path; arrays on the way contribute each element. */
    static List<JsonNode> values(JsonNode n, String path) {
        List<JsonNode> now = new ArrayList<>(List.of(n));
        for (String key : path.split("\\.")) {
            List<JsonNode> next = new ArrayList<>();
            for (JsonNode x : now) {
                JsonNode v = x.get(key);
                if (v == null || v.isNull()) continue;
                if (v.isArray()) v.forEach(next::add);
                else next.add(v);
            }
            now = next;
        }
        return now;
    }

    static boolean same(JsonNode v, String a) {
        if (a.contains("*")) {
            String re = "\\Q" + a.toLowerCase(Locale.ROOT).replace("*", "\\E.*\\Q") + "\\E";
            return v.asText().toLowerCase(Locale.ROOT).matches(re);
        }
        return compare(v, JSON.valueToTree(a)) == 0;
    }

    static int compare(JsonNode a, JsonNode b) {
        try {
            return Double.compare(Double.parseDouble(a.asText()), Double.parseDouble(b.asText()));
        } catch (NumberFormatException e) {
            return a.asText().compareToIgnoreCase(b.asText());
        }
    }

    /** RSQL as the legacy calls write it: ";" is and, "," is or, ==, !=, =in=, =out=, =gt= ... */
    static final class Rsql {
        private final String s;
        private int i;

        Rsql(String s) {
            this.s = s;
        }

        Predicate<JsonNode> parse() {
            Predicate<JsonNode> p = or();
            if (i != s.length()) throw new ApiStandIn.Fail(400, 400, "Bad q at " + i + ": " + s);
            return p;
        }

        private Predicate<JsonNode> or() {
            Predicate<JsonNode> p = and();
            while (i < s.length() && s.charAt(i) == ',') {
                i++;
                p = p.or(and());
            }
            return p;
        }

        private Predicate<JsonNode> and() {
            Predicate<JsonNode> p = primary();
            while (i < s.length() && s.charAt(i) == ';') {
                i++;
                p = p.and(primary());
            }
            return p;
        }

        private Predicate<JsonNode> primary() {
            if (s.charAt(i) == '(') {
                i++;
                Predicate<JsonNode> p = or();
                i++;
                return p;
            }
            int start = i;
            while (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.') i++;
            String field = s.substring(start, i);
            String op;
            if (s.startsWith("==", i)) {
                op = "eq";
                i += 2;
            } else if (s.startsWith("!=", i)) {
                op = "!eq";
                i += 2;
            } else {
                int end = s.indexOf('=', i + 1);
                op = s.substring(i + 1, end);
                i = end + 1;
            }
            List<String> args = new ArrayList<>();
            if (s.charAt(i) == '(') {
                i++;
                args.add(value());
                while (s.charAt(i) == ',') {
                    i++;
                    args.add(value());
                }
                i++;
            } else {
                args.add(value());
            }
            if (field.equals("_free_")) {
                return n -> args.stream().anyMatch(a -> matchesText(n, a.replace("*", " ").trim()));
            }
            return condition(field, op, args);
        }

        private String value() {
            char c = s.charAt(i);
            if (c == '\'' || c == '"') {
                int end = s.indexOf(c, i + 1);
                String v = s.substring(i + 1, end);
                i = end + 1;
                return v.replaceAll("^\"|\"$", "");
            }
            int start = i;
            while (i < s.length() && ",;()".indexOf(s.charAt(i)) < 0) i++;
            return s.substring(start, i);
        }
    }
}
