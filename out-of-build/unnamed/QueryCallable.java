/*
 * Captures an app id, origin and name. When called, it first runs zzr on the object h.v0 returns
 * for the owner, then returns zza of the three values on that object's o() result.
 */
package unnamed;

import com.google.android.gms.measurement.internal.h;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final String appId;
    public final String origin;
    public final String name;
    public final h owner;

    public QueryCallable(h owner, String appId, String origin, String name) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        h.v0(this.owner).zzr();
        return h.v0(this.owner).o().zza(this.appId, this.origin, this.name);
    }
}
