/*
 * Declares a final class with no declared fields or methods.
 */
package com.dralavo.android.wxbus;

public final class EmptyResourceHolder {
}
