package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates and initializes a component.
 * @param <T> the type of component being initialized.
 */
public interface Initializer<T> {

    /**
     * Creates the component.
     *
     * @param context The context to create it with.
     */
    T create(Context context);

    /**
     * Returns the list of other {@link Initializer}s that this {@link Initializer} depends on.
     */
    List<Class<? extends Initializer<?>>> getDependencies();
}
