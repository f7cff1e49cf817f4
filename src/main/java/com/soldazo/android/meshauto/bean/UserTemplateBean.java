/*
 * Maps a saved form to its table through xUtils annotations. name labels the form and content
 * holds its JSON. A new bean's id is left for the database to assign when it is inserted.
 */
package com.soldazo.android.meshauto.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A saved parameter form, stored through xUtils in the "user_template" table that Room created
 * (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name, content). content is the form as the JSON
 * of a ParameterControlBean.
 */
@Table(name = "user_template")
public class UserTemplateBean {
    /**
     * The database assigns this value on insert (autoGen).
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    /**
     * The label of the saved form.
     */
    @Column(name = "name")
    private String name;
    /**
     * The JSON text of the form, stored unchanged.
     */
    @Column(name = "content")
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
