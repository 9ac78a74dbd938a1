/*
 * Adapts a web-view load result to an image-load callback, reporting success directly and failure
 * as a StateUpdate with code 1 and a message built from the error code, description and URL.
 */
package unnamed;

public final class ImageWebViewClient implements WebViewErrorListener {

  public final ImageLoadCallback imageLoadCallback;

  public ImageWebViewClient(ImageLoadCallback imageLoadCallback) {
    this.imageLoadCallback = imageLoadCallback;
  }

  @Override
  public final void onReceivedError(
      boolean success, int errorCode, String description, String failingUrl) {
    // Despite the method name, true means the load worked, and the error details are then ignored.
    if (success) {
      imageLoadCallback.onSuccess();
    } else {
      imageLoadCallback.onError(
          new StateUpdate(
              1,
              "Image Web View failed to load. Error code: "
                  + errorCode
                  + ", Description: "
                  + description
                  + ", Failing URL: "
                  + failingUrl));
    }
  }
}
