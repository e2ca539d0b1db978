/*
 * Holds one location on a page and its distance to an event point. The location is a rectangle id,
 * page, line, chapter and verse numbers, and an x,y position. Ordering compares only that
 * distance, so after sorting a list the first element is the nearest. The distance comes from the
 * caller; nothing here computes it.
 */
package com.torrador.quranurdu.database.model;

public class Point implements Comparable<Point> {
    /**
     * rectangle_Id and line_number have no accessors, so they are set only through the
     * constructor.
     */
    private int rectangle_Id;

    private int page_number;

    private int line_number;

    private int sura_number;

    private int aya_number;

    private int x;

    private int y;

    private double distanceToEventPoint;

    public Point(int rectangle_Id, int page_number, int line_number, int sura_number, int aya_number, int x, int y, double distanceToEventPoint) {
        this.rectangle_Id = rectangle_Id;
        this.page_number = page_number;
        this.line_number = line_number;
        this.sura_number = sura_number;
        this.aya_number = aya_number;
        this.x = x;
        this.y = y;
        this.distanceToEventPoint = distanceToEventPoint;
    }


    public int getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public int getSura_number() {
        return sura_number;
    }


    public int getAya_number() {
        return aya_number;
    }

    public void setAya_number(int aya_number) {
        this.aya_number = aya_number;
    }


    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * The boxed Double lets compareTo use Double.compareTo, which orders NaN after every other
     * value and -0.0 before 0.0.
     */
    public Double getDistanceToEventPoint() {
        return distanceToEventPoint;
    }

    public void setDistanceToEventPoint(double distanceToEventPoint) {
        this.distanceToEventPoint = distanceToEventPoint;
    }

    @Override
    public int compareTo(Point comparePoint) {

        return this.getDistanceToEventPoint().compareTo(comparePoint.getDistanceToEventPoint());
    }
}
