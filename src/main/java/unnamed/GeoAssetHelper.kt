/*
 * Builds routing rules and installs data files. buildRoutingJson turns an ads flag into a
 * Gson-serialized routing object. copyAssets copies two raw resources into the app's files
 * directory and then publishes that directory's path through the ASSET_LOCATION environment
 * variable. The two methods share no state.
 */
package unnamed

import android.content.Context
import android.system.Os
import android.util.Log
import com.google.gson.Gson
import com.vellanix.app.R
import java.io.File
import java.io.FileOutputStream

class GeoAssetHelper {
    /**
     * An existing file with the same name is overwritten, and use closes both streams even if the
     * copy throws.
     */
    private fun copyRawResource(context: Context, resId: Int, fileName: String) {
        context.resources.openRawResource(resId).use { inputStream -> FileOutputStream(File(context.filesDir, fileName)).use { outputStream -> inputStream.copyTo(outputStream) } }
    }
    fun buildRoutingJson(blockAds: Boolean): String {
        val rules = mutableListOf<Map<String, Any>>()
        // The catch-all rule sends every IPv4 address to Proxy; the ads rule goes before it, as
        // the first matching rule wins.
        rules.add(mapOf("type" to "field", "outboundTag" to "Proxy", "ip" to listOf("0.0.0.0/0")))
        if (blockAds) { rules.add(0, mapOf("domain" to listOf("geosite:category-ads"), "type" to "field", "outboundTag" to "Reject")) }
        val routingMap = mapOf("domainStrategy" to "IPIfNonMatch", "rules" to rules)
        val json = Gson().toJson(routingMap)
        Log.i("GeoAssetHelper", "Generated JSON: $json")
        Log.i("GeoAssetHelper", "Block Ads: $blockAds")
        return Gson().toJson(routingMap)
    }
    fun copyAssets(context: Context) {
        // If the directory listing is null, the method returns without copying anything or setting
        // the variable.
        val files = context.filesDir.list() ?: return
        // Only names not already present are copied, so an existing file is kept even if its
        // content differs from the resource.
        listOf("geo.mmdb" to R.raw.geo, "site.dat" to R.raw.site)
            .filterNot { (fileName, _) -> files.contains(fileName) }
            .forEach { (fileName, resId) -> copyRawResource(context, resId, fileName) }
        // The variable is set after the copies and overwrites any earlier value, so whatever reads
        // ASSET_LOCATION finds the files already in place.
        Os.setenv("ASSET_LOCATION", context.filesDir.absolutePath, true)
    }
}
