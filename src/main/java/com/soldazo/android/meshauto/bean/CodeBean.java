/*
 * A code-change record mapped to its table by xUtils annotations. Each field maps to the column
 * named in its annotation. Only id and name can be read back through this class. code, oldcode,
 * type and mac are write-only here.
 */
package com.soldazo.android.meshauto.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One identification-code change, stored through xUtils in the "code" table that Room created
 * (id INTEGER NOT NULL PRIMARY KEY, name, code, oldcode, type INTEGER NOT NULL, mac). type is 1
 * for a change sent to one device (mac set) and 2 for one sent to all devices (mac empty).
 */
@Table(name = "code")
public class CodeBean {
    /**
     * Set by the caller (the time in milliseconds), so it is not generated on insert.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    /**
     * The ready display text of the record.
     */
    @Column(name = "name")
    private String name;
    /**
     * The code itself, written through setCode.
     */
    @Column(name = "code")
    private String code;
    /**
     * Kept alongside code, written through setOldcode; nothing here reads it back.
     */
    @Column(name = "oldcode")
    private String oldcode;
    /**
     * 1 or 2, as described for the class.
     */
    @Column(name = "type")
    private int type;
    /**
     * Filled only when type is 1.
     */
    @Column(name = "mac")
    private String mac;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOldcode(String oldcode) {
        this.oldcode = oldcode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
