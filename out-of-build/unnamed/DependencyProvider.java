/*
 * Interface for fetching an object from a ContentReader and reading its ConfigDescriptor.
 */
package unnamed;

public interface DependencyProvider {
    Object fetch(ContentReader content);

    ConfigDescriptor getConfig();
}
