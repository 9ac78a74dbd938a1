/*
 * A named function whose invoke ignores its context and arguments and returns the function object
 * itself.
 */
package unnamed;

import java.util.List;

public final class SelfReturningFunction extends FunctionBase {
    public SelfReturningFunction(ScopeHolder scopeHolder, String name) {
        super(name);
    }

    @Override // unnamed.FunctionBase
    public final JsObject invoke(JsContext jsContext, List list) {
        return this;
    }
}
