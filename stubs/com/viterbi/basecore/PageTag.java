// Stand-in for the ad SDK's PageTag (com.viterbi.basecore), not the real SDK.
package com.viterbi.basecore;

public class PageTag {
    public static final String PAGE_ONE = "page_one";
    public static final String PAGE_TWO = "page_two";
    public static final String PAGE_THREE = "page_three";
}
