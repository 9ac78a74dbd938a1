/*
 * Signal holding a single integer code, set once at construction.
 */
package unnamed;

public final class SignalCode extends BaseSignal {
    public final int code;

    public SignalCode(int code) {
        this.code = code;
    }
}
