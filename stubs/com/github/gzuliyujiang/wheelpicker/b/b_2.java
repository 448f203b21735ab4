// Stand-in for AndroidPicker's date entity (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker.b;

import java.util.Calendar;

public class b_2 {
    public final int year;
    public final int month;
    public final int day;

    private b_2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Today moved by the given number of years. */
    public static b_2 k(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return g(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** month counts from 1. */
    public static b_2 g(int year, int month, int day) {
        return new b_2(year, month, day);
    }
}
