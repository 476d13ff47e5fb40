/*
 * Serializable base whose name and topc strings are inherited by its subclasses for sorting.
 */
package com.dalrania.expert.pojo.model;

import java.io.Serializable;

/**
 * 主要用于排序，用户姓名
 */
public class ComparatorBean implements Serializable{

    public String name;
    public String topc;
}
