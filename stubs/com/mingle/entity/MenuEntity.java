// Stand-in for com.mingle.entity.MenuEntity (SweetSheet library): one entry of a SweetSheet menu.
package com.mingle.entity;

public class MenuEntity {
    public String title;
}
