/*
 * STAND-IN, NOT THE REAL SERVICE: a small replacement for the school's web service that the app
 * gr.norveto.totalschooldevelopment calls through retrofit/TotalSchoolDevelopmentApi.kt, for demos and
 * tests. It loads its data from a JSON file at start (demo-data.json; "{today}", "{today-3}" become
 * dates relative to the start day), keeps it in memory and works out every answer.
 *
 * POST oauth/token takes a JSON, form or multipart body. Other calls, except /files/..., need
 * "authorization: Bearer <token>" (one space). X-SCHOOL-ID must be one of the user's schools. Paged
 * lists honour ?page=N (size "page_size" in the data, default 5); ?include= picks the relations.
 * Lists: {"data":[..],"meta":{"pagination":{"total","count","per_page","current_page","total_pages"}}}.
 *
 * JSON names the server gives for these pojos of the app:
 *   LoginResponseDto  access_token, refresh_token, expires_in (seconds), token_type ("Bearer")
 *   LoginRequestDto   grant_type, refresh_token, client_secret, client_id ("3")
 *   UserPojo          id (string), name, avatar (URL), email, type ("guardian"|"student"|..), schools {"data":[School]}
 *   DevicePojo        device_id (required), device_model, device_os, os_version, one_signal_player_id
 *   ContactPojo       id (string), name, surname, full_name, email, avatar (GET contacts: a bare array)
 *   ReportPojo.ActivityPojo  name, value (reports.data[0].activities; reports.data[1].comments)
 *   MetaPojo          pagination {current_page, total_pages, ...}
 *   LocationPojo      latitude, longitude, updated_at
 *   InvoiceType       id, name
 * Threads are given from the caller's side: author_* is the caller, recipient_* the other person.
 * Transaction.studentService is a plain object, as Transaction.kt reads it.
 */
package stubs.schoolserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;

import static java.nio.charset.StandardCharsets.*;

public final class SchoolServer {
  static { System.setProperty("java.awt.headless", "true"); }

  private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

  private final HttpServer http;
  private final ExecutorService pool;
  private final JsonObject db;
  private final int pageSize;
  private final long ttl;
  private final Map<String, Token> access = new HashMap<>(), refresh = new HashMap<>();
  private final Map<String, JsonObject> devices = new HashMap<>();
  private final Set<String> files = new HashSet<>();
  private final Map<String, byte[]> fileCache = new HashMap<>();
  private final List<String> requests = new ArrayList<>();
  private final Map<String, String> bodies = new HashMap<>();
  private final SecureRandom random = new SecureRandom();

  private static final class Token {
    final String user, pair; long expiresAt; boolean revoked;
    Token(String user, long expiresAt, String pair) { this.user = user; this.expiresAt = expiresAt; this.pair = pair; }
    boolean valid() { return !revoked && expiresAt > System.currentTimeMillis(); }
  }

  @SuppressWarnings("serial")
  private static final class Fail extends RuntimeException {
    final int code;
    Fail(int code, String message) { super(message); this.code = code; }
  }

  private record Reply(int code, String type, byte[] body) {}
  private static final Reply NO_CONTENT = new Reply(204, "text/plain", null);

  /** One request: method, path segments, query, body, base URL, included relations, caller. */
  private final class Req {
    final HttpExchange ex; final String method, base; final List<String> seg; final byte[] body;
    final Map<String, List<String>> query = new HashMap<>();
    final Set<String> include = new HashSet<>();
    String uid, token;

    Req(HttpExchange ex, byte[] body, String path, String rawQuery) {
      this.ex = ex; this.body = body; method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
      seg = path.isEmpty() ? List.of() : List.of(path.split("/+"));
      String host = header("Host");
      base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host) + "/";
      form(rawQuery, (k, v) -> query.computeIfAbsent(k, x -> new ArrayList<>()).add(v));
      for (String v : query.getOrDefault("include", List.of()))
        for (String n : v.split(",")) // "a.b.c" includes a, a.b and a.b.c
          for (n = n.trim(); !n.isEmpty(); n = n.contains(".") ? n.substring(0, n.lastIndexOf('.')) : "") include.add(n);
    }

    String q(String k) { List<String> v = query.get(k); return v == null ? null : v.get(0); }
    boolean inc(String relation) { return include.contains(relation); }
    String header(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? null : v.trim(); }

    boolean is(String m, String... parts) {
      if (!method.equals(m) || seg.size() != parts.length) return false;
      for (int i = 0; i < parts.length; i++) if (!parts[i].equals("*") && !parts[i].equals(seg.get(i))) return false;
      return true;
    }

