/*
 * Holds a decoded info reply: two counters and a nested Settings object, with a toString that
 * prints all three. The underscore field names match JSON keys, since Gson maps fields by name
 * unless told otherwise.
 */
package eu.galsano.stakali.model.json;

public class Info {
    private int global_counter;
    private int private_counter;
    /**
     * Stays null until a setter or the decoder assigns it, in which case toString prints
     * settings=null.
     */
    private Settings settings;

    public int getGlobal_counter() {
        return global_counter;
    }

    public int getPrivate_counter() {
        return private_counter;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setGlobal_counter(int global_counter) {
        this.global_counter = global_counter;
    }

    public void setPrivate_counter(int private_counter) {
        this.private_counter = private_counter;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return "Info [global_counter=" + global_counter + ", private_counter=" + private_counter + ", settings="
                + settings + "]";
    }
}
