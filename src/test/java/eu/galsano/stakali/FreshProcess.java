package eu.galsano.stakali;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * Each test starts the app as a new process would: the activities of an earlier test are never
 * stopped under Robolectric, so their subscriptions to the default EventBus are dropped here.
 */
public final class FreshProcess {

    public static void start() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
