/*
 * Represents a selectable area tag; equality and hashing use only tagName, so items with the same
 * name but a different tagId, isActivate or position count as equal in sets and maps.
 */
package com.dalrania.expert.pojo.model;

import java.io.Serializable;

/**
 * 地区标签项
 */
public class AreaTagItem implements Serializable {

    public int tagId;
    public int isActivate;
    public String tagName;
    public int position;

    public AreaTagItem(int id, String tag) {
        this.tagId = id;
        this.tagName = tag;
    }

    public AreaTagItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AreaTagItem areaTagItem = (AreaTagItem) o;

        // Two null names count as equal; a null name and a non-null name do not.
        if (tagName != null ? !tagName.equals(areaTagItem.tagName) : areaTagItem.tagName != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return tagName != null ? tagName.hashCode() : 0;
    }
}
