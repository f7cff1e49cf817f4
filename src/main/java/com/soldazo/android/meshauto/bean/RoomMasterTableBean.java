/*
 * Maps the xUtils "room_master_table" table to a serializable object holding an integer key and an
 * identity hash string, with plain accessors.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "room_master_table")
public class RoomMasterTableBean implements Serializable {
    /**
     * Primary key with no autoGen, so the caller supplies it.
     */
    @Column(name = "id",isId = true)
    private int id;
    @Column(name = "identity_hash")
    private String identityHash;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentityHash() {
        return identityHash;
    }

    public void setIdentityHash(String identityHash) {
        this.identityHash = identityHash;
    }
}
