/*
 * Stores mesh nodes in the `nodes` table and rebuilds them from it. The constructor prepares four
 * statements on the given database: an insert that replaces conflicting rows, a delete and an
 * update that both match rows by the `uuid` column, and a shared statement that empties the table.
 * Each write method runs its statement inside its own transaction, and that transaction commits
 * only if the statement returns without throwing. The two read methods select every column for one
 * mesh UUID, highest id first, and turn each cursor row back into a node. Along the way they
 * decode key lists and elements from JSON text and rebuild the grouped settings objects from their
 * column pairs and column quadruple.
 */
package no.nordicsemi.android.meshprovisioner.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.meshprovisioner.Features;
import no.nordicsemi.android.meshprovisioner.MeshTypeConverters;
import no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode;
import no.nordicsemi.android.meshprovisioner.utils.NetworkTransmitSettings;
import no.nordicsemi.android.meshprovisioner.utils.RelaySettings;

/**
 * Each adapter and the shared statement is created once per instance and reused by every call. The
 * only per-call objects are the query and cursor that the read methods acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProvisionedMeshNodeDao_Impl implements ProvisionedMeshNodeDao {
  // Every adapter is built on this database, and every method opens its transaction or query on
  // it.
  private final RoomDatabase __db;

  // Writes all 30 columns of a node in one row, replacing any row it conflicts with.
  private final EntityInsertionAdapter<ProvisionedMeshNode> __insertionAdapterOfProvisionedMeshNode;

  // Binds only the node's uuid, so deletion ignores every other field of the node passed in.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __deletionAdapterOfProvisionedMeshNode;

  // Binds the 30 column values followed by a 31st parameter, the uuid used in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ProvisionedMeshNode> __updateAdapterOfProvisionedMeshNode;

  // Statement that deletes every row. deleteAll acquires and releases it on each call so its
  // compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // This instance is used only to decode elements. The key-list conversions and the encoding in
  // the adapters go through static methods of the same class.
  private final MeshTypeConverters __meshTypeConverters = new MeshTypeConverters();

  // Only builds the adapters and statements. No SQL runs until one of the DAO methods is called.
  public ProvisionedMeshNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvisionedMeshNode = new EntityInsertionAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any stored row that violates a uniqueness constraint
        // with the new one and then inserts, so a clashing node is overwritten in full rather than
        // causing an error. The order of the 30 column names fixes which placeholder each bind
        // call below must fill.
        return "INSERT OR REPLACE INTO `nodes` (`id`,`device_type`,`name`,`ttl`,`blacklisted`,`secureNetworkBeacon`,`mesh_uuid`,`uuid`,`security`,`unicast_address`,`configured`,`device_key`,`seq_number`,`mac`,`cid`,`pid`,`vid`,`crpl`,`netKeys`,`appKeys`,`mElements`,`subscription_addresses`,`networkTransmitCount`,`networkIntervalSteps`,`relayTransmitCount`,`relayIntervalSteps`,`friend`,`lowPower`,`proxy`,`relay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // Positions 1 to 30 follow the column list in the query exactly. Inserting or removing one
        // column means renumbering every later bind here, in the update adapter, and in both
        // readers.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.deviceType);
        // Object-typed fields are checked for null and bound as SQL NULL. This lets the readers
        // tell a missing value apart from an empty or zero one.
        if (value.getNodeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNodeName());
        }
        // The TTL is stored as NULL rather than 0 when unset, so the readers can return null for
        // it instead of a TTL of zero.
        if (value.getTtl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTtl());
        }
        final int _tmp;
        // Plain booleans are stored as 1 for true and 0 for false. The readers treat any nonzero
        // value as true.
        _tmp = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Integer _tmp_1;
        // This flag has three states. Null binds NULL, true binds 1 and false binds 0, so
        // Boolean.FALSE is stored as 0 and reads back as false, not null.
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
        // Security, unicast address, id and device type are bound directly, with no null branch.
        stmt.bindLong(9, value.getSecurity());
        stmt.bindLong(10, value.getUnicastAddress());
        final int _tmp_2;
        _tmp_2 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final byte[] _tmp_3;
        // The device key is stored as raw bytes in a blob column, and a missing key becomes NULL.
        _tmp_3 = value.getDeviceKey();
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, _tmp_3);
        }
        stmt.bindLong(13, value.getSequenceNumber());
        if (value.getMac() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMac());
        }
        // Company, product and version identifiers and the CRPL are each optional. They are stored
        // as NULL when absent, so the readers can restore null.
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCrpl());
        }
        final String _tmp_4;
        // Net keys are serialized to JSON text by the converter. If the converter returns null,
        // the column holds NULL.
        _tmp_4 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        // Elements are flattened to JSON text in the same way and decoded again by the instance
        // converter when read.
        _tmp_6 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        stmt.bindLong(22, value.getSubscriptionAddresses());
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        // The network transmit settings object is split across two columns. A null object writes
        // NULL into both, which is exactly the case the readers turn back into null.
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(23, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(24, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final RelaySettings _tmpRelaySettings;
        _tmpRelaySettings = value.getRelaySettings();
        // Relay settings follow the same two-column pattern as the network transmit settings.
        if (_tmpRelaySettings != null) {
          stmt.bindLong(25, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(26, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final Features _tmpNodeFeatures;
        _tmpNodeFeatures = value.getNodeFeatures();
        // Features span four columns. A null features object writes NULL into all four, matching
        // the all-NULL test used when reading.
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(27, _tmpNodeFeatures.getFriend());
          stmt.bindLong(28, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(29, _tmpNodeFeatures.getProxy());
          stmt.bindLong(30, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    this.__deletionAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on uuid alone. If the node's uuid is null, the comparison `uuid = NULL`
        // is never true in SQL, so no row is deleted.
        return "DELETE FROM `nodes` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfProvisionedMeshNode = new EntityDeletionOrUpdateAdapter<ProvisionedMeshNode>(__db) {
      @Override
      public String createQuery() {
        // Sets all 30 columns on the rows whose uuid matches. OR REPLACE means that if a new value
        // would violate a uniqueness constraint held by some other row, SQLite deletes that other
        // row instead of failing the update.
        return "UPDATE OR REPLACE `nodes` SET `id` = ?,`device_type` = ?,`name` = ?,`ttl` = ?,`blacklisted` = ?,`secureNetworkBeacon` = ?,`mesh_uuid` = ?,`uuid` = ?,`security` = ?,`unicast_address` = ?,`configured` = ?,`device_key` = ?,`seq_number` = ?,`mac` = ?,`cid` = ?,`pid` = ?,`vid` = ?,`crpl` = ?,`netKeys` = ?,`appKeys` = ?,`mElements` = ?,`subscription_addresses` = ?,`networkTransmitCount` = ?,`networkIntervalSteps` = ?,`relayTransmitCount` = ?,`relayIntervalSteps` = ?,`friend` = ?,`lowPower` = ?,`proxy` = ?,`relay` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvisionedMeshNode value) {
        // Positions 1 to 30 are bound exactly as in the insertion adapter, and the two must be
        // kept in step.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.deviceType);
        if (value.getNodeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNodeName());
        }
        if (value.getTtl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTtl());
        }
        final int _tmp;
        _tmp = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final Integer _tmp_1;
        if (value.isSecureNetworkBeaconSupported() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSecureNetworkBeaconSupported() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getMeshUuid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMeshUuid());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
        stmt.bindLong(9, value.getSecurity());
        stmt.bindLong(10, value.getUnicastAddress());
        final int _tmp_2;
        _tmp_2 = value.isConfigured() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final byte[] _tmp_3;
        _tmp_3 = value.getDeviceKey();
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindBlob(12, _tmp_3);
        }
        stmt.bindLong(13, value.getSequenceNumber());
        if (value.getMac() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMac());
        }
        if (value.getCompanyIdentifier() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCompanyIdentifier());
        }
        if (value.getProductIdentifier() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getProductIdentifier());
        }
        if (value.getVersionIdentifier() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getVersionIdentifier());
        }
        if (value.getCrpl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCrpl());
        }
        final String _tmp_4;
        _tmp_4 = MeshTypeConverters.nodeKeysToJson(value.getAddedNetKeys());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = MeshTypeConverters.nodeKeysToJson(value.getAddedAppKeys());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = MeshTypeConverters.elementsToJson(value.getElements());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        stmt.bindLong(22, value.getSubscriptionAddresses());
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        _tmpNetworkTransmitSettings = value.getNetworkTransmitSettings();
        if (_tmpNetworkTransmitSettings != null) {
          stmt.bindLong(23, _tmpNetworkTransmitSettings.getNetworkTransmitCount());
          stmt.bindLong(24, _tmpNetworkTransmitSettings.getNetworkIntervalSteps());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        final RelaySettings _tmpRelaySettings;
        _tmpRelaySettings = value.getRelaySettings();
        if (_tmpRelaySettings != null) {
          stmt.bindLong(25, _tmpRelaySettings.getRelayTransmitCount());
          stmt.bindLong(26, _tmpRelaySettings.getRelayIntervalSteps());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        final Features _tmpNodeFeatures;
        _tmpNodeFeatures = value.getNodeFeatures();
        if (_tmpNodeFeatures != null) {
          stmt.bindLong(27, _tmpNodeFeatures.getFriend());
          stmt.bindLong(28, _tmpNodeFeatures.getLowPower());
          stmt.bindLong(29, _tmpNodeFeatures.getProxy());
          stmt.bindLong(30, _tmpNodeFeatures.getRelay());
        } else {
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Position 31 feeds the WHERE clause and carries the same value as position 8, so the
        // matched row keeps its uuid. A null uuid makes the WHERE clause match nothing, and the
        // update changes no rows.
        if (value.getUuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this removes the nodes of every mesh, not just one.
        return "DELETE from nodes";
      }
    };
  }

  @Override
  public void insert(final ProvisionedMeshNode provisionedMeshNode) {
    // Room throws here if a suspending transaction is active, rather than running this blocking
    // write inside it.
    __db.assertNotSuspendingTransaction();
    // Every write follows the same pattern: begin, run the statement, mark success, end. An
    // exception skips the success mark, so ending the transaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProvisionedMeshNode.insert(provisionedMeshNode);
      // Without this mark, endTransaction would discard the insert even though it ran without
      // error.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it on both the success path and the error path.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ProvisionedMeshNode> provisionedMeshNode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the list are inserted in one transaction. If any row fails, the rows already
      // written in this call are rolled back too.
      __insertionAdapterOfProvisionedMeshNode.insert(provisionedMeshNode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProvisionedMeshNode meshNode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns how many rows it deleted, but the count is dropped here. Deleting a
      // node that has no stored row is therefore silent.
      __deletionAdapterOfProvisionedMeshNode.handle(meshNode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProvisionedMeshNode meshNode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update whose uuid matches no row changes nothing and raises no error. Unlike insert, it
      // never adds a new row.
      __updateAdapterOfProvisionedMeshNode.handle(meshNode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ProvisionedMeshNode> nodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each node in the list becomes one update, and all of them share a single transaction, so
      // they commit together or not at all.
      __updateAdapterOfProvisionedMeshNode.handleMultiple(nodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally, after
    // the transaction ends, so the next deleteAll call can reuse it even if this one fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by the statement but ignored, so an already empty
      // table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ProvisionedMeshNode> loadMeshNodes(final String meshUuid) {
    // `==` is plain equality, so a null meshUuid matches no row and the method returns an empty
    // list. Rows come back with the highest id first; for example, ids 1, 3, 2 are returned as 3,
    // 2, 1.
    final String _sql = "SELECT * from nodes WHERE mesh_uuid == ? Order by id Desc";
    // The query object comes from a pool sized for one argument. It must be released in the
    // finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is returned as is, with no in-memory copy (false) and with no cancellation signal
    // (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the order of columns under
      // SELECT * does not matter. A missing column makes this lookup throw instead of reading the
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklisted");
      final int _cursorIndexOfIsSecureNetworkBeaconSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "unicast_address");
      final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndexOrThrow(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "mElements");
      final int _cursorIndexOfSubscriptionAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_addresses");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "relay");
      // The list is presized to the row count. A mesh with no stored nodes yields an empty list,
      // not null.
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      // Each row produces exactly one new node, appended in cursor order, so the id ordering from
      // the query is kept.
      while (_cursor.moveToNext()) {
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        // The settings object is null only when both columns are NULL. If just one of them is
        // NULL, an object is still built, and that field gets whatever getInt returns for a NULL
        // column.
        if (_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps)) {
          _tmpNetworkTransmitSettings = null;
        } else {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }
        final RelaySettings _tmpRelaySettings;
        // Relay settings use the same rule: null only when both relay columns are NULL.
        if (_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps)) {
          _tmpRelaySettings = null;
        } else {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }
        final Features _tmpNodeFeatures;
        // Features are null only when all four columns are NULL. One non-NULL column is enough to
        // build a Features object.
        if (_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay)) {
          _tmpNodeFeatures = null;
        } else {
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpNodeFeatures = new Features(_tmpFriend,_tmpLowPower,_tmpProxy,_tmpRelay);
        }
        final ProvisionedMeshNode _item;
        // The node is created empty and then filled. Id and device type are assigned directly to
        // fields, and the rest goes through setters.
        _item = new ProvisionedMeshNode();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpTtl;
        // A NULL TTL stays null instead of becoming 0, mirroring how the adapters bind it.
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final boolean _tmpIsBlackListed;
        final int _tmp;
        // Any nonzero integer reads as true. For example, a stored 1 gives true and a stored 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp != 0;
        _item.setBlackListed(_tmpIsBlackListed);
        final Boolean _tmpIsSecureNetworkBeaconSupported;
        final Integer _tmp_1;
        // NULL gives null, and any other value is tested against zero. This keeps the three states
        // that the adapters write.
        if (_cursor.isNull(_cursorIndexOfIsSecureNetworkBeaconSupported)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSecureNetworkBeaconSupported);
        }
        _tmpIsSecureNetworkBeaconSupported = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setSecureNetworkBeaconSupported(_tmpIsSecureNetworkBeaconSupported);
        final String _tmpMeshUuid;
        _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final int _tmpSecurity;
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpIsConfigured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConfigured);
        _tmpIsConfigured = _tmp_2 != 0;
        _item.setConfigured(_tmpIsConfigured);
        final byte[] _tmpDeviceKey;
        _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final Integer _tmpCompanyIdentifier;
        // The optional identifiers and the CRPL are null-checked before getInt. Otherwise a NULL
        // column would come back as a number rather than null.
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        _item.setCrpl(_tmpCrpl);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        // Both key lists are decoded from their JSON text by the static converter. Elements on the
        // following lines go through the instance converter instead.
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfElements);
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_5));
        final int _tmpSubscriptionAddresses;
        _tmpSubscriptionAddresses = _cursor.getInt(_cursorIndexOfSubscriptionAddresses);
        _item.setSubscriptionAddresses(_tmpSubscriptionAddresses);
        // The grouped settings and features objects were built at the start of the iteration and
        // are only attached here, last.
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      // The caller owns the returned list. The cursor and query are no longer needed once it is
      // filled.
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even if a converter
      // throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProvisionedMeshNode> getNodes(final String meshUuid) {
    // `IS` behaves like equality for non-null values, but a null meshUuid matches rows whose
    // mesh_uuid is NULL. For example, getNodes(null) returns the nodes stored without a mesh UUID,
    // while loadMeshNodes(null) returns an empty list.
    final String _sql = "SELECT * from nodes WHERE mesh_uuid IS ? Order by id Desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meshUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meshUuid);
    }
    // Everything from here on reads rows exactly as loadMeshNodes does, so any change to the row
    // mapping must be made in both methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfNodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "blacklisted");
      final int _cursorIndexOfIsSecureNetworkBeaconSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "secureNetworkBeacon");
      final int _cursorIndexOfMeshUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "mesh_uuid");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfSecurity = CursorUtil.getColumnIndexOrThrow(_cursor, "security");
      final int _cursorIndexOfUnicastAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "unicast_address");
      final int _cursorIndexOfConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "configured");
      final int _cursorIndexOfDeviceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "device_key");
      final int _cursorIndexOfSeqNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "seq_number");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfCompanyIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfProductIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfVersionIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfCrpl = CursorUtil.getColumnIndexOrThrow(_cursor, "crpl");
      final int _cursorIndexOfAddedNetKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "netKeys");
      final int _cursorIndexOfAddedAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
      final int _cursorIndexOfElements = CursorUtil.getColumnIndexOrThrow(_cursor, "mElements");
      final int _cursorIndexOfSubscriptionAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_addresses");
      final int _cursorIndexOfNetworkTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "networkTransmitCount");
      final int _cursorIndexOfNetworkIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "networkIntervalSteps");
      final int _cursorIndexOfRelayTransmitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "relayTransmitCount");
      final int _cursorIndexOfRelayIntervalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "relayIntervalSteps");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "friend");
      final int _cursorIndexOfLowPower = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPower");
      final int _cursorIndexOfProxy = CursorUtil.getColumnIndexOrThrow(_cursor, "proxy");
      final int _cursorIndexOfRelay = CursorUtil.getColumnIndexOrThrow(_cursor, "relay");
      final List<ProvisionedMeshNode> _result = new ArrayList<ProvisionedMeshNode>(_cursor.getCount());
      // Each row becomes one node, and the ids come out in descending order.
      while (_cursor.moveToNext()) {
        final NetworkTransmitSettings _tmpNetworkTransmitSettings;
        if (_cursor.isNull(_cursorIndexOfNetworkTransmitCount) && _cursor.isNull(_cursorIndexOfNetworkIntervalSteps)) {
          _tmpNetworkTransmitSettings = null;
        } else {
          final int _tmpNetworkTransmitCount;
          _tmpNetworkTransmitCount = _cursor.getInt(_cursorIndexOfNetworkTransmitCount);
          final int _tmpNetworkIntervalSteps;
          _tmpNetworkIntervalSteps = _cursor.getInt(_cursorIndexOfNetworkIntervalSteps);
          _tmpNetworkTransmitSettings = new NetworkTransmitSettings(_tmpNetworkTransmitCount,_tmpNetworkIntervalSteps);
        }
        final RelaySettings _tmpRelaySettings;
        if (_cursor.isNull(_cursorIndexOfRelayTransmitCount) && _cursor.isNull(_cursorIndexOfRelayIntervalSteps)) {
          _tmpRelaySettings = null;
        } else {
          final int _tmpRelayTransmitCount;
          _tmpRelayTransmitCount = _cursor.getInt(_cursorIndexOfRelayTransmitCount);
          final int _tmpRelayIntervalSteps;
          _tmpRelayIntervalSteps = _cursor.getInt(_cursorIndexOfRelayIntervalSteps);
          _tmpRelaySettings = new RelaySettings(_tmpRelayTransmitCount,_tmpRelayIntervalSteps);
        }
        final Features _tmpNodeFeatures;
        // As in loadMeshNodes, only four NULL columns produce null features. Three NULLs and one
        // value still build an object.
        if (_cursor.isNull(_cursorIndexOfFriend) && _cursor.isNull(_cursorIndexOfLowPower) && _cursor.isNull(_cursorIndexOfProxy) && _cursor.isNull(_cursorIndexOfRelay)) {
          _tmpNodeFeatures = null;
        } else {
          final int _tmpFriend;
          _tmpFriend = _cursor.getInt(_cursorIndexOfFriend);
          final int _tmpLowPower;
          _tmpLowPower = _cursor.getInt(_cursorIndexOfLowPower);
          final int _tmpProxy;
          _tmpProxy = _cursor.getInt(_cursorIndexOfProxy);
          final int _tmpRelay;
          _tmpRelay = _cursor.getInt(_cursorIndexOfRelay);
          _tmpNodeFeatures = new Features(_tmpFriend,_tmpLowPower,_tmpProxy,_tmpRelay);
        }
        final ProvisionedMeshNode _item;
        _item = new ProvisionedMeshNode();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        final String _tmpNodeName;
        _tmpNodeName = _cursor.getString(_cursorIndexOfNodeName);
        _item.setNodeName(_tmpNodeName);
        final Integer _tmpTtl;
        if (_cursor.isNull(_cursorIndexOfTtl)) {
          _tmpTtl = null;
        } else {
          _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        }
        _item.setTtl(_tmpTtl);
        final boolean _tmpIsBlackListed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp != 0;
        _item.setBlackListed(_tmpIsBlackListed);
        final Boolean _tmpIsSecureNetworkBeaconSupported;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsSecureNetworkBeaconSupported)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSecureNetworkBeaconSupported);
        }
        // A NULL flag maps to null, 0 to false and any other value to true.
        _tmpIsSecureNetworkBeaconSupported = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setSecureNetworkBeaconSupported(_tmpIsSecureNetworkBeaconSupported);
        final String _tmpMeshUuid;
        _tmpMeshUuid = _cursor.getString(_cursorIndexOfMeshUuid);
        _item.setMeshUuid(_tmpMeshUuid);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final int _tmpSecurity;
        _tmpSecurity = _cursor.getInt(_cursorIndexOfSecurity);
        _item.setSecurity(_tmpSecurity);
        final int _tmpUnicastAddress;
        _tmpUnicastAddress = _cursor.getInt(_cursorIndexOfUnicastAddress);
        _item.setUnicastAddress(_tmpUnicastAddress);
        final boolean _tmpIsConfigured;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfConfigured);
        _tmpIsConfigured = _tmp_2 != 0;
        _item.setConfigured(_tmpIsConfigured);
        final byte[] _tmpDeviceKey;
        _tmpDeviceKey = _cursor.getBlob(_cursorIndexOfDeviceKey);
        _item.setDeviceKey(_tmpDeviceKey);
        final int _tmpSequenceNumber;
        _tmpSequenceNumber = _cursor.getInt(_cursorIndexOfSeqNumber);
        _item.setSequenceNumber(_tmpSequenceNumber);
        final String _tmpMac;
        _tmpMac = _cursor.getString(_cursorIndexOfMac);
        _item.setMac(_tmpMac);
        final Integer _tmpCompanyIdentifier;
        if (_cursor.isNull(_cursorIndexOfCompanyIdentifier)) {
          _tmpCompanyIdentifier = null;
        } else {
          _tmpCompanyIdentifier = _cursor.getInt(_cursorIndexOfCompanyIdentifier);
        }
        _item.setCompanyIdentifier(_tmpCompanyIdentifier);
        final Integer _tmpProductIdentifier;
        if (_cursor.isNull(_cursorIndexOfProductIdentifier)) {
          _tmpProductIdentifier = null;
        } else {
          _tmpProductIdentifier = _cursor.getInt(_cursorIndexOfProductIdentifier);
        }
        _item.setProductIdentifier(_tmpProductIdentifier);
        final Integer _tmpVersionIdentifier;
        if (_cursor.isNull(_cursorIndexOfVersionIdentifier)) {
          _tmpVersionIdentifier = null;
        } else {
          _tmpVersionIdentifier = _cursor.getInt(_cursorIndexOfVersionIdentifier);
        }
        _item.setVersionIdentifier(_tmpVersionIdentifier);
        final Integer _tmpCrpl;
        if (_cursor.isNull(_cursorIndexOfCrpl)) {
          _tmpCrpl = null;
        } else {
          _tmpCrpl = _cursor.getInt(_cursorIndexOfCrpl);
        }
        _item.setCrpl(_tmpCrpl);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAddedNetKeys);
        _item.setAddedNetKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfAddedAppKeys);
        _item.setAddedAppKeys(MeshTypeConverters.fromJsonToNodeKeys(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfElements);
        // Element JSON is decoded by the instance converter kept in this DAO's field.
        _item.setElements(__meshTypeConverters.fromJsonToElements(_tmp_5));
        final int _tmpSubscriptionAddresses;
        _tmpSubscriptionAddresses = _cursor.getInt(_cursorIndexOfSubscriptionAddresses);
        _item.setSubscriptionAddresses(_tmpSubscriptionAddresses);
        _item.setNetworkTransmitSettings(_tmpNetworkTransmitSettings);
        _item.setRelaySettings(_tmpRelaySettings);
        _item.setNodeFeatures(_tmpNodeFeatures);
        _result.add(_item);
      }
      // The list is empty when no row matched the UUID, including the case of an empty table.
      return _result;
    } finally {
      // The cursor and the pooled query are released whether or not building the list succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
