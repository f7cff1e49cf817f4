/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.MeshNetwork;

/**
 * Implements MeshNetworkDao over the `mesh_network` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeshNetworkDao_Impl implements MeshNetworkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeshNetwork> __insertionAdapterOfMeshNetwork;

  public MeshNetworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeshNetwork = new EntityInsertionAdapter<MeshNetwork>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT, not OR REPLACE: replacing a network row would cascade-delete its keys,
        // provisioners, nodes and groups.
        return "INSERT OR ABORT INTO `mesh_network` (`mesh_uuid`,`mesh_name`,`timestamp`,`iv_index`,`iv_update_state`,`last_selected`,`sequence_numbers`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeshNetwork value) {
        if (value.meshUuid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.meshUuid);
        }
        if (value.meshName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.meshName);
        }
        stmt.bindLong(3, value.timestamp);
        stmt.bindLong(4, value.ivIndex);
        stmt.bindLong(5, value.ivUpdateState);
        final int _tmp;
        _tmp = value.lastSelected ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.sequenceNumbers == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sequenceNumbers);
        }
      }
    };
  }

  @Override
  public void insert(final MeshNetwork meshNetwork) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeshNetwork.insert(meshNetwork);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MeshNetwork> getMeshNetworks() {
    final String _sql = "SELECT * from mesh_network";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfMeshName = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_name");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIvIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "iv_index");
      final int _cursorIndexOfIvUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "iv_update_state");
      final int _cursorIndexOfLastSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "last_selected");
      final int _cursorIndexOfSequenceNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence_numbers");
      final List<MeshNetwork> _result = new ArrayList<MeshNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeshNetwork _item;
        final String _tmpMeshUuid;
        _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _item = new MeshNetwork(_tmpMeshUuid);
        _item.meshName = _cursor.getString(_cursorIndexOfMeshName);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.ivIndex = _cursor.getInt(_cursorIndexOfIvIndex);
        _item.ivUpdateState = _cursor.getInt(_cursorIndexOfIvUpdateState);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLastSelected);
        _item.lastSelected = _tmp != 0;
        _item.sequenceNumbers = _cursor.getString(_cursorIndexOfSequenceNumbers);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
