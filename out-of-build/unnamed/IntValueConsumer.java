/*
 * Casts each callback to RewardedAdLoadCallback, which throws ClassCastException for any other
 * type, and passes it the int captured at construction.
 */
package unnamed;

public final class IntValueConsumer implements ListenerAction {
    public final int value;

    public IntValueConsumer(int value) {
        this.value = value;
    }

    @Override
    public final void apply(Object callback) {
        ((RewardedAdLoadCallback) callback).handle(value);
    }
}
