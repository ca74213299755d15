/*
 * Robolectric test that the application object opens its ObjectBox store and that a Link put into
 * it reads back unchanged.
 */
package eu.galsano.stakali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.galsano.stakali.model.objectbox.Link;

import io.objectbox.Box;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** A1: the manifest's App opens the store under files/objectbox; a Link comes back whole. */
    @Test
    public void appOpensStoreAndKeepsLinks() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The store directory has to exist under the app's files dir once the app is created,
        // before any box is used.
        assertTrue(new File(app.getFilesDir(), "objectbox").isDirectory());
        Box<Link> box = App.instance.boxStore.boxFor(Link.class);
        // put returns the stored id, and get reads the same entity back by that id.
        long id = box.put(new Link(7L, "https://example.org/", "Example", "About it", true,
                Arrays.asList("news", "tech")));
        Link back = box.get(id);
        // The url, title, tag list and private flag read back must equal what the constructor was
        // given.
        assertEquals("https://example.org/", back.getUrl());
        assertEquals("Example", back.getTitle());
        assertEquals(Arrays.asList("news", "tech"), back.getTags());
        assertTrue(back.isPrivateStatus());
    }
}
