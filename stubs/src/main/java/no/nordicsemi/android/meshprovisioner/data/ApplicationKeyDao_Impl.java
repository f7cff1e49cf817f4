/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import no.nordicsemi.android.meshprovisioner.ApplicationKey;

/**
 * Implements ApplicationKeyDao over the `application_key` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApplicationKeyDao_Impl implements ApplicationKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApplicationKey> __insertionAdapterOfApplicationKey;

  public ApplicationKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApplicationKey = new EntityInsertionAdapter<ApplicationKey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take the next AUTOINCREMENT value.
        return "INSERT OR ABORT INTO `application_key` (`id`,`mesh_uuid`,`index`,`name`,`key`,`old_key`,`bound_key_index`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApplicationKey value) {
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
        stmt.bindLong(7, value.getBoundNetKeyIndex());
      }
    };
  }

  @Override
  public long insert(final ApplicationKey applicationKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfApplicationKey.insertAndReturnId(applicationKey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
