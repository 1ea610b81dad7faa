/*
 * Holds one row of a sectioned list: either a header row with only header text, or a data row with
 * only its item t.
 */
package com.fenlador.ui.baseadapter.entity;

/**
 * 分组列表的条目：分组头（isHeader 为真，显示 header）或一条数据 t
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /**
     * A data row: isHeader is forced false and header stays null.
     */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
