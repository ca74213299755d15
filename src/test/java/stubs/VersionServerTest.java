package stubs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionServerTest
{
  @Test
  public void everyVersionIsAnsweredExpired() throws Exception
  {
    VersionServer server = new VersionServer(0);
    server.start();
    try
    {
      String[] answer = Http.call("POST", "http://localhost:" + server.port() + "/api/stakali_api.php", null,
                                  "{\"versionName\":\"9.9\",\"versionCode\":999}");
      assertEquals("{\"code\":999,\"status\":0}", answer[1]);
    }
    finally
    {
      server.stop();
    }
  }
}
