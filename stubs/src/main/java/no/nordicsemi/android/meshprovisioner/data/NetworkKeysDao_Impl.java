/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Implements NetworkKeysDao over the `network_key` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkKeysDao_Impl implements NetworkKeysDao {
  private final RoomDatabase __db;

  public NetworkKeysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<NetworkKey> loadNetworkKeys(final String meshUuid) {
    final String _sql = "SELECT * from network_key WHERE mesh_uuid = ? Order by `index` Asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfOldKey = CursorUtil.getColumnIndexOrThrow(_cursor, "old_key");
      final int _cursorIndexOfPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "phase");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<NetworkKey> _result = new ArrayList<NetworkKey>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkKey _item;
        final int _tmpKeyIndex;
        _tmpKeyIndex = _cursor.getInt(_cursorIndexOfKeyIndex);
        final byte[] _tmpKey;
        _tmpKey = _cursor.getBlob(_cursorIndexOfKey);
        _item = new NetworkKey(_tmpKeyIndex,_tmpKey);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.meshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.oldKey = _cursor.getBlob(_cursorIndexOfOldKey);
        _item.phase = _cursor.getInt(_cursorIndexOfPhase);
        _item.security = _cursor.getInt(_cursorIndexOfSecurity);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
