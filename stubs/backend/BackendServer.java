/*
 * Every request goes to one HTTP server on 127.0.0.1. handle() records each request, splits its
 * query into decoded value lists and parses any JSON body, leaving it null when parsing fails.
 * Paths under /img/ get the same PNG bytes; every other path goes to dispatch(), which takes the
 * first route, in the order routes() registered them, whose segment count and literal segments
 * match, binding {name} segments into vars. A path that matches only under another method gives
 * 405 and no match gives 404; an HttpError or any other runtime exception becomes a JSON error
 * body with that status or 500. Schedules are rebuilt per request from each channel's day pattern,
 * so a broadcast id parses back to the same airing.
 */
package backend;

/*
 * Stand-in for the app's backend, which can't be had here: the service bus, lazy bus, logger and
 * privacy endpoints that EndpointConfig names, and the analytics tracker's config, identity and
 * collector services. One loopback HTTP server serves them all (every Retrofit path in the app is
 * host-absolute), in the JSON shapes of the app's own model classes (core/api/models, api/v2/models
 * with the {totalResults, message, error, results} envelope, externalconfig/dto), computed per
 * request from the small dataset in stubs/backend/data/.
 * Posted favorites, reminders, notification tags, settings, votes, start-feed modules, the tracker's
 * environment ids and the events it sends are kept in memory for the run.
 *
 * Start: new BackendServer(dataDir).start(0) (0 = a free port), then baseUrl(); stop().
 * Or:    java -cp target/classes:<gson jar> backend.BackendServer [port, default 8089] [dataDir]
 *
 * Paths for the Retrofit interfaces that are missing from the tree (written with these
 * paths; all LazyBus unless noted; query names as the call sites build them):
 *
 * | interface.method                          | path                                                  | returns                  |
 * |-------------------------------------------|-------------------------------------------------------|--------------------------|
 * | SportApi.getSportListing(@QueryMap)           | GET  /sport/listing  (scheduleDate, scheduleDate>, startsFrom, sportSlug, tournamentSlug, occasionSlug, includeSchedule, withReruns, oddsProvider, preset, modules, capabilities, limit, page) | SportEventListing |
 * | SportApi.getSportListingQuickFilters          | GET  /sport/listing/quickFilters?sportSlug&tournamentSlug&occasionSlug | SportListingQuickFilters |
 * | SportApi.getFilters                       | GET  /sport/listing/filters                           | SportListingFilters          |
 * | SportApi.getStandings(@QueryMap)          | GET  /sport/standings?tournamentSlug|welleNiaEventId  | Standings                |
 * | SportApi.getRecommendedSportEvents(id)    | GET  /sport/recommend?welleNiaEventId=                | RecommendedSportEvents   |
 * | SportApi.getSportArticles(id)             | GET  /sport/articles?welleNiaEventId=                 | SportArticles            |
 * | NotificationApi.registerDevice            | POST /notification/device            (NotificationDevicePost)    | NotificationDeviceResponse |
 * | NotificationApi.addNotificationTag        | POST /notification/tag               (NotificationTagPost)       | Message                  |
 * | NotificationApi.deleteNotificationTag     | POST /notification/tag/delete        (NotificationTagPost)       | Message                  |
 * | NotificationApi.postNotificationMessage   | POST /notification/message?debug=    (NotificationMessagePost)   | NotificationMessageResponse |
 * | NotificationApi.deleteNotificationMessage | POST /notification/message/delete    (NotificationMessageDelete) | Message                  |
 * | NotificationApi.getNotificationTags       | GET  /notification/tag?accessKey&airshipChannelId&type&page      | NotificationTagsList     |
 * | NotificationApi.getNotificationMessages   | GET  /notification/message?accessKey&mode&page                   | NotificationMessagesList |
 * | ProgramListApi.getProgramListsFeed / getProgramListFeed | GET /programList/feed (offset|page, limit, isPlay, feedName, feedId, lormeVikId, cardsPerList) | ProgramListsFeed |
 * | ProgramListApi.getProgramList(slug)       | GET  /programList/{slug}                              | ProgramList              |
 * | ProgramApi.getProgramListing / getProgramsByParams | GET /programListing (limit, offset, slug, lormeVikId, orderBy, priceModel, programType, genreGroup, country, year>, year<, imdb>, imdb<) | ProgramListing |
 * | ProgramApi.getDetailsInfo / getSportEvent   | GET  /details/info?broadcastId|welleNiaEventId|programId|programSlug&oddsProvider | DetailsInfo |
 * | ProgramApi.getRecommendedPrograms         | GET  /recommend/programs?programSlug|programId&broadcastId | RecommendedPrograms |
 * | ProgramApi.getSeasonsEpisodes             | GET  /program/seasonEpisodes?slug|id&seasonNumbers    | List<SeasonEpisodes>     |
 * | DetailsInfoApi / ProgramDetailsApi        | GET  /details/info, GET /program?slug|id              | DetailsInfo, Program     |
 * | PlayProviderApi.getPlayProviders/getFullPlayProvider(id) | GET /playProvider/{id}                          | PlayProviderList {results:[FullPlayProvider]} |
 * | PlayProviderCarouselApi.getPlayProviderCarousel | GET /playProvider/carousel                          | PlayProviderCarousel         |
 * | SearchApi.search(@QueryMap)               | GET  /search?query&type&limit&offset (same answer as LazyBusInterface.search) | SearchResponse |
 * | StartFeedLazyBusApi.getStartFeed          | GET  /startFeed?capabilities&modules&scheduleDate&tags&limit&offset | StartFeed        |
 * | ChannelApi.getUserChannels(modules)       | GET  /user/channels?modules=                          | List<UserChannel> (channel/data/model) |
 * | ParticipantApi                            | GET  /person?slug&channels&noPrograms                 | Person                   |
 * | NewsletterApi.subscribe/unsubscribe (ServiceBus) | POST /user/newsletter/subscribe, /user/newsletter/unsubscribe ({accessKey}) | Message |
 * | PrivacyApi.getPermissions(environmentId)  | GET  /permissions?environmentId=                      | PermissionsDTO           |
 * | PrivacyApi.getPermissionsForUser(userId)  | GET  /permissions/user/{userId}                       | PermissionsDTO           |
 * | FavoritesApiService                       | wraps TvApiInterface: /user/favorites, /user/favorites/calendar |                |
 * | TemplateLazyBusApi.fetchTemplate(@Url)   | GET  /template                                        | TemplateResponse {foo, bar} |
 * | TemplateApi.getSession                    | GET  /template/session?accessKey=                     | FilterResponse {text, isSelected} |
 *
 * The analytics tracker (com/oblera/pulse/tracker) takes URLs only as https or http://localhost[:port]
 * (ConfigurationConstants.URL_PATTERN), so its URLs here name localhost, not 127.0.0.1: its environment's
 * configurationUrl is http://localhost:{port}/pulse/, and the config names http://localhost:{port}/ as both services.
 *
 * | tracker class                             | path                                                  | returns                  |
 * |-------------------------------------------|-------------------------------------------------------|--------------------------|
 * | ConfigurationManager.configure            | GET  /pulse/{clientId}.json                           | {version, ttl-minutes, scopes:{default:{services:{cis, collector}}}} |
 * | IdentificationManager.identify            | POST /api/v1/identify  ({clientId, environmentId?, userId?, advertisingId?, doTracking}) | {environmentId, jwe, doTracking} |
 * | DispatchManager.dispatch                  | POST /api/v1/track     ([event, ...])                 | {message, received}; trackedEvents() keeps them |
 *
 * Dates are yyyy-MM-dd in the server's time zone (-Dbackend.tz=Area/City to change); times are
 * epoch seconds. Broadcast ids are "{channelId}-{yyyyMMdd}-{HHmm}", sport-event ids "e" + that.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BackendServer {

    static final int DAYS_BACK = 3, DAYS_AHEAD = 6;
    private static final DateTimeFormatter ID_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HHmm");
    private static final DateTimeFormatter LOCAL_TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final ZoneId zone = ZoneId.of(System.getProperty("backend.tz", ZoneId.systemDefault().getId()));
    private final JsonArray channels, programs, persons, providers, programLists, genres, genreGroups, countries;
    private final JsonObject sport, feed, config;
    private HttpServer server;

    // State that the app posts, kept for the run.
    private final Map<Integer, String> favorites = Collections.synchronizedMap(new LinkedHashMap<>()); // programId -> "program"|"playProgram"
    private final List<String> startFeedModules = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, JsonObject> reminders = Collections.synchronizedMap(new LinkedHashMap<>()); // notificationId -> message
    private final Set<List<String>> tags = Collections.synchronizedSet(new LinkedHashSet<>()); // [type, value, attribute]
    private final Map<Integer, int[]> votes = Collections.synchronizedMap(new LinkedHashMap<>()); // programId -> likes, dislikes, mine(+1/-1/0)
    private final Map<String, Object> settings = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> devices = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> userChannels = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> loggedIn = Collections.synchronizedSet(new LinkedHashSet<>()); // spid user ids that have logged in
    private final Map<String, String> environmentIds = Collections.synchronizedMap(new LinkedHashMap<>()); // "user:"|"ad:" + id -> environmentId
    private final List<JsonObject> tracked = Collections.synchronizedList(new ArrayList<>());
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final List<Route> routes = new ArrayList<>();

    public BackendServer(Path dataDir) throws IOException {
        JsonObject ch = read(dataDir, "channels.json"), pr = read(dataDir, "programs.json");
        channels = ch.getAsJsonArray("channels");
        programs = pr.getAsJsonArray("programs");
        persons = pr.getAsJsonArray("persons");
        providers = pr.getAsJsonArray("providers");
        programLists = pr.getAsJsonArray("programLists");
        genres = pr.getAsJsonArray("genres");
        genreGroups = pr.getAsJsonArray("genreGroups");
        countries = pr.getAsJsonArray("countries");
        sport = read(dataDir, "sport.json");
        feed = read(dataDir, "feed.json");
        config = read(dataDir, "config.json");
        feed.getAsJsonArray("defaultSelection").forEach(e -> startFeedModules.add(e.getAsString()));
        channels.forEach(e -> userChannels.add(e.getAsJsonObject().get("id").getAsInt()));
        settings.put("opt_out_crashrapporting", 0);
        settings.put("opt_out_marketing", 0);
        settings.put("opt_out_tracking", 0);
        settings.put("userDisabledStreaming", false);
        routes();
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name))).getAsJsonObject();
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = baseUrl(); // images and links in answers point back at this server
        return this;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { if (server != null) server.stop(0); }

    /** The analytics events that the tracker has sent so far, oldest first. */
    public List<JsonObject> trackedEvents() { synchronized (tracked) { return new ArrayList<>(tracked); } }

    /** The device registrations for push posted so far, oldest first. */
    public List<JsonObject> registeredDevices() { synchronized (devices) { return new ArrayList<>(devices); } }

    /** The requests answered so far, oldest first: method, path and the decoded query ("GET /sport/listing?page=1"). */
    public List<String> requests() { synchronized (requested) { return new ArrayList<>(requested); } }

    /** What was logged so far, oldest first: searches, bets, and the logger's (/create) entries as "type:" + the query or body. */
    public List<String> loggedEvents() { synchronized (logged) { return new ArrayList<>(logged); } }

    /** Publishes a new external config (GET /config) with one value changed, by its dotted path, e.g. "settings.disabled.version". */
    public void setConfig(String path, Object value) {
        String[] keys = path.split("\\.");
        JsonObject o = config;
        for (int k = 0; k < keys.length - 1; k++) o = o.getAsJsonObject(keys[k]);
        o.add(keys[keys.length - 1], gson.toJsonTree(value));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer s = new BackendServer(data).start(port);
        System.out.println("Stand-in backend on " + s.baseUrl() + " (data " + data.toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String msg) { super(msg); this.status = status; }
    }

    static final class Req {
        String method, path;
        Map<String, List<String>> query = new LinkedHashMap<>();
        Map<String, String> vars = new LinkedHashMap<>();
        JsonElement body;
        String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? "" : v.get(0); }
        String q(String k, String def) { String v = q(k); return v.isEmpty() ? def : v; }
        int qi(String k, int def) { try { return Integer.parseInt(q(k)); } catch (NumberFormatException e) { return def; } }
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(k, List.of())) for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
            return out;
        }
        String b(String k) {
            if (body == null || !body.isJsonObject()) return "";
            JsonElement e = body.getAsJsonObject().get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String any(String k) { String v = q(k); return v.isEmpty() ? b(k) : v; }
    }

    interface Handler { Object handle(Req r); }

    record Route(String method, String[] parts, Handler h) {}

    private void on(String method, String path, Handler h) { routes.add(new Route(method, path.substring(1).split("/"), h)); }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            String rq = ex.getRequestURI().getRawQuery();
            requested.add(r.method + " " + r.path + (rq == null ? "" : "?" + URLDecoder.decode(rq, StandardCharsets.UTF_8)));
            if (rq != null) for (String kv : rq.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (!text.isBlank()) {
                    try { r.body = JsonParser.parseString(text); } catch (RuntimeException e) { r.body = null; }
                }
            }
            if (r.path.startsWith("/img/")) {
                out = PNG;
                type = "image/png";
            } else {
                Object result = dispatch(r);
                out = (result instanceof String s ? s : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            out = gson.toJson(m("errorCode", e.status, "errorMessage", e.getMessage(), "results", List.of(), "errorDetails", Map.of()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(m("errorCode", 500, "errorMessage", String.valueOf(e), "results", List.of(), "errorDetails", Map.of()))
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // A realtime read (a user's own votes) and a user's or device's own reminders and notification tags are never answered from a cache.
        if (!String.valueOf(ex.getRequestURI().getRawQuery()).contains("realtime=1") && !ex.getRequestURI().getPath().startsWith("/notification/"))
            ex.getResponseHeaders().set("Expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneId.of("GMT")).plusMinutes(1)));
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private Object dispatch(Req r) {
        String[] parts = r.path.substring(1).split("/");
        boolean pathMatched = false;
        for (Route rt : routes) {
            if (rt.parts.length != parts.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = rt.parts[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), dec(parts[i]));
                else ok = p.equals(parts[i]);
            }
            if (!ok) continue;
            pathMatched = true;
            if (!rt.method.equals(r.method)) continue;
            r.vars = vars;
            return rt.h.handle(r);
        }
        throw new HttpError(pathMatched ? 405 : 404, "no route " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static int i(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static double d(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static List<JsonObject> objs(JsonArray a) { List<JsonObject> l = new ArrayList<>(); if (a != null) a.forEach(e -> l.add(e.getAsJsonObject())); return l; }
    static List<String> strs(JsonArray a) { List<String> l = new ArrayList<>(); if (a != null) a.forEach(e -> l.add(e.getAsString())); return l; }
    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = limit > 0 ? Math.min(all.size(), from + limit) : all.size();
        return all.subList(from, to);
    }
    static String slugify(String s) { return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""); }
    static int hash(String s) { return Math.abs(s.hashCode() % 1000); }
    static Object nz(String s) { return s == null || s.isEmpty() ? null : s; }

    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (v.equalsIgnoreCase(s(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }
    private static <T> T need(T o, String what) { if (o == null) throw new HttpError(404, what + " not found"); return o; }

    private JsonObject program(int id) { return find(programs, "id", String.valueOf(id)); }
    private JsonObject programBy(String slug, String id) {
        // The app's /details/program/{slug} link (a push with a program id) hands the id in the slug's place.
        if (!slug.isEmpty()) return find(programs, slug.matches("\\d+") ? "id" : "slug", slug);
        return id.isEmpty() ? null : find(programs, "id", id);
    }
    private JsonObject channel(String slug) { return find(channels, "slug", slug); }
    private JsonObject channel(int id) { return find(channels, "id", String.valueOf(id)); }
    private JsonObject provider(int id) { return find(providers, "id", String.valueOf(id)); }
    private JsonObject person(String slug) { return find(persons, "slug", slug); }
    private JsonObject tournament(String slug) { return find(sport.getAsJsonArray("tournaments"), "slug", slug); }
    private JsonObject genreOf(String slug) { return find(genres, "slug", slug); }

    private LocalDate today() { return LocalDate.now(zone); }
    private long now() { return Instant.now().getEpochSecond(); }
    private LocalDate date(String s) { try { return s.isEmpty() ? today() : LocalDate.parse(s.substring(0, 10)); } catch (RuntimeException e) { throw new HttpError(400, "bad date " + s); } }
    private boolean inWindow(LocalDate d) { return !d.isBefore(today().minusDays(DAYS_BACK)) && !d.isAfter(today().plusDays(DAYS_AHEAD)); }
    private List<LocalDate> window() { List<LocalDate> l = new ArrayList<>(); for (int k = -DAYS_BACK; k <= DAYS_AHEAD; k++) l.add(today().plusDays(k)); return l; }

    // ------------------------------------------------------------------ schedule generation

    /** One generated broadcast: a slot of a channel's daily pattern on one date. */
    final class Airing {
        JsonObject ch, prog; // prog null for a sport slot
        JsonArray fixture;   // [tournamentSlug, team1, team2, optional odds 1/X/2] for a sport slot
        LocalDate date;
        long start, end;
        int season, episode, totalInSeason, totalEpisodes, releaseYear;
        String episodeTitle = "";
        boolean live, rerun;
        String id() { return i(ch, "id") + "-" + date.format(ID_DAY) + "-" + Instant.ofEpochSecond(start).atZone(zone).format(HHMM); }
        String eventId() { return fixture == null ? null : "e" + id(); }
        int programId() { return prog == null ? 0 : i(prog, "id"); }
        String title() { return prog != null ? s(prog, "title") : fixture.get(1).getAsString() + " – " + fixture.get(2).getAsString(); }
        JsonObject tour() { return fixture == null ? null : tournament(fixture.get(0).getAsString()); }
        String description() {
            if (prog != null) return episodeTitle.isEmpty() ? s(prog, "description") : episodeTitle + ". " + s(prog, "description");
            return s(tour(), "name") + ": " + title();
        }
    }

    private List<Airing> airings(JsonObject ch, LocalDate date) {
        List<Airing> out = new ArrayList<>();
        if (!inWindow(date)) return out;
        JsonArray day = ch.getAsJsonArray("day");
        JsonArray fixtures = sport.getAsJsonArray("fixtures");
        int sportSlot = 0;
        for (int k = 0; k < day.size(); k++) {
            JsonArray slot = day.get(k).getAsJsonArray();
            Airing a = new Airing();
            a.ch = ch;
            a.date = date;
            a.start = date.atTime(LocalTime.parse(slot.get(0).getAsString())).atZone(zone).toEpochSecond();
            a.end = k + 1 < day.size()
                    ? date.atTime(LocalTime.parse(day.get(k + 1).getAsJsonArray().get(0).getAsString())).atZone(zone).toEpochSecond()
                    : date.plusDays(1).atTime(LocalTime.parse(day.get(0).getAsJsonArray().get(0).getAsString())).atZone(zone).toEpochSecond();
            for (int f = 2; f < slot.size(); f++) {
                a.live |= "live".equals(slot.get(f).getAsString());
                a.rerun |= "rerun".equals(slot.get(f).getAsString());
            }
            if ("sport".equals(slot.get(1).getAsString())) {
                a.fixture = fixtures.get((int) Math.floorMod(date.toEpochDay() * 3 + i(ch, "id") + sportSlot++, (long) fixtures.size())).getAsJsonArray();
            } else {
                a.prog = program(slot.get(1).getAsInt());
                JsonArray seasons = a.prog.getAsJsonArray("seasons");
                if (seasons != null) { // series: the episode moves on each day (and each slot)
                    List<int[]> flat = new ArrayList<>();
                    for (int sn = 0; sn < seasons.size(); sn++)
                        for (int ep = 1; ep < seasons.get(sn).getAsJsonArray().size(); ep++) flat.add(new int[]{sn + 1, ep});
                    int[] pick = flat.get((int) Math.floorMod(date.toEpochDay() + k, (long) flat.size()));
                    JsonArray season = seasons.get(pick[0] - 1).getAsJsonArray();
                    a.season = pick[0];
                    a.episode = pick[1];
                    a.totalInSeason = season.size() - 1;
                    a.totalEpisodes = flat.size();
                    a.releaseYear = season.get(0).getAsInt();
                    a.episodeTitle = season.get(pick[1]).getAsString();
                }
            }
            out.add(a);
        }
        return out;
    }

    private List<Airing> allAirings() {
        List<Airing> all = new ArrayList<>();
        for (LocalDate d : window()) for (JsonObject ch : objs(channels)) all.addAll(airings(ch, d));
        all.sort(Comparator.comparingLong(a -> a.start));
        return all;
    }

    private Airing airing(String broadcastId) {
        String id = broadcastId.startsWith("e") ? broadcastId.substring(1) : broadcastId;
        String[] p = id.split("-");
        if (p.length != 3) return null;
        JsonObject ch = channel(Integer.parseInt(p[0].replaceAll("\\D", "0")));
        if (ch == null) return null;
        LocalDate d;
        try { d = LocalDate.parse(p[1], ID_DAY); } catch (RuntimeException e) { return null; }
        for (Airing a : airings(ch, d)) if (a.id().equals(id)) return a;
        return null;
    }

    private List<Airing> sportEvents() { return allAirings().stream().filter(a -> a.fixture != null).collect(Collectors.toList()); }
    private List<Airing> upcoming(JsonObject prog) {
        long now = now();
        return allAirings().stream().filter(a -> a.prog == prog && a.end > now).collect(Collectors.toList());
    }

    /**
     * An answer's analytics data (core/api/models/AnalyticsData), from its items: the genres of its programs and the
     * sports and tournaments of its sport events as tags, the play providers that offer them, the channels that air
     * them. The dataset has no sponsors or authors.
     */
    private Map<String, Object> analyticsData(String id, List<JsonObject> progs, List<Airing> airs) {
        Set<Object> tags = new LinkedHashSet<>();
        Set<String> provs = new LinkedHashSet<>(), chans = new LinkedHashSet<>();
        List<JsonObject> ps = new ArrayList<>(progs);
        for (Airing a : airs) {
            chans.add(s(a.ch, "name"));
            if (a.prog != null) ps.add(a.prog);
            else { tags.add(m("type", "sport", "value", s(a.tour(), "sport"))); tags.add(m("type", "tournament", "value", s(a.tour(), "slug"))); }
        }
        for (JsonObject p : ps) {
            strs(p.getAsJsonArray("genres")).forEach(g -> tags.add(m("type", "genre", "value", g)));
            providersOf(p).forEach(pv -> provs.add(s(pv, "name")));
        }
        return m("id", id, "tags", new ArrayList<>(tags), "bradeVik", new ArrayList<>(provs), "linearChannels", new ArrayList<>(chans),
                "sponsors", List.of(), "authors", List.of());
    }

    // ------------------------------------------------------------------ shapes of the app's models

    private String base = "";
    private Map<String, Object> img(String kind, String slug) { return m("url", base + "/img/" + kind + "/" + slug + ".png", "isFallback", false, "lastModified", 0); }
    private Map<String, Object> logos(String kind, String slug) { return m("light", img(kind, slug + "-light"), "dark", img(kind, slug + "-dark")); }
    private Map<String, Object> link(String type, Object id, String slug, String url) {
        return m("type", type, "id", id == null ? null : String.valueOf(id), "slug", nz(slug), "providerName", null, "providerId", null, "url", nz(url), "filters", null);
    }
    private Map<String, Object> genre(String slug) { JsonObject g = genreOf(slug); return m("name", g == null ? slug : s(g, "name"), "slug", slug); }
    private List<Object> genresList(JsonObject p) { return strs(p.getAsJsonArray("genres")).stream().map(this::genre).collect(Collectors.toList()); }
    private List<String> genreNames(JsonObject p) { return strs(p.getAsJsonArray("genres")).stream().map(g -> (String) genre(g).get("name")).collect(Collectors.toList()); }
    /** The program type as the app's models hold it (the details pages load seasons for "Serier"). */
    private String programType(JsonObject p) {
        String t = s(p, "type");
        return "series".equals(t) ? "Serier" : "movie".equals(t) ? "Film" : t;
    }
    private List<String> groupsOf(JsonObject p) {
        if ("movie".equals(s(p, "type"))) return List.of("film");
        return strs(p.getAsJsonArray("genres")).stream().map(g -> genreOf(g) == null ? g : s(genreOf(g), "group")).distinct().collect(Collectors.toList());
    }
    /** The genre group that a key names by its slug, name or plural ("Documentaries" is "documentary"); else the key, lower case. */
    private String groupSlug(String key) {
        for (JsonObject g : objs(genreGroups)) if (key.equalsIgnoreCase(s(g, "slug")) || key.equalsIgnoreCase(s(g, "name")) || key.equalsIgnoreCase(s(g, "plural"))) return s(g, "slug");
        return key.toLowerCase(Locale.ROOT);
    }
    private List<Object> groupsList(JsonObject p) {
        return groupsOf(p).stream().map(g -> { JsonObject gg = find(genreGroups, "slug", g); return m("name", gg == null ? g : s(gg, "name"), "slug", g); }).collect(Collectors.toList());
    }
    private Map<String, Object> rating(String kind, double v, JsonObject p) {
        return v <= 0 ? null : m("id", kind + "-" + i(p, "id"), "rating", (float) v, "link", base + "/program/" + s(p, "slug"));
    }
    private Map<String, Object> channelCore(JsonObject ch) {
        return m("id", i(ch, "id"), "name", s(ch, "name"), "slug", s(ch, "slug"), "logo", img("channel", s(ch, "slug")), "logos", logos("channel", s(ch, "slug")));
    }
    private Map<String, Object> playProvider(JsonObject pv) {
        return m("id", i(pv, "id"), "name", s(pv, "name"), "slug", s(pv, "slug"), "logo", img("provider", s(pv, "slug")), "logos", logos("provider", s(pv, "slug")));
    }
    private List<JsonObject> providersOf(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        if (p.has("providers")) for (JsonElement e : p.getAsJsonArray("providers")) l.add(provider(e.getAsJsonArray().get(0).getAsInt()));
        return l;
    }
    private String priceModel(JsonObject p, int providerId) {
        if (p.has("providers")) for (JsonElement e : p.getAsJsonArray("providers"))
            if (e.getAsJsonArray().get(0).getAsInt() == providerId) return e.getAsJsonArray().get(1).getAsString();
        return "";
    }
    private Map<String, Object> playProgramProvider(JsonObject pv, JsonObject p) {
        Map<String, Object> o = playProvider(pv);
        JsonArray seasons = p.getAsJsonArray("seasons");
        String url = s(pv, "url") + "/title/" + s(p, "slug");
        o.putAll(m("url", url, "androidUrl", url, "iosUrl", url, "alternativeLinks", List.of(),
                "totalSeasons", seasons == null ? null : seasons.size(),
                "seasonNumbers", seasons == null ? null : seasonNumbers(p),
                "isAdvertiser", false, "pricemodel", priceModel(p, i(pv, "id")), "enableClickOut", true, "clickOutOfferText", null,
                "iosAppstoreUrl", null, "iosAppUrl", null, "availableOnMobile", true, "availableOnIos", true, "availableOnAndroid", true));
        o.put("logos", logos("provider", s(pv, "slug")));
        return o;
    }
    private List<Integer> seasonNumbers(JsonObject p) {
        List<Integer> l = new ArrayList<>();
        JsonArray seasons = p.getAsJsonArray("seasons");
        if (seasons != null && !"sport".equals(s(p, "type"))) for (int k = 1; k <= seasons.size(); k++) l.add(k);
        return l;
    }
    private Integer playProgramId(JsonObject p) { return p.has("providers") ? 5000 + i(p, "id") : null; }

    private Map<String, Object> programCard(JsonObject p) {
        String slug = s(p, "slug");
        return m("bradeVik", providersOf(p).stream().map(this::playProvider).collect(Collectors.toList()),
                "hasTrailer", false, "id", String.valueOf(i(p, "id")), "programId", i(p, "id"), "playProgramId", playProgramId(p),
                "slug", slug, "title", s(p, "title"), "programType", programType(p),
                "image", img("program", slug), "portraitImage", img("program", slug + "-portrait"), "landscapeImage", img("program", slug + "-landscape"),
                "squareImage", img("program", slug + "-square"), "imdb", rating("imdb", d(p, "imdb"), p), "averageRating", rating("average", d(p, "average"), p),
                "year", i(p, "year"), "trailer", null, "reviews", List.of(), "genreGroups", groupsOf(p), "genreGroupsList", groupsList(p));
    }

    private Map<String, Object> sharing(String title, String path) { return m("url", base + path, "title", title, "message", title + " – " + base + path); }

    private List<Object> participations(JsonObject p) {
        List<Object> l = new ArrayList<>();
        if (p.has("cast")) for (JsonElement e : p.getAsJsonArray("cast")) {
            JsonArray c = e.getAsJsonArray();
            JsonObject pe = person(c.get(0).getAsString());
            l.add(m("id", i(pe, "id"), "name", s(pe, "name"), "characterName", c.get(2).getAsString(), "slug", s(pe, "slug"),
                    "role", c.get(1).getAsString(), "headshot", img("person", s(pe, "slug"))));
        }
        return l;
    }

    private List<Object> videos(JsonObject p) {
        List<Object> l = new ArrayList<>();
        if (p.has("videos")) for (JsonElement e : p.getAsJsonArray("videos")) {
            JsonArray v = e.getAsJsonArray();
            l.add(m("id", v.get(0).getAsString(), "providerName", "standin", "providerId", "1", "videoType", v.get(2).getAsString(), "title", v.get(1).getAsString(),
                    "externalImage", m("url", base + "/img/video/" + s(p, "slug") + "-" + v.get(2).getAsString() + ".png", "providerName", "standin")));
        }
        return l;
    }
    private Map<String, Object> programFull(JsonObject p) {
        Map<String, Object> o = programCard(p);
        JsonArray seasons = p.getAsJsonArray("seasons");
        List<Airing> next = upcoming(p);
        o.putAll(m("originalTitle", s(p, "title"), "description", s(p, "description"), "isDescriptionMissing", false,
                "totalSeasons", seasons == null ? null : seasons.size(),
                "totalEpisodes", null,
                "seasonNumbers", seasonNumbers(p), "country", strs(p.getAsJsonArray("country")), "duration", i(p, "duration"),
                "bradeVik", providersOf(p).stream().map(pv -> playProgramProvider(pv, p)).collect(Collectors.toList()),
                "upcomingBroadcasts", page(next, 0, 10).stream().map(this::slimBroadcast).collect(Collectors.toList()),
                "sectionPartner", null, "detailsSectionPartner", null, "participants", participations(p),
                "keywords", genresList(p).stream().map(g -> { @SuppressWarnings("unchecked") Map<String, Object> gm = (Map<String, Object>) g;
                    return m("id", null, "name", gm.get("name"), "slug", gm.get("slug"), "type", "genre"); }).collect(Collectors.toList()),
                "videos", videos(p), "upcomingPremiere", null, "sharingData", sharing(s(p, "title"), "/program/" + s(p, "slug")),
                "genres", genreNames(p), "genresList", genresList(p), "analyticsData", analyticsData("program:" + i(p, "id"), List.of(p), next)));
        if (seasons != null) {
            int total = 0;
            for (JsonElement se : seasons) total += se.getAsJsonArray().size() - 1;
            o.put("totalEpisodes", total);
        }
        return o;
    }

    private Map<String, Object> broadcastCommon(Airing a) {
        JsonObject p = a.prog;
        long now = now();
        return m("id", a.id(), "startTime", a.start, "endTime", a.end, "title", a.title(),
                "seasonNumber", a.season == 0 ? null : a.season, "episodeNumber", a.episode == 0 ? null : a.episode,
                "totalEpisodesInSeason", a.season == 0 ? null : a.totalInSeason, "totalEpisodes", a.season == 0 ? null : a.totalEpisodes,
                "episodeReleaseYear", a.season == 0 ? null : a.releaseYear,
                "isLive", a.live, "isMovie", p != null && "movie".equals(s(p, "type")), "isRerun", a.rerun, "isIntermission", false,
                "hasPlay", p != null && p.has("providers"), "tags", a.live && a.start <= now && a.end > now ? List.of("live", "now") : a.live ? List.of("live") : List.of(),
                "programId", a.programId(), "episodeId", a.season == 0 ? 0 : a.programId() * 1000 + a.season * 100 + a.episode,
                "imdb", p == null ? null : rating("imdb", d(p, "imdb"), p), "averageRating", p == null ? null : rating("average", d(p, "average"), p));
    }

    private Map<String, Object> scheduleBroadcast(Airing a) {
        Map<String, Object> o = broadcastCommon(a);
        JsonObject t = a.tour();
        o.putAll(m("description", a.description(), "year", a.prog == null ? null : i(a.prog, "year"),
                "sportEvent", t == null ? null : m("welleNiaEventId", a.eventId(), "sport", sportName(s(t, "sport")), "tournament", s(t, "name"), "sportIcons", logos("sport", s(t, "sport"))),
                "genres", a.prog == null ? List.of("Sport") : genreNames(a.prog), "genresList", a.prog == null ? List.of(genre("sport")) : genresList(a.prog)));
        return o;
    }

    private Map<String, Object> broadcast(Airing a) { // core/api/models/Broadcast
        Map<String, Object> o = scheduleBroadcast(a);
        o.remove("year");
        o.remove("sportEvent");
        String slug = a.prog == null ? "sport-event" : s(a.prog, "slug");
        o.putAll(m("description", a.description(), "channel", channelCore(a.ch),
                "bradeVik", a.prog == null ? List.of() : providersOf(a.prog).stream().map(pv -> playProgramProvider(pv, a.prog)).collect(Collectors.toList()),
                "portraitImage", img("program", slug + "-portrait"), "landscapeImage", img("program", slug + "-landscape")));
        return o;
    }

    private Map<String, Object> slimBroadcast(Airing a) {
        return m("isRerun", a.rerun, "channel", channelCore(a.ch), "id", a.id(), "startTime", a.start, "endTime", a.end, "title", a.title(),
                "seasonNumber", a.season == 0 ? null : a.season, "episodeNumber", a.episode == 0 ? null : a.episode,
                "totalEpisodesInSeason", a.season == 0 ? null : a.totalInSeason, "totalEpisodes", a.season == 0 ? null : a.totalEpisodes,
                "episodeReleaseYear", a.season == 0 ? null : a.releaseYear, "programId", a.programId());
    }

    private Map<String, Object> channelBroadcastV2(Airing a) {
        Map<String, Object> o = broadcastCommon(a);
        for (String k : List.of("seasonNumber", "episodeNumber", "totalEpisodesInSeason", "totalEpisodes", "episodeReleaseYear")) o.remove(k);
        o.put("welleNiaEventId", a.eventId());
        o.put("sportEventId", a.eventId() == null ? "" : a.eventId());
        return o;
    }

    // v2 (Java) models: field names as the classes declare them.
    private Map<String, Object> v2Image(String kind, String slug) {
        return m("imageId", hash(slug), "width", 640, "height", 360, "credits", "", "url", base + "/img/" + kind + "/" + slug + ".png",
                "lastModified", "0", "id", String.valueOf(hash(slug)), "isFallback", false, "isPortrait", false, "isLandscape", true, "isEditorsChoice", false);
    }
    private Map<String, Object> v2Channel(JsonObject ch) {
        return m("id", i(ch, "id"), "timeZone", zone.getId(), "url", base + "/channel/" + s(ch, "slug"), "sourceName", "standin", "sourceId", i(ch, "id"),
                "name", s(ch, "name"), "isInactive", 0, "slug", s(ch, "slug"),
                "imageRelationArray", List.of(m("isEditorsChoice", 0, "playTTProgramId", 0, "imageArray", List.of(v2Image("channel", s(ch, "slug"))), "imageId", hash(s(ch, "slug")))),
                "channelPriorityArray", List.of(), "channelLormeVikArray", strs(ch.getAsJsonArray("bradeVik")).stream()
                        .map(id -> m("channelId", i(ch, "id"), "lormeVikId", Integer.parseInt(id), "lormeVikArray", List.of(v2PlayProvider(provider(Integer.parseInt(id))))))
                        .collect(Collectors.toList()),
                "version", 1, "mLogoUrl", base + "/img/channel/" + s(ch, "slug") + ".png", "packageId", "", "priority", i(ch, "id"), "mLogo", v2Image("channel", s(ch, "slug")));
    }
    private Map<String, Object> v2PlayProvider(JsonObject pv) {
        return m("id", i(pv, "id"), "lormeVikId", i(pv, "id"), "sourceId", String.valueOf(i(pv, "id")), "sourceName", "standin", "name", s(pv, "name"),
                "slug", s(pv, "slug"), "prio", i(pv, "prio"), "pricemodel", s(pv, "pricemodel"), "description", s(pv, "name") + " streaming service",
                "availableOnMobile", 1, "shownOnListing", 1, "url", s(pv, "url"), "androidUrl", s(pv, "url"), "logoId", i(pv, "id"), "enabled", true,
                "availableOnAndroid", 1, "logoUrl", base + "/img/provider/" + s(pv, "slug") + ".png", "logoLastModified", "0", "isAdvertiser", 0,
                "showCarousel", 1, "androidBuyText", "Watch on " + s(pv, "name"), "androidBuyLink", s(pv, "url"), "enableClickOut", 1, "mLogo", v2Image("provider", s(pv, "slug")));
    }
    private Map<String, Object> v2Program(JsonObject p) {
        return m("id", i(p, "id"), "title", s(p, "title"), "description", s(p, "description"), "descriptionLegacy", s(p, "description"), "origAirDate", i(p, "year") + "-01-01",
                "runTime", i(p, "duration"), "year", i(p, "year"), "slug", s(p, "slug"), "genres", genreNames(p), "genreGroups", groupsOf(p),
                "country", strs(p.getAsJsonArray("country")), "programType", s(p, "type"),
                "imageRelationArray", List.of(m("isEditorsChoice", 1, "playTTProgramId", 0, "imageArray", List.of(v2Image("program", s(p, "slug"))), "imageId", hash(s(p, "slug")))),
                "ratingArray", List.of(), "playProgramArray", List.of(), "broadcastCount", upcoming(p).size(),
                "personParticipationArray", List.of(), "mPlayProgramProviders", providersOf(p).stream().map(this::v2PlayProvider).collect(Collectors.toList()));
    }
    private Map<String, Object> v2Broadcast(Airing a) {
        ZonedDateTime st = Instant.ofEpochSecond(a.start).atZone(zone), en = Instant.ofEpochSecond(a.end).atZone(zone);
        String slug = a.prog == null ? "sport-event" : s(a.prog, "slug");
        return m("id", a.id(), "broadcastId", a.id(), "title", a.title(), "startTime", st.format(LOCAL_TS), "endTime", en.format(LOCAL_TS),
                "startTimeUnix", a.start, "endTimeUnix", a.end, "programId", a.programId(), "channelId", String.valueOf(i(a.ch, "id")),
                "description", a.description(), "scheduleDate", a.date.toString(), "episodeId", a.season == 0 ? "" : String.valueOf(a.programId() * 1000 + a.season * 100 + a.episode),
                "quals", a.live ? List.of("Live") : a.rerun ? List.of("Repeat") : List.of(),
                "episodeArray", a.season == 0 ? List.of() : List.of(m("title", a.title(), "programId", String.valueOf(a.programId()), "episodeTitle", a.episodeTitle,
                        "description", a.description(), "seasonNumber", a.season, "episodeNumber", a.episode, "releaseYear", a.releaseYear, "totalEpisodes", a.totalInSeason,
                        "id", String.valueOf(a.programId() * 1000 + a.season * 100 + a.episode), "programType", s(a.prog, "type"))),
                "channelArray", List.of(v2Channel(a.ch)), "categories", a.prog == null ? List.of("Sport") : genreNames(a.prog),
                "isReplay", a.rerun ? 1 : 0, "part", 0, "numParts", 0, "landscapeImage", v2Image("program", slug + "-landscape"),
                "portraitImage", v2Image("program", slug + "-portrait"), "programArray", a.prog == null ? List.of() : List.of(v2Program(a.prog)),
                "isIntermission", false, "mIsLive", a.live, "mIsMovie", a.prog != null && "movie".equals(s(a.prog, "type")),
                "mHasPlay", a.prog != null && a.prog.has("providers"),
                "imdbRating", a.prog == null || d(a.prog, "imdb") == 0 ? null : m("id", "imdb-" + a.programId(), "rating", d(a.prog, "imdb"), "link", base + "/program/" + slug));
    }
    private static Map<String, Object> envelope(List<?> results) {
        return m("totalResults", results.size(), "message", "", "error", null, "results", results);
    }
    private static Map<String, Object> ok() { return m("totalResults", 0, "message", "OK", "error", null, "results", true); }

    // sport shapes
    private String sportName(String slug) { JsonObject sp = find(sport.getAsJsonArray("sports"), "slug", slug); return sp == null ? slug : s(sp, "name"); }
    private Map<String, Object> season(JsonObject o) {
        JsonArray se = o.getAsJsonArray("season");
        return se == null ? null : m("start", se.get(0).getAsString(), "end", se.get(1).getAsString(), "year", se.get(2).getAsString());
    }
    private Map<String, Object> sportObj(String slug) { return m("name", sportName(slug), "slug", slug, "description", sportName(slug) + " on TV", "metaDescription", sportName(slug)); }
    private Map<String, Object> tournamentObj(JsonObject t) {
        JsonArray c = null;
        for (JsonElement e : countries) if (e.getAsJsonArray().get(0).getAsString().equals(s(t, "country"))) c = e.getAsJsonArray();
        return m("id", s(t, "id"), "name", s(t, "name"), "slug", s(t, "slug"), "description", s(t, "name") + " – " + sportName(s(t, "sport")),
                "sport", sportObj(s(t, "sport")), "country", m("name", c == null ? "" : c.get(1).getAsString(), "slug", s(t, "country")),
                "logos", logos("tournament", s(t, "slug")), "currentSeason", season(t), "standingsEnabled", true,
                "links", List.of(m("text", "Table", "cta", link("welleNia", null, s(t, "slug"), null))));
    }
    private Map<String, Object> team(Airing a, int which) {
        String name = a.fixture.get(which).getAsString();
        Integer score = a.end <= now() || a.start <= now() ? hash(a.id() + name) % 5 : null;
        JsonObject t = a.tour();
        return m("name", name, "country", s(t, "country"), "score", score);
    }
    private Map<String, Object> sportBroadcast(Airing a) {
        return m("startTime", a.start, "endTime", a.end, "isRerun", a.rerun,
                "channel", m("id", i(a.ch, "id"), "name", s(a.ch, "name"), "slug", s(a.ch, "slug"), "logos", logos("channel", s(a.ch, "slug"))));
    }
    private int sportEventId(Airing a) { return Math.abs(a.id().hashCode() % 1_000_000); }
    /** The config's betting provider that the request's oddsProvider names (the app's enabled integrations, ", " between them), or null. */
    private JsonObject bettingProvider(Req r) {
        List<String> asked = List.of(r.q("oddsProvider").split(",\\s*"));
        for (JsonObject pv : objs(config.getAsJsonObject("sportBetting").getAsJsonArray("providers")))
            if (pv.get("enabled").getAsBoolean() && asked.contains(s(pv, "name"))) return pv;
        return null;
    }
    /** The provider's odds on the event, if the fixture has odds: 1, X and 2, each with its clickout link. */
    private List<Object> odds(Airing a, JsonObject pv) {
        if (pv == null || a.fixture.size() < 4) return List.of();
        String url = s(pv, "url") + "/event/" + a.eventId();
        List<Object> options = new ArrayList<>();
        String[] labels = {"1", "X", "2"};
        for (int k = 0; k < labels.length; k++)
            options.add(m("id", a.eventId() + "-" + labels[k], "value", a.fixture.get(3).getAsJsonArray().get(k).getAsFloat(), "label", labels[k],
                    "clickoutLink", link("external", null, null, url + "?pick=" + labels[k])));
        return List.of(m("provider", s(pv, "name"), "externalId", a.eventId(), "url", url, "options", options));
    }
    /** The betting module of the event page: the provider's question and button over its odds, in the provider's texts and colours. */
    private Map<String, Object> velbelorModule(JsonObject pv, Map<?, ?> odds) {
        JsonObject t = pv.getAsJsonObject("text"), st = pv.getAsJsonObject("style");
        Function<String, Map<String, Object>> c = k -> m("light", s(st, k), "dark", s(st, k));
        return m("talnoFen", null, "sportBetting", m("title", s(t, "question"), "placementButtonText", s(t, "action"),
                        "placementButtonLink", link("external", null, null, (String) odds.get("url")), "termsAndConditionsText", s(t, "footnote"), "adMarkingText", "Ad", "odds", odds),
                "adMarkingText", "Ad", "termsAndConditionsText", s(t, "footnote"), "impTrackingLinks", List.of(s(pv.getAsJsonObject("urls"), "impTrackingLink").replace("{base}", base)),
                "expertFactsBackgroundColor", c.apply("betBarBackgroundColor"), "expertFactsBorderColor", c.apply("oddsBorderColor"), "expertFactsTextColor", c.apply("mainTextColor"),
                "betBackgroundColor", c.apply("betItemLabelIdBackgroundColor"), "betBorderColor", c.apply("oddsBorderColor"), "betTextColor", c.apply("mainBackgroundColor"),
                "betInactiveBackgroundColor", c.apply("betItemBackgroundColor"), "betInactiveTextColor", c.apply("mainTextColor"), "betInactiveBorderColor", c.apply("betItemBoxShadowColor"),
                "betButtonInactiveLabelColor", c.apply("mainTextColor"), "betButtonLabelColor", c.apply("oddsBorderColor"),
                "ctaBackgroundColor", c.apply("actionButtonBackgroundColor"), "ctaBorderColor", c.apply("actionButtonBoxShadowColor"), "ctaTextColor", c.apply("mainBackgroundColor"),
                "ctaInactiveTextColor", c.apply("mainTextColor"), "ctaInactiveBackgroundColor", c.apply("betItemBackgroundColor"), "ctaInactiveBorderColor", c.apply("betItemBoxShadowColor"),
                "clickoutTextColor", c.apply("oddsBorderColor"), "termsAndConditionTextColor", c.apply("mainTextColor"), "desktopIndicatorTextColor", c.apply("mainTextColor"));
    }
    private Map<String, Object> sportCard(Airing a, JsonObject pv) {
        JsonObject t = a.tour();
        String sp = s(t, "sport");
        return m("id", a.eventId(), "sportEventId", sportEventId(a), "title", a.title(), "subtitle", s(t, "name"), "description", a.description(),
                "portraitImage", img("sport", sp + "-portrait"), "landscapeImage", img("sport", sp + "-landscape"), "sportGroup", sportGroupOf(sp),
                "sport", sportName(sp), "sportIcons", logos("sport", sp), "eventTime", a.start, "scheduleDate", a.date.toString(),
                "tournament", s(t, "name"), "tournamentSlug", s(t, "slug"), "team1", team(a, 1), "team2", team(a, 2), "odds", odds(a, pv),
                "broadcasts", List.of(sportBroadcast(a)), "playEpisodes", List.of(), "views", hash(a.id()), "tags", List.of());
    }
    private String sportGroupOf(String sportSlug) {
        for (JsonObject g : objs(sport.getAsJsonArray("sportGroups"))) if (strs(g.getAsJsonArray("sports")).contains(sportSlug)) return s(g, "name");
        return "";
    }
    private Map<String, Object> sportEvent(Airing a, JsonObject pv) {
        JsonObject t = a.tour();
        List<Object> odds = odds(a, pv);
        JsonObject occ = null;
        for (JsonObject o : objs(sport.getAsJsonArray("occasions"))) if (strs(o.getAsJsonArray("tournaments")).contains(s(t, "slug"))) occ = o;
        return m("sportEventId", sportEventId(a), "sport", sportName(s(t, "sport")), "sportSlug", s(t, "sport"), "sportImage", logos("sport", s(t, "sport")),
                "eventTime", a.start, "gameRealTime", a.start <= now() ? Math.min(now(), a.end) - a.start : null, "isLiveScoreAvailable", a.live,
                "tournament", s(t, "name"), "tournamentSlug", s(t, "slug"), "tournamentImage", logos("tournament", s(t, "slug")),
                "occasion", occ == null ? "" : s(occ, "name"), "occasionSlug", occ == null ? "" : s(occ, "slug"), "occasionImage", null,
                "team1", team(a, 1), "team2", team(a, 2), "odds", odds, "velbelorModule", odds.isEmpty() ? null : velbelorModule(pv, (Map<?, ?>) odds.get(0)));
    }
    private Map<String, Object> relations(List<String> occ, List<String> groups, List<String> sports, List<String> tours) {
        return m("occasionSlugs", occ, "sportGroupSlugs", groups, "sportSlugs", sports, "tournamentSlugs", tours);
    }
    private Map<String, Object> filter(String kind, String name, String slug, Map<String, Object> parents, Map<String, Object> children) {
        Map<String, Object> cta = link("welleNia", null, null, null);
        cta.put("filters", Map.of(kind, slug));
        return m("name", name, "slug", slug, "cta", cta, "logos", logos("sport", slug), "parents", parents, "children", children);
    }
    private List<String> toursOf(String sportSlug) {
        return objs(sport.getAsJsonArray("tournaments")).stream().filter(t -> s(t, "sport").equals(sportSlug)).map(t -> s(t, "slug")).collect(Collectors.toList());
    }
    private List<Object> sportFilters(String kind) {
        List<Object> out = new ArrayList<>();
        List<String> none = List.of();
        switch (kind) {
            case "occasions" -> objs(sport.getAsJsonArray("occasions")).forEach(o -> out.add(filter("occasionSlug", s(o, "name"), s(o, "slug"), relations(none, none, none, none),
                    relations(none, none, none, strs(o.getAsJsonArray("tournaments"))))));
            case "sportGroups" -> objs(sport.getAsJsonArray("sportGroups")).forEach(g -> out.add(filter("sportGroupSlug", s(g, "name"), s(g, "slug"), relations(none, none, none, none),
                    relations(none, none, strs(g.getAsJsonArray("sports")), none))));
            case "sports" -> objs(sport.getAsJsonArray("sports")).forEach(sp -> out.add(filter("sportSlug", s(sp, "name"), s(sp, "slug"),
                    relations(none, objs(sport.getAsJsonArray("sportGroups")).stream().filter(g -> strs(g.getAsJsonArray("sports")).contains(s(sp, "slug"))).map(g -> s(g, "slug")).collect(Collectors.toList()), none, none),
                    relations(none, none, none, toursOf(s(sp, "slug"))))));
            default -> objs(sport.getAsJsonArray("tournaments")).forEach(t -> out.add(filter("tournamentSlug", s(t, "name"), s(t, "slug"),
                    relations(objs(sport.getAsJsonArray("occasions")).stream().filter(o -> strs(o.getAsJsonArray("tournaments")).contains(s(t, "slug"))).map(o -> s(o, "slug")).collect(Collectors.toList()),
                            none, List.of(s(t, "sport")), none), relations(none, none, none, none))));
        }
        return out;
    }

    // program lists
    private Map<String, Object> programList(JsonObject l, int cards) {
        List<JsonObject> ps = strs(l.getAsJsonArray("programs")).stream().map(id -> program(Integer.parseInt(id))).collect(Collectors.toList());
        List<Object> cardsList = ps.stream().map(this::programCard).collect(Collectors.toList());
        return m("id", i(l, "id"), "title", s(l, "title"), "slug", s(l, "slug"), "type", s(l, "type"), "filters", null, "icon", img("list", s(l, "slug")),
                "isSponsored", false, "isAdvertisement", false, "subtitle", s(l, "subtitle"), "description", s(l, "subtitle"),
                "link", base + "/programList/" + s(l, "slug"), "linkText", "Show all", "cta", link("programList", i(l, "id"), s(l, "slug"), null),
                "impressionTrackingLink", null, "programs", cards >= 0 ? page(cardsList, 0, cards) : cardsList, "createdAt", today().minusDays(i(l, "id")).toString(),
                "totalCount", cardsList.size(), "analyticsData", analyticsData("programList:" + i(l, "id"), ps, List.of()));
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // ---- external config
        Handler cfg = r -> config.toString().replace("{base}", base);
        on("GET", "/config", cfg);

        // ---- schedule, channels
        on("GET", "/channel/schedule", r -> {
            JsonObject ch = need(channel(r.q("slug")), "channel " + r.q("slug"));
            LocalDate day = date(r.q("scheduleDate"));
            List<Airing> as = airings(ch, day);
            return m("channel", channelCore(ch), "broadcasts", as.stream().map(this::scheduleBroadcast).collect(Collectors.toList()),
                    "analyticsData", analyticsData("schedule:" + s(ch, "slug") + ":" + day, List.of(), as));
        });
        on("GET", "/channel/lormeVikPrograms", r -> {
            JsonObject ch = need(channel(r.q("channelSlug")), "channel " + r.q("channelSlug"));
            JsonObject pv = provider(ch.getAsJsonArray("bradeVik").get(0).getAsInt());
            List<Object> cards = objs(programs).stream().filter(p -> !priceModel(p, i(pv, "id")).isEmpty()).map(this::programCard).collect(Collectors.toList());
            return m("lormeVik", playProvider(pv), "programs", page(cards, 0, r.qi("limit", 0)));
        });
        on("GET", "/user/channels", r -> {
            List<String> mods = r.list("modules");
            return objs(channels).stream().filter(ch -> mods.isEmpty() ? userChannels.contains(i(ch, "id")) : mods.contains("channel-" + s(ch, "slug")) || mods.contains(s(ch, "slug")) || mods.contains("ch-" + i(ch, "id")))
                    .map(this::channelCore).collect(Collectors.toList());
        });
        on("GET", "/channelPackage", r -> envelope(objs(feed.getAsJsonArray("channelPackages")).stream()
                .filter(p -> r.q("isStandard").isEmpty() || (p.get("standard").getAsBoolean() == (r.q("isStandard").equals("1") || r.q("isStandard").equals("true"))))
                .map(p -> m("id", i(p, "id"), "operatorName", s(p, "operator"), "packageName", s(p, "name"), "isActivated", "1", "isStandard", p.get("standard").getAsBoolean() ? "1" : "0",
                        "channelPackageChannelArray", strs(p.getAsJsonArray("channels")).stream().map(this::channel).map(ch -> m("id", i(p, "id") + "-" + i(ch, "id"),
                                "channelId", String.valueOf(i(ch, "id")), "packageId", String.valueOf(i(p, "id")), "priority", i(ch, "id"), "channelArray", List.of(v2Channel(ch))))
                                .collect(Collectors.toList())))
                .collect(Collectors.toList())));
        on("GET", "/broadcast", r -> {
            List<String> chIds = r.list("channelId"), ids = r.list("id");
            // The guide's category pages send their tab title as programType or genre, with date, skip and limit.
            String progId = r.q("programId"), group = groupSlug(r.q("genreGroup", r.q("genre"))), type = r.q("programType");
            int yFrom = r.qi("year>", Integer.MIN_VALUE), yTo = r.qi("year<", Integer.MAX_VALUE);
            String scheduleDate = r.q("scheduleDate", r.q("date"));
            LocalDate day = scheduleDate.isEmpty() && !(progId.isEmpty() && ids.isEmpty()) ? null : date(scheduleDate);
            List<Map<String, Object>> res = allAirings().stream()
                    .filter(a -> ids.isEmpty() || ids.contains(a.id()))
                    .filter(a -> day == null || a.date.equals(day))
                    .filter(a -> chIds.isEmpty() || chIds.contains(String.valueOf(i(a.ch, "id"))))
                    .filter(a -> progId.isEmpty() || progId.equals(String.valueOf(a.programId())))
                    .filter(a -> group.isEmpty() || (a.prog == null ? group.equalsIgnoreCase("sport") : groupsOf(a.prog).contains(group)
                            || genreNames(a.prog).stream().anyMatch(group::equalsIgnoreCase)))
                    .filter(a -> type.isEmpty() || (a.prog != null && (type.equalsIgnoreCase(s(a.prog, "type")) || groupsOf(a.prog).contains(groupSlug(type)))))
                    .filter(a -> a.prog == null || (i(a.prog, "year") > yFrom && i(a.prog, "year") < yTo))
                    .map(this::v2Broadcast).collect(Collectors.toList());
            Map<String, Object> env = envelope(page(res, r.qi("offset", r.qi("skip", 0)), r.qi("limit", 0)));
            env.put("totalResults", res.size());
            return env;
        });
        on("GET", "/dlist", r -> {
            if ("play".equals(r.q("type"))) {
                List<JsonObject> ps = objs(programs).stream().filter(p -> p.has("providers")).collect(Collectors.toList());
                ps.sort(orderBy(r.q("orderBy", "imdb[desc]")));
                return envelope(page(ps, r.qi("offset", 0), r.qi("limit", 0)).stream().map(p -> m("playEpisodeId", 0, "count", hash(s(p, "slug")),
                        "playEpisodeArray", List.of(), "playProgramId", playProgramId(p), "device", List.of("android"))).collect(Collectors.toList()));
            }
            long now = now();
            return envelope(List.of(m("broadcastArray", page(allAirings().stream().filter(a -> a.end > now && a.prog != null)
                    .sorted(Comparator.comparingDouble((Airing a) -> -d(a.prog, "imdb"))).map(this::v2Broadcast).collect(Collectors.toList()), 0, r.qi("limit", 10)))));
        });

        // ---- programs and details
        on("GET", "/program", r -> programFull(need(programBy(r.q("slug"), r.q("id", r.q("programId"))), "program")));
        on("GET", "/program/seasonEpisodes", r -> {
            JsonObject p = need(programBy(r.q("slug"), r.q("id")), "program");
            List<String> wanted = r.list("seasonNumbers");
            JsonArray seasons = p.getAsJsonArray("seasons");
            List<Object> out = new ArrayList<>();
            if (seasons != null) for (int sn = 1; sn <= seasons.size(); sn++) {
                if (!wanted.isEmpty() && !wanted.contains(String.valueOf(sn))) continue;
                JsonArray se = seasons.get(sn - 1).getAsJsonArray();
                List<Object> eps = new ArrayList<>();
                for (int ep = 1; ep < se.size(); ep++) eps.add(m("seasonNumber", sn, "episodeNumber", ep, "playEpisodeId", p.has("providers") ? i(p, "id") * 1000 + sn * 100 + ep : null,
                        "title", se.get(ep).getAsString(), "description", se.get(ep).getAsString() + ". " + s(p, "description"),
                        "bradeVik", providersOf(p).stream().map(pv -> playProgramProvider(pv, p)).collect(Collectors.toList()),
                        "portraitImage", img("program", s(p, "slug") + "-s" + sn + "e" + ep + "-portrait"), "landscapeImage", img("program", s(p, "slug") + "-s" + sn + "e" + ep),
                        "hasTrailer", false, "trailer", null, "releaseYear", se.get(0).getAsInt()));
                out.add(m("seasonNumber", sn, "episodes", eps));
            }
            return out;
        });
        on("GET", "/playEpisodes", r -> {
            int playProgramId = r.qi("playProgramId", 0), season = r.qi("seasonNumber", 0), episode = r.qi("episodeNumber", 0);
            JsonObject p = playProgramId > 0 ? objs(programs).stream().filter(o -> Objects.equals(playProgramId(o), playProgramId)).findFirst().orElse(null)
                    : programBy("", r.q("programId"));
            List<Object> out = new ArrayList<>();
            JsonArray seasons = p == null || !p.has("providers") ? null : p.getAsJsonArray("seasons");
            if (seasons != null) for (int sn = 1; sn <= seasons.size(); sn++) {
                if (season > 0 && sn != season) continue;
                JsonArray se = seasons.get(sn - 1).getAsJsonArray();
                for (int ep = 1; ep < se.size(); ep++) {
                    if (episode > 0 && ep != episode) continue;
                    int id = i(p, "id") * 1000 + sn * 100 + ep;
                    String path = "/title/" + s(p, "slug") + "/" + sn + "/" + ep;
                    out.add(m("id", id, "episodeId", String.valueOf(id), "sourceId", String.valueOf(id), "sourceName", "standin", "episodeTitle", se.get(ep).getAsString(),
                            "seasonNumber", sn, "episodeNumber", ep, "isPremium", 0, "isLive", 0, "programId", i(p, "id"), "playProgramId", playProgramId(p),
                            "programType", s(p, "type"), "description", se.get(ep).getAsString() + ". " + s(p, "description"),
                            "playProgramArray", List.of(m("id", playProgramId(p), "slug", s(p, "slug"), "hasEpisodes", true, "productionYear", i(p, "year"),
                                    "imdbRating", d(p, "imdb"), "country", String.join(",", strs(p.getAsJsonArray("country"))))),
                            "playEpisodeProviderArray", providersOf(p).stream().map(pv -> m("id", id + "-" + i(pv, "id"), "lormeVikId", i(pv, "id"),
                                    "url", s(pv, "url") + path, "slug", s(pv, "slug"),
                                    "lormeVikArray", List.of(v2PlayProvider(pv)))).collect(Collectors.toList())));
                }
            }
            return envelope(out);
        });
        on("GET", "/video/{videoId}", r -> {
            // The service bus's video endpoint: the program's video with that id, under "results".
            String id = r.vars.get("videoId");
            for (JsonObject p : objs(programs)) if (p.has("videos")) for (JsonElement e : p.getAsJsonArray("videos")) {
                JsonArray v = e.getAsJsonArray();
                if (!v.get(0).getAsString().equals(id)) continue;
                String slug = s(p, "slug") + "-" + v.get(2).getAsString();
                return m("results", List.of(m("id", v.get(0).getAsInt(), "svpId", v.get(0).getAsInt(), "duration", v.get(3).getAsInt(), "cta", "Watch " + s(p, "title"),
                        "sourceName", "standin", "sourceId", id, "title", v.get(1).getAsString(), "slug", slug, "imageUrl", base + "/img/video/" + slug + ".png",
                        "updatedAt", "2024-01-01T00:00:00Z", "videoType", v.get(2).getAsString(), "videoProviderId", 1, "readyAt", "2024-01-01T00:00:00Z", "isReady", 1, "isActive", 1)));
            }
            throw new HttpError(404, "video " + id);
        });
        on("GET", "/recommend/programs", r -> {
            JsonObject p = programBy(r.q("programSlug"), r.q("programId"));
            if (p == null && !r.q("broadcastId").isEmpty()) { Airing a = airing(r.q("broadcastId")); p = a == null ? null : a.prog; }
            JsonObject self = need(p, "program");
            List<String> groups = groupsOf(self);
            return m("programs", objs(programs).stream().filter(o -> o != self && groupsOf(o).stream().anyMatch(groups::contains)).map(this::programCard).collect(Collectors.toList()));
        });
        on("GET", "/details/info", r -> {
            Airing a = null;
            String id = r.q("welleNiaEventId", r.q("broadcastId"));
            if (!id.isEmpty()) a = need(airing(id), "broadcast " + id);
            JsonObject p = a != null ? a.prog : need(programBy(r.q("programSlug"), r.q("programId")), "program");
            String slug = p == null ? "sport-event" : s(p, "slug");
            List<Airing> next = p == null ? List.of() : upcoming(p);
            String type = a == null ? "program" : a.fixture != null ? "sportEvent" : "broadcast";
            String path = a == null ? "/program/" + slug : a.fixture != null ? "/sportEvent/" + a.eventId() : "/broadcast/" + a.id();
            return m("id", a == null ? String.valueOf(i(p, "id")) : a.fixture != null ? a.eventId() : a.id(), "detailsType", type,
                    "title", a != null ? a.title() : s(p, "title"), "description", a != null ? a.description() : s(p, "description"), "isDescriptionMissing", false,
                    "portraitImage", img("program", slug + "-portrait"), "landscapeImage", img("program", slug + "-landscape"), "squareImage", img("program", slug + "-square"),
                    "bradeVik", p == null ? List.of() : providersOf(p).stream().map(pv -> playProgramProvider(pv, p)).collect(Collectors.toList()),
                    "dalvoTix", a != null && a.fixture != null ? sportEvent(a, bettingProvider(r)) : null, "broadcast", a == null ? null : broadcast(a),
                    "broadcasts", page(next, 0, 10).stream().map(this::slimBroadcast).collect(Collectors.toList()), "playStreams", List.of(),
                    "sharingData", sharing(a != null ? a.title() : s(p, "title"), path), "onlineChannelStreams", List.of(), "sectionPartner", null,
                    "externalPartnerLinks", List.of(), "personParticipations", p == null ? List.of() : participations(p),
                    "program", p == null ? null : programFull(p), "analyticsData", analyticsData(path.substring(1).replace('/', ':'), p == null ? List.of() : List.of(p), a == null ? List.of() : List.of(a)));
        });
        on("GET", "/programListing", r -> {
            List<String> provs = r.list("lormeVikId"), groups = r.list("genreGroup"), ctry = r.list("country"), price = r.list("priceModel");
            String type = r.q("programType"), slug = r.q("slug");
            List<JsonObject> ps = objs(programs).stream()
                    .filter(p -> provs.isEmpty() || providersOf(p).stream().anyMatch(pv -> provs.contains(String.valueOf(i(pv, "id")))))
                    .filter(p -> type.isEmpty() || type.equalsIgnoreCase(s(p, "type")))
                    .filter(p -> slug.isEmpty() || strs(p.getAsJsonArray("genres")).contains(slug) || groupsOf(p).contains(slug) || p.has("cast") && strs(castSlugs(p)).contains(slug))
                    .filter(p -> groups.isEmpty() || groups.stream().anyMatch(g -> groupsOf(p).contains(g.toLowerCase(Locale.ROOT)) || strs(p.getAsJsonArray("genres")).contains(g.toLowerCase(Locale.ROOT))
                            || genreNames(p).stream().anyMatch(g::equalsIgnoreCase)))
                    .filter(p -> ctry.isEmpty() || strs(p.getAsJsonArray("country")).stream().anyMatch(c -> ctry.stream().anyMatch(x -> x.equalsIgnoreCase(c) || x.equalsIgnoreCase(slugify(c)))))
                    .filter(p -> price.isEmpty() || providersOf(p).stream().anyMatch(pv -> price.contains(priceModel(p, i(pv, "id")))))
                    .filter(p -> i(p, "year") > r.qi("year>", Integer.MIN_VALUE) && i(p, "year") < r.qi("year<", Integer.MAX_VALUE))
                    .filter(p -> r.q("imdb>").isEmpty() || d(p, "imdb") > Double.parseDouble(r.q("imdb>")))
                    .filter(p -> r.q("imdb<").isEmpty() || d(p, "imdb") < Double.parseDouble(r.q("imdb<")))
                    .collect(Collectors.toList());
            ps.sort(orderBy(r.q("orderBy", "popularity")));
            Map<String, String> applied = new LinkedHashMap<>();
            r.query.forEach((k, v) -> { if (!List.of("limit", "offset", "version", "orderBy").contains(k) && !v.get(0).isEmpty()) applied.put(k, v.get(0)); });
            int limit = r.qi("limit", 20), offset = r.qi("offset", 0);
            List<JsonObject> shown = page(ps, offset, limit);
            JsonObject g = genreOf(slug), gg = find(genreGroups, "slug", groups.isEmpty() ? slug : groups.get(0));
            return m("offset", offset, "limit", limit, "orderBy", r.q("orderBy", "popularity"), "appliedFilters", applied,
                    "genre", g == null ? null : m("name", s(g, "name"), "slug", s(g, "slug")), "genreGroup", gg == null ? null : m("name", s(gg, "name"), "slug", s(gg, "slug")),
                    "programs", shown.stream().map(this::programCard).collect(Collectors.toList()),
                    "analyticsData", analyticsData("programListing" + applied.values().stream().map(f -> ":" + f).collect(Collectors.joining()), shown, List.of()));
        });
        on("GET", "/programList/feed", r -> {
            int limit = r.qi("limit", 10), offset = r.q("offset").isEmpty() ? Math.max(r.qi("page", 1) - 1, 0) * limit : r.qi("offset", 0);
            List<String> provs = r.list("lormeVikId");
            List<JsonObject> ls = objs(programLists).stream()
                    .filter(l -> !"true".equals(r.q("isPlay")) || l.get("isPlay").getAsBoolean())
                    .filter(l -> r.q("feedName").isEmpty() || r.q("feedName").equals(s(l, "slug")) || r.q("feedName").equals(s(l, "type"))
                            || l.has("feeds") && strs(l.getAsJsonArray("feeds")).contains(r.q("feedName")))
                    .filter(l -> r.q("feedId").isEmpty() || r.q("feedId").equals(String.valueOf(i(l, "id"))))
                    .filter(l -> provs.isEmpty() || provs.contains(s(l, "lormeVikId")) || strs(l.getAsJsonArray("programs")).stream()
                            .anyMatch(pid -> providersOf(program(Integer.parseInt(pid))).stream().anyMatch(pv -> provs.contains(String.valueOf(i(pv, "id"))))))
                    .collect(Collectors.toList());
            int cards = r.qi("cardsPerList", -1);
            return m("lorvaVik", page(ls, offset, limit).stream().map(l -> programList(l, cards)).collect(Collectors.toList()), "totalCount", ls.size());
        });
        on("GET", "/programList/{slug}", r -> programList(need(find(programLists, "slug", r.vars.get("slug")), "program list"), -1));
        on("GET", "/content/playLists", r -> envelope(objs(programLists).stream().map(l -> m("id", i(l, "id"), "sourceName", "standin", "sourceId", i(l, "id"),
                "title", s(l, "title"), "subTitle", s(l, "subtitle"), "layout", "row", "listIdent", s(l, "slug"), "sectionIdent", s(l, "type"), "priority", i(l, "id"),
                "playEpisodes", List.of(), "genreGroup", List.of(), "playProgramId", strs(l.getAsJsonArray("programs")).stream()
                        .map(id -> String.valueOf(playProgramId(program(Integer.parseInt(id))))).collect(Collectors.toList()), "playEpisodeId", List.of(), "year>", 0, "year<", 0))
                .collect(Collectors.toList())));
        on("GET", "/person", r -> {
            JsonObject pe = need(person(r.q("slug")), "person " + r.q("slug"));
            List<JsonObject> ps = objs(programs).stream().filter(p -> p.has("cast") && strs(castSlugs(p)).contains(s(pe, "slug"))).collect(Collectors.toList());
            List<Object> cards = ps.stream().map(p -> { Map<String, Object> c = programCard(p); c.put("id", i(p, "id")); return c; }).collect(Collectors.toList());
            List<Object> bcs = ps.stream().flatMap(p -> page(upcoming(p), 0, 3).stream()).map(this::broadcast).collect(Collectors.toList());
            Set<String> roles = new LinkedHashSet<>();
            ps.forEach(p -> p.getAsJsonArray("cast").forEach(c -> { if (c.getAsJsonArray().get(0).getAsString().equals(s(pe, "slug"))) roles.add(c.getAsJsonArray().get(1).getAsString()); }));
            boolean none = r.qi("noPrograms", 0) == 1;
            return m("id", i(pe, "id"), "name", s(pe, "name"), "slug", s(pe, "slug"), "roles", String.join(", ", roles), "birthYear", i(pe, "birthYear"),
                    "birthCountry", s(pe, "birthCountry"), "knownFor", ps.stream().map(p -> s(p, "title")).limit(3).collect(Collectors.toList()),
                    "biographyIntro", s(pe, "bio"), "biography", s(pe, "bio"), "headshot", img("person", s(pe, "slug")), "broadcasts", bcs,
                    "programListSorts", List.of(m("identifier", "year", "title", "Newest", "url", base + "/person?slug=" + s(pe, "slug") + "&orderBy=year")),
                    "programList", m("sortIdentifier", "year", "offset", 0, "limit", cards.size(), "availableNow", false, "totalResults", cards.size(),
                            "filteredResults", none ? 0 : cards.size(), "programs", none ? List.of() : cards), "analyticsData", analyticsData("person:" + i(pe, "id"), ps, List.of()));
        });

        // ---- play providers
        on("GET", "/lormeVik", r -> {
            List<String> ids = r.list("id");
            List<JsonObject> ps = objs(providers).stream().filter(p -> ids.isEmpty() || ids.contains(String.valueOf(i(p, "id")))).collect(Collectors.toList());
            Comparator<JsonObject> c = Comparator.comparingInt(p -> i(p, "prio"));
            ps.sort(r.q("orderBy", "prio[desc]").contains("desc") ? c.reversed() : c);
            return envelope(ps.stream().map(this::v2PlayProvider).collect(Collectors.toList()));
        });
        on("GET", "/user/bradeVik", r -> envelope(objs(providers).stream().map(this::v2PlayProvider).collect(Collectors.toList())));
        on("GET", "/playProvider/carousel", r -> m("items", objs(providers).stream().map(pv -> {
            Map<String, Object> o = playProvider(pv);
            o.putAll(m("availableOnAndroid", true, "availableOnIos", true, "availableOnMobile", true));
            return o;
        }).collect(Collectors.toList())));
        on("GET", "/playProvider/{id}", r -> {
            JsonObject pv = need(find(providers, "id", r.vars.get("id")), "play provider");
            Map<String, Object> o = playProvider(pv);
            o.putAll(m("url", s(pv, "url"), "androidBuyLink", s(pv, "url") + "/join", "androidBuyText", "Try " + s(pv, "name"), "iosBuyLink", s(pv, "url") + "/join",
                    "iosBuyText", "Try " + s(pv, "name"), "webBuyLink", s(pv, "url") + "/join", "webBuyText", "Try " + s(pv, "name")));
            return m("results", List.of(o));
        });

        // ---- start feed, modules, carousel
        on("GET", "/user/startFeedModules", r -> moduleResults());
        on("PUT", "/user/startFeedModules", r -> {
            if (r.body == null || !r.body.isJsonArray()) throw new HttpError(400, "body must be a list of module ids");
            List<String> known = objs(feed.getAsJsonArray("modules")).stream().map(o -> s(o, "module")).collect(Collectors.toList());
            List<String> ids = strs(r.body.getAsJsonArray());
            for (String id : ids) if (!known.contains(id)) throw new HttpError(400, "unknown module " + id);
            synchronized (startFeedModules) { startFeedModules.clear(); startFeedModules.addAll(ids); }
            return moduleResults();
        });
        on("GET", "/user/startFeed/convertUserSelection", r -> {
            List<String> out = new ArrayList<>();
            for (String id : r.list("channelIds")) { JsonObject ch = channel(Integer.parseInt(id)); if (ch != null) out.add("ch-" + i(ch, "id")); }
            for (String id : r.list("lormeVikIds")) if (find(feed.getAsJsonArray("modules"), "module", "pp-" + id) != null) out.add("pp-" + id);
            return m("results", out);
        });
        on("GET", "/modules/available", r -> objs(feed.getAsJsonArray("modules")).stream().filter(o -> !s(o, "module").startsWith("spl-")) // sponsored lists are not the user's to add
                .map(o -> m("id", i(o, "id"), "shortType", shortType(s(o, "module")), "title", s(o, "title"), "icon", img("module", s(o, "module"))))
                .collect(Collectors.toList()));
        on("GET", "/modules/presets/{name}", r -> {
            JsonArray p = feed.getAsJsonObject("presets").getAsJsonArray(r.vars.get("name"));
            if (p == null) throw new HttpError(404, "preset " + r.vars.get("name"));
            List<String> ids = strs(p);
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < ids.size(); k++) out.add(m("module", ids.get(k), "priority", k + 1));
            return out;
        });
        on("GET", "/startFeed", r -> {
            List<String> ids = r.list("modules");
            if (ids.isEmpty()) synchronized (startFeedModules) { ids = new ArrayList<>(startFeedModules); }
            int offset = r.qi("offset", 0), limit = r.qi("limit", 100);
            LocalDate day = date(r.q("scheduleDate"));
            List<Object> mods = new ArrayList<>();
            List<JsonObject> ps = new ArrayList<>();
            List<Airing> as = new ArrayList<>();
            for (String id : page(ids, offset, limit)) { Map<String, Object> mod = module(id, day, ps, as, bettingProvider(r)); if (mod != null) mods.add(mod); }
            return m("offset", offset, "limit", limit, "nextOffset", offset + limit < ids.size() ? offset + limit : null, "modules", mods,
                    "analyticsData", analyticsData("startFeed:" + day, ps, as));
        });
        on("GET", "/carousel", r -> {
            List<String> caps = r.list("capabilities");
            List<Object> items = new ArrayList<>();
            for (JsonObject c : objs(feed.getAsJsonArray("carousel"))) {
                if (!caps.isEmpty() && !caps.contains(s(c, "type"))) continue;
                items.add(carouselItem(c));
            }
            return m("items", items);
        });

        // ---- sport
        on("GET", "/sport/listing", r -> {
            List<String> sports = r.list("sportSlug");
            String tour = r.q("tournamentSlug"), occ = r.q("occasionSlug"), startsFrom = r.q("startsFrom");
            JsonObject occasion = occ.isEmpty() ? null : need(find(sport.getAsJsonArray("occasions"), "slug", occ), "occasion");
            if (!tour.isEmpty()) need(tournament(tour), "tournament");
            LocalDate on = r.q("scheduleDate").isEmpty() ? null : date(r.q("scheduleDate"));
            LocalDate after = r.q("scheduleDate>").isEmpty() ? null : date(r.q("scheduleDate>"));
            if (on == null && after == null) on = today();
            LocalDate fOn = on, fAfter = after;
            boolean reruns = "true".equals(r.q("withReruns"));
            List<Airing> evs = sportEvents().stream()
                    .filter(a -> fOn == null || a.date.equals(fOn))
                    .filter(a -> fAfter == null || !a.date.isBefore(fAfter))
                    .filter(a -> reruns || !a.rerun)
                    .filter(a -> sports.isEmpty() || sports.contains(s(a.tour(), "sport")))
                    .filter(a -> tour.isEmpty() || tour.equals(s(a.tour(), "slug")))
                    .filter(a -> occasion == null || strs(occasion.getAsJsonArray("tournaments")).contains(s(a.tour(), "slug")))
                    .filter(a -> !startsFrom.matches("\\d{9,}") || a.end > Long.parseLong(startsFrom))
                    .collect(Collectors.toList());
            int limit = r.qi("limit", 20), pg = Math.max(r.qi("page", 1), 1);
            List<Airing> slice = page(evs, (pg - 1) * limit, limit);
            JsonObject pv = bettingProvider(r);
            // The preset's sport-listing modules (capability sl-v1) for each day of the page, which the app puts before that day's cards;
            // each day's module has an id of its own, as the app keys its list by module id (two days on screen with one id crash it).
            JsonArray preset = feed.getAsJsonObject("presets").getAsJsonArray(r.q("preset"));
            List<String> listingIds = preset == null || !r.list("capabilities").contains("sl-v1") ? null
                    : strs(preset).stream().filter(id -> s(find(feed.getAsJsonArray("modules"), "module", id), "type").equals("Sport listing")).collect(Collectors.toList());
            List<Object> modules = listingIds == null ? null : slice.stream().map(a -> a.date).distinct().map(d -> m("scheduleDate", d.toString(),
                    "modules", listingIds.stream().map(id -> {
                        Map<String, Object> mod = module(id, d, new ArrayList<>(), new ArrayList<>(), pv);
                        mod.put("id", (int) d.toEpochDay() * 100 + (int) mod.get("id"));
                        return mod;
                    }).collect(Collectors.toList()))).collect(Collectors.toList());
            return m("page", pg, "limit", limit, "totalCount", evs.size(), "hasNext", pg * limit < evs.size(),
                    "tournament", tour.isEmpty() ? null : tournamentObj(tournament(tour)), "sport", sports.size() == 1 ? sportObj(sports.get(0)) : null,
                    "sportGroup", null, "highlights", null,
                    "occasion", occasion == null ? null : m("id", i(occasion, "id"), "name", s(occasion, "name"), "slug", s(occasion, "slug"),
                            "description", s(occasion, "name"), "logos", logos("occasion", s(occasion, "slug")), "season", season(occasion)),
                    "results", slice.stream().map(a -> sportCard(a, pv)).collect(Collectors.toList()), "modules", modules,
                    "analyticsData", analyticsData("sportListing" + List.of(String.join(",", sports), tour, occ).stream().filter(f -> !f.isEmpty()).map(f -> ":" + f).collect(Collectors.joining()), List.of(), slice));
        });
        on("GET", "/sport/listing/filters", r -> m("occasions", sportFilters("occasions"), "sportGroups", sportFilters("sportGroups"),
                "sports", sportFilters("sports"), "tournaments", sportFilters("tournaments")));
        on("GET", "/sport/listing/quickFilters", r -> {
            String sp = r.q("sportSlug");
            if (!r.q("tournamentSlug").isEmpty() || !r.q("occasionSlug").isEmpty()) return m("filters", List.of());
            List<Object> all = sportFilters(sp.isEmpty() ? "sports" : "tournaments");
            return m("filters", sp.isEmpty() ? all : all.stream().filter(f -> toursOf(sp).contains(((Map<?, ?>) f).get("slug"))).collect(Collectors.toList()));
        });
        on("GET", "/sport/standings", r -> {
            JsonObject t;
            if (!r.q("tournamentSlug").isEmpty()) t = need(tournament(r.q("tournamentSlug")), "tournament");
            else { Airing a = need0(airing(r.q("welleNiaEventId"))); if (a.fixture == null) throw new HttpError(404, "not a sport event"); t = a.tour(); }
            return standings(t);
        });
        on("GET", "/sport/recommend", r -> {
            Airing a = need0(airing(r.q("welleNiaEventId")));
            if (a.fixture == null) throw new HttpError(404, "not a sport event");
            long now = now();
            return m("header", "More " + s(a.tour(), "name"), "logos", logos("tournament", s(a.tour(), "slug")), "cta", link("welleNia", null, s(a.tour(), "slug"), null),
                    "ctaText", "All matches", "sportEvents", sportEvents().stream().filter(o -> o.fixture != null && s(o.tour(), "slug").equals(s(a.tour(), "slug"))
                            && !o.id().equals(a.id()) && o.end > now).limit(5)
                            .map(o -> m("id", o.eventId(), "title", o.title(), "subtitle", s(o.tour(), "name"), "eventTime", o.start,
                                    "broadcasts", List.of(sportBroadcast(o)), "playEpisodes", List.of())).collect(Collectors.toList()));
        });
        on("GET", "/sport/articles", r -> {
            Airing a = need0(airing(r.q("welleNiaEventId")));
            if (a.fixture == null) throw new HttpError(404, "not a sport event");
            List<Object> arts = new ArrayList<>();
            int k = 0;
            for (JsonElement e : sport.getAsJsonArray("articles")) {
                JsonArray art = e.getAsJsonArray();
                String title = art.get(0).getAsString() + ": " + a.title();
                arts.add(m("title", title, "image", img("article", slugify(title)), "providerName", art.get(1).getAsString(),
                        "providerBrandColor", m("light", "#1A4D8F", "dark", "#8FB8F0"), "publicationDate", a.start - 3600L * (++k * 5),
                        "cta", link("external", null, null, base + "/articles/" + slugify(title))));
            }
            return m("articles", arts);
        });

        // ---- dictionaries
        on("GET", "/genres/groups", r -> m("genreGroups", objs(genreGroups).stream().map(g -> m("name", s(g, "name"), "slug", s(g, "slug"), "plural", s(g, "plural")))
                .collect(Collectors.toList())));
        on("GET", "/dictionary/topCountries", r -> {
            List<Object> l = new ArrayList<>();
            countries.forEach(c -> l.add(m("key", c.getAsJsonArray().get(0).getAsString(), "value", c.getAsJsonArray().get(1).getAsString())));
            return m("items", l);
        });

        // ---- search (LazyBusInterface.search and SearchApi.search share the path; the answer holds both shapes)
        on("GET", "/search", r -> {
            String q = r.q("query").toLowerCase(Locale.ROOT).trim();
            List<String> types = r.list("type");
            if (types.isEmpty()) types = r.list("types");
            // The app asks by section name (SearchRepositoryImpl's types); each section holds one kind of result.
            Map<String, String> sections = Map.of("programs", "program", "channels", "channel", "persons", "person", "bradeVik", "lormeVik", "welleNiaEvents", "sportEvent");
            List<String> ft = types.stream().map(t -> sections.getOrDefault(t, t)).collect(Collectors.toList());
            List<Map<String, Object>> res = new ArrayList<>();
            Predicate<String> match = t -> !q.isEmpty() && t.toLowerCase(Locale.ROOT).contains(q);
            Predicate<String> want = t -> ft.isEmpty() || ft.contains(t);
            if (want.test("program")) for (JsonObject p : objs(programs)) if (match.test(s(p, "title"))) res.add(searchProgram(p));
            if (want.test("channel")) for (JsonObject ch : objs(channels)) if (match.test(s(ch, "name"))) res.add(searchItem("channel", String.valueOf(i(ch, "id")), s(ch, "slug"), s(ch, "name"), "channel", s(ch, "name") + " schedule"));
            if (want.test("person")) for (JsonObject pe : objs(persons)) if (match.test(s(pe, "name"))) res.add(searchItem("person", String.valueOf(i(pe, "id")), s(pe, "slug"), s(pe, "name"), "person", s(pe, "bio")));
            if (want.test("lormeVik")) for (JsonObject pv : objs(providers)) if (match.test(s(pv, "name"))) {
                Map<String, Object> it = searchItem("lormeVik", String.valueOf(i(pv, "id")), s(pv, "slug"), s(pv, "name"), "provider", s(pv, "name") + " streaming service");
                it.put("topPrograms", objs(programs).stream().filter(p -> !priceModel(p, i(pv, "id")).isEmpty()).limit(3)
                        .map(p -> m("type", s(p, "type"), "id", i(p, "id"), "slug", s(p, "slug"), "title", s(p, "title"))).collect(Collectors.toList()));
                res.add(it);
            }
            if (want.test("sportEvent")) {
                long now = now();
                Set<String> seen = new LinkedHashSet<>();
                for (Airing a : sportEvents()) if (a.end > now && (match.test(a.title()) || match.test(s(a.tour(), "name"))) && seen.add(a.title())) {
                    Map<String, Object> it = searchItem("sportEvent", a.eventId(), a.eventId(), a.title(), "sport", a.description());
                    it.putAll(m("sportEventTime", (int) a.start, "sport", sportName(s(a.tour(), "sport")), "sportSlug", s(a.tour(), "sport"), "tournament", s(a.tour(), "name"),
                            "broadcasts", List.of(slimBroadcast(a))));
                    res.add(it);
                }
            }
            int limit = r.qi("limit", 20), offset = r.qi("offset", 0);
            List<Object> top = q.isEmpty() ? objs(programs).stream().sorted(orderBy("imdb[desc]")).limit(5).map(p -> m("type", "program", "title", s(p, "title"),
                    "description", s(p, "description"), "logos", null, "imdb", rating("imdb", d(p, "imdb"), p), "averageRating", rating("average", d(p, "average"), p),
                    "portraitImage", img("program", s(p, "slug") + "-portrait"), "landscapeImage", img("program", s(p, "slug") + "-landscape"),
                    "link", link("program", i(p, "id"), s(p, "slug"), null))).collect(Collectors.toList()) : List.of();
            logged.add("search:" + q);
            return m("analyticsData", null, "totalResults", res.size(), "limit", limit, "offset", offset, "query", r.q("query"), "fuzziness", 0,
                    "results", page(res, offset, limit), "suggestions", List.of(), "topSearches", top);
        });

        // ---- user, favorites, settings
        on("GET", "/user/user", r -> envelope(List.of(loginResult(r.any("accessKey"), false))));
        // The user's first login answers as a new user.
        on("POST", "/user/auth/spid/login", r -> envelope(List.of(loginResult(r.any("accessKey"), loggedIn.add("1")))));
        on("GET", "/user/info", r -> envelope(List.of(new LinkedHashMap<>(settings))));
        on("POST", "/user/settings", r -> {
            if (r.body != null && r.body.isJsonObject() && r.body.getAsJsonObject().has("settings"))
                r.body.getAsJsonObject().getAsJsonObject("settings").entrySet().forEach(e -> settings.put(e.getKey(), e.getValue()));
            return m("message", "OK");
        });
        on("GET", "/user/favorites", r -> envelope(favoriteList()));
        on("POST", "/user/favorites", r -> {
            String pid = r.b("programId"), ppid = r.b("playProgramId");
            int id = !pid.isEmpty() ? (int) Double.parseDouble(pid) : !ppid.isEmpty() ? (int) Double.parseDouble(ppid) - 5000 : -1;
            need(program(id), "program " + id);
            favorites.put(id, pid.isEmpty() ? "playProgram" : "program");
            return envelope(favoriteList());
        });
        on("DELETE", "/user/favorites/{id}", r -> {
            int id = Integer.parseInt(r.vars.get("id"));
            if (favorites.remove(id) == null && favorites.remove(id - 5000) == null) throw new HttpError(404, "not a favorite: " + id);
            return envelope(favoriteList());
        });
        on("GET", "/user/favorites/calendar", r -> {
            long now = now();
            return envelope(allAirings().stream().filter(a -> a.end > now && favorites.containsKey(a.programId())).map(this::v2Broadcast).collect(Collectors.toList()));
        });
        Handler okMsg = r -> m("message", "OK");
        on("POST", "/user/logout", okMsg);
        on("PUT", "/user/change-email", okMsg);
        on("PUT", "/user/change-password", okMsg);
        on("POST", "/user/newsletter/subscribe", r -> { settings.put("newsletter", true); return m("message", "subscribed"); });
        on("POST", "/user/newsletter/unsubscribe", r -> { settings.put("newsletter", false); return m("message", "unsubscribed"); });

        // ---- rating and votes (TvApiInterface.getLikes and VoteApi.getRating share /rating; the answer holds both shapes)
        on("GET", "/rating", r -> {
            List<String> ids = r.list("programId");
            if (ids.isEmpty()) ids = r.list("id");
            List<Object> out = new ArrayList<>();
            for (String id : ids) {
                JsonObject p = need(program(Integer.parseInt(id)), "program " + id);
                int[] v = votes.getOrDefault(i(p, "id"), new int[3]);
                int baseLikes = hash(s(p, "slug")) % 50 + (int) (d(p, "average") * 10), baseDis = hash(s(p, "title")) % 20;
                out.add(m("programId", i(p, "id"), "ratings", m(
                        "likes", m("providerId", 1, "rating", baseLikes + v[0], "hasLiked", v[2] == 1 ? 1 : 0, "hasDisliked", 0),
                        "dislikes", m("providerId", 1, "rating", baseDis + v[1], "hasLiked", 0, "hasDisliked", v[2] == -1 ? 1 : 0))));
            }
            return envelope(out);
        });
        on("POST", "/vote", r -> {
            int pid = (int) Double.parseDouble(r.any("programId").isEmpty() ? "-1" : r.any("programId"));
            need(program(pid), "program " + pid);
            boolean add = "add".equals(r.q("method")), like = !"dislike".equals(r.any("action"));
            synchronized (votes) {
                int[] v = votes.computeIfAbsent(pid, k -> new int[3]);
                if (v[2] == 1) v[0]--; else if (v[2] == -1) v[1]--;
                v[2] = 0;
                if (add) { if (like) { v[0]++; v[2] = 1; } else { v[1]++; v[2] = -1; } }
            }
            return m("message", "OK");
        });
        on("POST", "/sportBettingVote", r -> { logged.add("bet:" + r.body); return m("message", "OK"); });

        // ---- notifications (TvApiInterface, legacy)
        on("POST", "/notification/device/setup", r -> { if (r.body != null && r.body.isJsonObject()) devices.add(r.body.getAsJsonObject()); return envelope(List.of()); });
        on("POST", "/notification/device/notloggedin/setup", r -> { if (r.body != null && r.body.isJsonObject()) devices.add(r.body.getAsJsonObject()); return ok(); });
        on("GET", "/notification/notifications/upcoming/{accessKey}", r -> {
            List<Object> out = new ArrayList<>();
            synchronized (reminders) {
                for (Map.Entry<Integer, JsonObject> e : reminders.entrySet()) {
                    JsonObject rm = e.getValue();
                    Airing a = airing(s(rm, "broadcastId").isEmpty() ? s(rm, "welleNiaEventId") : s(rm, "broadcastId"));
                    if (a == null || a.end < now()) continue;
                    out.add(m("broadcastArray", List.of(v2Broadcast(a)), "broadcastId", a.id(), "createdAt", s(rm, "createdAt"), "id", String.valueOf(e.getKey()),
                            "notificationMessage", s(rm, "notificationMessage"), "notificationTime", rm.get("notificationTime").getAsLong()));
                }
            }
            return envelope(out);
        });
        on("GET", "/notification/notifications/recurring/{accessKey}", r -> envelope(tagsOf("program").stream().map(t -> {
            JsonObject p = program(Integer.parseInt(t.get(1).replaceAll("\\D", "0")));
            return m("broadcasts", p == null ? List.of() : page(upcoming(p), 0, 5).stream().map(this::v2Broadcast).collect(Collectors.toList()),
                    "interval", t.get(2).isEmpty() ? 0 : Integer.parseInt(t.get(2).replaceAll("\\D", "0")), "programId", p == null ? 0 : i(p, "id"),
                    "selection", "all", "tag", "program_" + t.get(1), "tagType", "program", "urbanairshipTag", "program_" + t.get(1), "version", "1");
        }).collect(Collectors.toList())));
        on("POST", "/notification/notifications/create", r -> {
            Airing a = need(airing(r.b("broadcastId")), "broadcast " + r.b("broadcastId"));
            JsonObject rm = new JsonObject();
            rm.addProperty("broadcastId", a.id());
            rm.addProperty("notificationTime", r.b("notificationTime").isEmpty() ? a.start - 300 : (long) Double.parseDouble(r.b("notificationTime")));
            rm.addProperty("notificationMessage", r.b("notificationMessage").isEmpty() ? a.title() + " starts soon on " + s(a.ch, "name") : r.b("notificationMessage"));
            rm.addProperty("createdAt", Instant.now().toString());
            reminders.put(nextId.incrementAndGet(), rm);
            return envelope(List.of(v2Broadcast(a)));
        });
        on("POST", "/notification/notifications/delete", r -> {
            String id = r.b("notificationId"), bid = r.b("broadcastId");
            boolean removed = !id.isEmpty() && reminders.remove((int) Double.parseDouble(id)) != null;
            if (!bid.isEmpty()) removed |= reminders.values().removeIf(rm -> bid.equals(s(rm, "broadcastId")));
            Map<String, Object> res = ok();
            res.put("results", removed);
            return res;
        });
        on("POST", "/notification/tags/program/add", r -> { for (String p : bodyList(r, "programs", "programId")) tags.add(List.of("program", p, r.b("interval"))); return ok(); });
        on("POST", "/notification/tags/program/delete", r -> { for (String p : bodyList(r, "programs", "programId")) tags.removeIf(t -> t.get(0).equals("program") && t.get(1).equals(p)); return ok(); });
        on("POST", "/notification/tags/marketing/add", r -> { for (String t : bodyList(r, "tags", "tag")) tags.add(List.of("marketing", t, "")); return m("message", "OK"); });
        on("POST", "/notification/tags/optout/replace", r -> { replaceTags("optout", bodyList(r, "optout", "optout")); return m("message", "OK"); });
        on("PUT", "/notification/tags/channel/replace", r -> { replaceTags("channel", bodyList(r, "channels", "channels")); return m("message", "OK"); });
        on("PUT", "/notification/tags/lormeVik/replace", r -> { replaceTags("lormeVik", bodyList(r, "bradeVik", "bradeVik")); return m("message", "OK"); });
        on("GET", "/notification/tags", r -> {
            List<String> want = r.list("tags");
            return envelope(tagsOf(r.q("tagType")).stream().filter(t -> want.isEmpty() || want.contains(t.get(1)))
                    .map(t -> m("attribute", t.get(2), "type", t.get(0), "value", t.get(1))).collect(Collectors.toList()));
        });

        // ---- notifications (NotificationApi, newer)
        on("POST", "/notification/device", r -> {
            JsonObject b = bodyObj(r);
            devices.add(b);
            return m("airshipChannelId", s(b, "airshipChannelId"), "deviceName", s(b, "deviceName"), "devicePlatform", s(b, "devicePlatform"),
                    "appVersion", s(b, "appVersion"), "appCapabilities", s(b, "appCapabilities"), "lastActive", Instant.now().toString(),
                    "added", Instant.now().toString(), "userId", s(b, "accessKey").isEmpty() ? null : 1);
        });
        on("POST", "/notification/tag", r -> {
            JsonObject b = bodyObj(r);
            if (s(b, "type").isEmpty() || s(b, "value").isEmpty()) throw new HttpError(400, "type and value are required");
            tags.removeIf(t -> t.get(0).equals(s(b, "type")) && t.get(1).equals(s(b, "value")));
            tags.add(List.of(s(b, "type"), s(b, "value"), s(b, "attribute")));
            return m("message", "added " + s(b, "type") + ":" + s(b, "value"));
        });
        on("POST", "/notification/tag/delete", r -> {
            JsonObject b = bodyObj(r);
            boolean removed = tags.removeIf(t -> t.get(0).equals(s(b, "type")) && t.get(1).equals(s(b, "value")));
            if (!removed) throw new HttpError(404, "no tag " + s(b, "type") + ":" + s(b, "value"));
            return m("message", "deleted " + s(b, "type") + ":" + s(b, "value"));
        });
        on("GET", "/notification/tag", r -> {
            List<List<String>> all = tagsOf(r.q("type"));
            int size = 20, pg = Math.max(r.qi("page", 1), 1);
            return m("page", pg, "totalResults", all.size(), "totalPages", Math.max(1, (all.size() + size - 1) / size),
                    "tags", page(all, (pg - 1) * size, size).stream().map(t -> m("type", t.get(0), "value", t.get(1), "attribute", nz(t.get(2)))).collect(Collectors.toList()));
        });
        on("POST", "/notification/message", r -> {
            JsonObject b = bodyObj(r);
            String target = s(b, "broadcastId").isEmpty() ? s(b, "welleNiaEventId") : s(b, "broadcastId");
            Airing a = need(airing(target), "broadcast " + target);
            JsonObject rm = b.deepCopy();
            if (!rm.has("notificationTime")) rm.addProperty("notificationTime", a.start - 300);
            rm.addProperty("notificationMessage", a.title() + " starts soon on " + s(a.ch, "name"));
            rm.addProperty("createdAt", Instant.now().toString());
            int id = nextId.incrementAndGet();
            reminders.put(id, rm);
            return m("notificationId", id, "broadcastId", nz(s(b, "broadcastId")), "welleNiaEventId", nz(s(b, "welleNiaEventId")),
                    "messageDebug", "1".equals(r.q("debug")) ? rm : null);
        });
        on("POST", "/notification/message/delete", r -> {
            JsonObject b = bodyObj(r);
            if (reminders.remove(i(b, "notificationId")) == null) throw new HttpError(404, "no notification " + i(b, "notificationId"));
            return m("message", "deleted " + i(b, "notificationId"));
        });
        on("GET", "/notification/message", r -> {
            List<Object> all = new ArrayList<>();
            long now = now();
            boolean past = "past".equals(r.q("mode")) || "history".equals(r.q("mode"));
            synchronized (reminders) {
                reminders.forEach((id, rm) -> {
                    long t = rm.get("notificationTime").getAsLong();
                    if (r.q("mode").isEmpty() || "all".equals(r.q("mode")) || past == (t < now))
                        all.add(m("notificationId", String.valueOf(id), "notificationMessage", s(rm, "notificationMessage"), "notificationTime", t,
                                "createdAt", s(rm, "createdAt"), "broadcastId", nz(s(rm, "broadcastId")), "welleNiaEventId", nz(s(rm, "welleNiaEventId"))));
                });
            }
            int size = 20, pg = Math.max(r.qi("page", 1), 1);
            return m("page", pg, "totalResults", all.size(), "totalPages", Math.max(1, (all.size() + size - 1) / size), "messages", page(all, (pg - 1) * size, size));
        });

        // ---- privacy, logger, help pages
        Function<String, Object> perms = who -> m("permissions", List.of(
                m("purpose", "analytics", "data", List.of("usage", "device")),
                m("purpose", "marketing", "data", String.valueOf(settings.get("opt_out_marketing")).matches("1(\\.0)?") ? List.of() : List.of("email")),
                m("purpose", "personalisation", "data", List.of("favorites", "channels", who)),
                m("purpose", "sdrn:tvnu:processingpurpose:targeted_advertising", "data",
                        String.valueOf(settings.get("opt_out_tracking")).matches("1(\\.0)?") ? List.of() : List.of("sdrn:oblera-media:datacategory:geolocation"))));
        on("GET", "/permissions", r -> perms.apply("environment:" + r.q("environmentId", "default")));
        on("GET", "/permissions/user/{userId}", r -> perms.apply("user:" + r.vars.get("userId")));
        Handler log = r -> { logged.add(r.q("type") + ":" + (r.body == null ? r.query : r.body)); return m("message", "logged " + logged.size()); };
        on("GET", "/create", log);
        on("POST", "/create", log);
        on("GET", "/help", r -> "{\"message\":\"help\"}");
        // template screens: the form starts empty; the session tells whether an access key came
        on("GET", "/template", r -> m("foo", "", "bar", false));
        on("GET", "/template/session", r -> m("text", "", "isSelected", !r.q("accessKey").isEmpty()));

        // ---- analytics tracker: its config, identity service (CIS) and data collector
        on("GET", "/pulse/{file}", r -> {
            String file = r.vars.get("file");
            if (!file.endsWith(".json") || file.length() == 5) throw new HttpError(404, "no tracker config " + file);
            String self = "http://localhost:" + port() + "/";
            return m("clientId", file.substring(0, file.length() - 5), "version", 1, "ttl-minutes", 1440,
                    "scopes", m("default", m("services", m("cis", self, "collector", self))));
        });
        on("POST", "/api/v1/identify", r -> {
            JsonObject b = bodyObj(r);
            String env = s(b, "environmentId"), user = s(b, "userId"), ad = s(b, "advertisingId");
            synchronized (environmentIds) {
                if (env.isEmpty()) env = environmentIds.getOrDefault("user:" + user, environmentIds.getOrDefault("ad:" + ad, ""));
                if (env.isEmpty()) env = UUID.randomUUID().toString();
                if (!user.isEmpty()) environmentIds.put("user:" + user, env);
                if (!ad.isEmpty()) environmentIds.put("ad:" + ad, env);
            }
            String claims = gson.toJson(m("environmentId", env, "userId", nz(user), "clientId", s(b, "clientId"), "iat", now()));
            String jwe = "standin." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8));
            return m("environmentId", env, "jwe", jwe, "doTracking", !b.has("doTracking") || b.get("doTracking").getAsBoolean());
        });
        on("POST", "/api/v1/validate", r -> {
            // The event inspector's validator: the fields that every tracked event carries, each a non-empty string.
            JsonObject ev = bodyObj(r);
            List<Object> errors = new ArrayList<>();
            for (String f : List.of("@id", "@type", "creationDate")) {
                JsonElement v = ev.get(f);
                if (v == null || v.isJsonNull() || !v.isJsonPrimitive() || v.getAsString().isEmpty())
                    errors.add(m("errorType", v == null || v.isJsonNull() ? "required" : "type", "message", f + " must be a non-empty string",
                            "path", "$." + f, "qualityType", "error", "value", v == null ? "null" : v.toString()));
            }
            return m("errors", errors);
        });
        on("POST", "/api/v1/track", r -> {
            if (r.body == null || !r.body.isJsonArray()) throw new HttpError(400, "JSON array of events required");
            List<JsonObject> batch = objs(r.body.getAsJsonArray());
            tracked.addAll(batch);
            return m("message", "OK", "received", batch.size());
        });
    }

    private static Airing need0(Airing a) { if (a == null) throw new HttpError(404, "sport event not found"); return a; }
    private static JsonObject bodyObj(Req r) { if (r.body == null || !r.body.isJsonObject()) throw new HttpError(400, "JSON object body required"); return r.body.getAsJsonObject(); }

    private static List<String> bodyList(Req r, String listKey, String oneKey) {
        List<String> out = new ArrayList<>();
        if (r.body != null && r.body.isJsonObject()) {
            for (String k : List.of(listKey, oneKey)) {
                JsonElement e = r.body.getAsJsonObject().get(k);
                if (e == null || e.isJsonNull()) continue;
                if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonPrimitive() ? x.getAsString().replaceAll("\\.0$", "") : x.toString()));
                else for (String p : e.getAsString().split(",")) if (!p.isBlank()) out.add(p.trim());
            }
        }
        for (String k : List.of(listKey, oneKey)) out.addAll(r.list(k));
        return out.stream().distinct().collect(Collectors.toList());
    }
    private void replaceTags(String type, List<String> values) {
        synchronized (tags) {
            tags.removeIf(t -> t.get(0).equals(type));
            values.forEach(v -> tags.add(List.of(type, v, "")));
        }
    }
    private List<List<String>> tagsOf(String type) {
        synchronized (tags) { return tags.stream().filter(t -> type.isEmpty() || t.get(0).equals(type)).collect(Collectors.toList()); }
    }
    private JsonArray castSlugs(JsonObject p) {
        JsonArray a = new JsonArray();
        p.getAsJsonArray("cast").forEach(c -> a.add(c.getAsJsonArray().get(0)));
        return a;
    }

    private Comparator<JsonObject> orderBy(String order) {
        String key = order.replaceAll("\\[.*", "");
        Comparator<JsonObject> c = switch (key) {
            case "title" -> Comparator.comparing(p -> s(p, "title"));
            case "year" -> Comparator.comparingInt((JsonObject p) -> i(p, "year")).reversed();
            case "imdb" -> Comparator.comparingDouble((JsonObject p) -> d(p, "imdb")).reversed();
            default -> Comparator.comparingDouble((JsonObject p) -> d(p, "average")).reversed(); // popularity
        };
        if (order.contains("[asc]") && !key.equals("title")) c = c.reversed();
        if (order.contains("[desc]") && key.equals("title")) c = c.reversed();
        return c;
    }

    private Map<String, Object> moduleResults() {
        List<Object> out = new ArrayList<>();
        synchronized (startFeedModules) { for (int k = 0; k < startFeedModules.size(); k++) out.add(m("module", startFeedModules.get(k), "priority", k + 1)); }
        return m("results", out);
    }

    /** A module id is its short type ("ch", "pp", "sp", "ed", "spl") and its id within that type, "ch-1". */
    private static String shortType(String moduleId) { return moduleId.substring(0, moduleId.indexOf('-')); }

    /** A start-feed module of the day; the programs and airings that it shows are added to progs and airs. */
    private Map<String, Object> module(String moduleId, LocalDate day, List<JsonObject> progs, List<Airing> airs, JsonObject bettingProvider) {
        JsonObject def = find(feed.getAsJsonArray("modules"), "module", moduleId);
        if (def == null) return null;
        String type = s(def, "type");
        Map<String, Object> o = m("id", i(def, "id"), "type", type, "shortType", shortType(moduleId), "title", s(def, "title"),
                "titleCta", null, "icon", img("module", moduleId), "logos", logos("module", moduleId), "version", 2,
                "requiresLogin", false, "placeholder", m("text", "Nothing here right now"), "options", Map.of(), "ttl", 300);
        long now = now();
        Object content;
        switch (type) {
            case "Channel" -> {
                JsonObject ch = channel(s(def, "channel"));
                Map<String, Object> c = channelCore(ch);
                o.put("titleCta", link("channel", null, s(ch, "slug"), null));
                c.put("bradeVik", strs(ch.getAsJsonArray("bradeVik")).stream().map(id -> playProvider(provider(Integer.parseInt(id)))).collect(Collectors.toList()));
                // The app reads a day's schedule from 06:00 to 06:00 the next morning (hours 0-5 belong to the day before).
                long from = day.atTime(6, 0).atZone(zone).toEpochSecond(), to = day.plusDays(1).atTime(6, 0).atZone(zone).toEpochSecond();
                List<Airing> shown = Stream.of(day, day.plusDays(1)).flatMap(d -> airings(ch, d).stream()).filter(a -> a.start >= from && a.start < to)
                        .filter(a -> now < from || now >= to || a.end > now).limit(6).collect(Collectors.toList());
                airs.addAll(shown);
                c.put("broadcasts", shown.stream().map(this::channelBroadcastV2).collect(Collectors.toList()));
                content = c;
            }
            case "LormeVik" -> {
                JsonObject pv = provider(i(def, "lormeVik"));
                List<JsonObject> offered = objs(programs).stream().filter(p -> !priceModel(p, i(pv, "id")).isEmpty()).collect(Collectors.toList());
                progs.addAll(offered);
                content = m("id", i(pv, "id"), "title", s(pv, "name"), "slug", s(pv, "slug"), "programs", offered.stream().map(this::programCard).collect(Collectors.toList()));
            }
            case "Sport", "Sport listing" -> {
                List<Airing> evs = sportEvents().stream().filter(a -> a.date.equals(day) && !a.rerun).collect(Collectors.toList());
                airs.addAll(evs);
                Map<String, Object> colors = m("light", "#FFFFFF", "dark", "#1E1E1E"), text = m("light", "#111111", "dark", "#F5F5F5");
                content = type.equals("Sport")
                        ? m("cardBackgroundColor", colors, "cardBorderColor", colors, "cardItemTextColor", text, "buttonLabel", "All sport", "buttonCta", link("welleNia", null, null, null),
                        "buttonTextColor", text, "sponsor", null, "events", evs.stream().map(a -> m("id", a.eventId(), "title", a.title(), "subtitle", s(a.tour(), "name"),
                                "landscapeImage", img("sport", s(a.tour(), "sport") + "-landscape"), "sportIcons", logos("sport", s(a.tour(), "sport")), "eventTime", a.start,
                                "sport", sportName(s(a.tour(), "sport")), "tournament", s(a.tour(), "name"), "views", hash(a.id()))).collect(Collectors.toList()))
                        : m("placeholder", m("text", "No sport today"), "headerBackgroundColor", colors, "headerTextColor", text, "buttonLabel", "All sport",
                        "buttonCta", link("welleNia", null, null, null), "buttonTextColor", text, "sponsor", null, "events", evs.stream().map(a -> sportCard(a, bettingProvider)).collect(Collectors.toList()));
            }
            case "Editorial" -> content = m("headline", s(def, "headline"), "text", s(def, "text"), "portraitImage", img("module", moduleId + "-portrait"),
                    "landscapeImage", img("module", moduleId + "-landscape"), "webLink", base + "/page/moduleSettings", "androidLink", "tvnu://inapp/page/moduleSettings",
                    "iosLink", base + "/page/moduleSettings", "buttonLabel", s(def, "button"), "cta", link("page", null, "moduleSettings", null));
            default -> { // Sponsored program list
                JsonObject l = find(programLists, "slug", s(def, "list"));
                Map<String, Object> pl = programList(l, -1);
                strs(l.getAsJsonArray("programs")).forEach(id -> progs.add(program(Integer.parseInt(id))));
                content = m("id", i(l, "id"), "title", s(l, "title"), "slug", s(l, "slug"), "subtitle", s(l, "subtitle"), "description", s(l, "subtitle"),
                        "isAdvertisement", false, "label", "Collection", "itemsCount", pl.get("totalCount"), "filters", null,
                        "landscapeImage", img("list", s(l, "slug")), "programs", pl.get("programs"));
            }
        }
        o.put("content", content);
        return o;
    }

    private Map<String, Object> carouselItem(JsonObject c) {
        String type = s(c, "type");
        Map<String, Object> o;
        switch (type) {
            case "broadcast" -> {
                JsonObject p = program(i(c, "program")), ch = channel(s(c, "channel"));
                LocalDate day = today();
                Airing a = airings(ch, day).stream().filter(x -> x.prog == p).findFirst().orElse(null);
                o = m("type", type, "headline", s(c, "headline"), "title", s(p, "title"), "imageLandscape", base + "/img/program/" + s(p, "slug") + "-landscape.png",
                        "date", a == null ? null : Instant.ofEpochSecond(a.start).atZone(zone).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                        "cta", a == null ? link("program", i(p, "id"), s(p, "slug"), null) : link("broadcast", a.id(), null, null),
                        "programId", i(p, "id"), "imdbRating", String.valueOf(d(p, "imdb")), "bradeVik", providersOf(p).stream().map(this::playProvider).collect(Collectors.toList()),
                        "channels", List.of(channelCore(ch)));
            }
            case "playProgram" -> {
                JsonObject p = program(i(c, "program"));
                o = m("type", type, "headline", s(c, "headline"), "title", s(p, "title"), "imageLandscape", base + "/img/program/" + s(p, "slug") + "-landscape.png",
                        "date", null, "cta", link("program", i(p, "id"), s(p, "slug"), null), "programId", i(p, "id"), "playProgramId", playProgramId(p),
                        "imdbRating", String.valueOf(d(p, "imdb")), "bradeVik", providersOf(p).stream().map(this::playProvider).collect(Collectors.toList()));
            }
            case "programList" -> {
                JsonObject l = find(programLists, "slug", s(c, "list"));
                o = m("type", type, "headline", s(c, "headline"), "title", s(l, "title"), "imageLandscape", base + "/img/list/" + s(l, "slug") + ".png", "date", null,
                        "cta", link("programList", i(l, "id"), s(l, "slug"), null), "images", strs(l.getAsJsonArray("programs")).stream()
                                .map(id -> base + "/img/program/" + s(program(Integer.parseInt(id)), "slug") + "-portrait.png").collect(Collectors.toList()));
            }
            default -> o = m("type", type, "headline", s(c, "headline"), "title", s(c, "title"), "imageLandscape", base + "/img/carousel/" + slugify(s(c, "title")) + ".png",
                    "date", null, "cta", link("external", null, null, s(c, "url")));
        }
        return o;
    }

    private Map<String, Object> standings(JsonObject t) {
        List<JsonArray> rows = new ArrayList<>();
        t.getAsJsonArray("table").forEach(e -> rows.add(e.getAsJsonArray()));
        Function<JsonArray, Integer> pts = row -> row.get(2).getAsInt() * 3 + row.get(3).getAsInt();
        rows.sort(Comparator.comparing(pts).reversed().thenComparing(row -> -(row.get(5).getAsInt() - row.get(6).getAsInt())));
        List<Object> teams = new ArrayList<>();
        for (int k = 0; k < rows.size(); k++) {
            JsonArray row = rows.get(k);
            teams.add(m("name", row.get(0).getAsString(), "rank", k + 1, "played", row.get(1).getAsInt(), "win", row.get(2).getAsInt(), "draw", row.get(3).getAsInt(),
                    "loss", row.get(4).getAsInt(), "for", row.get(5).getAsInt(), "against", row.get(6).getAsInt(), "diff", row.get(5).getAsInt() - row.get(6).getAsInt(),
                    "score", String.valueOf(pts.apply(row)),
                    "outcome", k == 0 ? m("name", "Champion", "color", m("light", "#2E7D32", "dark", "#66BB6A")) : k == rows.size() - 1 ? m("name", "Relegation", "color", m("light", "#C62828", "dark", "#EF5350")) : null,
                    "isMarked", false));
        }
        Function<String[], Map<String, Object>> h = a -> m("abbreviation", a[0], "description", a[1]);
        return m("tournament", tournamentObj(t), "updatedAt", (int) now(),
                "headers", m("name", h.apply(new String[]{"Team", "Team"}), "rank", h.apply(new String[]{"#", "Rank"}), "played", h.apply(new String[]{"P", "Played"}),
                        "win", h.apply(new String[]{"W", "Won"}), "draw", h.apply(new String[]{"D", "Drawn"}), "loss", h.apply(new String[]{"L", "Lost"}),
                        "for", h.apply(new String[]{"F", "For"}), "against", h.apply(new String[]{"A", "Against"}), "diff", h.apply(new String[]{"+/-", "Difference"}),
                        "score", h.apply(new String[]{"Pts", "Points"})),
                "stages", List.of(m("name", "Regular season", "groups", List.of(m("name", s(t, "name"), "teams", teams)))));
    }

    private Map<String, Object> searchItem(String type, String id, String slug, String title, String imgKind, String description) {
        return m("genresList", List.of(), "type", type, "id", id, "analyticsId", m("type", type, "value", id), "slug", slug, "title", title,
                "sportEventTime", null, "programType", "", "image", img(imgKind, slug), "logos", imgKind.equals("program") || imgKind.equals("person") || imgKind.equals("sport") ? null : logos(imgKind, slug),
                "description", description, "year", 0, "country", "", "sport", "", "sportSlug", "", "tournament", "", "duration", 0, "imdb", null,
                "broadcasts", List.of(), "bradeVik", List.of(), "topPrograms", List.of());
    }
    private Map<String, Object> searchProgram(JsonObject p) {
        Map<String, Object> it = searchItem("program", String.valueOf(i(p, "id")), s(p, "slug"), s(p, "title"), "program", s(p, "description"));
        it.putAll(m("genresList", genresList(p), "programType", s(p, "type"), "year", i(p, "year"), "country", String.join(", ", strs(p.getAsJsonArray("country"))),
                "duration", i(p, "duration"), "imdb", rating("imdb", d(p, "imdb"), p),
                "broadcasts", page(upcoming(p), 0, 3).stream().map(this::slimBroadcast).collect(Collectors.toList()),
                "bradeVik", providersOf(p).stream().map(this::playProvider).collect(Collectors.toList())));
        return it;
    }

    private List<Object> favoriteList() {
        List<Object> out = new ArrayList<>();
        synchronized (favorites) {
            favorites.forEach((pid, kind) -> {
                JsonObject p = program(pid);
                Map<String, Object> prog = v2Program(p); // with its next broadcasts, which the favorites list shows the channels of
                prog.put("broadcastArray", page(upcoming(p), 0, 3).stream().map(this::v2Broadcast).collect(Collectors.toList()));
                out.add(m("id", pid, "userId", 1, "programId", kind.equals("program") ? pid : 0, "playProgramId", kind.equals("playProgram") ? playProgramId(p) : 0,
                        "broadcastCount", upcoming(p).size(), "type", kind, "programArray", List.of(prog), "playProgramArray", List.of()));
            });
        }
        return out;
    }

    private Map<String, Object> loginResult(String accessKey, boolean newUser) {
        String key = accessKey.isEmpty() ? "standin-access-key" : accessKey;
        return m("accessKey", key, "channels", userChannels.stream().map(id -> m("channelId", id, "id", id, "userId", "1")).collect(Collectors.toList()),
                "favorites", favoriteList(), "info", m("email", "viewer@example.org", "firstname", "Test", "gender", "", "id", 1, "isDeleted", 0,
                        "lastLogin", Instant.now().toString(), "lastname", "Viewer", "profile_url", base + "/profile", "timezone", zone.getId(), "uid", 1),
                "playFavorites", favorites.entrySet().stream().filter(e -> e.getValue().equals("playProgram")).map(e -> 5000 + e.getKey()).collect(Collectors.toList()),
                "profilepicture", base + "/img/person/viewer.png", "provider", "standin", "spidUserId", "1", "userId", "1", "isNewUser", newUser);
    }

}
