/*
 * Pairs one of the @Type destination constants with a target position. Callers pick a named value
 * such as ToWaitAsk rather than a bare int.
 */
package com.dalrania.expert.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统计数量显示条目点击之后，根据点击的不同类型跳转到相应的Fragment中
 */
public class RefreshItemExpertCountEvent {

    public int type;
    public int targetPosition;

    @Type
    public static final int ToNull = -1;
    @Type
    public static final int ToWaitAsk = 1;
    @Type
    public static final int ToHighScore = 2;
    @Type
    public static final int ToMyExpert = 3;
    @Type
    public static final int ToPushOnline = 4;


    public RefreshItemExpertCountEvent(@Type int type, int targetPosition) {
        this.type = type;
        this.targetPosition = targetPosition;
    }

    /**
     * SOURCE retention drops the annotation after compilation, so nothing checks the constructor's
     * int at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
