/*
 * Turns a metadata map into a named Bundle for an optional sink. The "name" entry becomes the key
 * and the "info" entry, parsed as JSON, becomes the Bundle; nothing is delivered when there is no
 * sink or no Bundle can be built.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdMetadataListener implements MetadataListener {

  public final AdMetadataSink listener;

  /**
   * Creates a new metadata listener.
   *
   * @param listener A listener that will be called with metadata for an ad. It may be null.
   */
  public AdMetadataListener(AdMetadataSink listener) {
    this.listener = listener;
  }

  @Override
  public final void onMetadata(Object metadataSource, Map map) {
    if (listener == null) {
      return;
    }
    String name = (String) map.get("name");
    // A missing name is only logged and replaced, so delivery still goes ahead.
    if (name == null) {
      LogUtil.error("Ad metadata with no name parameter.");
      name = "";
    }
    Bundle bundle = null;
    if (map.containsKey("info")) {
      try {
        String info = (String) map.get("info");
        JSONObject jsonObject = new JSONObject(info);
        bundle = BundleUtils.fromJson(jsonObject);
      } catch (JSONException e) {
        LogUtil.warn("Failed to convert ad metadata to JSON.", e);
      }
    }
    // Bundle stays null both when "info" is absent and when JSON parsing failed, so either case
    // drops the metadata.
    if (bundle == null) {
      LogUtil.warn("Failed to convert ad metadata to Bundle.");
      return;
    }
    listener.putMetadata(name, bundle);
  }
}
