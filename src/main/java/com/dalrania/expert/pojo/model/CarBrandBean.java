/*
 * Adds an id, index, selection flag and image URL to the inherited sortable name fields.
 */
package com.dalrania.expert.pojo.model;

/**
 * 车系数据处理
 */
public class CarBrandBean extends ComparatorBean {
    public int id;
    public int index;
    public boolean isSelect;
    public String imgUrl;

}
