/*
 * Stand-in of a Shaarli server (https://github.com/shaarli/Shaarli, a PHP program no registry here
 * serves): its REST API v1 as the app's client uses it.
 *
 *   GET    <prefix>/api/v1/info
 *   GET    <prefix>/api/v1/links?offset=&limit=(n|all)&searchterm=&searchtags=&visibility=(all|private|public)
 *   POST   <prefix>/api/v1/links            201 and the link; 409 and the existing link when the URL exists
 *   GET    <prefix>/api/v1/links/{id}       200 or 404
 *   PUT    <prefix>/api/v1/links/{id}       200, 404, or 409 when another link has the URL
 *   DELETE <prefix>/api/v1/links/{id}       204 or 404
 *   GET    <prefix>/api/v1/history?since=&offset=&limit=   events newest first
 *
 * Every request needs "Authorization: Bearer <JWT>": an HS512 JWT signed with the API secret whose
 * payload holds "iat" (seconds), no later than now and at most 9 minutes old; otherwise 401 with
 * the reason as a JSON string, as Shaarli answers. Links and history are kept in memory. Dates are
 * ISO-8601 with offset (2024-01-02T10:11:12+00:00); "updated" is "" until a link is edited. History
 * events are {"event": CREATED|UPDATED|DELETED|SETTINGS, "datetime": ..., "id": <link id>}; a
 * SETTINGS event (updateSettings) has "id": "". The path may carry any prefix before /api/v1/.
 *
 * Run: java stubs/servers/ShaarliServer.java <port> <secret>
 * In-process: new ShaarliServer(port, secret).start(); ... stop(); port 0 picks a free port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ShaarliServer
{
  public static void main(String[] args) throws IOException
  {
    if (args.length != 2)
    {
      System.err.println("usage: java stubs/servers/ShaarliServer.java <port> <secret>");
      System.exit(2);
    }
    ShaarliServer server = new ShaarliServer(Integer.parseInt(args[0]), args[1]);
    server.start();
    System.out.println("Shaarli stand-in listening on http://localhost:" + server.port() + "/");
  }

  private static final DateTimeFormatter ATOM = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
  private static final DateTimeFormatter SINCE =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS][XXX][XX][X]");
  private static final Pattern ROUTE = Pattern.compile("/api/v1/(info|links|history)(?:/([^/]+))?/?$");
  private static final int DEFAULT_LIMIT = 20;

  private final int requestedPort;
  private final String secret;
  private final ZoneId zone = ZoneId.of("UTC");
  private final Map<Integer, Bookmark> links = new LinkedHashMap<>();
  private final List<Event> history = new ArrayList<>(); // newest first
  private int nextId = 1;
  private String title = "Shaarli";
  private HttpServer server;
  private ExecutorService pool;

  public ShaarliServer(int port, String secret)
  {
    this.requestedPort = port;
    this.secret = secret;
  }

  public void start() throws IOException
  {
    server = HttpServer.create(new InetSocketAddress(requestedPort), 0);
    pool = Executors.newCachedThreadPool();
    server.setExecutor(pool);
    server.createContext("/", this::handle);
    server.start();
  }

  public void stop()
  {
    server.stop(0);
    pool.shutdownNow();
  }

  public int port()
  {
    return server.getAddress().getPort();
  }

  /** Changes the site title given by api/v1/info and records a SETTINGS history event. */
  public synchronized void updateSettings(String title)
  {
    this.title = title;
    history.add(0, new Event("SETTINGS", Instant.now(), ""));
  }

  /** A token Shaarli accepts: HS512 JWT over {"iat": iat} signed with secret, for tests and curl. */
  public static String jwt(String secret, long iatSeconds)
  {
    Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
    String head = b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS512\"}".getBytes(StandardCharsets.UTF_8));
    String body = b64.encodeToString(("{\"iat\":" + iatSeconds + "}").getBytes(StandardCharsets.UTF_8));
    return head + "." + body + "." + b64.encodeToString(hmac(secret, head + "." + body));
  }

  private static byte[] hmac(String secret, String data)
  {
    try
    {
      Mac mac = Mac.getInstance("HmacSHA512");
      mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
      return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  // ---- HTTP ----

  private static final class ApiError extends Exception
  {
    final int code;

    ApiError(int code, String message)
    {
      super(message);
      this.code = code;
    }
  }

  private void handle(HttpExchange ex) throws IOException
  {
    int code;
    Object out;
    try
    {
      Matcher m = ROUTE.matcher(ex.getRequestURI().getRawPath());
      if (!m.find())
        throw new ApiError(404, "Not found");
      checkToken(ex.getRequestHeaders().getFirst("Authorization"));
      Map<String, String> q = query(ex.getRequestURI().getRawQuery());
      String method = ex.getRequestMethod();
      String id = m.group(2) == null ? null : URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
      Object[] result;
      synchronized (this)
      {
        result = route(method, m.group(1), id, q, ex.getRequestBody());
      }
      code = (Integer) result[0];
      out = result[1];
    }
    catch (ApiError e)
    {
      code = e.code;
      out = e.getMessage();
    }
    catch (RuntimeException e)
    {
      code = 500;
      out = String.valueOf(e);
    }
    byte[] bytes = code == 204 ? new byte[0] : Json.write(out).getBytes(StandardCharsets.UTF_8);
    if (code != 204)
      ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream os = ex.getResponseBody())
    {
      os.write(bytes);
    }
  }

  private Object[] route(String method, String what, String id, Map<String, String> q, InputStream body)
    throws ApiError, IOException
  {
    if (what.equals("info") && id == null && method.equals("GET"))
      return ok(200, info());
    if (what.equals("history") && id == null && method.equals("GET"))
      return ok(200, history(q));
    if (what.equals("links") && id == null && method.equals("GET"))
      return ok(200, listLinks(q));
    if (what.equals("links") && id == null && method.equals("POST"))
      return postLink(readJson(body));
    if (what.equals("links") && id != null)
    {
      Bookmark b = id.matches("\\d{1,9}") ? links.get(Integer.parseInt(id)) : null;
      if (b == null)
        throw new ApiError(404, "Link not found");
      switch (method)
      {
        case "GET":
          return ok(200, b.toJson());
        case "PUT":
          return putLink(b, readJson(body));
        case "DELETE":
          links.remove(b.id);
          history.add(0, new Event("DELETED", Instant.now(), b.id));
          return ok(204, null);
        default:
          break;
      }
    }
    throw new ApiError(405, "Method not allowed");
  }

  private static Object[] ok(int code, Object body)
  {
    return new Object[] { code, body };
  }

  private void checkToken(String authorization) throws ApiError
  {
    if (authorization == null)
      throw new ApiError(401, "JWT token not provided");
    if (!authorization.startsWith("Bearer "))
      throw new ApiError(401, "Invalid JWT header");
    String[] parts = authorization.substring(7).trim().split("\\.", -1);
    if (parts.length != 3 || parts[0].isEmpty() || parts[1].isEmpty())
      throw new ApiError(401, "Malformed JWT token");
    byte[] expected = hmac(secret, parts[0] + "." + parts[1]);
    byte[] given;
    try
    {
      given = Base64.getUrlDecoder().decode(parts[2]);
    }
    catch (IllegalArgumentException e)
    {
      throw new ApiError(401, "Invalid JWT signature");
    }
    if (!MessageDigest.isEqual(expected, given))
      throw new ApiError(401, "Invalid JWT signature");
    Object payload;
    try
    {
      Object header = Json.read(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
      if (!(header instanceof Map))
        throw new ApiError(401, "Invalid JWT header");
      payload = Json.read(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
    }
    catch (IllegalArgumentException e)
    {
      throw new ApiError(401, "Malformed JWT token");
    }
    if (!(payload instanceof Map))
      throw new ApiError(401, "Invalid JWT payload");
    Object iat = ((Map<?, ?>) payload).get("iat");
    long now = Instant.now().getEpochSecond();
    if (!(iat instanceof Number) || ((Number) iat).longValue() > now || now - ((Number) iat).longValue() > 540)
      throw new ApiError(401, "Invalid JWT issued time");
  }

  private static Map<String, String> query(String raw)
  {
    Map<String, String> q = new HashMap<>();
    if (raw == null)
      return q;
    for (String pair : raw.split("&"))
    {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return q;
  }

  private static Map<?, ?> readJson(InputStream in) throws ApiError, IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    in.transferTo(buf);
    String text = buf.toString(StandardCharsets.UTF_8);
    try
    {
      Object o = text.isBlank() ? new HashMap<>() : Json.read(text);
      if (o instanceof Map)
        return (Map<?, ?>) o;
    }
    catch (IllegalArgumentException e)
    {
      // answered below
    }
    throw new ApiError(400, "Invalid JSON body");
  }

  private static int intParam(Map<String, String> q, String name, int def, boolean allowAll, int all)
    throws ApiError
  {
    String v = q.get(name);
    if (v == null || v.isEmpty())
      return def;
    if (v.matches("\\d{1,9}"))
      return Integer.parseInt(v);
    if (allowAll && v.equals("all"))
      return all;
    throw new ApiError(400, "Invalid " + name);
  }

  // ---- API ----

  private Map<String, Object> info()
  {
    int priv = 0;
    for (Bookmark b : links.values())
      if (b.priv)
        priv++;
    Map<String, Object> settings = new LinkedHashMap<>();
    settings.put("title", title);
    settings.put("header_link", "?");
    settings.put("timezone", zone.getId());
    settings.put("enabled_plugins", new ArrayList<>());
    settings.put("default_private_links", false);
    Map<String, Object> info = new LinkedHashMap<>();
    info.put("global_counter", links.size());
    info.put("private_counter", priv);
    info.put("settings", settings);
    return info;
  }

  private List<Object> listLinks(Map<String, String> q) throws ApiError
  {
    String visibility = q.getOrDefault("visibility", "all");
    List<Bookmark> found = new ArrayList<>();
    for (Bookmark b : links.values())
      if ((!visibility.equals("private") || b.priv) && (!visibility.equals("public") || !b.priv)
          && matchesTerm(b, q.getOrDefault("searchterm", "")) && matchesTags(b, q.getOrDefault("searchtags", "")))
        found.add(b);
    // Newest first, as Shaarli lists them.
    found.sort((a, b) -> a.created.equals(b.created) ? b.id - a.id : b.created.compareTo(a.created));
    int offset = intParam(q, "offset", 0, false, 0);
    int limit = intParam(q, "limit", DEFAULT_LIMIT, true, found.size());
    List<Object> out = new ArrayList<>();
    for (int i = offset; i < found.size() && out.size() < limit; i++)
      out.add(found.get(i).toJson());
    return out;
  }

  /** Words (or "quoted phrases") that must all occur in url, title, description or tags; -word excludes. */
  private static boolean matchesTerm(Bookmark b, String term)
  {
    String hay = (b.url + " " + b.title + " " + b.description + " " + String.join(" ", b.tags))
      .toLowerCase(Locale.ROOT);
    Matcher m = Pattern.compile("(-?)(?:\"([^\"]*)\"|(\\S+))").matcher(term.toLowerCase(Locale.ROOT));
    while (m.find())
    {
      String word = m.group(2) != null ? m.group(2) : m.group(3);
      if (word.isEmpty())
        continue;
      if (hay.contains(word) == !m.group(1).isEmpty())
        return false;
    }
    return true;
  }

  /** Space-separated tags that must all be on the link (case-insensitive, * as wildcard); -tag excludes. */
  private static boolean matchesTags(Bookmark b, String tags)
  {
    for (String tag : tags.trim().split("\\s+"))
    {
      if (tag.isEmpty() || tag.equals("-"))
        continue;
      boolean exclude = tag.startsWith("-");
      String want = exclude ? tag.substring(1) : tag;
      Pattern p = Pattern.compile(("\\Q" + want + "\\E").replace("*", "\\E.*\\Q"),
                                  Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
      boolean has = false;
      for (String t : b.tags)
        has |= p.matcher(t).matches();
      if (has == exclude)
        return false;
    }
    return true;
  }

  private Object[] postLink(Map<?, ?> in)
  {
    Bookmark b = new Bookmark();
    b.id = nextId++;
    b.created = Instant.now();
    b.shorturl = shortUrl(b.created, b.id);
    b.fill(in);
    Bookmark dup = byUrl(b.url);
    if (dup != null)
    {
      nextId--;
      return ok(409, dup.toJson());
    }
    b.validate();
    links.put(b.id, b);
    history.add(0, new Event("CREATED", b.created, b.id));
    return ok(201, b.toJson());
  }

  private Object[] putLink(Bookmark b, Map<?, ?> in)
  {
    Bookmark req = new Bookmark();
    req.fill(in);
    Bookmark dup = byUrl(req.url);
    if (dup != null && dup.id != b.id)
      return ok(409, dup.toJson());
    b.fill(in);
    b.updated = Instant.now();
    b.validate();
    history.add(0, new Event("UPDATED", b.updated, b.id));
    return ok(200, b.toJson());
  }

  private Bookmark byUrl(String url)
  {
    if (url == null || url.isEmpty())
      return null;
    for (Bookmark b : links.values())
      if (b.url.equals(url))
        return b;
    return null;
  }

  private List<Object> history(Map<String, String> q) throws ApiError
  {
    Instant since = null;
    String s = q.get("since");
    if (s != null && !s.isEmpty())
    {
      try
      {
        // A '+' sent unencoded arrives as a space.
        since = OffsetDateTime.parse(s.trim().replace(' ', '+'), SINCE).toInstant();
      }
      catch (RuntimeException e)
      {
        since = null; // Shaarli ignores a since it cannot read
      }
    }
    int offset = intParam(q, "offset", 0, false, 0);
    int limit = intParam(q, "limit", history.size(), false, 0);
    List<Object> out = new ArrayList<>();
    int i = 0;
    for (Event e : history)
    {
      // Events are kept to the millisecond, so one in the same second as since, but after it, is new.
      if ((since != null && !e.datetime.isAfter(since)) || out.size() >= limit)
        break;
      if (++i > offset)
        out.add(e.toJson());
    }
    return out;
  }

  private String format(Instant t)
  {
    return t == null ? "" : ATOM.format(t.atZone(zone));
  }

  private static String shortUrl(Instant created, int id)
  {
    String h = Integer.toUnsignedString((created.toString() + id).hashCode(), 36);
    return (h + "000000").substring(0, 6);
  }

  private final class Bookmark
  {
    int id;
    String url = "";
    String shorturl = "";
    String title = "";
    String description = "";
    List<String> tags = new ArrayList<>();
    boolean priv;
    Instant created;
    Instant updated;

    /** Takes the fields of a POST/PUT body; absent ones become empty, as Shaarli builds them. */
    void fill(Map<?, ?> in)
    {
      url = str(in.get("url")).trim();
      title = str(in.get("title"));
      description = str(in.get("description"));
      priv = Boolean.TRUE.equals(in.get("private"));
      tags = new ArrayList<>();
      Object t = in.get("tags");
      List<?> given = t instanceof List ? (List<?>) t : List.of(str(t).split("\\s+"));
      for (Object tag : given)
        for (String one : str(tag).trim().split("\\s+"))
          if (!one.isEmpty() && !tags.contains(one))
            tags.add(one);
    }

    /** A note (no URL) gets its own permalink; a link without title takes its URL. */
    void validate()
    {
      if (url.isEmpty())
        url = "/shaare/" + shorturl;
      if (title.isEmpty())
        title = url;
    }

    Map<String, Object> toJson()
    {
      Map<String, Object> o = new LinkedHashMap<>();
      o.put("id", id);
      o.put("url", url);
      o.put("shorturl", shorturl);
      o.put("title", title);
      o.put("description", description);
      o.put("tags", new ArrayList<>(tags));
      o.put("private", priv);
      o.put("created", format(created));
      o.put("updated", format(updated));
      return o;
    }
  }

  private static String str(Object o)
  {
    return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o)
      ? String.valueOf(((Double) o).longValue()) : String.valueOf(o);
  }

  private final class Event
  {
    final String event;
    final Instant datetime;
    final Object id;

    Event(String event, Instant datetime, Object id)
    {
      this.event = event;
      this.datetime = datetime;
      this.id = id;
    }

    Map<String, Object> toJson()
    {
      Map<String, Object> o = new LinkedHashMap<>();
      o.put("event", event);
      o.put("datetime", format(datetime));
      o.put("id", id);
      return o;
    }
  }

  // ---- a small JSON reader and writer ----

  /** Reads objects (LinkedHashMap), arrays (ArrayList), strings, numbers (Double), booleans, null. */
  public static final class Json
  {
    private final String s;
    private int i;

    private Json(String s)
    {
      this.s = s;
    }

    public static Object read(String text)
    {
      Json p = new Json(text);
      Object v = p.value();
      p.ws();
      if (p.i != p.s.length())
        throw new IllegalArgumentException("trailing text at " + p.i);
      return v;
    }

    private void ws()
    {
      while (i < s.length() && Character.isWhitespace(s.charAt(i)))
        i++;
    }

    private char next()
    {
      if (i >= s.length())
        throw new IllegalArgumentException("unexpected end");
      return s.charAt(i++);
    }

    private Object value()
    {
      ws();
      char c = next();
      switch (c)
      {
        case '{':
        {
          Map<String, Object> m = new LinkedHashMap<>();
          ws();
          if (s.startsWith("}", i))
          {
            i++;
            return m;
          }
          do
          {
            ws();
            if (next() != '"')
              throw new IllegalArgumentException("key expected at " + i);
            String k = string();
            ws();
            if (next() != ':')
              throw new IllegalArgumentException("':' expected at " + i);
            m.put(k, value());
            ws();
            c = next();
          } while (c == ',');
          if (c != '}')
            throw new IllegalArgumentException("'}' expected at " + i);
          return m;
        }
        case '[':
        {
          List<Object> l = new ArrayList<>();
          ws();
          if (s.startsWith("]", i))
          {
            i++;
            return l;
          }
          do
          {
            l.add(value());
            ws();
            c = next();
          } while (c == ',');
          if (c != ']')
            throw new IllegalArgumentException("']' expected at " + i);
          return l;
        }
        case '"':
          return string();
        default:
          i--;
          for (String word : new String[] { "true", "false", "null" })
            if (s.startsWith(word, i))
            {
              i += word.length();
              return word.equals("null") ? null : Boolean.valueOf(word);
            }
          Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?").matcher(s).region(i, s.length());
          if (!m.lookingAt())
            throw new IllegalArgumentException("value expected at " + i);
          i = m.end();
          return Double.valueOf(m.group());
      }
    }

    private String string()
    {
      StringBuilder b = new StringBuilder();
      for (char c = next(); c != '"'; c = next())
      {
        if (c != '\\')
        {
          b.append(c);
          continue;
        }
        c = next();
        switch (c)
        {
          case 'n': b.append('\n'); break;
          case 't': b.append('\t'); break;
          case 'r': b.append('\r'); break;
          case 'b': b.append('\b'); break;
          case 'f': b.append('\f'); break;
          case 'u':
            if (i + 4 > s.length())
              throw new IllegalArgumentException("bad escape");
            b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
            i += 4;
            break;
          default: b.append(c);
        }
      }
      return b.toString();
    }

    /** Writes Map, List, String, Number (whole numbers without a fraction), Boolean and null. */
    public static String write(Object o)
    {
      StringBuilder b = new StringBuilder();
      write(b, o);
      return b.toString();
    }

    private static void write(StringBuilder b, Object o)
    {
      if (o == null)
        b.append("null");
      else if (o instanceof Map)
      {
        b.append('{');
        String sep = "";
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
        {
          b.append(sep);
          write(b, String.valueOf(e.getKey()));
          b.append(':');
          write(b, e.getValue());
          sep = ",";
        }
        b.append('}');
      }
      else if (o instanceof List)
      {
        b.append('[');
        String sep = "";
        for (Object e : (List<?>) o)
        {
          b.append(sep);
          write(b, e);
          sep = ",";
        }
        b.append(']');
      }
      else if (o instanceof Double && (Double) o == Math.rint((Double) o) && !((Double) o).isInfinite())
        b.append(((Double) o).longValue());
      else if (o instanceof Number || o instanceof Boolean)
        b.append(o);
      else
      {
        b.append('"');
        for (char c : o.toString().toCharArray())
        {
          if (c == '"' || c == '\\')
            b.append('\\').append(c);
          else if (c == '\n')
            b.append("\\n");
          else if (c == '\r')
            b.append("\\r");
          else if (c == '\t')
            b.append("\\t");
          else if (c < 0x20)
            b.append(String.format("\\u%04x", (int) c));
          else
            b.append(c);
        }
        b.append('"');
      }
    }
  }
}
