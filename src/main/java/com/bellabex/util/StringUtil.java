/*
 * Adds nothing of its own: every static helper of StringUtils is reachable under this name too.
 */
package com.bellabex.util;

public class StringUtil extends StringUtils {
}
