/*
 * Maps a row of the xUtils "provisioner" table to a serializable object, keyed by the provisioner
 * UUID string, with plain getters and setters and no validation. It records which mesh the
 * provisioner belongs to, its name, default TTL, own address, sequence number and selection flag.
 * It also holds the unicast, group and scene ranges allocated to it. Every field except versionId
 * is a mapped column.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "provisioner")
public class ProvisionerBean implements Serializable {
    /**
     * String primary key with no autoGen, so it must be set before saving.
     */
    @Column(name = "provisioner_uuid",isId = true)
    private String provisionerUuid;
    /**
     * Links the provisioner to a network by the same mesh UUID value that keys the mesh_network
     * table.
     */
    @Column(name = "mesh_uuid")
    private String meshUuid;

    @Column(name = "name")
    private String name;
    @Column(name = "global_ttl")
    private int globalTtl;
    /**
     * Each set of allocated ranges is a single String column. The class stores the text as given
     * and does not parse or check it.
     */
    @Column(name = "allocated_unicast_ranges")
    private String allocatedUnicastRanges;
    @Column(name = "last_selected")
    private int lastSelected;
    @Column(name = "allocated_group_ranges")
    private String allocatedGroupRanges;
    @Column(name = "allocated_scene_ranges")
    private String allocatedSceneRanges;
    @Column(name = "sequence_number")
    private int sequenceNumber;
    @Column(name = "provisioner_address")
    private int provisionerAddress;
    private long versionId;

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }


    public String getProvisionerUuid() {
        return provisionerUuid;
    }

    public void setProvisionerUuid(String provisionerUuid) {
        this.provisionerUuid = provisionerUuid;
    }

    public String getMeshUuid() {
        return meshUuid;
    }

    public void setMeshUuid(String meshUuid) {
        this.meshUuid = meshUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAllocatedUnicastRanges() {
        return allocatedUnicastRanges;
    }

    public void setAllocatedUnicastRanges(String allocatedUnicastRanges) {
        this.allocatedUnicastRanges = allocatedUnicastRanges;
    }

    public String getAllocatedGroupRanges() {
        return allocatedGroupRanges;
    }

    public void setAllocatedGroupRanges(String allocatedGroupRanges) {
        this.allocatedGroupRanges = allocatedGroupRanges;
    }

    public String getAllocatedSceneRanges() {
        return allocatedSceneRanges;
    }

    public void setAllocatedSceneRanges(String allocatedSceneRanges) {
        this.allocatedSceneRanges = allocatedSceneRanges;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getProvisionerAddress() {
        return provisionerAddress;
    }

    public void setProvisionerAddress(int provisionerAddress) {
        this.provisionerAddress = provisionerAddress;
    }

    public int getGlobalTtl() {
        return globalTtl;
    }

    public void setGlobalTtl(int globalTtl) {
        this.globalTtl = globalTtl;
    }

    public int getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }
}
