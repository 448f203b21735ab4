// Stand-in for the ad SDK's PageType (com.viterbi.basecore), not the real SDK.
package com.viterbi.basecore;

public class PageType {
    public static final String MINE = "mine";
}
