/*
 * Pairs a piece of ad content with the holder that describes its format, so a caller can take the
 * content and ask whether it is HTML.
 */
package unnamed;

public final class AdContentHolder {
    public final AdContent content;
    public final ContentFormatHolder format;

    public AdContentHolder(AdContent content, ContentFormatHolder format) {
        this.content = content;
        this.format = format;
    }

    public final AdContent getContent() {
        return this.content;
    }

    public final boolean isHtml() {
        return this.format.getContentType() == ContentType.HTML;
    }
}
