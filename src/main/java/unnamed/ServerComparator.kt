/*
 * Orders servers by their premium value alone through compareValues, so servers with equal premium
 * compare as equal.
 */
package unnamed

import com.vellanix.app.data.model.ServerInfo

class ServerComparator : Comparator<ServerInfo> {
    override fun compare(firstServer: ServerInfo, secondServer: ServerInfo): Int {
        return compareValues(firstServer.premium, secondServer.premium)
    }
}
