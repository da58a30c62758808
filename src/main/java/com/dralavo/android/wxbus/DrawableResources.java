/*
 * Lists drawable resource constants for images, button states and colors. The 95 values cover
 * 0x7f020000 through 0x7f02005e with no gaps and none repeated. Every one keeps the 0x7f02 prefix,
 * which keeps them apart from the other resource classes here, whose prefixes differ: 0x7f05 for
 * colors, 0x7f07 for ids, 0x7f03 for layouts and 0x7f08 for strings. Entries are declared mostly
 * by name, so declaration order and value order differ in a few places.
 */
package com.dralavo.android.wxbus;

/** Resources of drawable folder. */
public final class DrawableResources {

	public static final int a0=0x7f020000;
	public static final int app_down=0x7f020001;
	public static final int back_btn=0x7f020002;
	public static final int back_btn_down=0x7f020003;
	public static final int bookmark_bg=0x7f020004;
	public static final int bookmark_normal=0x7f020005;
	public static final int bookmark_press=0x7f020006;
	public static final int btn_location_map=0x7f020007;
	public static final int btn_search=0x7f020008;
	public static final int btn_search_down=0x7f020009;
	public static final int btn_searchtext_focus=0x7f02000a;
	public static final int btn_searchtext_normal=0x7f02000b;

	/**
	 * Declared out of name order: its value 0x7f020033 falls between leaf_centerbak (0x7f020032)
	 * and map_mark_end (0x7f020034), which is where it would sit in value order.
	 */
	public static final int list_item_blue_bg=0x7f020033;

	public static final int bus_guide_barcode=0x7f02000c;
	public static final int button_back_bg=0x7f02000d;
	public static final int button_general_bg=0x7f02000e;
	public static final int button_normal=0x7f02000f;
	public static final int button_press=0x7f020010;
	public static final int button_search_bg=0x7f020011;
	public static final int edittext_search_bg=0x7f020012;
	public static final int exchange=0x7f020013;
	public static final int ic_bus_small=0x7f020014;
	public static final int ic_station_end=0x7f020015;
	public static final int ic_station_mid=0x7f020016;
	public static final int ic_station_start=0x7f020017;
	public static final int ic_walk_small=0x7f020018;
	public static final int icon=0x7f020019;
	public static final int icon_dis=0x7f02001a;
	public static final int icon_favorite=0x7f02001b;
	public static final int icon_history=0x7f02001c;
	public static final int icon_more=0x7f02001d;
	public static final int icon_near_station=0x7f02001e;
	public static final int icon_realtime_bus=0x7f02001f;
	public static final int icon_tgo=0x7f020020;
	public static final int icon_zhilu=0x7f020021;
	/**
	 * Each leafN entry is followed by its _bg and _press variants, three consecutive values per
	 * group, e.g. leaf1 0x7f020022, leaf1_bg 0x7f020023, leaf1_press 0x7f020024.
	 */
	public static final int leaf1=0x7f020022;
	public static final int leaf1_bg=0x7f020023;
	public static final int leaf1_press=0x7f020024;
	public static final int leaf2=0x7f020025;
	public static final int leaf2_bg=0x7f020026;
	public static final int leaf2_press=0x7f020027;
	public static final int leaf3=0x7f020028;
	public static final int leaf3_bg=0x7f020029;
	public static final int leaf3_press=0x7f02002a;
	public static final int leaf4=0x7f02002b;
	public static final int leaf4_bg=0x7f02002c;
	public static final int leaf4_press=0x7f02002d;
	/**
	 * The leaf_center group has five entries, 0x7f02002e to 0x7f020032, including the two bak
	 * variants.
	 */
	public static final int leaf_center=0x7f02002e;
	public static final int leaf_center_bg=0x7f02002f;
	public static final int leaf_center_press=0x7f020030;
	public static final int leaf_center_press_bak=0x7f020031;
	public static final int leaf_centerbak=0x7f020032;
	public static final int map_mark_end=0x7f020034;
	public static final int map_mark_nor=0x7f020035;
	public static final int map_mark_start=0x7f020036;
	public static final int map_mark_trans=0x7f020037;
	public static final int my_location=0x7f020038;
	public static final int nav_bg=0x7f020039;
	public static final int nav_btn=0x7f02003a;
	public static final int nav_btn_down=0x7f02003b;
	public static final int nav_button_bg=0x7f02003c;
	public static final int plan_detail_line=0x7f02003d;
	public static final int plan_detail_line_bg=0x7f02003e;
	public static final int pop_bg=0x7f02003f;
	/**
	 * The radio_ off and on images come in pairs for each position. They are followed by the
	 * radiobutton_ entries 0x7f020046 to 0x7f020049, and radiobutton_text_color sits in this
	 * drawable range too.
	 */
	public static final int radio_left_off=0x7f020040;
	public static final int radio_left_on=0x7f020041;
	public static final int radio_middle_off=0x7f020042;
	public static final int radio_middle_on=0x7f020043;
	public static final int radio_right_off=0x7f020044;
	public static final int radio_right_on=0x7f020045;
	public static final int radiobutton_left=0x7f020046;
	public static final int radiobutton_middle=0x7f020047;
	public static final int radiobutton_right=0x7f020048;
	public static final int radiobutton_text_color=0x7f020049;
	public static final int searchbar_bg=0x7f02004a;
	/**
	 * The tab_ entries pair a normal and a press image for each of four tabs, with values
	 * 0x7f02004b to 0x7f020054.
	 */
	public static final int tab_favorite_normal=0x7f02004b;
	public static final int tab_favorite_press=0x7f02004c;
	public static final int tab_line_normal=0x7f02004d;
	public static final int tab_line_press=0x7f02004e;
	public static final int tab_more_normal=0x7f02004f;
	public static final int tab_more_press=0x7f020050;
	public static final int tab_station_normal=0x7f020051;
	public static final int tab_station_press=0x7f020052;
	public static final int tab_transfer_normal=0x7f020053;
	public static final int tab_transfer_press=0x7f020054;

	public static final int titlebar_bg=0x7f020055;
	public static final int titlebar_bg2=0x7f020056;

	public static final int toolbar_bg=0x7f020057;
	public static final int top_divider=0x7f020058;

	public static final int transparent=0x7f020059;

	/**
	 * black (0x7f02005a), white (0x7f02005b), orange (0x7f02005c) and dark_gray (0x7f02005d) are
	 * declared out of value order: dark_gray is listed second but has the highest of the four
	 * values.
	 */
	public static final int black=0x7f02005a;
	public static final int dark_gray=0x7f02005d;

	public static final int white=0x7f02005b;

	public static final int orange=0x7f02005c;

	/**
	 * Takes the last value in the range, 0x7f02005e, which is distinct from list_item_blue_bg
	 * above.
	 */
	public static final int list_item_blue=0x7f02005e;

}
