/*
 * Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.meshprovisioner), which no
 * registry serves: only the members this app calls, written from its calls.
 */
package no.nordicsemi.android.meshprovisioner.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import no.nordicsemi.android.meshprovisioner.Provisioner;

/**
 * Implements ProvisionerDao over the `provisioner` table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionerDao_Impl implements ProvisionerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Provisioner> __insertionAdapterOfProvisioner;

  private final EntityDeletionOrUpdateAdapter<Provisioner> __updateAdapterOfProvisioner;

  public ProvisionerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisioner = new EntityInsertionAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `provisioner` (`mesh_uuid`,`provisioner_uuid`,`name`,`allocated_unicast_ranges`,`allocated_group_ranges`,`allocated_scene_ranges`,`sequence_number`,`provisioner_address`,`global_ttl`,`last_selected`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        bindProvisioner(stmt, value);
      }
    };
    this.__updateAdapterOfProvisioner = new EntityDeletionOrUpdateAdapter<Provisioner>(__db) {
      @Override
      public String createQuery() {
        // The same 10 columns as the insert, plus an 11th parameter for the WHERE key.
        return "UPDATE OR ABORT `provisioner` SET `mesh_uuid` = ?,`provisioner_uuid` = ?,`name` = ?,`allocated_unicast_ranges` = ?,`allocated_group_ranges` = ?,`allocated_scene_ranges` = ?,`sequence_number` = ?,`provisioner_address` = ?,`global_ttl` = ?,`last_selected` = ? WHERE `provisioner_uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Provisioner value) {
        bindProvisioner(stmt, value);
        if (value.provisionerUuid == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.provisionerUuid);
        }
      }
    };
  }

  private static void bindProvisioner(SupportSQLiteStatement stmt, Provisioner value) {
    if (value.meshUuid == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.meshUuid);
    }
    if (value.provisionerUuid == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.provisionerUuid);
    }
    if (value.name == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.name);
    }
    if (value.allocatedUnicastRanges == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.allocatedUnicastRanges);
    }
    if (value.allocatedGroupRanges == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.allocatedGroupRanges);
    }
    if (value.allocatedSceneRanges == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.allocatedSceneRanges);
    }
    stmt.bindLong(7, value.sequenceNumber);
    if (value.getProvisionerAddress() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.getProvisionerAddress());
    }
    stmt.bindLong(9, value.getGlobalTtl());
    final int _tmp;
    _tmp = value.lastSelected ? 1 : 0;
    stmt.bindLong(10, _tmp);
  }

  @Override
  public void insert(final Provisioner provisioner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvisioner.insert(provisioner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Provisioner provisioner) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProvisioner.handle(provisioner);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
