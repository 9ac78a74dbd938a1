/*
 * Creates one SharedComponent when the class loads and returns that same object from every
 * getInstance call.
 */
package unnamed;

public abstract class SharedInstanceHolder {
    public static final SharedComponent instance = new SharedComponent();

    public static SharedComponent getInstance() {
        return instance;
    }
}
