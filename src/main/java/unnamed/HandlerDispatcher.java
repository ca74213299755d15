/*
 * Hands parsed tags to handlers looked up by tag name. dispatch first passes each complete inline
 * tag of the pending request to its handler. It then climbs from the current block tag to the root
 * and flushes the root's children through a BlockFlusher. Finally it resets the request to an
 * empty parentless root block with no inline tags. HandlerRegistry collects handlers under the tag
 * names they support, and the first handler registered for a name keeps it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HandlerDispatcher extends TypefaceCallbackAdapter{

    public final Map<String, TagHandler> handlers;

    public HandlerDispatcher(Map<String, TagHandler> handlers) {
        super(0);
        this.handlers = handlers;
    }

    @Override
    public final void dispatch(RouteHandler handler, PendingTags request) {

        final ArrayList<Tag.Inline> routeEventsPool = request.inlineTags;
        if (routeEventsPool.size() > 0) {
            // Incomplete tags are skipped, and tags whose name has no entry in the map are
            // dropped, because getHandler then yields null.
            for (Tag.Inline tag : Collections.unmodifiableList(routeEventsPool)) {
                if (!tag.isComplete()) {
                    continue;
                }
                final TagHandler routeHandler = getHandler(tag.name());
                if (routeHandler != null) {
                    routeHandler.handle(handler, this, tag);
                }
            }
            // Clearing after the loop means each inline tag reaches its handler in only one
            // dispatch.
            routeEventsPool.clear();
        } else {
            for (Tag.Inline tag : Collections.<Tag.Inline>emptyList()) {
                if (!tag.isComplete()) {
                    continue;
                }
                final TagHandler routeHandler = getHandler(tag.name());
                if (routeHandler != null) {
                    routeHandler.handle(handler, this, tag);
                }
            }
        }

        final BlockFlusher blockFlusher = new BlockFlusher(this, handler);
        TagImpl.BlockImpl root = request.blockTag;
        // walk up to the root block
        while (root.parent != null) {
            root = root.parent;
        }

        // The flusher receives the root's direct children, so it gets the whole block tree that
        // hangs from the root.
        final List<Tag.Block> listenerModels = root.children();
        if (listenerModels.size() > 0) {
            blockFlusher.flush(listenerModels);
        } else {
            blockFlusher.flush(Collections.<Tag.Block>emptyList());
        }
        // Replacing the block tag with a fresh root that has no parent gives the next request an
        // empty tree to build on.
        request.blockTag = new TagImpl.BlockImpl("", 0, Collections.emptyMap(), null);
        request.inlineTags.clear();
        request.blockTag = new TagImpl.BlockImpl("", 0, Collections.emptyMap(), null);
    }

    @Override
    public final TagHandler getHandler(String name) {
        return handlers.get(name);
    }

    public static final class HandlerRegistry {
        public boolean hasMatch;
        public final HashMap entries = new HashMap<>(2);


        public final void register(TagHandler model) {
            for (String key : model.getSupportedTags()) {
                final HashMap map = this.entries;
                // Existing keys are kept, so a later handler never replaces an earlier one for the
                // same tag name.
                if (!map.containsKey(key)) {
                    map.put(key, model);
                }
            }
        }
    }
}
