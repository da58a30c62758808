package com.dralavo.android.wxbus;

/** Resources of dimen folder. */
public final class DimenResources {

	/**
	 * Both share type 0x06, and the entry numbers run against the declaration order.
	 */
	public static final int home_leaf_size=0x7f060001;
	public static final int tool_bar_height=0x7f060000;

}
