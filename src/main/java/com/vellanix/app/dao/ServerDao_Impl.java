/*
 * Implements ServerDao by hand-mapping ServerInfo to and from the servers table. Writes bind each
 * field to a numbered placeholder. The embedded Country is flattened into location_code and
 * location_name, and the port and protocol arrays are stored as JSON text through
 * ServerConverters. Reads rebuild objects from cursor columns found by name. Suspending calls run
 * their Callable through CoroutinesRoom.execute, and writes are wrapped in an explicit
 * transaction. getAllServers returns a Flow that reruns its query whenever the invalidation
 * tracker reports a change to servers. The column list in the insert SQL and the bind indices must
 * stay in step.
 */
package com.vellanix.app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.vellanix.app.data.model.Country;
import com.vellanix.app.data.model.ServerConverters;
import com.vellanix.app.data.model.ServerInfo;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * In the form room-compiler 2.6.1 generates for ServerDao (no annotation processor runs here).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDao_Impl implements ServerDao {
  // The database that every query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertAll call, so the insert SQL is
  // compiled against this database only.
  private final EntityInsertionAdapter<ServerInfo> __insertionAdapterOfServerInfo;

  // This class creates its own converter instance, which is why getRequiredConverters asks for
  // none from the database builder.
  private final ServerConverters __serverConverters = new ServerConverters();

  public ServerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerInfo = new EntityInsertionAdapter<ServerInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row with the same id and writes the incoming one in full. For
        // example, an existing row 7 with favorite 1, re-inserted with favorite false, ends up
        // with favorite 0.
        return "INSERT OR REPLACE INTO `servers` (`id`,`ip`,`type`,`name`,`icon`,`hostname`,`country`,`latitude`,`longitude`,`premium`,`load`,`favorite`,`priority`,`ping`,`ports`,`protocols`,`location_code`,`location_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServerInfo entity) {
        // Indices are 1-based and follow the column list in createQuery, so reordering either one
        // means reordering both.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getIp());
        statement.bindString(3, entity.getType());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getIcon());
        statement.bindString(6, entity.getHostname());
        statement.bindString(7, entity.getCountry());
        statement.bindDouble(8, entity.getLatitude());
        statement.bindDouble(9, entity.getLongitude());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Reads accept any
        // nonzero value as true.
        final int _tmp = entity.getPremium() ? 1 : 0;
        statement.bindLong(10, _tmp);
        statement.bindLong(11, entity.getLoad());
        final int _tmp_1 = entity.getFavorite() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        statement.bindLong(13, entity.getPriority());
        // A null ping is stored as SQL NULL rather than 0, keeping the two cases apart in the
        // nullable column.
        if (entity.getPing() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPing());
        }
        // Gson writes the array as JSON text. For example, ports 443 and 80 become the string
        // [443,80].
        final String _tmp_2 = __serverConverters.fromInts(entity.getPorts());
        statement.bindString(15, _tmp_2);
        final String _tmp_3 = __serverConverters.fromStrings(entity.getProtocols());
        statement.bindString(16, _tmp_3);
        // The embedded location fills two columns whose names carry the location_ prefix.
        final Country _tmpLocation = entity.getLocation();
        statement.bindString(17, _tmpLocation.getCode());
        statement.bindString(18, _tmpLocation.getName());
      }
    };
  }

  @Override
  public Object insertAll(final List<ServerInfo> servers,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run this Callable as a transaction on its write path, off the
    // caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list, so either every row lands or none does.
        // endTransaction in the finally block rolls back when setTransactionSuccessful was not
        // reached.
        __db.beginTransaction();
        try {
          // If the list holds two entries with the same id, the later one replaces the earlier
          // one.
          __insertionAdapterOfServerInfo.insert(servers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllExcept(final List<Integer> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is rebuilt on each call because the number of placeholders equals the list size.
        // For example, ids 3, 5 and 9 give NOT IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM servers WHERE id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Values are bound in list order from index 1. A null entry is bound as SQL NULL, but the
        // Kotlin List<Int> in ServerDao keeps Kotlin callers from passing one.
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled outside the transaction and executed inside it, so a failure
        // leaves the table unchanged.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ServerInfo>> getAllServers() {
    final String _sql = "SELECT * FROM servers";
    // This query has no arguments, and the statement is kept for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction. The servers table named here is what the invalidation tracker
    // watches to rerun call() and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"servers"}, new Callable<List<ServerInfo>>() {
      @Override
      @NonNull
      public List<ServerInfo> call() throws Exception {
        // Reads straight from the cursor, with no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the SELECT * column order does not
          // matter. A missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "ports");
          final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "location_code");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          // Sized to the row count, so an empty table yields an empty list, never null.
          final List<ServerInfo> _result = new ArrayList<ServerInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ServerInfo _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
            final int _tmpLoad = _cursor.getInt(_cursorIndexOfLoad);
            final boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final Integer _tmpPing;
            // getInt cannot report NULL, so the null check has to come first to keep an unknown
            // ping as null.
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmpPing = null;
            } else {
              _tmpPing = _cursor.getInt(_cursorIndexOfPing);
            }
            // toInts returns an empty array when Gson yields null, as it does for the text null.
            final Integer[] _tmpPorts = __serverConverters.toInts(_cursor.getString(_cursorIndexOfPorts));
            final String[] _tmpProtocols = __serverConverters.toStrings(_cursor.getString(_cursorIndexOfProtocols));
            // Rebuilds the embedded Country from its two prefixed columns.
            final Country _tmpLocation = new Country(_cursor.getString(_cursorIndexOfCode), _cursor.getString(_cursorIndexOfName_1));
            // ServerInfo's constructor takes location right after premium, so the argument order
            // here differs from the column order.
            _item = new ServerInfo(_tmpId,_tmpIp,_tmpType,_tmpName,_tmpIcon,_tmpHostname,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpPremium,_tmpLocation,_tmpLoad,_tmpFavorite,_tmpPriority,_tmpPing,_tmpPorts,_tmpProtocols);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for the next rerun of the
          // Flow.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to Room's pool only when this Callable is finalized, because
        // every emission of the Flow reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Object getServerById(final int id, final Continuation<? super ServerInfo> $completion) {
    final String _sql = "SELECT * FROM servers WHERE id = ?";
    // The statement comes from Room's shared pool, sized for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ServerInfo>() {
      @Override
      @Nullable
      public ServerInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
          final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfPorts = CursorUtil.getColumnIndexOrThrow(_cursor, "ports");
          final int _cursorIndexOfProtocols = CursorUtil.getColumnIndexOrThrow(_cursor, "protocols");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "location_code");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
          final ServerInfo _result;
          // Only the first row is read; id is the primary key, so at most one row matches.
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
            final String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final boolean _tmpPremium = _cursor.getInt(_cursorIndexOfPremium) != 0;
            final int _tmpLoad = _cursor.getInt(_cursorIndexOfLoad);
            final boolean _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final Integer _tmpPing;
            if (_cursor.isNull(_cursorIndexOfPing)) {
              _tmpPing = null;
            } else {
              _tmpPing = _cursor.getInt(_cursorIndexOfPing);
            }
            final Integer[] _tmpPorts = __serverConverters.toInts(_cursor.getString(_cursorIndexOfPorts));
            final String[] _tmpProtocols = __serverConverters.toStrings(_cursor.getString(_cursorIndexOfProtocols));
            final Country _tmpLocation = new Country(_cursor.getString(_cursorIndexOfCode), _cursor.getString(_cursorIndexOfName_1));
            _result = new ServerInfo(_tmpId,_tmpIp,_tmpType,_tmpName,_tmpIcon,_tmpHostname,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpPremium,_tmpLocation,_tmpLoad,_tmpFavorite,_tmpPriority,_tmpPing,_tmpPorts,_tmpProtocols);
          } else {
            // No matching id gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike in getAllServers, the statement is released right after its single use.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because ServerConverters is created inside ServerDao_Impl and not supplied by the
    // database builder.
    return Collections.emptyList();
  }
}
