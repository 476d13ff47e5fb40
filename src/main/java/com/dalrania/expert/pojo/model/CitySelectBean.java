/*
 * Adds a long id and a hot-city flag to the inherited sortable name fields.
 */
package com.dalrania.expert.pojo.model;

/**
 * 城市选择数据
 */
public class CitySelectBean extends ComparatorBean{
    public long id;
    public boolean isHot;
}
