/*
 * Script object named internal.platform that registers a getVersion method; calling the object
 * itself returns UNDEFINED.
 */
package unnamed;

import java.util.List;

public final class PlatformInfoObject extends FunctionBase {
    public PlatformInfoObject() {
        super("internal.platform");
        methods.put("getVersion", new NamedMethod(this, "getVersion"));
    }

    @Override
    public final JsObject call(JsContext jsContext, List list) {
        return JsObject.UNDEFINED;
    }
}
