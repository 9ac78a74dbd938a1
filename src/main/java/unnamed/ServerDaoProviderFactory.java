/*
 * Static helper that hands out the ServerDao taken from the given ServerDatabase.
 */
package unnamed;

import com.vellanix.app.dao.ServerDao;
import com.vellanix.app.database.ServerDatabase;

public final class ServerDaoProviderFactory {
  private ServerDaoProviderFactory() {
  }

  public static ServerDao create(ServerDatabase database) {
    return database.serverDao();
  }
}
