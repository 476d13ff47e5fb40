/*
 * Names the two delete scopes: one row or every row.
 */
package com.dalrania.expert.ui.fragment.message;

/**
 * 删除操作的类型
 */
public enum DeleteType {
	ONE, ALL;
}
