package com.czt.android.gkdlm.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史，一条内容一行（MySearchDao 按内容去重）
 */
@DatabaseTable(tableName = "my_search")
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
