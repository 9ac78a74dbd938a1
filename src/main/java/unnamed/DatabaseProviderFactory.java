/*
 * Builds the Room ServerDatabase backed by the database file "server_database" in the given
 * context; each call runs a fresh builder.
 */
package unnamed;

import android.content.Context;
import androidx.room.Room;
import com.vellanix.app.database.ServerDatabase;

public final class DatabaseProviderFactory {
  private DatabaseProviderFactory() {
  }

  public static ServerDatabase create(Context context) {
    return Room.databaseBuilder(context, ServerDatabase.class, "server_database").build();
  }
}
