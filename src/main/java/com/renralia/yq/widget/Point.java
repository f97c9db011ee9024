/*
 * Holds a single double x coordinate, written only through setX.
 */
package com.renralia.yq.widget;

/**
 * 滑块验证坐标，转json提交
 */
public class Point {
    private double x;

    public void setX(double x) {
        this.x = x;
    }
}
