/*
 * Ad content kinds whose toString returns the lowercase value, e.g. HTML prints as html.
 */
package unnamed;

public enum ContentType {
    HTML("html"),
    NATIVE("native"),
    JAVASCRIPT("javascript");

    public final String value;

    private ContentType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
