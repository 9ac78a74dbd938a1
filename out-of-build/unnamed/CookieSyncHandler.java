/*
 * Applies cookie commands from an event map to the WebView cookie manager for a flag-configured
 * URL. A non-null "clear" entry rewrites every cookie stored for that URL as its name followed by
 * a flag-supplied suffix. Otherwise a non-empty "cookie" entry is set as given. Nothing happens if
 * no cookie manager was obtained.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CookieSyncHandler implements EventHandler {
    public final CookieManager cookieManager;

    public CookieSyncHandler(Context context) {
        this.cookieManager = AppServices.webViews().getCookieManager(context);
    }

    @Override
    public final void onEvent(Map map) {
        CookieManager cookieManager = this.cookieManager;
        if (cookieManager != null) {
            // This branch returns without reading "cookie", so a map holding both entries only
            // clears.
            if (((String) map.get("clear")) != null) {
                String url = (String) FlagRegistry.getInstance().get(AdConstants.COOKIE_URL);
                String cookie = cookieManager.getCookie(url);
                if (cookie != null) {
                    // Example: the stored string "a=1;b=2" splits into "a=1" and "b=2", which
                    // yield the names "a" and "b". Each name is written back with the suffix
                    // appended.
                    List list = TextSplitter.forSeparator(CharMatch.matching(';')).splitToList(cookie);
                    for (int i = 0; i < list.size(); i++) {
                        String entry = (String) list.get(i);
                        // Only the part before the first '=' (the cookie name) is used
                        Iterator parts = TextSplitter.forSeparator(CharMatch.matching('=')).split(entry).iterator();
                        if (!parts.hasNext()) {
                            throw new IndexOutOfBoundsException(new StringBuilder()
                                    .append("position (0) must be less than the number of elements that remained (")
                                    .append(0).append(")").toString());
                        }
                        String name = (String) parts.next();
                        String suffix = (String) FlagRegistry.getInstance().get(AdConstants.COOKIE_CLEAR_SUFFIX);
                        cookieManager.setCookie(url, name + suffix);
                    }
                }
                return;
            }
            String value = (String) map.get("cookie");
            if (TextUtils.isEmpty(value)) {
                return;
            }
            cookieManager.setCookie((String) FlagRegistry.getInstance().get(AdConstants.COOKIE_URL), value);
        }
    }
}
