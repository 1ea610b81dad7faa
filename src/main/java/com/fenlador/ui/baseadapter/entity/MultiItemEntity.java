package com.fenlador.ui.baseadapter.entity;

/**
 * 多类型列表的条目：getItemType 决定由哪个 ItemProvider 显示
 */
public interface MultiItemEntity {

    int getItemType();
}
