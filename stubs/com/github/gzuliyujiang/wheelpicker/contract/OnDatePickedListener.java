// Stand-in for AndroidPicker's date-picked listener (com.github.gzuliyujiang.wheelpicker), not the real library.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month counts from 1. */
    void onDatePicked(int year, int month, int day);
}
