/*
 * Lists six color resource constants whose values run from 0x7f050000 to 0x7f050005 without
 * repeats, declared by name rather than by value.
 */
package com.dralavo.android.wxbus;

/** Resources of color folder. */
public final class ColorResources {

	public static final int end_station_textcolor=0x7f050005;
	public static final int list_divider=0x7f050001;
	public static final int main_bgcolor=0x7f050000;
	public static final int start_station_textcolor=0x7f050004;
	public static final int text_color_blue=0x7f050002;
	public static final int trans_title_bg=0x7f050003;

}
