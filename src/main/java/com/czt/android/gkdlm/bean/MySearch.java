/*
 * ORMLite-mapped row whose content string is the id column. Saving the same text twice targets the
 * same id: a plain create of a duplicate fails, while createOrUpdate replaces the existing row.
 */
package com.czt.android.gkdlm.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史，存在本地 MySearch 表，内容即主键
 */
@DatabaseTable(tableName = "MySearch")
public class MySearch {

    @DatabaseField(id = true)
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
