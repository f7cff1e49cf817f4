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

import no.nordicsemi.android.meshprovisioner.Provisioner;

/**
 * Implements ProvisionersDao over the `provisioner` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionersDao_Impl implements ProvisionersDao {
  private final RoomDatabase __db;

  public ProvisionersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Provisioner> getProvisioners(final String meshUuid) {
    final String _sql = "SELECT * from provisioner WHERE mesh_uuid = ?";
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
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfProvisionerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "provisioner_uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAllocatedUnicastRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "allocated_unicast_ranges");
      final int _cursorIndexOfAllocatedGroupRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "allocated_group_ranges");
      final int _cursorIndexOfAllocatedSceneRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "allocated_scene_ranges");
      final int _cursorIndexOfSequenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_number");
      final int _cursorIndexOfProvisionerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "provisioner_address");
      final int _cursorIndexOfGlobalTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "global_ttl");
      final int _cursorIndexOfLastSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_selected");
      final List<Provisioner> _result = new ArrayList<Provisioner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Provisioner _item;
        final String _tmpProvisionerUuid;
        _tmpProvisionerUuid = _cursor.getString(_cursorIndexOfProvisionerUuid);
        final String _tmpMeshUuid;
        _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _item = new Provisioner(_tmpProvisionerUuid,_tmpMeshUuid);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.allocatedUnicastRanges = _cursor.getString(_cursorIndexOfAllocatedUnicastRanges);
        _item.allocatedGroupRanges = _cursor.getString(_cursorIndexOfAllocatedGroupRanges);
        _item.allocatedSceneRanges = _cursor.getString(_cursorIndexOfAllocatedSceneRanges);
        _item.sequenceNumber = _cursor.getInt(_cursorIndexOfSequenceNumber);
        if (_cursor.isNull(_cursorIndexOfProvisionerAddress)) {
          _item.provisionerAddress = null;
        } else {
          _item.provisionerAddress = _cursor.getInt(_cursorIndexOfProvisionerAddress);
        }
        _item.globalTtl = _cursor.getInt(_cursorIndexOfGlobalTtl);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLastSelected);
        _item.lastSelected = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
