/*
 * Declares an empty class with no members.
 */
package com.jalvito.shoper.ui.common;

public class TranslationUtil {
}
