package stubs;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TxtPaperServerTest
{
  @Test
  public void jsonGivesTheArticleAsHtmlAndItsWordCount() throws Exception
  {
    byte[] page = "<html><head><title>x</title></head><body><h1>Big news</h1><script>no()</script><p>Four words of text.</p></body></html>"
      .getBytes(StandardCharsets.UTF_8);
    HttpServer site = HttpServer.create(new InetSocketAddress(0), 0);
    site.createContext("/", ex -> {
      ex.sendResponseHeaders(200, page.length);
      ex.getResponseBody().write(page);
      ex.close();
    });
    site.start();
    TxtPaperServer server = new TxtPaperServer(0);
    server.start();
    try
    {
      String url = URLEncoder.encode("http://localhost:" + site.getAddress().getPort() + "/a", "UTF-8");
      String[] answer = Http.call("GET", "http://localhost:" + server.port() + "/api/v1/?url=" + url + "&format=json", null, null);
      assertEquals("{\"content\":\"<h1>Big news</h1><p>Four words of text.</p>\",\"word_count\":6}", answer[1]);
    }
    finally
    {
      server.stop();
      site.stop(0);
    }
  }
}
