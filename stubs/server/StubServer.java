// Stand-in for the clinic's servers: OAuth, patient/public/intake REST API, help-centre API, brand configuration and media.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small clinic server with in-memory state, seeded from {@code /stubs/seed.json} on the class path or from a file.
 * Paths: /oauth/*, /api/clinicapp/v2/* (patient and public), /api/clinicapp/intake/v2/*, /v1/* (help centre), /media/*.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final JsonObject seed;
    private final Path mediaDir; // null: media come from the class path under /stubs/media/
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** How many requests the action "requests" has listed. */
    private int requestsListed;
    private final List<String> emails = new ArrayList<>();
    private final List<JsonObject> completions = new ArrayList<>();
    private final List<JsonObject> surveyEntries = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<Long> awaitingEmails = new ArrayList<>();
    private final List<Token> tokens = new ArrayList<>();
    private final Map<String, Long> authCodes = new HashMap<>();
    private final Map<String, JsonObject> programs = new LinkedHashMap<>();
    private final Map<String, Intake> intakes = new HashMap<>();
    private Intake latestIntake; // the intake client a practitioner calls (intake-call)
    private final List<String> videoAppTokens = new ArrayList<>();
    private final Map<String, JsonObject> videoParticipants = new HashMap<>(); // by user token
    private final Map<String, JsonArray> socketMessages = new HashMap<>(); // the video socket's messages waiting, by participant id
    private final Map<String, Map<String, JsonObject>> conferences = new HashMap<>(); // id -> participant id -> participant
    private final SecureRandom random = new SecureRandom();
    private int lifetime;
    private long nextId = 10000;
    private HttpServer http;
    private ExecutorService pool;

    private static final class Token {
        String access, refresh, scope, subject;
        long expiresAt;
        boolean revoked;
    }

    private static final class Intake {
        JsonObject intake;
        String escalation; // set by an answer's action; cleared by back
        int last;
        JsonObject client;
    }

    private static final class Res {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;

        HttpError(int status, String error) {
            super(error, null, false, false);
            this.status = status;
            this.error = error;
        }
    }

    public StubServer() {
        this(null);
    }

    /** @param seedPath a seed file (its media in a sibling "media" folder), or null for the class-path seed. */
    public StubServer(String seedPath) {
        try {
            String text;
            if (seedPath == null) {
                try (InputStream in = StubServer.class.getResourceAsStream("/stubs/seed.json")) {
                    if (in == null) throw new IllegalStateException("no /stubs/seed.json on the class path");
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                mediaDir = null;
            } else {
                Path p = Path.of(seedPath);
                text = Files.readString(p);
                mediaDir = p.toAbsolutePath().getParent().resolve("media");
            }
            seed = resolveDates(JsonParser.parseString(text)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        lifetime = seed.has("tokenLifetimeSeconds") ? seed.get("tokenLifetimeSeconds").getAsInt() : 7200;
        for (JsonElement p : seed.getAsJsonArray("programs")) programs.put(str(p, "id"), p.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("authorizationCodes").entrySet())
            authCodes.put(e.getKey(), e.getValue().getAsLong());
    }

    public static StubServer create(String seedPath) {
        return new StubServer(seedPath);
    }

    public StubServer start() {
        return start(0);
    }

    public synchronized StubServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        baseUrl = url();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    /** Request lines "METHOD /path STATUS", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Addresses sent to access_code/retrieve/email, oldest first. */
    public synchronized List<String> emails() {
        return new ArrayList<>(emails);
    }

    /** Exercise completions received (the stored action plus "patientId"), oldest first. */
    public synchronized List<JsonObject> completions() {
        return new ArrayList<>(completions);
    }

    public synchronized List<JsonObject> surveyEntries() {
        return new ArrayList<>(surveyEntries);
    }

    public synchronized void setTokenLifetime(int seconds) {
        lifetime = seconds;
    }

    /** The clinic's side: message TEXT, messages, survey, programme, expire, revoke, lifetime SECONDS, intake-call, call, hangup, presence on|off, devices, emails, completions, entries, requests. */
    public synchronized String action(String name, List<String> args) {
        JsonObject pt = currentPatient();
        switch (name) {
            case "message": {
                if (args.isEmpty()) return "usage: message TEXT";
                JsonObject m = message(String.join(" ", args), true, pt);
                arr(pt, "messages").add(m);
                return "message " + str(m, "id") + " sent to patient " + str(pt, "id");
            }
            case "messages": {
                List<String> lines = new ArrayList<>();
                for (JsonElement e : arr(pt, "messages")) {
                    JsonObject m = e.getAsJsonObject();
                    lines.add(str(m, "id") + (m.get("incoming").getAsBoolean() ? " from the clinic: " : " from the patient: ") + str(m, "content"));
                }
                return lines.size() + " messages of patient " + str(pt, "id") + (lines.isEmpty() ? "" : "\n" + String.join("\n", lines));
            }
            case "survey": {
                JsonObject s = seed.getAsJsonArray("surveys").get(0).getAsJsonObject().deepCopy();
                String programId = arr(pt, "programIds").get(0).getAsString();
                s.addProperty("id", id());
                s.addProperty("programId", programId);
                s.addProperty("createdAt", now());
                s.addProperty("updatedAt", now());
                s.addProperty("entryNeeded", true);
                s.add("lastEntryDate", JsonNull.INSTANCE);
                s.add("surveyEntries", new JsonArray());
                seed.getAsJsonArray("surveys").add(s);
                programs.get(programId).addProperty("hasSurveys", true);
                return "survey " + str(s, "id") + " added to programme " + programId;
            }
            case "programme": {
                // a second programme, begun a week ago: the first programme's exercises moved a week back, each day's first one done with pain 3
                JsonObject prog = programs.get(arr(pt, "programIds").get(0).getAsString()).deepCopy();
                String programId = id();
                prog.addProperty("id", programId);
                prog.addProperty("title", "Back care");
                prog.addProperty("sortingIndex", 1);
                prog.addProperty("startDate", startOfDay(LocalDate.now().minusDays(7)));
                String day = "";
                for (JsonElement pe : arr(prog, "programExercises")) {
                    JsonObject x = pe.getAsJsonObject();
                    x.addProperty("id", id());
                    x.addProperty("date", ZonedDateTime.parse(str(x, "date"), TS).minusDays(7).format(TS));
                    JsonObject a = null;
                    if (!str(x, "date").equals(day)) {
                        a = new JsonObject();
                        a.addProperty("id", id());
                        a.addProperty("programExerciseId", str(x, "id"));
                        for (String k : new String[]{"reps", "sets", "hold", "duration", "weight", "thr", "rpe"}) a.addProperty(k, intOf(x.get(k)));
                        a.addProperty("painLevel", 3);
                        a.addProperty("percentage", 100);
                        a.addProperty("updatedAt", now());
                    }
                    x.add("exerciseAction", a == null ? JsonNull.INSTANCE : a);
                    day = str(x, "date");
                }
                programs.put(programId, prog);
                arr(pt, "programIds").add(programId);
                return "programme " + programId + " (Back care) added to patient " + str(pt, "id");
            }
            case "expire":
                tokens.forEach(t -> t.expiresAt = 0);
                return "expired " + tokens.size() + " tokens";
            case "revoke":
                tokens.forEach(t -> t.revoked = true);
                return "revoked " + tokens.size() + " tokens";
            case "lifetime":
                lifetime = Integer.parseInt(args.get(0));
                return "new tokens expire after " + lifetime + " s";
            case "intake-call": {
                // The practitioner calls the newest intake client: the call goes onto the client's conf node in the
                // Realtime Database (the app's in-process stand-in), where the waiting room listens.
                if (latestIntake == null || latestIntake.intake == null) return "no intake client to call";
                JsonObject ci = latestIntake.intake;
                String path = str(ci, "server_env") + "/ai/" + str(ci, "client_id") + "/conf";
                return ring(com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path)) + " to intake client " + str(ci, "client_id") + " at /" + path;
            }
            case "call":
            case "hangup": {
                // The practitioner calls the logged-in patient (the call's conference key and id on the patient's conf
                // node, where the app listens), or ends the call (the node cleared, and the practitioner leaves).
                String path = str(pt, "serverEnv") + "/" + str(pt, "firebaseProviderId") + "/clients/" + str(pt, "id") + "/conf";
                // hangup intake: the newest intake client's call instead
                if (args.contains("intake") && latestIntake != null && latestIntake.intake != null)
                    path = str(latestIntake.intake, "server_env") + "/ai/" + str(latestIntake.intake, "client_id") + "/conf";
                com.google.firebase.database.DatabaseReference conf = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path);
                if (name.equals("hangup")) {
                    Object key = conf.child("key").get().getResult().getValue();
                    conf.removeValue();
                    Map<String, JsonObject> conference = key == null ? null : conferences.get(key.toString());
                    if (conference != null && conference.remove("practitioner-" + key) != null) {
                        // the others hear, through their sockets, that the practitioner left
                        for (String other : conference.keySet())
                            socketMessage(other, obj("type", "ParticipantUpdated", "conferenceId", key.toString(), "participantId", "practitioner-" + key, "status", "LEFT"));
                    }
                    return "call " + key + " ended by the practitioner at /" + path;
                }
                return ring(conf) + " to patient " + str(pt, "id") + " at /" + path;
            }
            case "presence": {
                // The provider's side: a device of theirs (their web console) online or gone under their devices node in
                // the Realtime Database (the app's in-process stand-in), where the day plan listens.
                if (args.size() != 1 || !args.get(0).matches("on|off")) return "usage: presence on|off";
                String path = str(pt, "serverEnv") + "/" + str(pt, "firebaseProviderId") + "/devices";
                com.google.firebase.database.DatabaseReference devices = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path);
                if (args.get(0).equals("on")) devices.child("web").setValue(true);
                else devices.removeValue();
                return "provider " + str(pt, "firebaseProviderId") + " " + (args.get(0).equals("on") ? "online" : "offline") + " at /" + path;
            }
            case "devices": {
                // The patient's devices node, where the app marks its device present while in the foreground.
                String path = str(pt, "serverEnv") + "/" + str(pt, "firebaseProviderId") + "/clients/" + str(pt, "id") + "/devices";
                Object devices = com.google.firebase.database.FirebaseDatabase.getInstance().getReference(path).get().getResult().getValue();
                return "devices of patient " + str(pt, "id") + " at /" + path + ": " + (devices == null ? "none (offline)" : devices);
            }
            case "emails":
                return String.join("\n", emails);
            case "completions":
                return completions.size() + " completions" + (completions.isEmpty() ? "" : ": " + completions);
            case "entries":
                return surveyEntries.size() + " survey entries" + (surveyEntries.isEmpty() ? "" : ": " + surveyEntries);
            case "requests": {
                List<String> all = requests();
                List<String> since = all.subList(requestsListed, all.size());
                requestsListed = all.size();
                return since.size() + " requests since the last listing" + (since.isEmpty() ? "" : "\n" + String.join("\n", since));
            }
            default:
                return "unknown action " + name + " (message TEXT, messages, survey, programme, expire, revoke, lifetime S, intake-call, call, hangup, presence on|off, devices, emails, completions, entries, requests)";
        }
    }

    /**
     * Starts the server (args: [seed file or -] [port]), prints its URL, then runs actions read from stdin
     * ("quit" stops it; at the end of stdin it keeps serving until the process ends).
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer s = new StubServer(args.length > 0 && !args[0].equals("-") ? args[0] : null);
        s.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(s.url());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            List<String> words = new ArrayList<>(List.of(line.trim().split("\\s+")));
            if (words.get(0).isEmpty()) continue;
            if (words.get(0).equals("quit")) {
                s.stop();
                return;
            }
            System.out.println(s.action(words.remove(0), words));
        }
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Res res;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                res = route(method, path, ex, new String(body, StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            res = json(e.status, obj("error", e.error));
            // This header names invalid_token on every 401 raised as an HttpError, including
            // requests that carried no token at all. For those, the Bearer token standard leaves
            // the error code out.
            if (e.status == 401) res.headers.put("WWW-Authenticate", "Bearer error=\"invalid_token\"");
        } catch (RuntimeException e) {
            res = json(500, obj("error", String.valueOf(e)));
        }
        if (!path.endsWith("/socket/messages")) requests.add(method + " " + path + " " + res.status); // (the video socket's polls unlisted)
        if (res.type != null) ex.getResponseHeaders().set("Content-Type", res.type);
        res.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        // One answer a connection: the app's clients never retry a call on a dropped connection, and a kept-alive
        // one that the JDK server's idle timer (30 s) has closed would fail the next call after a pause.
        ex.getResponseHeaders().set("Connection", "close");
        boolean empty = res.body == null || res.status == 204 || res.status == 304 || method.equals("HEAD");
        ex.sendResponseHeaders(res.status, empty ? -1 : res.body.length);
        if (!empty) try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
        ex.close();
    }

    private Res route(String m, String path, HttpExchange ex, String body) throws IOException {
        if (path.startsWith("/oauth/")) return oauth(path.substring(7), form(body));
        if (path.startsWith("/api/clinicapp/intake/v2/")) return intake(m, path.substring(25), ex, body);
        if (path.startsWith("/api/clinicapp/v2/")) {
            String p = path.substring(18);
            if (p.equals("configuration") || p.equals("demo_code") || p.equals("access_code/retrieve/email"))
                return publicApi(m, p, ex, body);
            return patient(m, p, ex, body);
        }
        if (path.startsWith("/v1/")) return help(path.substring(4), ex);
        if (path.startsWith("/video/v1/")) return video(m, path.substring(10), ex, body);
        if (path.startsWith("/media/") && (m.equals("GET") || m.equals("HEAD"))) return media(path.substring(7));
        throw new HttpError(404, "not_found");
    }

    private static boolean is(String m, String p, String method, String pattern) {
        if (!m.equals(method)) return false;
        String[] a = p.split("/"), b = pattern.split("/");
        if (a.length != b.length) return false;
        for (int i = 0; i < a.length; i++) if (!b[i].equals("*") && !b[i].equals(a[i])) return false;
        return true;
    }

    private static String seg(String p, int i) {
        return p.split("/")[i];
    }

    /** Media and image URLs in the seed name http://localhost/; they are served from this server. */
    private static volatile String baseUrl = "http://localhost/";

    private static Res json(int status, JsonElement body) {
        Res r = new Res(status, GSON.toJson(body).replace("http://localhost/", baseUrl).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        r.headers.put("Cache-Control", "no-store");
        return r;
    }

    private static Res ok(JsonElement body) {
        return json(200, body);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return f;
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static JsonObject jsonBody(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "invalid_json");
        }
    }

    // ---- OAuth ----

    private Res oauth(String p, Map<String, String> f) {
        JsonArray clients = seed.getAsJsonArray("clients");
        // Client credentials are read only from the form body, and a seed with no clients lets
        // every client through. OAuth 2.0 token endpoints must also accept them through HTTP Basic
        // authentication, which this stub does not read.
        boolean clientOk = clients == null || clients.isEmpty();
        if (clients != null) for (JsonElement c : clients)
            clientOk |= str(c, "id").equals(f.get("client_id")) && str(c, "secret").equals(f.get("client_secret"));
        if (!clientOk) return json(401, obj("error", "invalid_client"));
        if (p.equals("revoke")) {
            String t = f.getOrDefault("token", "");
            tokens.stream().filter(k -> t.equals(k.access) || t.equals(k.refresh)).forEach(k -> k.revoked = true);
            return ok(new JsonObject());
        }
        if (!p.equals("token")) throw new HttpError(404, "not_found");
        String grant = f.getOrDefault("grant_type", ""), scope = f.get("scope");
        switch (grant) {
            case "password": {
                String code = f.getOrDefault("username", "").trim(), year = f.getOrDefault("password", "").trim();
                for (JsonElement pt : seed.getAsJsonArray("patients"))
                    if (str(pt, "accessCode").equalsIgnoreCase(code) && str(pt, "birthYear").equals(year))
                        return ok(issue("patient", str(pt, "id"), null));
                return json(400, obj("error", "invalid_grant", "error_description", "wrong access code or birth year"));
            }
            case "authorization_code": {
                // The code is looked up but never removed and never times out, so it can be
                // exchanged any number of times. Under OAuth 2.0 an authorization code is
                // single-use and short-lived.
                Long patientId = authCodes.get(f.getOrDefault("code", ""));
                if (patientId == null) return json(400, obj("error", "invalid_grant"));
                return ok(issue("patient", String.valueOf(patientId), null));
            }
            case "client_credentials": {
                String s = scope == null ? "public" : scope;
                if (s.equals("public")) return ok(issue(s, null, null));
                if (s.equals("intake") || s.equals("client_intake")) return ok(issue(s, "intake-" + id(), null));
                return json(400, obj("error", "invalid_scope"));
            }
            case "refresh_token": {
                Token old = findRefresh(f.getOrDefault("refresh_token", ""));
                if (old == null) return json(400, obj("error", "invalid_grant"));
                // The new token keeps the old token's scope and subject and reuses the same
                // refresh string. Any scope sent with the refresh is ignored, whereas OAuth 2.0
                // lets the client ask for a narrower scope here.
                return ok(issue(old.scope, old.subject, old.refresh));
            }
            default:
                return json(400, obj("error", "unsupported_grant_type"));
        }
    }

    private Token findRefresh(String refresh) {
        Token found = null;
        for (Token t : tokens) {
            if (!refresh.equals(t.refresh)) continue;
            if (t.revoked) return null;
            found = t;
        }
        return found;
    }

    private JsonObject issue(String scope, String subject, String refresh) {
        Token t = new Token();
        t.access = randomString();
        t.refresh = refresh != null ? refresh : randomString();
        t.scope = scope;
        t.subject = subject;
        long nowMs = System.currentTimeMillis();
        t.expiresAt = nowMs + lifetime * 1000L;
        tokens.add(t);
        JsonObject o = obj("access_token", t.access, "token_type", "Bearer", "refresh_token", t.refresh, "scope", scope);
        o.addProperty("expires_in", lifetime);
        o.addProperty("created_at", nowMs / 1000);
        return o;
    }

    private String randomString() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The valid token of the request; scope null accepts any scope. */
    private Token bearer(HttpExchange ex, String scope) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h != null && h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String a = h.substring(7).trim();
            for (Token t : tokens)
                if (t.access.equals(a) && !t.revoked && System.currentTimeMillis() < t.expiresAt
                        && (scope == null || t.scope.equals(scope) || scope.equals("intake") && t.scope.equals("client_intake")))
                    return t;
        }
        throw new HttpError(401, "invalid_token");
    }

    // ---- patient API ----

    private Res patient(String m, String p, HttpExchange ex, String body) {
        JsonObject pt = patientById(bearer(ex, "patient").subject);
        if (is(m, p, "GET", "profile")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "firebaseProviderId", "providerId", "serverEnv"}) o.add(k, pt.get(k));
            return ok(o);
        }
        if (is(m, p, "GET", "settings")) return ok(pt.get("settings"));
        if (is(m, p, "PATCH", "client")) {
            JsonObject b = jsonBody(body);
            if (b.has("apaShareData") && !b.get("apaShareData").isJsonNull())
                pt.getAsJsonObject("settings").getAsJsonObject("apaConsent").add("value", b.get("apaShareData"));
            return ok(new JsonObject());
        }
        if (p.equals("device_registration/android") && (m.equals("POST") || m.equals("DELETE"))) {
            JsonObject d = jsonBody(body);
            d.addProperty("method", m);
            d.add("patientId", pt.get("id"));
            devices.add(d);
            return json(m.equals("POST") ? 201 : 200, new JsonObject());
        }
        if (is(m, p, "GET", "firebase/token")) return ok(obj("token", "stub-firebase-" + str(pt, "id")));
        if (is(m, p, "GET", "programs")) return ok(wrap("programs", programsOf(pt)));
        if (is(m, p, "GET", "program")) {
            JsonArray all = programsOf(pt);
            if (all.isEmpty()) throw new HttpError(404, "not_found");
            return ok(wrap("program", all.get(0)));
        }
        if (is(m, p, "GET", "programs/*")) {
            JsonObject prog = programOf(pt, seg(p, 1));
            String etag = "\"" + Integer.toHexString(GSON.toJson(prog).hashCode()) + "\"";
            String match = ex.getRequestHeaders().getFirst("If-None-Match");
            // Only an If-None-Match equal to this one quoted tag gives 304. HTTP would also treat
            // a list of tags, the same tag marked weak with W/, or * as a match, but here they all
            // get the full body.
            Res r = etag.equals(match) ? new Res(304, null, null) : ok(wrap("program", prog));
            r.headers.put("ETag", etag);
            r.headers.put("Cache-Control", "no-cache");
            return r;
        }
        if (is(m, p, "GET", "messages")) return ok(wrap("messages", arr(pt, "messages")));
        if (is(m, p, "GET", "messages/*")) {
            for (JsonElement msg : arr(pt, "messages")) if (str(msg, "id").equals(seg(p, 1))) return ok(msg);
            throw new HttpError(404, "not_found");
        }
        if (is(m, p, "POST", "messages")) {
            JsonObject b = jsonBody(body);
            if (blank(str(b, "content"))) throw new HttpError(422, "content_missing");
            JsonObject msg = message(str(b, "content"), false, pt);
            msg.add("feedbackForDate", b.has("feedbackForDate") ? b.get("feedbackForDate") : JsonNull.INSTANCE);
            arr(pt, "messages").add(msg);
            return json(201, msg);
        }
        if (is(m, p, "POST", "educational_attachments/*/mark_as_seen")) {
            for (JsonElement prog : programsOf(pt))
                for (JsonElement a : arr(prog.getAsJsonObject(), "educationalAttachments"))
                    if (str(a, "id").equals(seg(p, 1))) {
                        a.getAsJsonObject().addProperty("seen", true);
                        return ok(new JsonObject());
                    }
            throw new HttpError(404, "not_found");
        }
        if (is(m, p, "POST", "exercises/*/complete")) return ok(complete(pt, seg(p, 1), jsonBody(body)));
        if (is(m, p, "POST", "video_calls/*/start")) return ok(seed.get("videoCall"));
        if (is(m, p, "GET", "surveys")) {
            JsonArray out = new JsonArray();
            for (JsonElement s : seed.getAsJsonArray("surveys"))
                if (arr(pt, "programIds").contains(s.getAsJsonObject().get("programId"))) out.add(s);
            return ok(wrap("surveys", out));
        }
        if (is(m, p, "POST", "survey/survey_entries")) return json(201, surveyEntry(pt, jsonBody(body)));
        throw new HttpError(404, "not_found");
    }

    private JsonObject complete(JsonObject pt, String programExerciseId, JsonObject b) {
        for (JsonElement prog : programsOf(pt))
            for (JsonElement pe : arr(prog.getAsJsonObject(), "programExercises")) {
                JsonObject x = pe.getAsJsonObject();
                if (!str(x, "id").equals(programExerciseId)) continue;
                JsonObject a = new JsonObject();
                a.addProperty("id", id());
                a.addProperty("programExerciseId", programExerciseId);
                for (String k : new String[]{"reps", "sets", "hold", "duration", "weight", "thr", "rpe", "painLevel"})
                    a.addProperty(k, intOf(b.has(k) ? b.get(k) : x.get(k)));
                a.addProperty("percentage", 100);
                a.add("feedback", b.has("feedback") ? b.get("feedback") : JsonNull.INSTANCE);
                a.addProperty("updatedAt", now());
                x.add("exerciseAction", a);
                prog.getAsJsonObject().addProperty("updatedAt", now());
                JsonObject c = a.deepCopy();
                c.add("patientId", pt.get("id"));
                completions.add(c);
                return a;
            }
        throw new HttpError(404, "not_found");
    }

    private JsonObject surveyEntry(JsonObject pt, JsonObject b) {
        JsonObject e = b.has("surveyEntry") ? b.getAsJsonObject("surveyEntry") : b;
        String surveyId = str(e, e.has("survey_id") ? "survey_id" : "surveyId");
        for (JsonElement s : seed.getAsJsonArray("surveys")) {
            JsonObject survey = s.getAsJsonObject();
            if (!str(survey, "id").equals(surveyId) || !arr(pt, "programIds").contains(survey.get("programId"))) continue;
            String date = str(e, "date");
            if (!date.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[+-]\\d{4}"))
                date = date.matches("\\d{4}-\\d\\d-\\d\\d.*") ? startOfDay(LocalDate.parse(date.substring(0, 10))) : now();
            JsonArray answers = new JsonArray();
            double score = 0;
            if (e.has("answers")) for (JsonElement a : e.getAsJsonArray("answers")) {
                answers.add(obj2("questionNumber", intOf(a.getAsJsonObject().get("questionNumber")),
                        "answerNumber", intOf(a.getAsJsonObject().get("answerNumber"))));
                score += intOf(a.getAsJsonObject().get("answerNumber"));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("date", date);
            entry.add("entryAnswers", answers);
            entry.addProperty("score", score);
            arr(survey, "surveyEntries").add(entry);
            survey.addProperty("lastEntryDate", date);
            survey.addProperty("entryNeeded", false);
            survey.addProperty("updatedAt", now());
            JsonObject rec = entry.deepCopy();
            rec.addProperty("surveyId", surveyId);
            rec.add("patientId", pt.get("id"));
            surveyEntries.add(rec);
            return entry;
        }
        throw new HttpError(404, "not_found");
    }

    private JsonObject message(String text, boolean incoming, JsonObject pt) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id());
        m.addProperty("content", text);
        m.addProperty("createdAt", now());
        m.add("feedbackForDate", JsonNull.INSTANCE);
        m.addProperty("incoming", incoming);
        m.addProperty("painAlert", false);
        m.add("programExerciseId", JsonNull.INSTANCE);
        m.addProperty("senderId", str(pt, incoming ? "providerId" : "id"));
        m.addProperty("senderName", str(pt, incoming ? "providerName" : "name"));
        return m;
    }

    private JsonObject patientById(String id) {
        for (JsonElement p : seed.getAsJsonArray("patients")) if (str(p, "id").equals(id)) return p.getAsJsonObject();
        throw new HttpError(401, "invalid_token");
    }

    /** The patient of the newest patient token, else the first patient. */
    private JsonObject currentPatient() {
        for (int i = tokens.size() - 1; i >= 0; i--)
            if (tokens.get(i).scope.equals("patient")) return patientById(tokens.get(i).subject);
        return seed.getAsJsonArray("patients").get(0).getAsJsonObject();
    }

    private JsonArray programsOf(JsonObject pt) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(pt, "programIds")) if (programs.containsKey(id.getAsString())) out.add(programs.get(id.getAsString()));
        return out;
    }

    private JsonObject programOf(JsonObject pt, String id) {
        if (!arr(pt, "programIds").contains(new JsonPrimitive(id)) || !programs.containsKey(id)) throw new HttpError(404, "not_found");
        return programs.get(id);
    }

    // ---- public API ----

    private Res publicApi(String m, String p, HttpExchange ex, String body) {
        if (is(m, p, "GET", "configuration")) return ok(seed.get("configuration"));
        bearer(ex, null);
        if (is(m, p, "GET", "demo_code")) return ok(obj("code", str(seed, "demoCode")));
        if (is(m, p, "POST", "access_code/retrieve/email")) {
            String email = str(jsonBody(body), "email").trim();
            emails.add(email);
            for (JsonElement pt : seed.getAsJsonArray("patients"))
                if (str(pt, "email").equalsIgnoreCase(email)) return ok(new JsonObject());
            throw new HttpError(404, "unknown_email");
        }
        throw new HttpError(404, "not_found");
    }

    // ---- intake API ----

    private Res intake(String m, String p, HttpExchange ex, String body) {
        JsonObject in = seed.getAsJsonObject("intake");
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if (is(m, p, "GET", "settings")) {
            bearer(ex, null);
            return ok(in.get("settings"));
        }
        if (is(m, p, "GET", "intake_practices")) {
            bearer(ex, null);
            return practices(in.getAsJsonArray("practices"), q);
        }
        Token t = bearer(ex, "intake");
        Intake s = intakes.computeIfAbsent(t.subject, k -> new Intake());
        JsonArray questions = in.getAsJsonArray("questions");
        if (is(m, p, "GET", "areas")) return ok(wrap("areas", in.get("areas")));
        if (is(m, p, "GET", "token")) return ok(obj("token", "stub-firebase-" + t.subject));
        if (is(m, p, "GET", "intake_programs")) return ok(wrap("programs", in.get("programs")));
        if (is(m, p, "POST", "video_calls/*/start")) return ok(seed.get("videoCall"));
        if (is(m, p, "GET", "intake_practices/*/send_awaiting_client_email")) {
            awaitingEmails.add(Long.parseLong(seg(p, 1)));
            return ok(new JsonObject());
        }
        if (is(m, p, "POST", "client_intakes")) {
            String area = form(body).getOrDefault("area_id", "");
            boolean known = false;
            for (JsonElement a : in.getAsJsonArray("areas")) known |= str(a, "id").equals(area);
            if (!known) throw new HttpError(422, "unknown_area");
            s.intake = in.getAsJsonObject("defaults").deepCopy();
            s.intake.addProperty("client_id", Long.parseLong(id()));
            s.intake.addProperty("registered", false);
            s.intake.addProperty("question_count", questions.size());
            s.intake.addProperty("area_id", Integer.parseInt(area));
            s.escalation = null;
            s.last = 0;
            s.client = null;
            latestIntake = s;
            return json(201, settle(s, 0, false));
        }
        if (is(m, p, "GET", "questions/*")) {
            int i = Integer.parseInt(seg(p, 1));
            if (i < 0 || i >= questions.size()) throw new HttpError(404, "not_found");
            return ok(question(questions, i));
        }
        if (s.intake == null) throw new HttpError(404, "no_intake");
        if (is(m, p, "GET", "client_intakes")) return ok(s.intake);
        if (is(m, p, "POST", "answers")) {
            Map<String, String> f = form(body);
            int qi = Integer.parseInt(f.getOrDefault("question_index", "-1"));
            if (qi < 0 || qi >= questions.size()) throw new HttpError(422, "unknown_question");
            JsonObject question = questions.get(qi).getAsJsonObject();
            JsonArray answers = question.getAsJsonArray("answers");
            int ai = Integer.parseInt(f.getOrDefault("answer_index", "0")), value = Integer.parseInt(f.getOrDefault("value", "0"));
            if (ai < 0 || ai >= answers.size()) throw new HttpError(422, "unknown_answer");
            JsonObject answer = answers.get(ai).getAsJsonObject();
            String action = str(answer, "action");
            if (str(question, "response_type").equals("range"))
                action = !blank(str(answer, "range_action_value")) && value >= Integer.parseInt(str(answer, "range_action_value")) ? action : "next";
            s.last = qi;
            s.escalation = action.equals("next") || action.isEmpty() ? null : action;
            boolean done = s.escalation == null && qi + 1 >= questions.size();
            JsonObject ci = settle(s, s.escalation == null && !done ? qi + 1 : null, done);
            JsonObject r = new JsonObject();
            r.add("client_intake", ci);
            r.add("next_question", question(questions, Math.min(qi + 1, questions.size() - 1)));
            return ok(r);
        }
        if (is(m, p, "GET", "back")) {
            Integer cur = s.intake.get("current_question_index").isJsonNull() ? null : s.intake.get("current_question_index").getAsInt();
            s.escalation = null;
            return ok(settle(s, cur == null ? s.last : Math.max(0, cur - 1), false));
        }
        if (is(m, p, "POST", "clients")) {
            Map<String, String> f = form(body);
            if (blank(f.get("client[first_name]")) || blank(f.get("client[last_name]")) || blank(f.get("client[email]")))
                throw new HttpError(422, "missing_fields");
            s.client = new JsonObject();
            f.forEach((k, v) -> s.client.addProperty(k.replace("client[", "").replace("]", ""), v));
            s.intake.addProperty("registered", true);
            if ("registration".equals(s.escalation)) s.escalation = null;
            Integer cur = s.intake.get("current_question_index").isJsonNull() ? null : s.intake.get("current_question_index").getAsInt();
            return json(201, settle(s, cur, s.intake.get("completed").getAsBoolean()));
        }
        if (is(m, p, "POST", "intake_programs/*/assign")) return ok(obj("authenticate_code", assign(s, seg(p, 1))));
        throw new HttpError(404, "not_found");
    }

    /** Sets the intake's step: current question, completion and the escalation the app routes by. */
    private JsonObject settle(Intake s, Integer current, boolean completed) {
        JsonObject ci = s.intake;
        ci.add("current_question_index", current == null ? JsonNull.INSTANCE : new JsonPrimitive(current));
        ci.addProperty("completed", completed);
        String esc = s.escalation;
        if (esc == null && completed) {
            if (ci.get("registration_required").getAsBoolean() && !ci.get("registered").getAsBoolean()) esc = "registration";
            else if (!str(ci, "completion_action").equals("programs")) esc = str(ci, "completion_action");
        }
        // a clinic reaches a client through the directory only once it knows who the client is
        if ("directory".equals(esc) && ci.get("registration_required").getAsBoolean() && !ci.get("registered").getAsBoolean())
            esc = "registration";
        ci.add("escalation_action", esc == null ? JsonNull.INSTANCE : new JsonPrimitive(esc));
        return ci;
    }

    private JsonObject question(JsonArray questions, int i) {
        JsonObject q = questions.get(i).getAsJsonObject().deepCopy();
        q.addProperty("sorting_index", i);
        q.addProperty("intake_practices_size", seed.getAsJsonObject("intake").getAsJsonArray("practices").size());
        return q;
    }

    private Res practices(JsonArray all, Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        String zip = q.getOrDefault("search[zip_code]", "").replace(" ", "").toLowerCase();
        for (JsonElement e : all)
            if (str(e, "postcode").replace(" ", "").toLowerCase().startsWith(zip)) list.add(e.getAsJsonObject());
        // a postal code search goes by the postal code: the phone's coordinates sent with it are not used
        if (zip.isEmpty() && q.containsKey("search[latitude]") && q.containsKey("search[longitude]")) {
            double lat = Double.parseDouble(q.get("search[latitude]")), lon = Double.parseDouble(q.get("search[longitude]"));
            list.sort((a, b) -> Double.compare(km(a, lat, lon), km(b, lat, lon)));
            if (q.containsKey("search[max_distance]")) {
                double max = Double.parseDouble(q.get("search[max_distance]"));
                list.removeIf(o -> km(o, lat, lon) > max);
            }
        }
        int per = Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "20"))), page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++) items.add(list.get(i));
        JsonObject r = wrap("intake_practices", items);
        r.addProperty("current_page", page);
        r.addProperty("results_count", list.size());
        r.addProperty("total_pages", Math.max(1, (list.size() + per - 1) / per));
        return ok(r);
    }

    private static double km(JsonObject p, double lat, double lon) {
        double la = Math.toRadians(p.get("latitude").getAsDouble() - lat), lo = Math.toRadians(p.get("longitude").getAsDouble() - lon);
        double h = Math.pow(Math.sin(la / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.get("latitude").getAsDouble())) * Math.pow(Math.sin(lo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    /** Makes a patient with a copy of the intake programme's template and returns a new authorization code. */
    private String assign(Intake s, String intakeProgramId) {
        for (JsonElement ip : seed.getAsJsonObject("intake").getAsJsonArray("programs")) {
            if (!str(ip, "id").equals(intakeProgramId)) continue;
            JsonObject template = seed.getAsJsonArray("patients").get(0).getAsJsonObject();
            long patientId = Long.parseLong(id());
            String code = "AI" + randomString().substring(0, 6).toUpperCase();
            JsonObject prog = programs.get(str(ip, "templateProgramId")).deepCopy();
            String programId = id();
            prog.addProperty("id", programId);
            prog.addProperty("title", str(ip.getAsJsonObject().getAsJsonObject("protocol"), "title"));
            prog.addProperty("accessCode", code);
            prog.addProperty("patientId", patientId);
            prog.addProperty("selfAssigned", true);
            prog.addProperty("hasSurveys", false);
            for (JsonElement pe : arr(prog, "programExercises")) pe.getAsJsonObject().add("exerciseAction", JsonNull.INSTANCE);
            programs.put(programId, prog);
            JsonObject c = s.client != null ? s.client : new JsonObject();
            String year = !blank(str(c, "birth_year")) ? str(c, "birth_year")
                    : str(c, "birth_date").matches("\\d{4}.*") ? str(c, "birth_date").substring(0, 4) : "1980";
            JsonObject pt = template.deepCopy();
            pt.addProperty("id", patientId);
            pt.addProperty("accessCode", code);
            pt.addProperty("birthYear", year);
            pt.addProperty("name", (str(c, "first_name") + " " + str(c, "last_name")).trim());
            pt.addProperty("email", str(c, "email"));
            JsonArray ids = new JsonArray();
            ids.add(programId);
            pt.add("programIds", ids);
            pt.add("messages", new JsonArray());
            seed.getAsJsonArray("patients").add(pt);
            String authCode = randomString();
            authCodes.put(authCode, patientId);
            return authCode;
        }
        throw new HttpError(404, "not_found");
    }

    // ---- help centre ----

    private Res help(String p, HttpExchange ex) {
        if (ex.getRequestHeaders().getFirst("Authorization") == null) throw new HttpError(401, "unauthorized");
        JsonObject h = seed.getAsJsonObject("help");
        String collection = str(h, "collectionId");
        JsonArray categories = new JsonArray();
        Map<String, JsonArray> articles = new HashMap<>();
        Map<String, JsonObject> details = new HashMap<>();
        for (JsonElement c : h.getAsJsonArray("categories")) {
            JsonObject cat = merge(h.getAsJsonObject("categoryDefaults"), c.getAsJsonObject());
            JsonArray list = cat.remove("articles").getAsJsonArray(), summaries = new JsonArray();
            for (JsonElement a : list) {
                JsonObject d = merge(h.getAsJsonObject("articleDefaults"), a.getAsJsonObject());
                d.addProperty("collectionId", collection);
                JsonArray cats = details.containsKey(str(d, "id")) ? details.get(str(d, "id")).getAsJsonArray("categories") : new JsonArray();
                cats.add(str(cat, "id"));
                d.add("categories", cats);
                details.put(str(d, "id"), d);
                JsonObject s = d.deepCopy();
                for (String k : new String[]{"text", "categories", "keywords", "related"}) s.remove(k);
                summaries.add(s);
            }
            cat.addProperty("collectionId", collection);
            cat.addProperty("articleCount", list.size());
            cat.addProperty("publishedArticleCount", list.size());
            categories.add(cat);
            articles.put(str(cat, "id"), summaries);
        }
        if (p.matches("collections/[^/]+/categories") && seg(p, 1).equals(collection)) return ok(wrap("categories", page(categories)));
        if (p.matches("categories/[^/]+/articles") && articles.containsKey(seg(p, 1)))
            return ok(wrap("articles", page(articles.get(seg(p, 1)))));
        if (p.matches("articles/[^/]+") && details.containsKey(seg(p, 1))) return ok(wrap("article", details.get(seg(p, 1))));
        throw new HttpError(404, "not_found");
    }

    private static JsonObject page(JsonArray items) {
        JsonObject o = wrap("items", items);
        o.addProperty("count", items.size());
        o.addProperty("page", 1);
        o.addProperty("pages", 1);
        return o;
    }

    // ---- media ----

    private Res media(String name) throws IOException {
        if (name.contains("..") || name.isEmpty()) throw new HttpError(404, "not_found");
        byte[] data;
        if (mediaDir != null) {
            Path f = mediaDir.resolve(name);
            if (!Files.isRegularFile(f)) throw new HttpError(404, "not_found");
            data = Files.readAllBytes(f);
        } else {
            try (InputStream in = StubServer.class.getResourceAsStream("/stubs/media/" + name)) {
                if (in == null) throw new HttpError(404, "not_found");
                data = in.readAllBytes();
            }
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "pdf", "application/pdf", "mp4", "video/mp4")
                .getOrDefault(ext, "application/octet-stream");
        return new Res(200, data, type);
    }

    // ---- JSON and date helpers ----

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(TS);
    }

    private static String startOfDay(LocalDate d) {
        return d.atStartOfDay(ZoneOffset.UTC).format(TS);
    }

    /** Replaces "$day:N", "$date:N" and "$ago:M" strings throughout the seed. */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(resolveDates(x.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, resolveDates(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("\\$(day|date|ago):-?\\d+")) {
            String[] kv = e.getAsString().substring(1).split(":");
            long n = Long.parseLong(kv[1]);
            LocalDate today = LocalDate.now();
            switch (kv[0]) {
                case "day": return new JsonPrimitive(startOfDay(today.plusDays(n)));
                case "date": return new JsonPrimitive(today.plusDays(n).toString());
                default: return new JsonPrimitive(ZonedDateTime.now(ZoneOffset.UTC).minusMinutes(n).format(TS));
            }
        }
        return e;
    }

    private static JsonObject merge(JsonObject defaults, JsonObject o) {
        JsonObject r = defaults == null ? new JsonObject() : defaults.deepCopy();
        o.deepCopy().entrySet().forEach(x -> r.add(x.getKey(), x.getValue()));
        return r;
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int intOf(JsonElement v) {
        if (v == null || v.isJsonNull()) return 0;
        try {
            return (int) Math.round(Double.parseDouble(v.getAsString()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.getAsJsonArray(key);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- video SDK server (conferences of the video calls) ----

    /**
     * The video SDK's server, as far as its calls go: an app token for the SDK's key and secret, a participant for each
     * identification, the socket's admission, and conferences: a joined conference holds the practitioner (the seed's
     * video caller) and offers the joiner the practitioner's audio and video; media changes and leaves change its state.
     */
    private Res video(String m, String p, HttpExchange ex, String body) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (is(m, p, "POST", "oauth2/token")) {
            if (auth == null || !auth.startsWith("Basic ")) throw new HttpError(401, "invalid_client");
            String access = randomString();
            videoAppTokens.add(access);
            return ok(obj("access_token", access, "refresh_token", randomString()));
        }
        if (auth == null) throw new HttpError(401, "invalid_token");
        if (is(m, p, "POST", "session/identify")) {
            JsonObject info = jsonBody(body), who = obj("participant_id", "participant-" + id(), "status", "CONNECTED");
            who.add("name", info.get("name"));
            who.add("externalId", info.get("externalId"));
            String token = randomString();
            videoParticipants.put(token, who);
            return ok(obj("id", str(who, "participant_id"), "userToken", token, "jwtUserToken", token));
        }
        JsonObject me = videoParticipants.get(ex.getRequestHeaders().getFirst("Calvofen-Token"));
        if (me == null) throw new HttpError(401, "unknown_participant");
        if (is(m, p, "GET", "socket")) return ok(obj("participant_id", str(me, "participant_id")));
        if (is(m, p, "GET", "socket/messages")) {
            JsonArray waiting = socketMessages.remove(str(me, "participant_id"));
            return ok(waiting == null ? new JsonArray() : waiting);
        }
        if (is(m, p, "POST", "notifications/subscribe") || is(m, p, "POST", "notifications/unsubscribe")) return ok(new JsonObject());
        if (is(m, p, "POST", "session/logout")) {
            videoParticipants.values().remove(me);
            return ok(new JsonObject());
        }
        if (!p.startsWith("conferences/")) throw new HttpError(404, "not_found");
        String conferenceId = seg(p, 1), caller = "practitioner-" + conferenceId;
        Map<String, JsonObject> conference = conferences.get(conferenceId);
        if (is(m, p, "POST", "conferences/*/join")) {
            if (conference == null) {
                conference = new LinkedHashMap<>();
                conference.put(caller, obj("participant_id", caller, "name", str(seed.getAsJsonObject("videoCall"), "caller"),
                        "status", "CONNECTED", "participantType", "USER", "conference_id", conferenceId));
                conferences.put(conferenceId, conference);
            }
            JsonObject joined = me.deepCopy();
            joined.addProperty("conference_id", conferenceId);
            joined.addProperty("participantType", "USER");
            conference.put(str(me, "participant_id"), joined);
            JsonObject answer = obj("conferenceId", conferenceId, "conferenceAlias", conferenceId);
            JsonArray others = new JsonArray();
            for (JsonObject o : conference.values()) if (o != joined) others.add(o);
            answer.add("participants", others);
            answer.add("description", offer(conference, joined));
            answer.add("candidates", new JsonArray());
            // the practitioner's video is forwarded to the joiner
            JsonObject forwarded = obj("type", "VideoForwardedChanged", "conferenceId", conferenceId);
            JsonArray ids = new JsonArray();
            ids.add(caller);
            forwarded.add("videoForwardedId", ids);
            socketMessage(str(me, "participant_id"), forwarded);
            return ok(answer);
        }
        JsonObject joined = conference == null ? null : conference.get(str(me, "participant_id"));
        if (joined == null) throw new HttpError(404, "not_in_conference");
        if (is(m, p, "POST", "conferences/*/answer/*")) {
            joined.add("answer", jsonBody(body));
            return ok(new JsonObject());
        }
        if (is(m, p, "POST", "conferences/*/media/*/start") || is(m, p, "POST", "conferences/*/media/*/stop")) {
            JsonObject media = jsonBody(body);
            boolean start = p.endsWith("/start");
            for (String kind : new String[]{"audio", "video"})
                if (media.has(kind) && media.get(kind).getAsBoolean()) joined.addProperty(kind, start);
            JsonObject answer = obj("participantId", seg(p, 3));
            answer.add("description", offer(conference, joined));
            answer.add("candidates", new JsonArray());
            return ok(answer);
        }
        if (is(m, p, "POST", "conferences/*/leave")) {
            conference.remove(str(me, "participant_id"));
            if (conference.size() == 1) conferences.remove(conferenceId);
            return ok(new JsonObject());
        }
        throw new HttpError(404, "not_found");
    }

    /** The media offered to a participant: the others' audio and video, each named by its participant's id. */
    private static JsonObject offer(Map<String, JsonObject> conference, JsonObject to) {
        StringBuilder sdp = new StringBuilder("v=0\no=- 1 1 IN IP4 127.0.0.1\ns=-\nt=0 0\n");
        for (JsonObject o : conference.values()) {
            if (o == to) continue;
            String pid = str(o, "participant_id");
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\na=msid:").append(pid).append(" audio\n");
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\na=msid:").append(pid).append(" video\n");
        }
        return obj("type", "offer", "sdp", sdp.toString());
    }

    /** A new call on a conf node: its conference key and call id, where the called app listens. */
    private String ring(com.google.firebase.database.DatabaseReference conf) {
        String callId = id(), key = "conf-" + randomString().substring(0, 8);
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("key", key);
        call.put("id", Long.parseLong(callId));
        conf.setValue(call);
        return "video call " + callId + " (conference " + key + ")";
    }

    private void socketMessage(String participantId, JsonObject message) {
        socketMessages.computeIfAbsent(participantId, k -> new JsonArray()).add(message);
    }

    /** The conferences that run, by id, with their participants' ids. */
    public synchronized Map<String, List<String>> conferences() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        conferences.forEach((id, c) -> out.put(id, new ArrayList<>(c.keySet())));
        return out;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject obj2(String k1, int v1, String k2, int v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }
}
