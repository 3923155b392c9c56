// Stand-in for the app's REST backend server (the real one can't be had here), for local runs and
// tests. It serves every call of com.elvetec.backend.IBackend under /api/v1/ from seed.json, keeps
// per-token state (user, kids, bookmarks, chosen categories, devices, purchases) in memory, and
// serves generated PNG images, uploaded avatars and tiny HLS playlists itself.
package com.elvetec.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    static { System.setProperty("java.awt.headless", "true"); }

    private static final int PAGE_SIZE = 5;
    private static final String API = "/api/v1/";
    private static final String JSON = "application/json; charset=utf-8";
    private static final Set<String> LIFE_STATUSES = Set.of("pregnant", "mom", "ready_for_children");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]{1,64}");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** Every route, as "METHOD path" with numeric segments written {id}. */
    private static final Set<String> ROUTES = Set.of("GET home", "GET tags/{id}/articles",
            "GET categories/{id}/articles", "GET tags", "GET courses", "GET courses/{id}", "GET articles/{id}",
            "GET user", "PUT user", "GET bookmarks/articles", "GET bookmarks/quotes",
            "POST bookmarks/articles/{id}", "DELETE bookmarks/articles/{id}", "POST bookmarks/quotes/{id}",
            "DELETE bookmarks/quotes/{id}", "POST device/register", "POST courses/restore-purchases",
            "POST courses/{id}/register-purchase", "GET categories", "POST search", "POST user/avatar",
            "GET discomforts", "GET discomforts/{id}", "POST user/categories", "POST kids", "PUT kids/{id}",
            "DELETE kids/{id}", "POST kids/{id}/avatar", "GET auth/session");

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong userIds = new AtomicLong(), kidIds = new AtomicLong(), uploadIds = new AtomicLong();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> people, tags, categories, articles, quotes, courses, discomforts;
    private final JsonArray newItems;

    private static final class Session {
        final long userId;
        String name, email = "", lifeStatus = "ready_for_children", childBirthDate;
        Upload avatar;
        final Map<Long, Kid> kids = new LinkedHashMap<>();
        final Set<Integer> articleBookmarks = new LinkedHashSet<>(), quoteBookmarks = new LinkedHashSet<>();
        final Set<Integer> categories = new LinkedHashSet<>();
        final Set<Long> purchased = new HashSet<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        Session(long userId) { this.userId = userId; }
    }

    private static final class Kid {
        final long id;
        String name, birthDate;
        Upload avatar;
        Kid(long id) { this.id = id; }
    }

    private record Upload(long id, String key, String contentType, byte[] bytes, int width, int height) {}

    private record Reply(int status, String contentType, byte[] body) {}

    private static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private StubBackend(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubBackend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json missing from the classpath");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        people = index(seed, "people");
        tags = index(seed, "tags");
        categories = index(seed, "categories");
        articles = index(seed, "articles");
        quotes = index(seed, "quotes");
        courses = index(seed, "courses");
        discomforts = index(seed, "discomforts");
        newItems = seed.getAsJsonArray("new_items");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** The Retrofit base URL, e.g. http://127.0.0.1:8080/api/v1/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + API; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Stub backend listening at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    private static Map<Integer, JsonObject> index(JsonObject seed, String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray(key)) map.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        return map;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (HttpError e) {
            reply = error(e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException
                 | NumberFormatException e) {
            reply = error(400, "The request body is not valid JSON of the expected shape.");
        } catch (RuntimeException e) {
            reply = error(500, "Server error: " + e);
        }
        try {
            if (reply.contentType() != null) ex.getResponseHeaders().set("Content-Type", reply.contentType());
            boolean empty = reply.body() == null || reply.body().length == 0 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(reply.status(), empty ? -1 : reply.body().length);
            if (!empty) ex.getResponseBody().write(reply.body());
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String root = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host) + "/";
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        if (!path.startsWith(API)) return staticFile(path, ex.getRequestURI().getRawQuery());

        String[] seg = path.substring(API.length()).replaceAll("/+$", "").split("/");
        Long id = null;
        StringBuilder pattern = new StringBuilder();
        for (String s : seg) {
            boolean numeric = s.matches("\\d{1,18}");
            if (numeric && id == null) id = Long.parseLong(s);
            pattern.append(pattern.length() == 0 ? "" : "/").append(numeric ? "{id}" : s);
        }
        String route = method + " " + pattern;
        if (!ROUTES.contains(route)) {
            boolean otherMethod = ROUTES.stream().anyMatch(r -> r.endsWith(" " + pattern));
            throw new HttpError(otherMethod ? 405 : 404, otherMethod ? "Method not allowed." : "Not found.");
        }
        if (route.equals("GET auth/session")) return ok(obj("data", obj("token", newSession())));

        String token = ex.getRequestHeaders().getFirst("Auth-Token");
        Session s = token == null ? null : sessions.get(token.trim());
        if (s == null) throw new HttpError(401, "Unauthenticated.");
        synchronized (s) {
            return api(route, id, s, root, body, ex);
        }
    }

    private Reply api(String route, Long id, Session s, String root, byte[] body, HttpExchange ex) {
        int page = queryPage(ex.getRequestURI().getRawQuery());
        switch (route) {
            case "GET home": return ok(obj("data", home(s, root)));
            case "GET tags/{id}/articles": {
                int tag = need(tags, id, "Tag").get("id").getAsInt();
                List<Integer> ids = articles.values().stream().filter(a -> ints(a.get("tags")).contains(tag))
                        .map(a -> a.get("id").getAsInt()).toList();
                return ok(paged(ids, page, PAGE_SIZE, a -> article(a, s, root)));
            }
            case "GET categories/{id}/articles": {
                int cat = need(categories, id, "Category").get("id").getAsInt();
                List<Integer> ids = articles.values().stream().filter(a -> a.get("category").getAsInt() == cat)
                        .map(a -> a.get("id").getAsInt()).toList();
                return ok(paged(ids, page, PAGE_SIZE, a -> article(a, s, root)));
            }
            case "GET tags": return ok(obj("data", list(tags.keySet(), this::tag)));
            case "GET courses": return ok(obj("data", list(courses.keySet(), c -> course(c, s, root))));
            case "GET courses/{id}": return ok(obj("data", course(need(courses, id, "Course").get("id").getAsInt(), s, root)));
            case "GET articles/{id}": return ok(obj("data", article(need(articles, id, "Article").get("id").getAsInt(), s, root)));
            case "GET user": return ok(obj("data", user(s, root)));
            case "PUT user": {
                JsonObject req = jsonBody(body);
                String name = str(req, "name"), date = str(req, "child_birth_date"), status = str(req, "life_status");
                if (status != null && !LIFE_STATUSES.contains(status))
                    throw new HttpError(422, "life_status must be one of pregnant, mom, ready_for_children.");
                String normalized = date == null ? null : normalizeDate(date, "child_birth_date");
                if (name != null) s.name = name;
                if (status != null) s.lifeStatus = status;
                if (normalized != null) s.childBirthDate = normalized;
                return ok(obj("data", user(s, root)));
            }
            case "GET bookmarks/articles": {
                List<Integer> ids = new ArrayList<>(s.articleBookmarks);
                return ok(paged(ids, 1, Math.max(ids.size(), 1), a -> article(a, s, root)));
            }
            case "GET bookmarks/quotes": return ok(obj("data", list(s.quoteBookmarks, q -> quote(q, s, root))));
            case "POST bookmarks/articles/{id}": s.articleBookmarks.add(key(need(articles, id, "Article"))); return noContent();
            case "DELETE bookmarks/articles/{id}": s.articleBookmarks.remove(key(need(articles, id, "Article"))); return noContent();
            case "POST bookmarks/quotes/{id}": s.quoteBookmarks.add(key(need(quotes, id, "Quote"))); return noContent();
            case "DELETE bookmarks/quotes/{id}": s.quoteBookmarks.remove(key(need(quotes, id, "Quote"))); return noContent();
            case "POST device/register": {
                JsonObject req = jsonBody(body);
                String deviceId = str(req, "device_id");
                if (deviceId == null || deviceId.isBlank()) throw new HttpError(422, "device_id is required.");
                s.devices.put(deviceId, req);
                return ok(obj("data", obj("device_id", deviceId, "registered", true, "device_count", s.devices.size())));
            }
            case "POST courses/restore-purchases": {
                JsonElement ids = jsonBody(body).get("package_identifiers");
                if (ids == null || !ids.isJsonArray()) throw new HttpError(422, "package_identifiers must be a list.");
                Set<String> wanted = new HashSet<>();
                ids.getAsJsonArray().forEach(e -> wanted.add(e.getAsString()));
                courses.values().stream().filter(c -> wanted.contains(c.get("package_identifier").getAsString()))
                        .forEach(c -> s.purchased.add(c.get("id").getAsLong()));
                return noContent();
            }
            case "POST courses/{id}/register-purchase": {
                JsonObject c = need(courses, id, "Course");
                s.purchased.add(c.get("id").getAsLong());
                return ok(obj("data", course(key(c), s, root)));
            }
            case "GET categories": return ok(obj("data", list(categories.keySet(), c -> category(c, s, root))));
            case "POST search": return ok(obj("data", search(str(jsonBody(body), "query"), s, root)));
            case "POST user/avatar": s.avatar = upload(ex, body); return ok(obj("data", user(s, root)));
            case "GET discomforts": return ok(obj("data", list(discomforts.keySet(), d -> discomfort(d, s, root))));
            case "GET discomforts/{id}": return ok(obj("data", discomfort(key(need(discomforts, id, "Discomfort")), s, root)));
            case "POST user/categories": {
                JsonElement ids = jsonBody(body).get("category_ids");
                if (ids == null || !ids.isJsonArray()) throw new HttpError(422, "category_ids must be a list.");
                Set<Integer> chosen = new LinkedHashSet<>();
                for (JsonElement e : ids.getAsJsonArray()) chosen.add(key(need(categories, e.getAsLong(), "Category")));
                s.categories.clear();
                s.categories.addAll(chosen);
                return noContent();
            }
            case "POST kids": {
                Kid kid = new Kid(kidIds.incrementAndGet());
                applyKid(kid, jsonBody(body));
                s.kids.put(kid.id, kid);
                return ok(obj("data", kid(kid, root)));
            }
            case "PUT kids/{id}": { Kid kid = kid(s, id); applyKid(kid, jsonBody(body)); return ok(obj("data", kid(kid, root))); }
            case "DELETE kids/{id}": s.kids.remove(kid(s, id).id); return noContent();
            case "POST kids/{id}/avatar": { Kid kid = kid(s, id); kid.avatar = upload(ex, body); return ok(obj("data", kid(kid, root))); }
            default: throw new HttpError(404, "Not found.");
        }
    }

    /** Images, uploads, HLS playlists and article share pages, all outside the API prefix. */
    private Reply staticFile(String path, String rawQuery) {
        String[] p = path.split("/");
        if (p.length == 3 && p[1].equals("images") && p[2].endsWith(".png") && NAME.matcher(strip(p[2], ".png")).matches()) {
            String size = rawQuery == null ? "" : rawQuery.replaceAll(".*size=(\\w+).*", "$1");
            return new Reply(200, "image/png", png(strip(p[2], ".png"), size));
        }
        if (p.length == 3 && p[1].equals("uploads") && uploads.containsKey(p[2])) {
            Upload u = uploads.get(p[2]);
            return new Reply(200, u.contentType(), u.bytes());
        }
        if (p.length == 3 && p[1].equals("video") && p[2].endsWith(".m3u8") && NAME.matcher(strip(p[2], ".m3u8")).matches()) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n";
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        if (p.length == 4 && p[1].equals("share") && p[2].equals("articles") && p[3].matches("\\d{1,9}")
                && articles.containsKey(Integer.parseInt(p[3]))) {
            JsonObject a = articles.get(Integer.parseInt(p[3]));
            String html = "<!doctype html><title>" + escape(a.get("title").getAsString()) + "</title><h1>"
                    + escape(a.get("title").getAsString()) + "</h1><p>" + escape(a.get("intro").getAsString()) + "</p>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        throw new HttpError(404, "Not found.");
    }

    private static Reply ok(JsonElement json) { return new Reply(200, JSON, GSON.toJson(json).getBytes(StandardCharsets.UTF_8)); }

    private static Reply noContent() { return new Reply(204, null, null); }

    /** Error body read by the app's ApiError: {"error":{"message":...,"status_code":...}}. */
    private static Reply error(int status, String message) {
        return new Reply(status, JSON, GSON.toJson(obj("error", obj("message", message, "status_code", status)))
                .getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- state changes

    private String newSession() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        sessions.put(token, new Session(userIds.incrementAndGet()));
        return token;
    }

    private Kid kid(Session s, Long id) {
        Kid kid = id == null ? null : s.kids.get(id);
        if (kid == null) throw new HttpError(404, "Kid not found.");
        return kid;
    }

    private static void applyKid(Kid kid, JsonObject req) {
        String name = str(req, "name"), date = str(req, "birth_date");
        if (kid.name == null && (name == null || name.isBlank())) throw new HttpError(422, "name is required.");
        String normalized = date == null ? null : normalizeDate(date, "birth_date");
        if (name != null) kid.name = name;
        if (normalized != null) kid.birthDate = normalized;
    }

    /** Stores the multipart part named "image" and returns it; it is served under /uploads/. */
    private Upload upload(HttpExchange ex, byte[] body) {
        String boundary = null;
        for (String ct : ex.getRequestHeaders().getOrDefault("Content-Type", List.of())) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && m.find()) boundary = m.group(1);
        }
        String text = new String(body, StandardCharsets.ISO_8859_1); // 1:1 bytes <-> chars
        if (boundary == null && text.startsWith("--") && text.indexOf("\r\n") > 2) boundary = text.substring(2, text.indexOf("\r\n"));
        if (boundary == null) throw new HttpError(422, "Expected a multipart/form-data body with an image part.");
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            if (!Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"image\"").matcher(headers).find()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0) throw new HttpError(422, "The image part is empty.");
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            String contentType = type.find() ? type.group(1).trim() : "application/octet-stream";
            int w = 0, h = 0;
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
                if (img != null) { w = img.getWidth(); h = img.getHeight(); }
            } catch (IOException | RuntimeException ignored) { /* not a readable image: dimensions stay 0 */ }
            long id = uploadIds.incrementAndGet();
            Upload u = new Upload(100000 + id, "avatar-" + id + "-" + HexFormat.of().toHexDigits(random.nextInt()), contentType, bytes, w, h);
            uploads.put(u.key(), u);
            return u;
        }
        throw new HttpError(422, "No multipart part named \"image\".");
    }

    // ---------------------------------------------------------------- rendering

    private JsonObject user(Session s, String root) {
        return obj("id", s.userId, "name", s.name, "email", s.email, "life_status", s.lifeStatus,
                "child_birth_date", s.childBirthDate, "avatar", s.avatar == null ? null : uploadImage(s.avatar, root),
                "identifier", "u" + s.userId, "kids", list(s.kids.values(), k -> kid(k, root)));
    }

    private JsonObject kid(Kid k, String root) {
        return obj("id", k.id, "name", k.name, "birth_date", k.birthDate, "avatar", k.avatar == null ? null : uploadImage(k.avatar, root));
    }

    private JsonObject home(Session s, String root) {
        List<Integer> quoteIds = new ArrayList<>(quotes.keySet());
        Integer quoteId = quoteIds.isEmpty() ? null : quoteIds.get(LocalDate.now().getDayOfYear() % quoteIds.size());
        Collection<Integer> cats = s.categories.isEmpty() ? categories.keySet() : s.categories;
        List<Integer> arts = articles.values().stream().filter(a -> cats.contains(a.get("category").getAsInt()))
                .map(a -> a.get("id").getAsInt()).limit(6).toList();
        JsonArray items = new JsonArray();
        for (JsonElement e : newItems) {
            JsonObject n = e.getAsJsonObject();
            items.add(obj("id", n.get("id").getAsInt(),
                    "article", n.has("article") ? article(n.get("article").getAsInt(), s, root) : null,
                    "course", n.has("course") ? course(n.get("course").getAsInt(), s, root) : null));
        }
        return obj("quote", quoteId == null ? null : quote(quoteId, s, root), "new_items", items,
                "categories", list(cats, c -> category(c, s, root)), "articles", list(arts, a -> article(a, s, root)));
    }

    private JsonObject search(String query, Session s, String root) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonObject result = obj("categories", new JsonArray(), "tags", new JsonArray(), "articles", new JsonArray(), "discomforts", new JsonArray());
        if (q.isEmpty()) return result;
        Function<JsonObject, Boolean> hit = o -> o.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q);
        categories.values().stream().filter(hit::apply).forEach(c -> result.getAsJsonArray("categories").add(category(key(c), s, root)));
        tags.values().stream().filter(hit::apply).forEach(t -> result.getAsJsonArray("tags").add(tag(key(t))));
        discomforts.values().stream().filter(hit::apply).forEach(d -> result.getAsJsonArray("discomforts").add(discomfort(key(d), s, root)));
        articles.values().stream().filter(a -> hit.apply(a) || ints(a.get("tags")).stream().anyMatch(t -> hit.apply(tags.get(t))))
                .forEach(a -> result.getAsJsonArray("articles").add(article(key(a), s, root)));
        return result;
    }

    private JsonObject article(int id, Session s, String root) {
        JsonObject a = articles.get(id);
        return obj("id", id, "title", a.get("title"), "color", a.get("color"), "intro", a.get("intro"),
                "category", category(a.get("category").getAsInt(), s, root), "header_image", image(a.get("header_image"), root),
                "people", list(ints(a.get("people")), p -> person(p, root)), "tags", list(ints(a.get("tags")), this::tag),
                "contents", contents(a.get("contents"), root), "is_bookmarked", s.articleBookmarks.contains(id),
                "share_url", root + "share/articles/" + id);
    }

    private JsonObject category(int id, Session s, String root) {
        JsonObject c = categories.get(id);
        return obj("id", id, "title", c.get("title"), "intro", c.get("intro"), "selected", s.categories.contains(id),
                "header_image", image(c.get("header_image"), root), "square_image", image(c.get("square_image"), root),
                "people", list(ints(c.get("people")), p -> person(p, root)), "is_selectable", false);
    }

    private JsonObject tag(int id) { return obj("id", id, "title", tags.get(id).get("title")); }

    private JsonObject quote(int id, Session s, String root) {
        JsonObject q = quotes.get(id);
        return obj("id", id, "text", q.get("text"), "person", person(q.get("person"), root), "is_bookmarked", s.quoteBookmarks.contains(id));
    }

    private JsonObject person(JsonElement id, String root) { return id == null || id.isJsonNull() ? null : person(id.getAsInt(), root); }

    private JsonObject person(int id, String root) {
        JsonObject p = people.get(id);
        return obj("id", id, "name", p.get("name"), "subtitle", p.get("subtitle"), "description", p.get("description"),
                "avatar", image(p.get("avatar"), root));
    }

    /** Module videos are only handed out for free or purchased courses, or for modules marked preview. */
    private JsonObject course(int id, Session s, String root) {
        JsonObject c = courses.get(id);
        boolean free = c.get("is_free").getAsBoolean(), purchased = s.purchased.contains((long) id);
        JsonArray modules = new JsonArray();
        long duration = 0;
        for (JsonElement e : c.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            boolean open = free || purchased || (m.has("preview") && m.get("preview").getAsBoolean());
            duration += m.get("duration").getAsLong();
            modules.add(obj("id", m.get("id"), "title", m.get("title"), "description", m.get("description"), "type", m.get("type"),
                    "video_url", open ? video(m.get("video"), root) : null, "duration", m.get("duration")));
        }
        return obj("id", id, "title", c.get("title"), "subtitle", c.get("subtitle"), "description", c.get("description"),
                "is_free", free, "package_identifier", c.get("package_identifier"), "is_purchased", purchased,
                "preview_video_url", video(c.get("preview_video"), root), "participant_count", c.get("participant_count"),
                "duration", duration, "header_image", image(c.get("header_image"), root),
                "square_image", image(c.get("square_image"), root), "person", person(c.get("person"), root), "modules", modules);
    }

    private JsonObject discomfort(int id, Session s, String root) {
        JsonObject d = discomforts.get(id);
        return obj("id", id, "title", d.get("title"), "body_parts", d.get("body_parts"),
                "what_it_is", contents(d.get("what_it_is"), root), "advice", contents(d.get("advice"), root),
                "when_to_call", contents(d.get("when_to_call"), root), "person", person(d.get("person"), root),
                "articles", list(ints(d.get("articles")), a -> article(a, s, root)));
    }

    /** Seed content items are {"markdown": "..."} or {"image": "name"}. */
    private JsonArray contents(JsonElement items, String root) {
        JsonArray out = new JsonArray();
        if (items == null) return out;
        for (JsonElement e : items.getAsJsonArray()) {
            JsonObject i = e.getAsJsonObject();
            out.add(i.has("image") ? obj("type", "image", "markdown", null, "image", image(i.get("image"), root))
                    : obj("type", "markdown", "markdown", i.get("markdown"), "image", null));
        }
        return out;
    }

    private static String video(JsonElement name, String root) {
        return name == null || name.isJsonNull() ? null : root + "video/" + name.getAsString() + ".m3u8";
    }

    private static JsonObject image(JsonElement name, String root) {
        if (name == null || name.isJsonNull()) return null;
        String n = name.getAsString(), url = root + "images/" + n + ".png";
        int[] d = dims(n);
        return obj("id", (n.hashCode() & 0x7fffffff) % 100000, "full_url", url, "medium_url", url + "?size=medium",
                "thumb_url", url + "?size=thumb", "type", "image/png", "dimensions", obj("width", d[0], "height", d[1]));
    }

    private static JsonObject uploadImage(Upload u, String root) {
        String url = root + "uploads/" + u.key();
        return obj("id", u.id(), "full_url", url, "medium_url", url, "thumb_url", url, "type", u.contentType(),
                "dimensions", obj("width", u.width(), "height", u.height()));
    }

    private static int[] dims(String name) {
        return name.contains("square") || name.contains("avatar") ? new int[]{400, 400} : new int[]{800, 450};
    }

    /** A solid-colour PNG whose colour is derived from the image name; size "medium" halves, "thumb" quarters it. */
    private byte[] png(String name, String size) {
        int div = size.equals("thumb") ? 4 : size.equals("medium") ? 2 : 1;
        return pngs.computeIfAbsent(name + "@" + div, k -> {
            int[] d = dims(name);
            BufferedImage img = new BufferedImage(d[0] / div, d[1] / div, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.92f);
            for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    /** {"data": [...], "meta": {current_page, from, to, total, last_page, per_page}}, Laravel style. */
    private static JsonObject paged(List<Integer> ids, int page, int perPage, Function<Integer, JsonElement> render) {
        int total = ids.size(), last = Math.max(1, (total + perPage - 1) / perPage), current = Math.max(1, page);
        int from = Math.min((current - 1) * perPage, total), to = Math.min(current * perPage, total);
        // An empty page, including any page past last_page, reports "from" and "to" as 0 here,
        // whereas Laravel's paginator gives null for both when the page holds no items.
        return obj("data", list(ids.subList(from, to), render), "meta", obj("current_page", current,
                "from", from < to ? from + 1 : 0, "to", from < to ? to : 0, "total", total, "last_page", last, "per_page", perPage));
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement j ? j : GSON.toJsonTree(v));
        }
        return o;
    }

    private static <T> JsonArray list(Collection<T> items, Function<T, ? extends JsonElement> render) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(render.apply(t));
        return a;
    }

    private static List<Integer> ints(JsonElement array) {
        List<Integer> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    private static int key(JsonObject o) { return o.get("id").getAsInt(); }

    private static JsonObject need(Map<Integer, JsonObject> map, Long id, String what) {
        JsonObject o = id == null || id > Integer.MAX_VALUE ? null : map.get(id.intValue());
        if (o == null) throw new HttpError(404, what + " not found.");
        return o;
    }

    private static JsonObject jsonBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) throw new HttpError(400, "A JSON body is required.");
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Accepts "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; answers in the app's Gson date format. */
    private static String normalizeDate(String value, String field) {
        try {
            if (value.trim().length() == 10) return LocalDate.parse(value.trim()).atStartOfDay().format(DATE_TIME);
            return LocalDateTime.parse(value.trim(), DATE_TIME).format(DATE_TIME);
        } catch (DateTimeParseException e) {
            throw new HttpError(422, field + " must be a date formatted yyyy-MM-dd.");
        }
    }

    private static int queryPage(String rawQuery) {
        if (rawQuery == null) return 1;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals("page")) {
                try { return Integer.parseInt(URLDecoder.decode(kv[1], StandardCharsets.UTF_8).trim()); } catch (NumberFormatException e) { return 1; }
            }
        }
        return 1;
    }

    private static String strip(String s, String suffix) { return s.substring(0, s.length() - suffix.length()); }

    private static String escape(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
