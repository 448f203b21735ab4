/*
 * Holds one shared boxed Boolean constant whose value is fixed to true.
 */
package com.zalvevan.four;

public final class Constants {
    public static final Boolean truth = true;
}
