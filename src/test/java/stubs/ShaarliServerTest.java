package stubs;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ShaarliServerTest
{
  private final ShaarliServer server = new ShaarliServer(0, "test-secret");
  private String base;

  @Before
  public void start() throws Exception
  {
    server.start();
    base = "http://localhost:" + server.port() + "/shaarli/api/v1/";
  }

  @After
  public void stop()
  {
    server.stop();
  }

  private static String token(String secret, long ageSeconds)
  {
    return ShaarliServer.jwt(secret, System.currentTimeMillis() / 1000 - ageSeconds);
  }

  @Test
  public void refusesRequestsWithoutAValidJwt() throws Exception
  {
    assertEquals("401", Http.call("GET", base + "info", null, null)[0]);
    assertEquals("\"Invalid JWT signature\"", Http.call("GET", base + "info", token("wrong", 0), null)[1]);
    assertEquals("401", Http.call("GET", base + "info", token("test-secret", 600), null)[0]);
    assertEquals("200", Http.call("GET", base + "info", token("test-secret", 0), null)[0]);
  }

  @Test
  public void postingAnExistingUrlAnswers409WithTheStoredLink() throws Exception
  {
    String jwt = token("test-secret", 0);
    String[] first = Http.call("POST", base + "links", jwt, "{\"url\":\"http://a.example/\",\"tags\":[\"t\"]}");
    assertEquals("201", first[0]);
    String[] again = Http.call("POST", base + "links", jwt, "{\"url\":\"http://a.example/\",\"title\":\"other\"}");
    assertEquals("409", again[0]);
    assertEquals(first[1], again[1]);
  }

  @Test
  public void historyPagesNewestFirstAndOnlyAfterSince() throws Exception
  {
    String jwt = token("test-secret", 0);
    Http.call("POST", base + "links", jwt, "{\"url\":\"http://a.example/1\"}");
    Http.call("POST", base + "links", jwt, "{\"url\":\"http://a.example/2\"}");
    Http.call("PUT", base + "links/1", jwt, "{\"url\":\"http://a.example/1\",\"title\":\"t\"}");
    Http.call("DELETE", base + "links/2", jwt, null);

    List<?> page1 = (List<?>) ShaarliServer.Json.read(Http.call("GET", base + "history?offset=0&limit=3", jwt, null)[1]);
    List<?> page2 = (List<?>) ShaarliServer.Json.read(Http.call("GET", base + "history?offset=3&limit=3", jwt, null)[1]);
    assertEquals(3, page1.size());
    assertEquals("DELETED", ((Map<?, ?>) page1.get(0)).get("event"));
    assertEquals("UPDATED", ((Map<?, ?>) page1.get(1)).get("event"));
    assertEquals(1, page2.size());
    assertEquals("CREATED", ((Map<?, ?>) page2.get(0)).get("event"));

    // The app's cursor has an offset without colon (+0000); only events after it come back.
    java.time.OffsetDateTime latest = java.time.OffsetDateTime.parse((String) ((Map<?, ?>) page1.get(0)).get("datetime"));
    java.time.format.DateTimeFormatter cursor = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    assertEquals(0, history(jwt, latest.plusSeconds(1).format(cursor)).size());
    assertEquals(4, history(jwt, latest.minusSeconds(60).format(cursor)).size());
  }

  private List<?> history(String jwt, String since) throws Exception
  {
    String q = java.net.URLEncoder.encode(since, "UTF-8");
    return (List<?>) ShaarliServer.Json.read(Http.call("GET", base + "history?since=" + q, jwt, null)[1]);
  }
}
