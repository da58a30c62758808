package com.dralavo.android.wxbus;

/** Resources of anim folder. */
public final class AnimResources {

	/**
	 * Each id packs 0x7f, a type byte and an entry number. For example, 0x7f040001 is entry 1 of
	 * type 0x04.
	 */
	public static final int push_down_out=0x7f040000;
	public static final int push_up_in=0x7f040001;

}
