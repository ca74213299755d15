/*
 * Counts every non-empty tag across all stored links and replaces the contents of the given Tag
 * box with one Tag per title, carrying its count.
 */
package unnamed;

import eu.galsano.stakali.model.objectbox.Link;
import eu.galsano.stakali.model.objectbox.Tag;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds the Tag box from the tags of the stored links, each tag with its link count.
 */
public final class TagFetchTask implements Runnable {
    public final Box<Tag> tagBox;

    public TagFetchTask(Box<Tag> tagBox) {
        this.tagBox = tagBox;
    }

    @Override
    public final void run() {
        // Insertion order keeps tags in the order they are first met; links [a, b] and [a] give
        // a:2, then b:1.
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Link link : HistoryManager.linkBox().getAll()) {
            if (link.getTags() == null) continue;
            for (String tag : link.getTags()) {
                // A tag repeated within one link counts once per occurrence.
                if (tag.length() > 0) counts.merge(tag, 1L, Long::sum);
            }
        }
        List<Tag> tags = new ArrayList<>();
        for (Map.Entry<String, Long> e : counts.entrySet()) {
            tags.add(new Tag(e.getKey(), e.getValue()));
        }
        // The old rows are removed before the new ones are put, so tags no longer in any link
        // disappear.
        tagBox.removeAll();
        tagBox.put(tags);
    }
}
