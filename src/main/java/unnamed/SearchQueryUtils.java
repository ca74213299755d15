package unnamed;

import android.os.Bundle;

import eu.galsano.stakali.model.objectbox.Tag;
import eu.galsano.stakali.model.objectbox.Tag_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchQueryUtils implements Clock, Hook, Mapper, ResultCallback {
    public static SearchQueryUtils instance;

    /**
     * A non-null transform takes precedence over the value's own type. Any throwable passes to the
     * caller unwrapped.
     */
    public static void appendTo(StringBuilder sb, Object obj, ElementTransform transform) {
        try {
            if (transform != null) {
                ((Appendable) sb).append((CharSequence) transform.invoke(obj));
            } else if (obj == null || (obj instanceof CharSequence)) {
                ((Appendable) sb).append((CharSequence) obj);
            } else if (obj instanceof Character) {
                ((Appendable) sb).append(((Character) obj).charValue());
            } else {
                ((Appendable) sb).append((CharSequence) String.valueOf(obj));
            }
        } catch (Throwable th) {
            throw rethrow2(th);
        }
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void reset() {
    }

    @Override
    public void onResult(Object arg) {
        Throwable th = (Throwable) arg;
        PluginHooks hooks = PluginHooks.INSTANCE;
        // getClass() throws a NullPointerException if no error handler is set.
        hooks.getErrorHandler().getClass();
    }

    @Override
    public Object call(Object arg) {
        Source filter = (Source) arg;
        PluginHooks hooks = PluginHooks.INSTANCE;
        // getClass() throws a NullPointerException if no source hook is set; the argument is
        // returned as is.
        hooks.getSourceHook().getClass();
        return filter;
    }

    /**
     * Every list is created, even if empty, so callers never see null. Tokens pass through
     * splitQuery first, so spaces inside quotes come back as real spaces here.
     */
    public static SearchQuery parseSearchQuery(String query) {
        String str;
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.urlTerms = new ArrayList<>();
        searchQuery.titleTerms = new ArrayList<>();
        searchQuery.descriptionTerms = new ArrayList<>();
        searchQuery.articleTerms = new ArrayList<>();
        searchQuery.terms = new ArrayList<>();
        searchQuery.tags = new ArrayList<>();
        String[] splitQuery = splitQuery(query);
        int length = splitQuery.length;
        int i = 0;
        while (i < length) {
            String s = splitQuery[i];
            if (s.length() > 0) {
                // A bare "#" is stored as the marker "--__NO_TAG__--" rather than an empty tag.
                if (s.charAt(0) == '#') {
                    if (s.length() == 1) {
                        str = "--__NO_TAG__--";
                    } else {
                        str = s.substring(1, s.length());
                    }
                    searchQuery.tags.add(str);
                } else if (s.contains("inurl:")) {
                    searchQuery.urlTerms.add(s.replace("inurl:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("intitle:")) {
                    searchQuery.titleTerms.add(s.replace("intitle:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("indesc:")) {
                    searchQuery.descriptionTerms.add(s.replace("indesc:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else if (s.contains("inarticle:")) {
                    searchQuery.articleTerms.add(s.replace("inarticle:", "").replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                } else {
                    searchQuery.terms.add(s.replace("--__SPACES_BETWEEN_QUOTES__--", " "));
                }
            }
            i++;
        }
        return searchQuery;
    }

    /**
     * Bundle.getBundle gives null both when the key is absent and when its value is not a Bundle,
     * so both cases throw here.
     */
    public static final Bundle getRequiredBundle(String key, Bundle bundle) {
        Bundle bundle2 = bundle.getBundle(key);
        if (bundle2 == null) {
            throw new IllegalArgumentException(StringConcat.join("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        }
        return bundle2;
    }

    /**
     * Example: 'foo  "a b" #x' becomes ["foo", "", "a--__SPACES_BETWEEN_QUOTES__--b", "#x"].
     * Quoted text stays one token, and a doubled space yields an empty token, which
     * parseSearchQuery skips. A quote with no closing partner stays literal.
     */
    public static String[] splitQuery(String query) {
        StringBuilder sb = new StringBuilder(query);
        Pattern compile = Pattern.compile("\"([^\"]*)\"");
        Matcher matcher = compile.matcher(sb);
        // Each quoted part loses its quotes and has its spaces masked, so the loop ends
        while (matcher.find()) {
            String str = matcher.group(1);
            sb.replace(matcher.start(), matcher.end(), str.replace(" ", "--__SPACES_BETWEEN_QUOTES__--"));
            // The matcher is rebuilt because sb changed length under the old one.
            matcher = compile.matcher(sb);
        }
        return sb.toString().trim().split(" ");
    }

    /**
     * Throws if no feature has this name. Otherwise returns true when at least one feature with
     * the name is supported.
     */
    public static boolean isFeatureEnabled(String str) {
        FeatureRegistry.Descriptor descriptor;
        boolean z;
        descriptor = FeatureDefaults.DESCRIPTOR;
        Iterator it = Collections.unmodifiableSet(FeatureRegistry.features).iterator();
        HashSet hashSet = new HashSet();
        while (it.hasNext()) {
            Feature feature = (Feature) it.next();
            if (feature.getName().equals(str)) {
                hashSet.add(feature);
            }
        }
        if (hashSet.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(str));
        }
        Iterator it2 = hashSet.iterator();
        while (true) {
            if (!it2.hasNext()) {
                z = false;
                break;
            }
            if (((Feature) it2.next()).isSupported()) {
                z = true;
                break;
            }
        }
        return z;
    }

    public static Query buildTagQuery(TagFilter tagFilter) {
        QueryBuilder<Tag> i = BookmarkStore.getInstance().tagQueryBuilder();
        if (tagFilter != null) {
            String str = tagFilter.query;
            // A null or empty query adds no title condition.
            if (str != null && !str.isEmpty()) {
                i.d(Tag_.title, tagFilter.query);
            }
        }
        SortOrder sortOrder = SortOrder.ASCENDING;
        // A null filter or a null order both fall back to ASCENDING.
        if (tagFilter != null && (sortOrder = tagFilter.order) == null) {
            sortOrder = SortOrder.ASCENDING;
        }
        // Only the order of the two calls differs between the branches: count first for
        // DESCENDING, title first otherwise.
        if (sortOrder == SortOrder.DESCENDING) {
            i.l(Tag_.count, 1);
            i.l(Tag_.title, 0);
        } else {
            i.l(Tag_.title, 0);
            i.l(Tag_.count, 1);
        }
        return i.a();
    }

    public static final Object awaitUninterceptedResult(ContinuationFrame frame) {
        Object obj;
        CoroutineContext context = frame.getContext();
        Job job = context.get(Job.Key.INSTANCE);
        // A cancelled job throws before any yielding.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        Continuation intercepted = ContinuationIntrinsics.intercepted(frame);
        DispatchedContinuation dispatched = null;
        if (intercepted instanceof DispatchedContinuation) {
            dispatched = (DispatchedContinuation) intercepted;
        }
        // Without a dispatched continuation there is nothing to yield to, so it returns at once.
        if (dispatched == null) {
            obj = Unit.INSTANCE;
        } else {
            CoroutineDispatcher dispatcher = dispatched.dispatcher;
            if (dispatcher.isDispatchNeeded(context)) {
                dispatched.state = Unit.INSTANCE;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(context, dispatched);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
            } else {
                // The YieldContext lets the dispatcher report whether it behaved as unconfined.
                YieldContext yieldContext = new YieldContext();
                CoroutineContext yieldingContext = context.plus(yieldContext);
                Unit unit = Unit.INSTANCE;
                dispatched.state = unit;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(yieldingContext, dispatched);
                if (!yieldContext.dispatcherWasUnconfined) {
                    obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                } else {
                    EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
                    TaskQueue queue = eventLoop.unconfinedQueue;
                    // Unconfined with nothing queued: no other work is waiting, so the caller
                    // resumes at once.
                    if (queue != null && !queue.isEmpty()) {
                        if (eventLoop.isUnconfinedLoopActive()) {
                            dispatched.state = unit;
                            dispatched.resumeMode = 1;
                            eventLoop.dispatchUnconfined(dispatched);
                            obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                        } else {
                            // The use count is released exactly once on each exit, here or in the
                            // inner catch.
                            eventLoop.incrementUseCount(true);
                            try {
                                dispatched.run();
                                // Runs queued unconfined work inline until the queue is drained.
                                while (eventLoop.processUnconfinedEvent()) {
                                }
                            } catch (Throwable th) {
                                try {
                                    dispatched.handleFatalException(th, null);
                                } catch (Throwable th2) {
                                    eventLoop.decrementUseCount();
                                    throw th2;
                                }
                            }
                            eventLoop.decrementUseCount();
                            obj = Unit.INSTANCE;
                        }
                    } else {
                        obj = Unit.INSTANCE;
                    }
                }
            }
        }
        // Any result other than the suspension marker is returned as Unit.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return Unit.INSTANCE;
    }

    // Lets a checked exception pass through without being declared
    private static <T extends Throwable> RuntimeException rethrow2(Throwable th) throws T {
        throw (T) th;
    }
}
