/*
 * Checks that the incoming object is a WebViewHolder with a video view, then returns the stored
 * result unchanged. A null holder or a missing video view throws StateUpdate with code 1.
 */
package unnamed;

public final class VideoViewExtractor implements ResponseResolver {
    public final ListenableResult videoView;

    public VideoViewExtractor(ListenableResult videoView) {
        this.videoView = videoView;
    }

    @Override
    public final ListenableResult resolve(Object webViewHolderObj) throws StateUpdate {
        WebViewHolder webViewHolder = (WebViewHolder) webViewHolderObj;
        if (webViewHolder == null || webViewHolder.getVideoView() == null) {
            throw new StateUpdate(1, "Retrieve video view in html5 ad response failed.");
        }
        return videoView;
    }
}
