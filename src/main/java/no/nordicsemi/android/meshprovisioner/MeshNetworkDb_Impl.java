/*
 * Defines the SQLite schema behind MeshNetworkDb and hands out DAO objects that share this
 * database. When a connection is opened, RoomOpenHelper calls the delegate built in
 * createOpenHelper: createAllTables for a new file, the migration hooks and onValidateSchema when
 * the stored version differs, and onOpen on every open, which enables foreign keys and starts the
 * invalidation tracker. The schema has nine tables. Five of them (network_key, application_key,
 * provisioner, nodes and groups) point at mesh_network through a mesh_uuid foreign key that
 * cascades on update and delete. The same nine table names must stay in step across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * because each of them lists the tables by hand. Each DAO getter builds its implementation once
 * and passes it this database, so every DAO works through the same open helper and invalidation
 * tracker.
 */
package no.nordicsemi.android.meshprovisioner;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import no.nordicsemi.android.meshprovisioner.data.ApplicationKeyDao;
import no.nordicsemi.android.meshprovisioner.data.ApplicationKeyDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ApplicationKeysDao;
import no.nordicsemi.android.meshprovisioner.data.ApplicationKeysDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ElementDao;
import no.nordicsemi.android.meshprovisioner.data.ElementDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ElementsDao;
import no.nordicsemi.android.meshprovisioner.data.ElementsDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.GroupDao;
import no.nordicsemi.android.meshprovisioner.data.GroupDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.GroupsDao;
import no.nordicsemi.android.meshprovisioner.data.GroupsDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.MeshNetworkDao;
import no.nordicsemi.android.meshprovisioner.data.MeshNetworkDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.NetworkKeyDao;
import no.nordicsemi.android.meshprovisioner.data.NetworkKeyDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.NetworkKeysDao;
import no.nordicsemi.android.meshprovisioner.data.NetworkKeysDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ProvisionedMeshNodeDao;
import no.nordicsemi.android.meshprovisioner.data.ProvisionedMeshNodeDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ProvisionerDao;
import no.nordicsemi.android.meshprovisioner.data.ProvisionerDao_Impl;
import no.nordicsemi.android.meshprovisioner.data.ProvisionersDao;
import no.nordicsemi.android.meshprovisioner.data.ProvisionersDao_Impl;

