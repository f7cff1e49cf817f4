/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import no.nordicsemi.android.meshprovisioner.Group;

/**
 * Implements GroupDao over the `groups` table. Labels are stored as UUID text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take the next AUTOINCREMENT value.
        return "INSERT OR ABORT INTO `groups` (`id`,`name`,`group_address`,`group_address_label`,`parent_address`,`parent_address_label`,`mesh_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getAddress());
        if (value.getAddressLabel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddressLabel().toString());
        }
        stmt.bindLong(5, value.parentAddress);
        if (value.parentAddressLabel == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.parentAddressLabel.toString());
        }
        if (value.meshUuid == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.meshUuid);
        }
      }
    };
  }

  @Override
  public long insert(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
