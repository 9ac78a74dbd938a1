/*
 * A JsFunction that also reports its arity through getArity.
 */
package unnamed;

public interface ArityFunction extends JsFunction {
    int getArity();
}
