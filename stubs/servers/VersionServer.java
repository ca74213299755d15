/*
 * Stand-in of the app maker's version server (POST /api/stakali_api.php). The app sends
 * {"versionName": "...", "versionCode": n} and reads {"code": n, "status": s} (model/json/VersionStatus),
 * where status 0 = expired, 1 = outdated, 2 = fine. This stand-in always answers expired:
 * {"code": <the versionCode sent>, "status": 0}. A body without a versionCode gets 400; other paths
 * 404, other methods 405. The bodies received are kept (bodies()) for tests.
 *
 * Run: java stubs/servers/VersionServer.java <port>
 * In-process: new VersionServer(port).start(); ... stop(); port 0 picks a free port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionServer
{
  public static void main(String[] args) throws IOException
  {
    if (args.length != 1)
    {
      System.err.println("usage: java stubs/servers/VersionServer.java <port>");
      System.exit(2);
    }
    VersionServer server = new VersionServer(Integer.parseInt(args[0]));
    server.start();
    System.out.println("Version server stand-in listening on http://localhost:" + server.port()
                       + "/api/stakali_api.php (always expired)");
  }

  private static final Pattern VERSION_CODE = Pattern.compile("\"versionCode\"\\s*:\\s*(-?\\d+)");

  private final int requestedPort;
  private final List<String> bodies = new ArrayList<>();
  private HttpServer server;
  private ExecutorService pool;

  public VersionServer(int port)
  {
    this.requestedPort = port;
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

  /** The request bodies received so far, oldest first. */
  public synchronized List<String> bodies()
  {
    return new ArrayList<>(bodies);
  }

  private void handle(HttpExchange ex) throws IOException
  {
    int code;
    String out;
    if (!ex.getRequestURI().getPath().equals("/api/stakali_api.php"))
    {
      code = 404;
      out = "{\"error\":\"not found\"}";
    }
    else if (!ex.getRequestMethod().equals("POST"))
    {
      code = 405;
      out = "{\"error\":\"POST only\"}";
    }
    else
    {
      String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      synchronized (this)
      {
        bodies.add(body);
      }
      Matcher m = VERSION_CODE.matcher(body);
      if (m.find())
      {
        code = 200;
        out = "{\"code\":" + m.group(1) + ",\"status\":0}";
      }
      else
      {
        code = 400;
        out = "{\"error\":\"versionCode missing\"}";
      }
    }
    byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, bytes.length);
    try (OutputStream os = ex.getResponseBody())
    {
      os.write(bytes);
    }
  }
}
