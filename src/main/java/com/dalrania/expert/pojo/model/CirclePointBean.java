/*
 * Holds an index, a circle-view flag and a count; the empty constructor leaves them zero and
 * false.
 */
package com.dalrania.expert.pojo.model;

public class CirclePointBean {
    public int index;
    public boolean isCircleView;
    public int count;

    public CirclePointBean(int index, boolean isCircleView,int count) {
        this.index = index;
        this.isCircleView = isCircleView;
        this.count=count;
    }
    public CirclePointBean() {
    }
}
