/*
 * Maps a row of the xUtils "mesh_network" table to a serializable object with plain accessors,
 * keyed by the mesh UUID string. Every field except versionId is a mapped column. versionId has no
 * @Column, so it is held only in memory or through Java serialization.
 */
package com.soldazo.android.meshauto.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "mesh_network")
public class NetworkBean implements Serializable {
    /**
     * String primary key with no autoGen, so the caller must set meshUuid before saving, and two
     * networks with the same value share one key.
     */
    @Column(name = "mesh_uuid",isId = true)
    private String meshUuid;
    @Column(name = "mesh_name")
    private String meshName;
    @Column(name = "timestamp")
    private long timestamp;
    @Column(name = "iv_index")
    private int ivIndex;
    @Column(name = "iv_update_state")
    private int ivUpdateState;
    @Column(name = "last_selected")
    private int lastSelected;
    /**
     * The sequence numbers are stored as a single String column. The format of that text is set by
     * whoever writes it, not by this class.
     */
    @Column(name = "sequence_numbers")
    private String sequenceNumbers;
    private long versionId;

    public long getVersionId() {
        return versionId;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public String getMeshUuid() {
        return meshUuid;
    }

    public void setMeshUuid(String meshUuid) {
        this.meshUuid = meshUuid;
    }

    public String getMeshName() {
        return meshName;
    }

    public void setMeshName(String meshName) {
        this.meshName = meshName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getIvIndex() {
        return ivIndex;
    }

    public void setIvIndex(int ivIndex) {
        this.ivIndex = ivIndex;
    }

    public int getIvUpdateState() {
        return ivUpdateState;
    }

    public void setIvUpdateState(int ivUpdateState) {
        this.ivUpdateState = ivUpdateState;
    }

    public int getLastSelected() {
        return lastSelected;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public String getSequenceNumbers() {
        return sequenceNumbers;
    }

    public void setSequenceNumbers(String sequenceNumbers) {
        this.sequenceNumbers = sequenceNumbers;
    }
}
