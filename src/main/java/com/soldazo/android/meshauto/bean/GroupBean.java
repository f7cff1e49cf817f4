/*
 * Maps one row of the xUtils "groups" table to a serializable object with plain getters and
 * setters that do no checking. Every field except versionId carries a @Column annotation, so it is
 * read and written by the xUtils database layer. versionId lives only in memory and in Java
 * serialization.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "groups")
public class GroupBean implements Serializable {
    /**
     * The database generates this primary key (autoGen), so a new row's id is assigned on insert
     * rather than chosen by the caller.
     */
    @Column(name = "id", autoGen = true, isId = true)
    private long id;
    @Column(name = "name")
    private String name;
    @Column(name = "group_address")
    private int groupAddress;
    @Column(name = "group_address_label")
    private String groupAddressLabel;
    @Column(name = "parent_address")
    private int parentAddress;
    @Column(name = "parent_address_label")
    private String parentAddressLabel;
    @Column(name = "mesh_uuid")
    private String meshUuid;

    private long versionId;

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes an int and widens it into the long id, so this setter cannot pass an id above
     * Integer.MAX_VALUE.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(int groupAddress) {
        this.groupAddress = groupAddress;
    }

    public String getGroupAddressLabel() {
        return groupAddressLabel;
    }

    public void setGroupAddressLabel(String groupAddressLabel) {
        this.groupAddressLabel = groupAddressLabel;
    }

    public int getParentAddress() {
        return parentAddress;
    }

    public void setParentAddress(int parentAddress) {
        this.parentAddress = parentAddress;
    }

    public String getParentAddressLabel() {
        return parentAddressLabel;
    }

    public void setParentAddressLabel(String parentAddressLabel) {
        this.parentAddressLabel = parentAddressLabel;
    }

    public String getMeshUuid() {
        return meshUuid;
    }

    public void setMeshUuid(String meshUuid) {
        this.meshUuid = meshUuid;
    }
}
