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
import java.util.UUID;

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * Implements GroupsDao over the `groups` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupsDao_Impl implements GroupsDao {
  private final RoomDatabase __db;

  public GroupsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Group> loadGroups(final String meshUuid) {
    final String _sql = "SELECT * from `groups` WHERE mesh_uuid = ? Order by id Asc";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "group_address");
      final int _cursorIndexOfAddressLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "group_address_label");
      final int _cursorIndexOfParentAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address");
      final int _cursorIndexOfParentAddressLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_address_label");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        final int _tmpAddress;
        _tmpAddress = _cursor.getInt(_cursorIndexOfAddress);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAddressLabel);
        final UUID _tmpAddressLabel = _tmp == null ? null : UUID.fromString(_tmp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new Group(_tmpAddress,_tmpAddressLabel,_tmpName);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.parentAddress = _cursor.getInt(_cursorIndexOfParentAddress);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfParentAddressLabel);
        _item.parentAddressLabel = _tmp_1 == null ? null : UUID.fromString(_tmp_1);
        _item.meshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
