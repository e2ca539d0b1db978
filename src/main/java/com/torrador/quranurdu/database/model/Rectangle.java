/*
 * Holds a box on a page: id, page, line, chapter and verse numbers, left/right x and top/bottom y
 * edges. It is filled either by the full constructor or by the empty one followed by the setters.
 * Getters return boxed Integer values. Ordering compares only top_y, so sorting orders boxes by
 * ascending top edge, and boxes with the same top_y compare as equal.
 */
package com.torrador.quranurdu.database.model;

public class Rectangle implements Comparable<Rectangle> {
    private int id;

    /**
     * With this constructor every field stays 0 until its setter is called.
     */
    public Rectangle() {
    }

    /**
     * Every argument is a positional int, so swapping left_x and right_x, or top_y and bottom_y,
     * still compiles but gives a box with reversed edges.
     */
    public Rectangle(int id, int page_number, int line_number, int sura_number, int aya_number, int left_x, int right_x, int top_y, int bottom_y) {
        this.id = id;
        this.page_number = page_number;
        this.line_number = line_number;
        this.sura_number = sura_number;
        this.aya_number = aya_number;
        this.left_x = left_x;
        this.right_x = right_x;
        this.top_y = top_y;
        this.bottom_y = bottom_y;
    }

    private int page_number;

    private int line_number;

    private int sura_number;

    private int aya_number;

    private int left_x;

    private int right_x;

    private int top_y;

    private int bottom_y;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getPage_number() {
        return page_number;
    }

    public void setPage_number(int page_number) {
        this.page_number = page_number;
    }

    public Integer getLine_number() {
        return line_number;
    }

    public void setLine_number(int line_number) {
        this.line_number = line_number;
    }

    public Integer getSura_number() {
        return sura_number;
    }

    public void setSura_number(int sura_number) {
        this.sura_number = sura_number;
    }

    public Integer getAya_number() {
        return aya_number;
    }

    public void setAya_number(int aya_number) {
        this.aya_number = aya_number;
    }

    public Integer getLeft_x() {
        return left_x;
    }

    public void setLeft_x(int left_x) {
        this.left_x = left_x;
    }

    public Integer getRight_x() {
        return right_x;
    }

    public void setRight_x(int right_x) {
        this.right_x = right_x;
    }

    public Integer getTop_y() {
        return top_y;
    }

    public void setTop_y(int top_y) {
        this.top_y = top_y;
    }

    public Integer getBottom_y() {
        return bottom_y;
    }

    public void setBottom_y(int bottom_y) {
        this.bottom_y = bottom_y;
    }

    @Override
    public int compareTo(Rectangle compareRectangle) {

        // Example: boxes with top_y 120 and 40 sort to 40 then 120. Two boxes with top_y 40
        // compare as 0, and since Collections.sort is stable, they keep their input order.
        return this.getTop_y().compareTo(compareRectangle.getTop_y());
    }
}
