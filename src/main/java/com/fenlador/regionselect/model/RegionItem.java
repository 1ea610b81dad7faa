/*
 * Holds one selectable region: a numeric id, display label, code, pinyin and a tag. All of these
 * are set only through the five-argument constructor.
 */
package com.fenlador.regionselect.model;

public class RegionItem {
    private int id;

    private String label;
    private String code;
    private String pinyin;

    /**
     * Untyped payload that the caller attaches and reads back through getTag; the class itself
     * never inspects it.
     */
    private Object tag;


    public RegionItem() {
    }

    public String getLabel() {
        return label;
    }

    public Object getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getId() {
        return id;
    }

    public RegionItem(int id, String label, String code, String pinyin, Object tag) {
        this.id = id;
        this.label = label;
        this.code = code;
        this.pinyin = pinyin;
        this.tag = tag;
    }

}
