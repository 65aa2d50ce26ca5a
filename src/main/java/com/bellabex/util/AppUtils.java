/*
 * Adds nothing to DensityUtils; everything it offers comes from that superclass.
 */
package com.bellabex.util;

public class AppUtils extends DensityUtils {
}