    String url(String rel) {
      if (rel == null || rel.startsWith("http")) return rel;
      return base + "files/" + Arrays.stream(rel.split("/")).map(p -> URLEncoder.encode(p, UTF_8).replace("+", "%20"))
          .collect(Collectors.joining("/"));
    }
  }

  // --- public API

  /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the data of the JSON file. */
  public static SchoolServer start(int port, Path dataJson) throws IOException { return new SchoolServer(port, dataJson); }

  public int port() { return http.getAddress().getPort(); }

  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

  public void stop() { http.stop(0); pool.shutdownNow(); }

  /** Requests received so far, oldest first, as "METHOD /path?query". */
  public synchronized List<String> requests() { return new ArrayList<>(requests); }

  /** Body of the last request to a path ("threads/1/messages", leading slash and query optional), or null. */
  public synchronized String lastBody(String path) { return bodies.get(trimSlashes(path.replaceFirst("\\?.*", ""))); }

  public synchronized void clearRequests() { requests.clear(); bodies.clear(); }

  /** Expires every access token issued so far; refresh tokens stay valid. */
  public synchronized void expireAccessTokens() { access.values().forEach(t -> t.expiresAt = 0); }

  public static void main(String[] args) throws IOException {
    if (args.length < 2) {
      System.err.println("usage: java stubs.schoolserver.SchoolServer PORT DATA_JSON");
      System.exit(2);
    }
    System.out.println(start(Integer.parseInt(args[0]), Path.of(args[1])).baseUrl());
  }

  // --- set-up

  private SchoolServer(int port, Path dataJson) throws IOException {
    LocalDate today = LocalDate.now();
    db = JsonParser.parseString(Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(Files.readString(dataJson, UTF_8))
        .replaceAll(m -> today.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString())).getAsJsonObject();
    pageSize = db.has("page_size") ? db.get("page_size").getAsInt() : 5;
    ttl = db.has("token_ttl_seconds") ? db.get("token_ttl_seconds").getAsLong() : 3600;
    // Default avatars and uuids, and the list of files the data names.
    for (String kind : List.of("users", "students", "contacts"))
      for (JsonObject p : all(kind)) {
        if (s(p, "avatar") == null) p.addProperty("avatar", "avatars/" + kind + "-" + s(p, "id") + ".png");
        files.add(s(p, "avatar"));
      }
    for (JsonObject n : all("elearning_notes")) for (JsonObject f : arr(n, "files")) files.add(noteFile(f));
    for (String kind : List.of("photo_albums", "video_albums"))
      for (JsonObject a : all(kind)) {
        if (s(a, "uuid") == null) a.addProperty("uuid", UUID.nameUUIDFromBytes((kind + s(a, "id")).getBytes(UTF_8)).toString());
        for (JsonObject i : arr(a, "images")) files.addAll(List.of(media(a, i, "-thumb.png"), media(a, i, ".png")));
        for (JsonObject v : arr(a, "videos")) files.addAll(List.of(media(a, v, "-thumb.png"), media(a, v, ".mp4")));
      }
    for (JsonObject f : all("finance")) {
      for (JsonObject t : arr(f, "transactions")) files.add(receipt(t));
      for (JsonObject i : arr(f, "invoices")) files.add(invoicePdf(i));
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "school-server"); t.setDaemon(true); return t; });
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    http.start();
  }

  private static String noteFile(JsonObject f) { return "elearning/" + s(f, "id") + "/" + s(f, "original_name", "file"); }
  private static String media(JsonObject album, JsonObject el, String suffix) {
    return (album.has("videos") ? "videos/" : "photos/") + s(album, "id") + "/" + s(el, "id") + suffix;
  }
  private static String receipt(JsonObject t) { return "finance/receipts/" + s(t, "id") + ".pdf"; }
  private static String invoicePdf(JsonObject i) { return "finance/invoices/" + s(i, "id") + ".pdf"; }

  // --- HTTP plumbing

  private void handle(HttpExchange ex) throws IOException {
    Reply reply;
    try {
      byte[] body = ex.getRequestBody().readAllBytes();
      URI uri = ex.getRequestURI();
      String path = trimSlashes(uri.getPath()), rawQuery = uri.getRawQuery();
      synchronized (this) {
        requests.add(ex.getRequestMethod() + " " + uri.getRawPath() + (rawQuery == null ? "" : "?" + rawQuery));
        bodies.put(path, new String(body, UTF_8));
        reply = route(new Req(ex, body, path, rawQuery));
      }
    } catch (Fail f) {
      reply = json(f.code, o("error", f.getMessage(), "message", f.getMessage()));
    } catch (Exception e) {
      reply = json(500, o("error", String.valueOf(e), "message", "Server error"));
    }
    try (ex) {
      ex.getResponseHeaders().set("Content-Type", reply.type());
      boolean empty = reply.body() == null;
      ex.sendResponseHeaders(reply.code(), empty ? -1 : reply.body().length);
      if (!empty) ex.getResponseBody().write(reply.body());
    }
  }

  private static Reply json(int code, JsonElement e) { return new Reply(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(UTF_8)); }
  private static Reply ok(JsonElement e) { return json(200, e); }
  private static Reply data1(JsonElement e) { return ok(o("data", e)); }

  private Reply list(Req r, List<JsonObject> items, boolean paged) {
    int size = paged ? pageSize : Math.max(1, items.size()), page = 1;
    if (paged) try { page = Math.max(1, Integer.parseInt(String.valueOf(r.q("page")).trim())); } catch (NumberFormatException e) { page = 1; }
    List<JsonObject> slice = items.subList((int) Math.min(items.size(), (page - 1L) * size), (int) Math.min(items.size(), (long) page * size));
    return ok(o("data", slice, "meta", o("pagination", o("total", items.size(), "count", slice.size(), "per_page", size,
        "current_page", page, "total_pages", Math.max(1, (items.size() + size - 1) / size)))));
  }

  // --- routes

  private Reply route(Req r) {
    List<String> s = r.seg;
    if (r.method.equals("GET") && !s.isEmpty() && s.get(0).equals("files")) return file(String.join("/", s.subList(1, s.size())));
    if (r.is("POST", "oauth", "token")) return token(r);
    authenticate(r);
    String uid = r.uid;
    Set<String> mySchools = ids(find("users", uid), "schools");

    if (r.is("GET", "user")) return data1(user(r, find("users", uid)));
    if (r.is("GET", "school")) return data1(find("schools", school(r)));
    if (r.is("GET", "students")) return list(r, map(kids(uid, school(r)), k -> student(r, k, r.inc("school"))), false);
    if (r.is("PUT", "users", "device")) {
      JsonObject p = params(r);
      if (s(p, "device_id") == null || s(p, "device_id").isBlank()) throw new Fail(422, "device_id is required");
      p.addProperty("user_id", uid);
      devices.put(s(p, "device_id"), p);
      return NO_CONTENT;
    }
    if (r.is("POST", "logout")) {
      JsonObject d = devices.get(String.valueOf(s(params(r), "device_id")));
      if (d != null && uid.equals(s(d, "user_id"))) devices.remove(s(d, "device_id"));
      Token t = access.get(r.token);
      t.revoked = true;
      if (refresh.containsKey(t.pair)) refresh.get(t.pair).revoked = true;
      return NO_CONTENT;
    }
    if (r.is("GET", "announcements"))
      return list(r, map(sorted(visible("announcements", uid, school(r)), "sent_at", true), a -> announcement(r, a)), true);
    if (r.is("GET", "announcements", "*")) return data1(announcement(r, one(visible("announcements", uid, school(r)), s.get(1))));
    if (r.is("GET", "calendar", "events"))
      return list(r, map(sorted(visible("events", uid, school(r)), "start", false), e -> event(r, e)), true);
    if (r.is("GET", "calendar", "events", "*")) { // no X-SCHOOL-ID: any of the user's schools
      List<JsonObject> mine = new ArrayList<>();
      for (String sc : mySchools) mine.addAll(visible("events", uid, sc));
      return data1(event(r, one(mine, s.get(2))));
    }
    if (r.is("GET", "e-learning", "notes", "*", "*") || r.is("GET", "e-learning", "notes", "*", "*", "*")) {
      String sc = school(r), prefix = part(s.get(2), 4) + "-" + part(s.get(3), 2) + (s.size() == 5 ? "-" + part(s.get(4), 2) : "");
      List<JsonObject> notes = visible("elearning_notes", uid, sc);
      notes.removeIf(n -> !s(n, "start", "").startsWith(prefix));
      return list(r, map(sorted(notes, "start", false), n -> note(r, n)), false);
    }
    if (r.is("GET", "threads")) {
      String sc = school(r);
      List<JsonObject> mine = all("threads");
      mine.removeIf(t -> !sc.equals(s(t, "school_id")) || !ids(t, "participants").contains(uid));
      mine.sort(Comparator.comparing(SchoolServer::lastStamp).reversed());
      return list(r, map(mine, t -> thread(r, t)), true);
    }
    if (r.is("GET", "threads", "*", "messages")) {
      JsonObject t = myThread(r, s.get(1), school(r));
      unread(t).addProperty(uid, 0);
      List<JsonObject> msgs = arr(t, "messages");
      Collections.reverse(msgs); // newest first
      return list(r, map(msgs, m -> message(r, m)), false);
    }
    if (r.is("POST", "threads", "*", "messages")) {
      JsonObject t = myThread(r, s.get(1), school(r));
      return data1(message(r, addMessage(t, uid, s(params(r), "message"))));
    }
    if (r.is("POST", "threads")) return data1(thread(r, createThread(r, mySchools)));
    if (r.is("GET", "contacts")) {
      JsonArray out = new JsonArray();
      for (JsonObject c : bySchool("contacts", Set.of(school(r))))
        out.add(put(copy(c, "school_id", "role"), "id", s(c, "id"), "full_name", fullName(c), "avatar", r.url(s(c, "avatar"))));
      return ok(out);
    }
    if (r.is("GET", "schoolbus", "vehicles"))
      return list(r, map(bySchool("vehicles", Set.of(school(r))), v -> vehicle(r, v, r.inc("school"))), false);
    if (r.is("GET", "schoolbus", "vehicles", "*"))
      return data1(vehicle(r, one(bySchool("vehicles", Set.of(school(r))), s.get(2)), r.inc("school")));
    if (r.is("GET", "schoolbus", "drivers")) return list(r, map(bySchool("drivers", mySchools), d -> driver(r, d)), false);
    if (r.is("GET", "schoolbus", "drivers", "*")) return data1(driver(r, one(bySchool("drivers", mySchools), s.get(2))));
    if (r.is("GET", "photo-gallery", "albums") || r.is("GET", "videos", "albums")) {
      List<JsonObject> albums = sorted(visible(s.get(0).equals("videos") ? "video_albums" : "photo_albums", uid, school(r)), "date", true);
      return list(r, map(albums, a -> album(r, a)), true);
    }
    if (r.is("GET", "photo-gallery", "albums", "*", "images")) {
      JsonObject a = one(visible("photo_albums", uid, school(r)), s.get(2));
      return list(r, map(arr(a, "images"), i -> put(copy(i), "thumb", r.url(media(a, i, "-thumb.png")), "src", r.url(media(a, i, ".png")))), true);
    }
    if (r.is("GET", "videos", "albums", "*", "videos")) {
      JsonObject a = one(visible("video_albums", uid, school(r)), s.get(2));
      String pub = r.q("is_published");
      List<JsonObject> vids = arr(a, "videos");
      if (pub != null && !pub.isBlank()) vids.removeIf(v -> published(v) != (pub.equals("1") || pub.equalsIgnoreCase("true")));
      return list(r, map(vids, v -> put(copy(v), "album_id", a.get("id"), "is_published", published(v), "thumb", r.url(media(a, v, "-thumb.png")),
          "src", r.url(media(a, v, ".mp4")), "mime_type", "video/mp4")), true);
    }
    if (r.is("GET", "finance", "students")) {
      List<JsonObject> mine = kids(uid, school(r));
      mine.removeIf(k -> finance(k) == null);
      return list(r, map(mine, k -> put(student(r, k, false), "description", s(finance(k), "description", ""))), false);
    }
    if (r.is("GET", "finance", "students", "*")) {
      JsonObject k = one(kids(uid, school(r)), s.get(2));
      if (finance(k) == null) throw new Fail(404, "No finance data for this student");
      return data1(financeDetails(r, k, finance(k)));
    }
    if (r.is("GET", "daily-progress", "notes")) return dailyProgress(r, school(r));
    throw new Fail(404, "Not found");
  }

  // --- auth

  private Reply token(Req r) {
    JsonObject p = params(r);
    if (!Objects.equals(s(p, "client_id"), s(db, "client_id", "3")) || !Objects.equals(s(p, "client_secret"), s(db, "client_secret")))
      throw new Fail(401, "invalid_client");
    String grant = s(p, "grant_type"), uid;
    if ("password".equals(grant)) {
      String name = s(p, "username", "").trim(), pass = s(p, "password", "");
      uid = all("users").stream().filter(u -> s(u, "email", "").equalsIgnoreCase(name) && s(u, "password", "").equals(pass))
          .map(u -> s(u, "id")).findFirst().orElseThrow(() -> new Fail(401, "invalid_grant"));
    } else if ("refresh_token".equals(grant)) {
      Token old = refresh.get(String.valueOf(s(p, "refresh_token")));
      if (old == null || !old.valid()) throw new Fail(401, "invalid_grant");
      old.revoked = true; // spent, and the access token it came with goes too
      if (access.containsKey(old.pair)) access.get(old.pair).revoked = true;
      uid = old.user;
    } else throw new Fail(401, "unsupported_grant_type");
    String a = newToken(), rt = newToken();
    long now = System.currentTimeMillis();
    access.put(a, new Token(uid, now + ttl * 1000, rt));
    refresh.put(rt, new Token(uid, now + 30L * 24 * 3600 * 1000, a));
    return ok(o("token_type", "Bearer", "expires_in", ttl, "access_token", a, "refresh_token", rt));
  }

  private String newToken() {
    byte[] b = new byte[32];
    random.nextBytes(b);
    return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
  }

  private void authenticate(Req r) {
    String h = r.header("Authorization");
    Token t = h != null && h.startsWith("Bearer ") ? access.get(h.substring(7)) : null;
    if (t == null || !t.valid() || find("users", t.user) == null) throw new Fail(401, "Unauthenticated.");
    r.uid = t.user;
    r.token = h.substring(7);
  }

  /** The school named by X-SCHOOL-ID, which must be one of the caller's schools. */
  private String school(Req r) {
    String id = r.header("X-SCHOOL-ID");
    if (id == null || id.isEmpty()) throw new Fail(400, "X-SCHOOL-ID header is required");
    if (!ids(find("users", r.uid), "schools").contains(id)) throw new Fail(403, "Not a school of this user");
    return id;
  }

  // --- data access

  private List<JsonObject> all(String kind) { return arr(db, kind); }

  /** The objects of an array member, in a new mutable list. */
  private static List<JsonObject> arr(JsonObject o, String key) {
    List<JsonObject> out = new ArrayList<>();
    if (o != null && o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
    return out;
  }

  private JsonObject find(String kind, String id) {
    for (JsonObject o : all(kind)) if (Objects.equals(s(o, "id"), id)) return o;
    return null;
  }

  private static JsonObject one(List<JsonObject> items, String id) {
    for (JsonObject o : items) if (Objects.equals(s(o, "id"), id)) return o;
    throw new Fail(404, "Not found");
  }

  private List<JsonObject> bySchool(String kind, Set<String> schools) {
    List<JsonObject> out = all(kind);
    out.removeIf(x -> !schools.contains(s(x, "school_id")));
    return out;
  }

  private static List<JsonObject> sorted(List<JsonObject> items, String key, boolean newestFirst) {
    Comparator<JsonObject> c = Comparator.comparing((JsonObject x) -> s(x, key, "")).thenComparing(x -> Long.parseLong(s(x, "id")));
    items.sort(newestFirst ? c.reversed() : c);
    return items;
  }

  /** The caller's children (as guardian, or the student's own account), in one school or in all if null. */
  private List<JsonObject> kids(String uid, String school) {
    List<JsonObject> out = all("students");
    out.removeIf(k -> !(ids(k, "guardians").contains(uid) || uid.equals(s(k, "user_id"))) || school != null && !school.equals(s(k, "school_id")));
    return out;
  }

  private Set<String> kidIds(String uid, String school) { return kids(uid, school).stream().map(k -> s(k, "id")).collect(Collectors.toSet()); }

  /** The items of a school that name at least one of the caller's children. */
  private List<JsonObject> visible(String kind, String uid, String school) {
    Set<String> mine = kidIds(uid, school);
    List<JsonObject> out = bySchool(kind, Set.of(school));
    out.removeIf(x -> Collections.disjoint(ids(x, "students"), mine));
    return out;
  }

  private JsonObject person(String id) { JsonObject u = find("users", id); return u != null ? u : find("contacts", id); }

  private JsonObject finance(JsonObject student) {
    for (JsonObject f : all("finance")) if (Objects.equals(s(f, "student_id"), s(student, "id"))) return f;
    return null;
  }

  // --- JSON of each kind (stored objects already use the app's field names; computed ones are added)

  private JsonObject user(Req r, JsonObject u) {
    List<JsonObject> schools = new ArrayList<>();
    for (String id : ids(u, "schools")) if (find("schools", id) != null) schools.add(find("schools", id));
    return o("id", s(u, "id"), "name", s(u, "name"), "email", s(u, "email"), "avatar", r.url(s(u, "avatar")), "type", s(u, "type"),
        "schools", o("data", schools));
  }

  private static JsonObject names(JsonObject j) {
    String n = s(j, "name", ""), sur = s(j, "surname", "");
    return put(j, "display_name", (n + " " + sur).trim(), "display_name_short", sur.isEmpty() ? n : n + " " + sur.charAt(0) + ".");
  }

  private JsonObject student(Req r, JsonObject k, boolean withSchool) {
    String dob = s(k, "date_of_birth");
    JsonObject j = put(names(copy(k, "guardians", "school_id")), "avatar", r.url(s(k, "avatar")));
    if (dob != null) put(j, "date_of_birth", dmy(dob), "date_of_birth_iso8601", dob + "T00:00:00+0000");
    if (withSchool) j.add("school", o("data", find("schools", s(k, "school_id"))));
    return j;
  }

  /** Adds the caller's children among those an item names, if asked for. */
  private JsonObject withStudents(Req r, JsonObject j, JsonObject item) {
    if (!r.inc("students")) return j;
    Set<String> named = ids(item, "students");
    List<JsonObject> mine = kids(r.uid, null);
    mine.removeIf(k -> !named.contains(s(k, "id")));
    return put(j, "students", o("data", map(mine, k -> student(r, k, false))));
  }

  private JsonObject announcement(Req r, JsonObject a) {
    JsonObject au = person(s(a, "author_id"));
    String role = s(a, "author_role", s(au, "role", s(au, "type", ""))), sent = s(a, "sent_at"), body = s(a, "body", "");
    return withStudents(r, put(copy(a, "school_id", "students"), "author_name", fullName(au), "author_role", role,
        "body_encoded", htmlEncode(body), "created_at", s(a, "created_at", sent), "updated_at", s(a, "updated_at", sent),
        "teacher", "teacher".equals(role)), a);
  }

  private JsonObject event(Req r, JsonObject e) {
    String made = s(e, "created_at", s(e, "start"));
    JsonObject j = put(copy(e, "school_id", "students", "classrooms"), "author_name", fullName(person(s(e, "author_id"))),
        "created_at", made, "updated_at", s(e, "updated_at", made));
    if (r.inc("classrooms")) j.add("classrooms", o("data", classrooms(e)));
    return withStudents(r, j, e);
  }

  private List<JsonObject> classrooms(JsonObject item) {
    List<JsonObject> out = new ArrayList<>();
    for (String id : ids(item, "classrooms"))
      if (find("classrooms", id) != null)
        out.add(put(copy(find("classrooms", id), "school_id"), "department", o("data", find("classrooms", id).get("department"))));
    return out;
  }

  private JsonObject note(Req r, JsonObject n) {
    JsonObject j = put(copy(n, "school_id", "students", "classrooms", "files"), "course", o("data", n.get("course")));
    if (r.inc("files")) j.add("files", o("data", map(arr(n, "files"), f -> {
      String rel = noteFile(f), ext = ext(rel);
      String file = rel.substring(rel.lastIndexOf('/') + 1); // the app adds "." + extension to original_name
      return put(copy(f), "name", s(f, "name", file), "original_name", file.replaceFirst("\\.[^.]*$", ""), "extension", ext, "url", r.url(rel),
          "size", String.valueOf(bytes(rel).length), "mime", mime(ext));
    })));
    if (r.inc("classrooms")) j.add("classrooms", o("data", classrooms(n)));
    return withStudents(r, j, n);
  }

  private JsonObject album(Req r, JsonObject a) {
    boolean photos = !a.has("videos");
    List<JsonObject> els = photos ? arr(a, "images") : arr(a, "videos");
    els.removeIf(v -> !published(v));
    JsonObject j = put(copy(a, "school_id", "students", "images", "videos"), photos ? "images" : "videos", els.size(),
        "cover", els.isEmpty() ? null : r.url(media(a, els.get(0), "-thumb.png")));
    if (!photos) j.addProperty("cover_mtime", LocalDate.parse(s(a, "date").substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
    return withStudents(r, j, a);
  }

  private static boolean published(JsonObject v) { return !v.has("is_published") || v.get("is_published").getAsBoolean(); }

  private JsonObject vehicle(Req r, JsonObject v, boolean withSchool) {
    JsonObject j = copy(v, "school_id");
    return withSchool ? put(j, "school", o("data", find("schools", s(v, "school_id")))) : j;
  }

  private JsonObject driver(Req r, JsonObject d) {
    JsonObject j = names(copy(d, "vehicle_id")), v = find("vehicles", s(d, "vehicle_id"));
    if (r.inc("school")) j.add("school", o("data", find("schools", s(d, "school_id"))));
    return r.inc("vehicle") ? put(j, "vehicle", o("data", v == null ? null : vehicle(r, v, false))) : j;
  }

  // --- messages

  private JsonObject myThread(Req r, String id, String school) {
    JsonObject t = find("threads", id);
    if (t == null || !school.equals(s(t, "school_id")) || !ids(t, "participants").contains(r.uid)) throw new Fail(404, "Not found");
    return t;
  }

  private static JsonObject unread(JsonObject t) {
    if (!(t.get("unread") instanceof JsonObject)) t.add("unread", new JsonObject());
    return t.getAsJsonObject("unread");
  }

  private static String lastStamp(JsonObject t) {
    List<JsonObject> m = arr(t, "messages");
    return m.isEmpty() ? "" : s(m.get(m.size() - 1), "created_at", "");
  }

  private JsonObject addMessage(JsonObject t, String uid, String text) {
    if (text == null || text.isBlank()) throw new Fail(422, "message is required");
    long next = 1;
    for (JsonObject th : all("threads")) for (JsonObject m : arr(th, "messages")) next = Math.max(next, Long.parseLong(s(m, "id")) + 1);
    JsonObject m = o("id", next, "author_id", uid, "body", text, "created_at", ZonedDateTime.now().format(STAMP));
    t.getAsJsonArray("messages").add(m);
    for (String p : ids(t, "participants"))
      if (!p.equals(uid)) unread(t).addProperty(p, (unread(t).has(p) ? unread(t).get(p).getAsInt() : 0) + 1);
    return m;
  }

  private JsonObject createThread(Req r, Set<String> mySchools) {
    JsonObject p = params(r);
    String sc = s(p, "school_id");
    if (!mySchools.contains(sc)) throw new Fail(403, "Not a school of this user");
    Set<String> to = ids(p, "recipients");
    if (to.isEmpty()) throw new Fail(422, "recipients are required");
    for (String id : to) if (!sc.equals(s(find("contacts", id), "school_id"))) throw new Fail(422, "Unknown recipient " + id);
    if (s(p, "message") == null || s(p, "message").isBlank()) throw new Fail(422, "message is required");
    long next = 1;
    for (JsonObject t : all("threads")) next = Math.max(next, Long.parseLong(s(t, "id")) + 1);
    List<String> people = new ArrayList<>(List.of(r.uid));
    people.addAll(to);
    JsonObject t = o("id", next, "school_id", sc, "participants", people, "unread", new JsonObject(), "messages", new JsonArray());
    if (!db.has("threads")) db.add("threads", new JsonArray());
    db.getAsJsonArray("threads").add(t);
    addMessage(t, r.uid, s(p, "message"));
    return t;
  }

  private JsonObject thread(Req r, JsonObject t) {
    List<JsonObject> msgs = arr(t, "messages");
    JsonObject last = msgs.isEmpty() ? new JsonObject() : msgs.get(msgs.size() - 1);
    String other = ids(t, "participants").stream().filter(x -> !x.equals(r.uid)).findFirst().orElse(r.uid);
    JsonObject me = person(r.uid), them = person(other);
    JsonElement unread = unread(t).get(r.uid);
    return o("id", s(t, "id"), "author_id", r.uid, "author_name", fullName(me), "author_avatar", r.url(s(me, "avatar")),
        "recipient_id", other, "recipient_name", fullName(them), "recipient_avatar", r.url(s(them, "avatar")),
        "last_reply", s(last, "body", ""), "last_replied_by", fullName(person(s(last, "author_id"))),
        "unread_count", unread == null ? 0 : unread.getAsInt(),
        "created_at", msgs.isEmpty() ? null : s(msgs.get(0), "created_at"), "updated_at", lastStamp(t));
  }

  private JsonObject message(Req r, JsonObject m) {
    JsonObject au = person(s(m, "author_id"));
    return put(copy(m), "id", s(m, "id"), "author_id", s(m, "author_id"), "author_name", fullName(au), "author_avatar", r.url(s(au, "avatar")),
        "updated_at", s(m, "updated_at", s(m, "created_at")));
  }

  // --- daily progress

  private Reply dailyProgress(Req r, String sc) {
    String range = r.q("createdAt"), from = null, to = null;
    if (range != null && !range.isBlank()) {
      String[] p = range.split(",");
      from = p[0].trim();
      to = p.length > 1 ? p[1].trim() : from;
      try { LocalDate.parse(from); LocalDate.parse(to); } catch (DateTimeParseException e) { throw new Fail(422, "createdAt must be yyyy-MM-dd,yyyy-MM-dd"); }
    }
    Set<String> mine = kidIds(r.uid, sc);
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject d : bySchool("daily_progress", Set.of(sc))) {
      String day = s(d, "start", "");
      day = day.substring(0, Math.min(10, day.length()));
      if (!mine.contains(s(d, "student_id")) || from != null && (day.compareTo(from) < 0 || day.compareTo(to) > 0)) continue;
      JsonObject j = put(copy(d, "school_id", "student_id", "activities", "comments"), "studentId", d.get("student_id"));
      if (r.inc("reports")) j.add("reports", o("data", List.of(o("activities", d.has("activities") ? d.get("activities") : new JsonArray()),
          o("comments", s(d, "comments", "")))));
      if (r.inc("student")) j.add("student", o("data", student(r, find("students", s(d, "student_id")), false)));
      out.add(j);
    }
    return list(r, out, false);
  }

  // --- finance (amounts are worked out from the student's services, obligations and payments)

  private JsonObject financeDetails(Req r, JsonObject k, JsonObject f) {
    JsonObject j = put(student(r, k, false), "description", s(f, "description", ""));
    List<JsonObject> services = arr(f, "services"), obligations = sorted(arr(f, "obligations"), "obligation_date", false);
    Map<String, BigDecimal> left = new HashMap<>();
    BigDecimal paid = BigDecimal.ZERO, total = BigDecimal.ZERO, due = BigDecimal.ZERO;
    for (JsonObject t : arr(f, "transactions")) {
      BigDecimal a = "refund".equals(s(t, "type")) ? money(t, "amount").negate() : money(t, "amount");
      left.merge(s(t, "student_service_id"), a, BigDecimal::add);
      paid = paid.add(a);
    }
    for (JsonObject ss : services) total = total.add(money(ss, "amount"));
    // An obligation is paid when the payments for its service cover it and every earlier one.
    Map<String, Boolean> isPaid = new HashMap<>();
    for (JsonObject ob : obligations) {
      BigDecimal have = left.getOrDefault(s(ob, "student_service_id"), BigDecimal.ZERO), amount = money(ob, "amount");
      isPaid.put(s(ob, "id"), have.compareTo(amount) >= 0);
      if (have.compareTo(amount) >= 0) left.put(s(ob, "student_service_id"), have.subtract(amount));
      else if (s(ob, "obligation_date", "").compareTo(LocalDate.now().toString()) <= 0) due = due.add(amount);
    }
    String href = r.base + "web/students/" + s(k, "id");
    if (r.inc("studentInfo")) j.add("studentInfo", o("data", o("amount_due", fmt(due), "amount_paid", fmt(paid),
        "amount_remain", fmt(total.subtract(paid)), "amount_total", fmt(total), "id", k.get("id"))));
    if (r.inc("studentServices")) j.add("studentServices", o("data", map(services, ss -> studentService(ss, k))));
    if (r.inc("studentObligations")) j.add("studentObligations", o("data", map(obligations, ob -> amounts(put(copy(ob, "student_service_id"),
        "is_paid", isPaid.get(s(ob, "id")), "obligation_date_display", dmy(s(ob, "obligation_date")),
        "service", o("data", service(find("services", s(one(services, s(ob, "student_service_id")), "service_id"))))), "amount"))));
    if (r.inc("transactions")) j.add("transactions", o("data", map(arr(f, "transactions"), t -> {
      JsonObject ss = one(services, s(t, "student_service_id"));
      boolean refund = "refund".equals(s(t, "type"));
      return amounts(put(copy(t, "date"), "links", links(r, receipt(t), "transactions/" + s(t, "id")), "number_label", "#" + s(t, "number", ""),
          "payment_option_name", named("payment_options", s(t, "payment_option_id")),
          "service_name", s(find("services", s(ss, "service_id")), "name", ""), "status_label", "Completed",
          "studentService", studentService(ss, k), "student_name", s(j, "display_name"), "student_name_href", href,
          "transaction_date_display", dmy(s(t, "date")), "type", refund ? "refund" : "payment", "type_display", refund ? "Refund" : "Payment"), "amount");
    })));
    if (r.inc("invoices")) j.add("invoices", o("data", map(arr(f, "invoices"), i -> {
      String type = named("invoice_types", s(i, "invoice_type_id")), label = type + " A-" + s(i, "number", "");
      JsonObject guardian = null;
      for (String g : ids(k, "guardians")) guardian = guardian == null ? find("users", g) : guardian;
      return amounts(put(copy(i, "date"), "amount", fmt(money(i, "total").subtract(money(i, "vat"))), "client_name", s(i, "client_name", fullName(guardian)),
          "description", s(i, "description", ""), "invoice", label, "invoiceType", o("data", o("id", i.get("invoice_type_id"), "name", type)),
          "invoice_date", s(i, "date"), "invoice_date_display", dmy(s(i, "date")), "invoice_number_id", "", "invoice_number_name", "A",
          "invoice_type_name", type, "is_mydata_excluded", false, "label", label, "links", links(r, invoicePdf(i), "invoices/" + s(i, "id")),
          "mydata_status", 1, "payment_option_name", named("payment_options", s(i, "payment_option_id")), "status", 1,
          "status_label", "Issued", "student_name_href", href), "amount", "total", "vat");
    })));
    return j;
  }

  private JsonObject studentService(JsonObject ss, JsonObject k) {
    return amounts(put(copy(ss), "calc_amount", fmt(money(ss, "amount")), "description", s(ss, "description", ""),
        "service", o("data", service(find("services", s(ss, "service_id")))), "student_id", k.get("id")), "amount");
  }

  private JsonObject service(JsonObject svc) {
    if (svc == null) return null;
    JsonObject vat = find("vats", s(svc, "vat_id"));
    BigDecimal price = money(svc, "price"), percent = vat == null ? BigDecimal.ZERO : money(vat, "percent");
    BigDecimal gross = price.add(price.multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
    return amounts(put(copy(svc, "school_id", "vat_id"), "description", s(svc, "description", ""), "myDataVat", o("data", vat),
        "total_price", fmt(gross)), "price", "total_price");
  }

  /** Writes each money field as "12.50" and adds its "<field>_display" as "12,50 €". */
  private static JsonObject amounts(JsonObject j, String... keys) {
    for (String key : keys) put(j, key, fmt(money(j, key)), key + "_display", fmt(money(j, key)).replace('.', ',') + " €");
    return j;
  }

  private String named(String kind, String id) { return s(find(kind, id), "name", ""); }

  private static JsonObject links(Req r, String rel, String page) {
    String web = r.base + "web/finance/" + page;
    return o("api", o("download", r.url(rel)), "web", o("download", r.url(rel), "edit", web + "/edit", "show", web, "target", "_blank"));
  }

  private static BigDecimal money(JsonObject o, String k) { return new BigDecimal(s(o, k, "0")); }
  private static String fmt(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

  // --- files

  private Reply file(String rel) {
    if (!files.contains(rel)) throw new Fail(404, "No such file");
    return new Reply(200, mime(ext(rel)), bytes(rel));
  }

  /** The bytes of a file the data names, made in code: a PNG, a one-page PDF, a fake MP4 or a text. */
  private byte[] bytes(String rel) {
    return fileCache.computeIfAbsent(rel, k -> switch (ext(k)) {
      case "png" -> png(k, k.contains("-thumb") || k.startsWith("avatars/") ? 48 : 320);
      case "pdf" -> pdf("Demo document " + k + " from the stand-in school server");
      case "mp4" -> {
        byte[] v = new byte[4096]; // an "ftyp" box, then a "free" box of filler
        new Random(k.hashCode()).nextBytes(v);
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
            0, 0, 0x0F, (byte) 0xE8, 'f', 'r', 'e', 'e'};
        System.arraycopy(head, 0, v, 0, head.length);
        yield v;
      }
      default -> ("Demo file " + k + " from the stand-in school server.\n").getBytes(UTF_8);
    });
  }

  private static byte[] png(String seed, int w) {
    BufferedImage img = new BufferedImage(w, w * 3 / 4, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(seed.hashCode() & 0xFFFFFF));
    g.fillRect(0, 0, w, w);
    g.setColor(new Color(~seed.hashCode() & 0xFFFFFF));
    g.fillOval(w / 4, w / 8, w / 2, w / 2);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
    return out.toByteArray();
  }

  private static byte[] pdf(String text) {
    String stream = "BT /F1 12 Tf 40 780 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "?") + ") Tj ET";
    String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream"};
    StringBuilder sb = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
    for (int i = 0; i < objs.length; i++) {
      xref.append(String.format("%010d 00000 n \n", sb.length()));
      sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
    }
    int at = sb.length();
    return sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n").toString().getBytes(ISO_8859_1);
  }

  private static String ext(String rel) { return rel.substring(rel.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT); }

  private static String mime(String ext) {
    return switch (ext) {
      case "png" -> "image/png";
      case "pdf" -> "application/pdf";
      case "mp4" -> "video/mp4";
      case "txt" -> "text/plain; charset=utf-8";
      default -> "application/octet-stream";
    };
  }

  // --- request bodies

  /** The fields of a JSON, multipart/form-data or urlencoded body. */
  private static JsonObject params(Req r) {
    String boundary = null, text = new String(r.body, UTF_8);
    for (String ct : r.ex.getRequestHeaders().getOrDefault("Content-Type", List.of())) {
      Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(ct);
      if (m.find()) boundary = m.group(1).trim();
    }
    if (boundary == null && text.startsWith("--") && text.indexOf("\r\n") > 2) boundary = text.substring(2, text.indexOf("\r\n")).trim();
    if (boundary != null) return multipart(r.body, boundary);
    if (text.trim().startsWith("{")) {
      try { return JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { throw new Fail(400, "Bad JSON body"); }
    }
    JsonObject out = new JsonObject();
    form(text.trim(), out::addProperty);
    return out;
  }

  /** Decodes "a=1&b=2" pairs. */
  private static void form(String text, BiConsumer<String, String> to) {
    for (String pair : text == null ? new String[0] : text.split("&")) {
      int eq = pair.indexOf('=');
      if (!pair.isEmpty()) to.accept(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
    }
  }

  private static JsonObject multipart(byte[] body, String boundary) {
    JsonObject out = new JsonObject();
    String text = new String(body, ISO_8859_1), delim = "--" + boundary; // ISO_8859_1 keeps bytes as they are
    Pattern name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*;\\s*name=\"([^\"]*)\"");
    for (int pos = text.indexOf(delim); pos >= 0 && !text.startsWith("--", pos + delim.length()); ) {
      int headEnd = text.indexOf("\r\n\r\n", pos), next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd);
      if (next < 0) break;
      Matcher m = name.matcher(text.substring(pos, headEnd));
      if (m.find()) out.addProperty(m.group(1), new String(text.substring(headEnd + 4, next).getBytes(ISO_8859_1), UTF_8));
      pos = next + 2;
    }
    return out;
  }

  // --- small helpers

  private static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

  private static JsonObject put(JsonObject j, Object... kv) {
    for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
    return j;
  }

  private static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof Number n) return new JsonPrimitive(n);
    if (v instanceof Boolean b) return new JsonPrimitive(b);
    if (v instanceof Collection<?> c) { JsonArray a = new JsonArray(); c.forEach(x -> a.add(el(x))); return a; }
    return new JsonPrimitive(v.toString());
  }

  /** A deep copy without the given members. */
  private static JsonObject copy(JsonObject src, String... drop) {
    JsonObject j = src.deepCopy();
    for (String d : drop) j.remove(d);
    return j;
  }

  private static <T> List<JsonObject> map(List<T> in, Function<T, JsonObject> f) { return in.stream().map(f).collect(Collectors.toList()); }

  private static String s(JsonObject o, String k) {
    JsonElement e = o == null ? null : o.get(k);
    return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  private static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }

  private static Set<String> ids(JsonObject o, String k) {
    Set<String> out = new LinkedHashSet<>();
    if (o != null && o.get(k) instanceof JsonArray a) for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsString());
    return out;
  }

  private static String fullName(JsonObject p) { return p == null ? "" : (s(p, "name", "") + " " + s(p, "surname", "")).trim(); }

  private static String dmy(String d) { return d != null && d.length() >= 10 ? d.substring(8, 10) + "/" + d.substring(5, 7) + "/" + d.substring(0, 4) : d; }

  private static String htmlEncode(String html) {
    StringBuilder sb = new StringBuilder();
    html.codePoints().forEach(cp -> { if (cp < 128) sb.append((char) cp); else sb.append("&#").append(cp).append(';'); });
    return sb.toString();
  }

  /** A numeric path part padded to the given width (2024, 03), else 422. */
  private static String part(String v, int width) {
    if (!v.matches("\\d{1," + width + "}")) throw new Fail(422, "Bad date part " + v);
    return String.format("%0" + width + "d", Integer.parseInt(v));
  }

  private static String dec(String s) { return URLDecoder.decode(s, UTF_8); }

  private static String trimSlashes(String p) { return p == null ? "" : p.replaceAll("^/+|/+$", ""); }
}
