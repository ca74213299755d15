/*
 * Checks the app's extraction rules without any screen. It reads metadata from a page served by a
 * local HTTP server, rewrites rem font sizes in article HTML, fetches page text through a stub
 * txtpaper server, and picks the first URL out of shared text. Each test gets its own server on a
 * free port, started before it and stopped after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import eu.galsano.stakali.model.objectbox.LinkContent;
import eu.galsano.stakali.repository.api.MetaTags;
import eu.galsano.stakali.repository.api.TxtPaper;

import stubs.TxtPaperServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D7 and the extraction rules: a page's meta tags, the txtpaper text, the first URL of a text. */
@RunWith(RobolectricTestRunner.class)
public class ExtractionRulesTest {
    /**
     * The og:image is already absolute here, so it must come back unchanged.
     */
    private static final String PAGE = "<html><head><title>Page title</title>"
            + "<meta name=\"description\" content=\"What the page is about\">"
            + "<meta property=\"og:image\" content=\"http://127.0.0.1/img.png\">"
            + "<link rel=\"icon\" href=\"/favicon.ico\"></head>"
            + "<body><p>First paragraph of the page.</p></body></html>";

    private HttpServer server;
    private String pageUrl;

    @Before
    public void servePage() throws Exception {
        // Port 0 lets the system pick a free port. pageUrl is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", ex -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void metaTagsOfAServedPage() throws Exception {
        URL url = new URL(pageUrl);
        // Blocks for the first response emitted and reads its body as text. The same HTML then
        // feeds both checks.
        String html = MetaTags.fetchFullHtml(url).toBlocking().first().string();
        LinkContent content = new LinkContent(pageUrl);
        LinkTextUtils.updateContentFromHtml(content, html, url, 0);
        assertEquals("Page title", content.getTitle());
        assertEquals("What the page is about", content.getDescription());
        assertEquals("http://127.0.0.1/img.png", content.getImage());
        // A full read of the HTML marks the content COMPLETED.
        assertEquals(LinkContent.COMPLETED, content.getStatus());

        // a feed link with a backslash path is read with the rest of the page
        content = new LinkContent(pageUrl);
        // The extra link is inserted just before </head>, so it is parsed among the other head
        // tags.
        LinkTextUtils.updateContentFromHtml(content, html.replace("</head>",
                "<link rel=\"alternate\" type=\"application/rss+xml\" href=\"feeds\\rss all.xml\"></head>"), url, 0);
        assertEquals("Page title", content.getTitle());
    }

    @Test
    public void articleRemSizesBecomePixels() {
        // 0.7rem must become 11.2px, which sets the scale at 16 pixels per rem: 0.7 × 16 = 11.2.
        String article = LinkTextUtils.cleanHtml("<p><span style=\"font-size:0.7rem\">Avg 29</span></p>");
        // The article is passed as the message, so a failure shows what was produced.
        assertTrue(article, article.contains("font-size:11.2px;"));
    }

    @Test
    public void txtpaperStandInGivesThePageText() throws Exception {
        TxtPaperServer txtpaper = new TxtPaperServer(0);
        txtpaper.start();
        // Points the text fetch at the stub; the finally block clears the property and stops the
        // stub even if the fetch fails.
        System.setProperty("stakali.txtpaper.url", "http://127.0.0.1:" + txtpaper.port() + "/");
        try {
            String text = TxtPaper.fetchText(pageUrl).toBlocking().first().string();
            assertTrue(text, text.contains("First paragraph of the page."));
        } finally {
            System.clearProperty("stakali.txtpaper.url");
            txtpaper.stop();
        }
    }

    @Test
    public void firstUrlWithTrackingStripped() {
        // Tracking parameters are dropped and others are kept: here id=1 stays and utm_source goes
        // with its '&'. In the second case every parameter is tracking, so the '?' goes too. The
        // third case drops an xtor fragment.
        assertEquals("https://example.org/a?id=1",
                LinkTextUtils.extractFirstUrl("Read this https://example.org/a?id=1&utm_source=feed now"));
        assertEquals("https://example.org/b",
                LinkTextUtils.extractFirstUrl("https://example.org/b?utm_source=x&utm_medium=y"));
        assertEquals("https://example.org/c",
                LinkTextUtils.extractFirstUrl("https://example.org/c#xtor=RSS-3"));
        // a bare host gets a scheme
        assertEquals("http://example.org", LinkTextUtils.extractFirstUrl("see example.org"));
    }
}
