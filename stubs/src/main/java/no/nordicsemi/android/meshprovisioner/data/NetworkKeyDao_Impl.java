/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import no.nordicsemi.android.meshprovisioner.NetworkKey;

/**
 * Implements NetworkKeyDao over the `network_key` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkKeyDao_Impl implements NetworkKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetworkKey> __insertionAdapterOfNetworkKey;

  public NetworkKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkKey = new EntityInsertionAdapter<NetworkKey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take the next AUTOINCREMENT value.
        return "INSERT OR ABORT INTO `network_key` (`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`,`phase`,`security`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkKey value) {
        stmt.bindLong(1, value.id);
        if (value.meshUuid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.meshUuid);
        }
        stmt.bindLong(3, value.getKeyIndex());
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.getKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getKey());
        }
        if (value.oldKey == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.oldKey);
        }
        stmt.bindLong(7, value.phase);
        stmt.bindLong(8, value.security);
        stmt.bindLong(9, value.timestamp);
      }
    };
  }

  @Override
  public long insert(final NetworkKey networkKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfNetworkKey.insertAndReturnId(networkKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
