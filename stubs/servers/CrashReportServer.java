/*
 * Stand-in of the app maker's crash-report server, the endpoint ACRA's HTTP sender posts to.
 * Accepts a report on any path with POST or PUT (basic auth, if sent, is ignored), keeps the body in
 * memory (reports(), oldest first) and answers 200; other methods get 405.
 *
 * Run: java stubs/servers/CrashReportServer.java <port>   (prints each report as it arrives)
 * In-process: new CrashReportServer(port).start(); ... stop(); port 0 picks a free port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashReportServer
{
  public static void main(String[] args) throws IOException
  {
    if (args.length != 1)
    {
      System.err.println("usage: java stubs/servers/CrashReportServer.java <port>");
      System.exit(2);
    }
    CrashReportServer server = new CrashReportServer(Integer.parseInt(args[0]));
    server.print = true;
    server.start();
    System.out.println("Crash-report stand-in listening on http://localhost:" + server.port() + "/");
  }

  private final int requestedPort;
  private final List<String> reports = new ArrayList<>();
  private boolean print;
  private HttpServer server;
  private ExecutorService pool;

  public CrashReportServer(int port)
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

  /** The report bodies received so far, oldest first. */
  public synchronized List<String> reports()
  {
    return new ArrayList<>(reports);
  }

  /** Waits up to timeoutMillis until at least count reports have arrived; returns the reports. */
  public synchronized List<String> awaitReports(int count, long timeoutMillis) throws InterruptedException
  {
    long end = System.currentTimeMillis() + timeoutMillis;
    while (reports.size() < count && System.currentTimeMillis() < end)
      wait(Math.max(1, end - System.currentTimeMillis()));
    return new ArrayList<>(reports);
  }

  private void handle(HttpExchange ex) throws IOException
  {
    String method = ex.getRequestMethod();
    if (!method.equals("POST") && !method.equals("PUT"))
    {
      ex.sendResponseHeaders(405, -1);
      ex.close();
      return;
    }
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    synchronized (this)
    {
      reports.add(body);
      notifyAll();
    }
    if (print)
      System.out.println(method + " " + ex.getRequestURI() + "\n" + body + "\n");
    ex.sendResponseHeaders(200, -1);
    ex.close();
  }
}
