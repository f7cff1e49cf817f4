/*
 * Wraps one fixed DaoConfig, which names the database file from MeshNetworkDb.DB_NAME and sets a
 * version. It turns xUtils' checked DbException into an unchecked IllegalStateException, so
 * callers need no try block.
 */
package com.soldazo.android.meshauto.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import no.nordicsemi.android.meshprovisioner.MeshNetworkDb;

/**
 * Hands out the xUtils DbManager used by the DAOs in the dao package. It opens the same database
 * file as the Room database MeshNetworkDb, so the "code" and "user_template" tables Room created
 * are the ones CodeBean and UserTemplateBean map to.
 * <p>
 * The version must stay the Room schema version (10): xUtils drops every table of a database
 * whose version differs from its configured one. Room must have created the file first (the mesh
 * network is loaded when the main screen starts, before any page reaches a DAO); otherwise xUtils
 * would create an empty file at version 10 that Room could not open.
 */
public class DBHelper {

    private static final int DB_VERSION = 10;

    /**
     * Built once when the class loads and shared by every call; only the name and version are set,
     * so all other options keep their xUtils defaults.
     */
    private static final DbManager.DaoConfig DAO_CONFIG = new DbManager.DaoConfig()
            .setDbName(MeshNetworkDb.DB_NAME)
            .setDbVersion(DB_VERSION);

    /**
     * xUtils caches one manager per config and forgets it when a DAO closes it, so each call asks
     * xUtils again instead of keeping a manager here. Needs x.Ext.init to have run.
     */
    public static DbManager getInstance() {
        try {
            return x.getDb(DAO_CONFIG);
        } catch (DbException e) {
            // The DbException is kept as the cause, so it still appears in the stack trace.
            throw new IllegalStateException("Cannot open database " + MeshNetworkDb.DB_NAME, e);
        }
    }
}
