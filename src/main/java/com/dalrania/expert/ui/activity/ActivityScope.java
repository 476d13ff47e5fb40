package com.dalrania.expert.ui.activity;

import javax.inject.Scope;

/**
 * 用于声明一个Activity scope
 */
@Scope
public @interface ActivityScope {
}
