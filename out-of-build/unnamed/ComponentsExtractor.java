/*
 * Exposes a reusable function that pulls the component list from any Firebase ComponentRegistrar.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentsExtractor {
    public static final ComponentsExtractor componentsGetter = ComponentRegistrar::getComponents;

    List getComponents(ComponentRegistrar componentRegistrar);
}