/**
 * Concrete MeshNetworkDb that supplies the open helper, the invalidation tracker, table clearing
 * and one cached instance for each abstract DAO getter of the parent class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MeshNetworkDb_Impl extends MeshNetworkDb {
    // Each DAO field stays null until its getter first runs and then keeps that one instance. The
    // fields are volatile so that a thread reading one outside the lock in the getter sees a fully
    // built object that another thread published inside the lock.
    private volatile MeshNetworkDao _meshNetworkDao;

    private volatile NetworkKeyDao _networkKeyDao;

    private volatile NetworkKeysDao _networkKeysDao;

    private volatile ApplicationKeyDao _applicationKeyDao;

    private volatile ApplicationKeysDao _applicationKeysDao;

    private volatile ProvisionerDao _provisionerDao;

    private volatile ProvisionersDao _provisionersDao;

    private volatile ProvisionedMeshNodeDao _provisionedMeshNodeDao;

    private volatile GroupsDao _groupsDao;

    private volatile GroupDao _groupDao;

    private volatile ElementDao _elementDao;

    private volatile ElementsDao _elementsDao;

    // Wraps the schema delegate in a RoomOpenHelper callback and asks the configured factory for a
    // SupportSQLiteOpenHelper. Nothing is opened here; the callbacks run only when the returned
    // helper first opens a readable or writable database.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with schema version 10. RoomOpenHelper compares this number with
        // the version stored in the file. For example, a file stored at version 9 goes through a
        // 9-to-10 migration from the configuration, or through dropAllTables and createAllTables
        // if destructive fallback is allowed. The first string after the delegate must equal the
        // identity value that createAllTables writes into room_master_table. The second string is
        // a further value that RoomOpenHelper also accepts when it checks an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            // Runs on a brand-new file. Each statement uses IF NOT EXISTS, so running it again
            // over existing tables leaves their data alone. Names such as index and key are SQL
            // keywords, which is why every identifier is quoted in backticks.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Parent table for every network-scoped row. mesh_uuid is its single primary key,
                // so saving a second network with the same uuid collides with the existing row.
                // Only mesh_name may be null here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mesh_network` (`mesh_uuid` TEXT NOT NULL, `mesh_name` TEXT, `timestamp` INTEGER NOT NULL, `iv_index` INTEGER NOT NULL, `iv_update_state` INTEGER NOT NULL, `last_selected` INTEGER NOT NULL, `sequence_numbers` TEXT NOT NULL, PRIMARY KEY(`mesh_uuid`))");
                // A network key row gets an auto-incremented id. Its mesh_uuid may be null: SQLite
                // does not check a foreign key whose child column is null, so such a row belongs
                // to no network and is not removed by the cascade. With foreign keys on, deleting
                // a network removes its keys, and changing a network's uuid rewrites the keys'
                // mesh_uuid to the new value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `network_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mesh_uuid` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `key` BLOB, `old_key` BLOB, `phase` INTEGER NOT NULL, `security` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, FOREIGN KEY(`mesh_uuid`) REFERENCES `mesh_network`(`mesh_uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Indexes the foreign key column, so that finding a network's keys, and the
                // cascade from a mesh_network delete or update, do not have to scan the whole
                // table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_network_key_mesh_uuid` ON `network_key` (`mesh_uuid`)");
                // Same layout and cascade rules as network_key, plus bound_key_index. The table
                // has no phase, security or timestamp columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `application_key` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mesh_uuid` TEXT, `index` INTEGER NOT NULL, `name` TEXT, `key` BLOB, `old_key` BLOB, `bound_key_index` INTEGER NOT NULL, FOREIGN KEY(`mesh_uuid`) REFERENCES `mesh_network`(`mesh_uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_application_key_mesh_uuid` ON `application_key` (`mesh_uuid`)");
                // Unlike the other child tables, a provisioner's mesh_uuid is NOT NULL, so every
                // provisioner row must name a network. When foreign keys are on, that network must
                // exist. The three allocated range columns are stored as non-null text, and
                // provisioner_address is the only nullable integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `provisioner` (`mesh_uuid` TEXT NOT NULL, `provisioner_uuid` TEXT NOT NULL, `name` TEXT, `allocated_unicast_ranges` TEXT NOT NULL, `allocated_group_ranges` TEXT NOT NULL, `allocated_scene_ranges` TEXT NOT NULL, `sequence_number` INTEGER NOT NULL, `provisioner_address` INTEGER, `global_ttl` INTEGER NOT NULL, `last_selected` INTEGER NOT NULL, PRIMARY KEY(`provisioner_uuid`), FOREIGN KEY(`mesh_uuid`) REFERENCES `mesh_network`(`mesh_uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_provisioner_mesh_uuid` ON `provisioner` (`mesh_uuid`)");
                // A node's primary key is its uuid text, not the id column, so two nodes may share
                // an id but not a uuid. Collections such as netKeys, appKeys and mElements are
                // stored as text in single columns. The many nullable integer columns can hold
                // null as well as a number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `nodes` (`id` INTEGER NOT NULL, `device_type` INTEGER NOT NULL, `name` TEXT, `ttl` INTEGER, `blacklisted` INTEGER NOT NULL, `secureNetworkBeacon` INTEGER, `mesh_uuid` TEXT, `uuid` TEXT NOT NULL, `security` INTEGER NOT NULL, `unicast_address` INTEGER NOT NULL, `configured` INTEGER NOT NULL, `device_key` BLOB, `seq_number` INTEGER NOT NULL, `mac` TEXT, `cid` INTEGER, `pid` INTEGER, `vid` INTEGER, `crpl` INTEGER, `netKeys` TEXT, `appKeys` TEXT, `mElements` TEXT, `subscription_addresses` INTEGER NOT NULL, `networkTransmitCount` INTEGER, `networkIntervalSteps` INTEGER, `relayTransmitCount` INTEGER, `relayIntervalSteps` INTEGER, `friend` INTEGER, `lowPower` INTEGER, `proxy` INTEGER, `relay` INTEGER, PRIMARY KEY(`uuid`), FOREIGN KEY(`mesh_uuid`) REFERENCES `mesh_network`(`mesh_uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_nodes_mesh_uuid` ON `nodes` (`mesh_uuid`)");
                // Group rows get an auto-incremented id. group_address and parent_address must be
                // present, while their labels and the mesh_uuid may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `group_address` INTEGER NOT NULL, `group_address_label` TEXT, `parent_address` INTEGER NOT NULL, `parent_address_label` TEXT, `mesh_uuid` TEXT, FOREIGN KEY(`mesh_uuid`) REFERENCES `mesh_network`(`mesh_uuid`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_groups_mesh_uuid` ON `groups` (`mesh_uuid`)");
                // Element rows carry node_id as a plain integer with no foreign key, so deleting a
                // node or a network does not remove its elements.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `element` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `node_id` INTEGER NOT NULL, `unicast_address` INTEGER NOT NULL, `element_address` INTEGER NOT NULL, `location_descriptor` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_element_id` ON `element` (`id`)");
                // Stand-alone table that refers to no other table. Its name and content columns
                // may both be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `content` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_template_id` ON `user_template` (`id`)");
                // Its primary key is the declared id, without AUTOINCREMENT, so an insert supplies
                // the id or lets SQLite choose the next rowid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `code` (`id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `oldcode` TEXT, `type` INTEGER NOT NULL, `mac` TEXT, PRIMARY KEY(`id`))");
                // Bookkeeping table that RoomOpenHelper reads back on later opens to learn which
                // schema the file was built with.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed row id 42 keeps exactly one identity row, even if
                // table creation runs again after a destructive migration. The literal must stay
                // identical to the first hash string passed to RoomOpenHelper, or later opens will
                // see the file as a different schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2d639111dac880a4a47e296138cdd2')");
            }

            // Used for destructive migration: all nine entity tables are dropped and
            // createAllTables then rebuilds them empty. room_master_table is not dropped, and its
            // single row is overwritten by the INSERT OR REPLACE during recreation.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `mesh_network`");
                _db.execSQL("DROP TABLE IF EXISTS `network_key`");
                _db.execSQL("DROP TABLE IF EXISTS `application_key`");
                _db.execSQL("DROP TABLE IF EXISTS `provisioner`");
                _db.execSQL("DROP TABLE IF EXISTS `nodes`");
                _db.execSQL("DROP TABLE IF EXISTS `groups`");
                _db.execSQL("DROP TABLE IF EXISTS `element`");
                _db.execSQL("DROP TABLE IF EXISTS `user_template`");
                _db.execSQL("DROP TABLE IF EXISTS `code`");
                // mCallbacks holds the callbacks registered on the database builder and may be
                // null when none were added. Each callback hears about the wipe in registration
                // order, after the tables are already gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so the registered callbacks can seed data
            // into tables that already exist.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection in the parent class before any callback runs, so that
                // calls made from the callbacks below find the database already set.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the invalidation tracker on this connection so that later writes to the
                // nine tracked tables can notify observers.
                internalInitInvalidationTracker(_db);
                // User callbacks run last, so they see a database that has foreign keys enabled
                // and tracking already set up.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Called before migrations run.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text sync triggers so migration statements can change tables
                // freely. None of the tables created in this file is a full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty because this schema has no full-text tables whose triggers would need to
            // be rebuilt after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the live file against the expected schema after a migration, one table at a
            // time. It returns at the first table that differs, so a report names only that table
            // even if later tables also differ. The returned failure message lists both the
            // expected and the found description of that table.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column map is sized to its table's column count, here 7, matching the seven
                // columns in the CREATE statement for mesh_network.
                final HashMap<String, TableInfo.Column> _columnsMeshNetwork = new HashMap<String, TableInfo.Column>(7);
                // The Column arguments are the name, the declared type, whether it is NOT NULL,
                // its position within the primary key (1 for the first key column, 0 for a column
                // outside the key), its default value (null means none) and the origin marker. For
                // example, mesh_uuid is expected to be TEXT, non-null and the only key column.
                _columnsMeshNetwork.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("mesh_name", new TableInfo.Column("mesh_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("iv_index", new TableInfo.Column("iv_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("iv_update_state", new TableInfo.Column("iv_update_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("last_selected", new TableInfo.Column("last_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNetwork.put("sequence_numbers", new TableInfo.Column("sequence_numbers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // mesh_network is the parent table, so it declares no foreign keys and no extra
                // indices, and both sets are empty.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeshNetwork = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeshNetwork = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeshNetwork = new TableInfo("mesh_network", _columnsMeshNetwork, _foreignKeysMeshNetwork, _indicesMeshNetwork);
                // TableInfo.read builds the same kind of description from the actual file, so the
                // equals check compares the declared columns, foreign keys and indices with what
                // the file really has.
                final TableInfo _existingMeshNetwork = TableInfo.read(_db, "mesh_network");
                // Any difference, such as a type that was changed or a nullability that was
                // dropped in a migration, ends validation here with a false result.
                if (!_infoMeshNetwork.equals(_existingMeshNetwork)) {
                    return new RoomOpenHelper.ValidationResult(false, "mesh_network(no.nordicsemi.android.meshprovisioner.MeshNetwork).\n"
                            + " Expected:\n" + _infoMeshNetwork + "\n"
                            + " Found:\n" + _existingMeshNetwork);
                }
                // Expected description of network_key. Its nine columns match the CREATE
                // statement, and only id is a key column.
                final HashMap<String, TableInfo.Column> _columnsNetworkKey = new HashMap<String, TableInfo.Column>(9);
                _columnsNetworkKey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("key", new TableInfo.Column("key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("old_key", new TableInfo.Column("old_key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("phase", new TableInfo.Column("phase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("security", new TableInfo.Column("security", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNetworkKey.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // A single foreign key is expected: the referenced table, the on-delete action,
                // the on-update action, then the child columns and the parent columns, which here
                // are mesh_uuid on both sides.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkKey = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysNetworkKey.add(new TableInfo.ForeignKey("mesh_network", "CASCADE", "CASCADE", Arrays.asList("mesh_uuid"), Arrays.asList("mesh_uuid")));
                final HashSet<TableInfo.Index> _indicesNetworkKey = new HashSet<TableInfo.Index>(1);
                // The index is expected to be non-unique and to cover only mesh_uuid, the same as
                // the CREATE INDEX statement.
                _indicesNetworkKey.add(new TableInfo.Index("index_network_key_mesh_uuid", false, Arrays.asList("mesh_uuid")));
                final TableInfo _infoNetworkKey = new TableInfo("network_key", _columnsNetworkKey, _foreignKeysNetworkKey, _indicesNetworkKey);
                final TableInfo _existingNetworkKey = TableInfo.read(_db, "network_key");
                if (!_infoNetworkKey.equals(_existingNetworkKey)) {
                    return new RoomOpenHelper.ValidationResult(false, "network_key(no.nordicsemi.android.meshprovisioner.NetworkKey).\n"
                            + " Expected:\n" + _infoNetworkKey + "\n"
                            + " Found:\n" + _existingNetworkKey);
                }
                // Expected description of application_key, with seven columns. Its foreign key and
                // index mirror those of network_key.
                final HashMap<String, TableInfo.Column> _columnsApplicationKey = new HashMap<String, TableInfo.Column>(7);
                _columnsApplicationKey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("key", new TableInfo.Column("key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("old_key", new TableInfo.Column("old_key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationKey.put("bound_key_index", new TableInfo.Column("bound_key_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationKey = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysApplicationKey.add(new TableInfo.ForeignKey("mesh_network", "CASCADE", "CASCADE", Arrays.asList("mesh_uuid"), Arrays.asList("mesh_uuid")));
                final HashSet<TableInfo.Index> _indicesApplicationKey = new HashSet<TableInfo.Index>(1);
                _indicesApplicationKey.add(new TableInfo.Index("index_application_key_mesh_uuid", false, Arrays.asList("mesh_uuid")));
                final TableInfo _infoApplicationKey = new TableInfo("application_key", _columnsApplicationKey, _foreignKeysApplicationKey, _indicesApplicationKey);
                final TableInfo _existingApplicationKey = TableInfo.read(_db, "application_key");
                if (!_infoApplicationKey.equals(_existingApplicationKey)) {
                    return new RoomOpenHelper.ValidationResult(false, "application_key(no.nordicsemi.android.meshprovisioner.ApplicationKey).\n"
                            + " Expected:\n" + _infoApplicationKey + "\n"
                            + " Found:\n" + _existingApplicationKey);
                }
                // Expected description of provisioner. Here mesh_uuid is marked non-null, while in
                // the other child tables it is nullable.
                final HashMap<String, TableInfo.Column> _columnsProvisioner = new HashMap<String, TableInfo.Column>(10);
                _columnsProvisioner.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // provisioner_uuid carries primary key position 1, which matches PRIMARY
                // KEY(provisioner_uuid) in the CREATE statement.
                _columnsProvisioner.put("provisioner_uuid", new TableInfo.Column("provisioner_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("allocated_unicast_ranges", new TableInfo.Column("allocated_unicast_ranges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("allocated_group_ranges", new TableInfo.Column("allocated_group_ranges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("allocated_scene_ranges", new TableInfo.Column("allocated_scene_ranges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("sequence_number", new TableInfo.Column("sequence_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("provisioner_address", new TableInfo.Column("provisioner_address", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("global_ttl", new TableInfo.Column("global_ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProvisioner.put("last_selected", new TableInfo.Column("last_selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProvisioner = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysProvisioner.add(new TableInfo.ForeignKey("mesh_network", "CASCADE", "CASCADE", Arrays.asList("mesh_uuid"), Arrays.asList("mesh_uuid")));
                final HashSet<TableInfo.Index> _indicesProvisioner = new HashSet<TableInfo.Index>(1);
                _indicesProvisioner.add(new TableInfo.Index("index_provisioner_mesh_uuid", false, Arrays.asList("mesh_uuid")));
                final TableInfo _infoProvisioner = new TableInfo("provisioner", _columnsProvisioner, _foreignKeysProvisioner, _indicesProvisioner);
                final TableInfo _existingProvisioner = TableInfo.read(_db, "provisioner");
                if (!_infoProvisioner.equals(_existingProvisioner)) {
                    return new RoomOpenHelper.ValidationResult(false, "provisioner(no.nordicsemi.android.meshprovisioner.Provisioner).\n"
                            + " Expected:\n" + _infoProvisioner + "\n"
                            + " Found:\n" + _existingProvisioner);
                }
                // Expected description of nodes, with thirty columns, so the map capacity is 30.
                final HashMap<String, TableInfo.Column> _columnsNodes = new HashMap<String, TableInfo.Column>(30);
                // id is non-null but has primary key position 0, because the table's key is uuid.
                _columnsNodes.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("blacklisted", new TableInfo.Column("blacklisted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("secureNetworkBeacon", new TableInfo.Column("secureNetworkBeacon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // uuid is the single primary key column of nodes.
                _columnsNodes.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("security", new TableInfo.Column("security", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("unicast_address", new TableInfo.Column("unicast_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("configured", new TableInfo.Column("configured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("device_key", new TableInfo.Column("device_key", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("seq_number", new TableInfo.Column("seq_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("cid", new TableInfo.Column("cid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("pid", new TableInfo.Column("pid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("vid", new TableInfo.Column("vid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("crpl", new TableInfo.Column("crpl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("netKeys", new TableInfo.Column("netKeys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("appKeys", new TableInfo.Column("appKeys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("mElements", new TableInfo.Column("mElements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("subscription_addresses", new TableInfo.Column("subscription_addresses", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("networkTransmitCount", new TableInfo.Column("networkTransmitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("networkIntervalSteps", new TableInfo.Column("networkIntervalSteps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("relayTransmitCount", new TableInfo.Column("relayTransmitCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("relayIntervalSteps", new TableInfo.Column("relayIntervalSteps", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("friend", new TableInfo.Column("friend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("lowPower", new TableInfo.Column("lowPower", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("proxy", new TableInfo.Column("proxy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNodes.put("relay", new TableInfo.Column("relay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // nodes has the same cascading foreign key to mesh_network as the other child
                // tables.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNodes = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysNodes.add(new TableInfo.ForeignKey("mesh_network", "CASCADE", "CASCADE", Arrays.asList("mesh_uuid"), Arrays.asList("mesh_uuid")));
                final HashSet<TableInfo.Index> _indicesNodes = new HashSet<TableInfo.Index>(1);
                _indicesNodes.add(new TableInfo.Index("index_nodes_mesh_uuid", false, Arrays.asList("mesh_uuid")));
                final TableInfo _infoNodes = new TableInfo("nodes", _columnsNodes, _foreignKeysNodes, _indicesNodes);
                final TableInfo _existingNodes = TableInfo.read(_db, "nodes");
                if (!_infoNodes.equals(_existingNodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "nodes(no.nordicsemi.android.meshprovisioner.transport.ProvisionedMeshNode).\n"
                            + " Expected:\n" + _infoNodes + "\n"
                            + " Found:\n" + _existingNodes);
                }
                // Expected description of groups, with seven columns, a cascading foreign key and
                // an index on mesh_uuid.
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(7);
                _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("group_address", new TableInfo.Column("group_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("group_address_label", new TableInfo.Column("group_address_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("parent_address", new TableInfo.Column("parent_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("parent_address_label", new TableInfo.Column("parent_address_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("mesh_uuid", new TableInfo.Column("mesh_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysGroups.add(new TableInfo.ForeignKey("mesh_network", "CASCADE", "CASCADE", Arrays.asList("mesh_uuid"), Arrays.asList("mesh_uuid")));
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(1);
                _indicesGroups.add(new TableInfo.Index("index_groups_mesh_uuid", false, Arrays.asList("mesh_uuid")));
                final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "groups(no.nordicsemi.android.meshprovisioner.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                // Expected description of element, with six columns. It has no foreign keys, which
                // matches the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsElement = new HashMap<String, TableInfo.Column>(6);
                _columnsElement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElement.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElement.put("node_id", new TableInfo.Column("node_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElement.put("unicast_address", new TableInfo.Column("unicast_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElement.put("element_address", new TableInfo.Column("element_address", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsElement.put("location_descriptor", new TableInfo.Column("location_descriptor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysElement = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesElement = new HashSet<TableInfo.Index>(1);
                // The expected non-unique index on id mirrors the CREATE INDEX statement, so the
                // two must be changed together.
                _indicesElement.add(new TableInfo.Index("index_element_id", false, Arrays.asList("id")));
                final TableInfo _infoElement = new TableInfo("element", _columnsElement, _foreignKeysElement, _indicesElement);
                final TableInfo _existingElement = TableInfo.read(_db, "element");
                if (!_infoElement.equals(_existingElement)) {
                    return new RoomOpenHelper.ValidationResult(false, "element(no.nordicsemi.android.meshprovisioner.Element).\n"
                            + " Expected:\n" + _infoElement + "\n"
                            + " Found:\n" + _existingElement);
                }
                // Expected description of user_template, with three columns and an index on id.
                final HashMap<String, TableInfo.Column> _columnsUserTemplate = new HashMap<String, TableInfo.Column>(3);
                _columnsUserTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserTemplate.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserTemplate.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserTemplate = new HashSet<TableInfo.Index>(1);
                _indicesUserTemplate.add(new TableInfo.Index("index_user_template_id", false, Arrays.asList("id")));
                final TableInfo _infoUserTemplate = new TableInfo("user_template", _columnsUserTemplate, _foreignKeysUserTemplate, _indicesUserTemplate);
                final TableInfo _existingUserTemplate = TableInfo.read(_db, "user_template");
                if (!_infoUserTemplate.equals(_existingUserTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_template(no.nordicsemi.android.meshprovisioner.UserTemplate).\n"
                            + " Expected:\n" + _infoUserTemplate + "\n"
                            + " Found:\n" + _existingUserTemplate);
                }
                // Expected description of code, with six columns. It has neither foreign keys nor
                // indices.
                final HashMap<String, TableInfo.Column> _columnsCode = new HashMap<String, TableInfo.Column>(6);
                _columnsCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCode.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCode.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCode.put("oldcode", new TableInfo.Column("oldcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCode.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCode.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCode = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCode = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCode = new TableInfo("code", _columnsCode, _foreignKeysCode, _indicesCode);
                final TableInfo _existingCode = TableInfo.read(_db, "code");
                if (!_infoCode.equals(_existingCode)) {
                    return new RoomOpenHelper.ValidationResult(false, "code(no.nordicsemi.android.meshprovisioner.Code).\n"
                            + " Expected:\n" + _infoCode + "\n"
                            + " Found:\n" + _existingCode);
                }
                // Reached only when all nine tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b2d639111dac880a4a47e296138cdd2", "f0349266d50166c26728fe221fb1b1ec");
        // A null configuration name gives an in-memory database, while a non-null name selects a
        // database file of that name.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database configuration, so the SQLite implementation
        // underneath can be swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Builds the tracker that watches the nine tables for changes.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here can trigger observer notifications. Adding a table to
        // createAllTables without listing it here leaves changes to that table unreported.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mesh_network","network_key","application_key","provisioner","nodes","groups","element","user_template","code");
    }

    // Deletes every row from all nine tables in a single transaction while keeping the schema,
    // then flushes the write-ahead log and compacts the file.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database configuration allows
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Devices below API 21 get foreign key checks turned off entirely. API 21 and later defer
        // the checks to commit time instead.
        final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // All the deletes share one transaction, so an exception from any of them rolls back
            // every deletion.
            super.beginTransaction();
            // Deferring the checks to commit means the order of the DELETE statements cannot cause
            // a violation partway through. By commit every table is empty, so no reference is left
            // dangling.
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // With enforcement on, deleting the networks first also cascades into the child
            // tables. The explicit deletes that follow still clear rows with a null mesh_uuid, as
            // well as the tables that have no foreign key.
            _db.execSQL("DELETE FROM `mesh_network`");
            _db.execSQL("DELETE FROM `network_key`");
            _db.execSQL("DELETE FROM `application_key`");
            _db.execSQL("DELETE FROM `provisioner`");
            _db.execSQL("DELETE FROM `nodes`");
            _db.execSQL("DELETE FROM `groups`");
            _db.execSQL("DELETE FROM `element`");
            _db.execSQL("DELETE FROM `user_template`");
            _db.execSQL("DELETE FROM `code`");
            // Marks the work as committed. If an exception skips this call, endTransaction rolls
            // the deletions back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // A full checkpoint copies the write-ahead log back into the main database file. The
            // returned cursor is closed at once, since only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction. If the caller already held an outer transaction,
            // it is still open here, so compaction is skipped rather than risking that failure.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Uses double-checked locking. The first null check avoids taking the lock once the DAO
    // exists, and the second check inside the lock stops two racing threads from each building
    // one. Later getters follow the same pattern, each for its own field.
    @Override
    MeshNetworkDao meshNetworkDao() {
        if (_meshNetworkDao != null) {
            return _meshNetworkDao;
        } else {
            // The lock is this database object, which all the DAO getters share, so building one
            // DAO briefly blocks the first call to any other getter.
            synchronized(this) {
                if(_meshNetworkDao == null) {
                    _meshNetworkDao = new MeshNetworkDao_Impl(this);
                }
                // Returning from inside the lock gives the caller the instance that the
                // lock-holding thread built or found.
                return _meshNetworkDao;
            }
        }
    }

    // Builds the network key DAO once and passes it this database.
    @Override
    NetworkKeyDao networkKeyDao() {
        if (_networkKeyDao != null) {
            return _networkKeyDao;
        } else {
            synchronized(this) {
                if(_networkKeyDao == null) {
                    _networkKeyDao = new NetworkKeyDao_Impl(this);
                }
                return _networkKeyDao;
            }
        }
    }

    // Builds the DAO for network key collections once, with the same locking as the other getters.
    @Override
    NetworkKeysDao networkKeysDao() {
        if (_networkKeysDao != null) {
            return _networkKeysDao;
        } else {
            synchronized(this) {
                if(_networkKeysDao == null) {
                    _networkKeysDao = new NetworkKeysDao_Impl(this);
                }
                return _networkKeysDao;
            }
        }
    }

    // Builds the application key DAO once and passes it this database.
    @Override
    ApplicationKeyDao applicationKeyDao() {
        if (_applicationKeyDao != null) {
            return _applicationKeyDao;
        } else {
            synchronized(this) {
                if(_applicationKeyDao == null) {
                    _applicationKeyDao = new ApplicationKeyDao_Impl(this);
                }
                return _applicationKeyDao;
            }
        }
    }

    // Builds the DAO for application key collections once, using the shared lock.
    @Override
    ApplicationKeysDao applicationKeysDao() {
        if (_applicationKeysDao != null) {
            return _applicationKeysDao;
        } else {
            synchronized(this) {
                if(_applicationKeysDao == null) {
                    _applicationKeysDao = new ApplicationKeysDao_Impl(this);
                }
                return _applicationKeysDao;
            }
        }
    }

    // Builds the provisioner DAO once and passes it this database.
    @Override
    ProvisionerDao provisionerDao() {
        if (_provisionerDao != null) {
            return _provisionerDao;
        } else {
            synchronized(this) {
                if(_provisionerDao == null) {
                    _provisionerDao = new ProvisionerDao_Impl(this);
                }
                return _provisionerDao;
            }
        }
    }

    // Builds the DAO for provisioner collections once, with the same locking as the other getters.
    @Override
    ProvisionersDao provisionersDao() {
        if (_provisionersDao != null) {
            return _provisionersDao;
        } else {
            synchronized(this) {
                if(_provisionersDao == null) {
                    _provisionersDao = new ProvisionersDao_Impl(this);
                }
                return _provisionersDao;
            }
        }
    }

    // Builds the DAO for provisioned mesh nodes once and passes it this database.
    @Override
    ProvisionedMeshNodeDao provisionedMeshNodeDao() {
        if (_provisionedMeshNodeDao != null) {
            return _provisionedMeshNodeDao;
        } else {
            synchronized(this) {
                if(_provisionedMeshNodeDao == null) {
                    _provisionedMeshNodeDao = new ProvisionedMeshNodeDao_Impl(this);
                }
                return _provisionedMeshNodeDao;
            }
        }
    }

    // Builds the DAO for group collections once, using the shared lock.
    @Override
    GroupsDao groupsDao() {
        if (_groupsDao != null) {
            return _groupsDao;
        } else {
            synchronized(this) {
                if(_groupsDao == null) {
                    _groupsDao = new GroupsDao_Impl(this);
                }
                return _groupsDao;
            }
        }
    }

    // Builds the single-group DAO once and passes it this database.
    @Override
    GroupDao groupDao() {
        if (_groupDao != null) {
            return _groupDao;
        } else {
            synchronized(this) {
                if(_groupDao == null) {
                    _groupDao = new GroupDao_Impl(this);
                }
                return _groupDao;
            }
        }
    }

    // Builds the element DAO once and passes it this database.
    @Override
    ElementDao elementDao() {
        if (_elementDao != null) {
            return _elementDao;
        } else {
            synchronized(this) {
                if(_elementDao == null) {
                    _elementDao = new ElementDao_Impl(this);
                }
                return _elementDao;
            }
        }
    }

    // Builds the DAO for element collections once, with the same locking as the other getters.
    @Override
    ElementsDao elementsDao() {
        if (_elementsDao != null) {
            return _elementsDao;
        } else {
            synchronized(this) {
                if(_elementsDao == null) {
                    _elementsDao = new ElementsDao_Impl(this);
                }
                return _elementsDao;
            }
        }
    }
}
