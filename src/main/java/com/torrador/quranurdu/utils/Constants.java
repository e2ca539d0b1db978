package com.torrador.quranurdu.utils;

public class Constants {
    public static final String PREF_MAX_BITMAP_HEIGHT = "PREF_MAX_BITMAP_HEIGHT";
    public static final String DefColor = "DefColor", DefSPID = "DefSPID";
    public static final String NightReading = "NightReading";
    public static final float Space = 0.16f;
    /**
     * Total page count, 604 by default. setNumberOfPages replaces this total, and
     * getNumberOfPages returns it.
     */
    private static int numberOfPages = 604;

    public static int getNumberOfPages() {
        return numberOfPages;
    }

    public static void setNumberOfPages(int numberOfPages) {
        Constants.numberOfPages = numberOfPages;
    }
}
