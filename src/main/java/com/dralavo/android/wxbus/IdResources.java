/*
 * Lists view id constants used to find widgets in layouts. The 65 values cover 0x7f070000 through
 * 0x7f070040 with no gaps and none repeated. Entries are declared roughly by name, so the values
 * jump around, as with bus_line_keyword at 0x7f07003e right after bus_like_type_radios at
 * 0x7f070007.
 */
package com.dralavo.android.wxbus;

/** Resources of id folder. */
public final class IdResources {

	public static final int bottom_alert_text=0x7f070000;
	public static final int bottom_info_button=0x7f070001;
	public static final int bus_history_listview=0x7f070006;
	public static final int bus_history_type_radios=0x7f070002;
	public static final int bus_like_listview=0x7f070009;
	public static final int bus_like_type_radios=0x7f070007;
	public static final int bus_line_keyword=0x7f07003e;
	public static final int bus_line_list_detail=0x7f07000b;
	public static final int bus_line_list_map=0x7f07000c;
	public static final int bus_line_list_title=0x7f07000a;
	public static final int bus_line_search=0x7f07003f;
	public static final int bus_map_mapview=0x7f07000d;
	public static final int bus_station_keyword=0x7f07000e;
	public static final int bus_station_search=0x7f070040;
	/**
	 * The bus_transfer_ search-bar ids take values 0x7f070039 to 0x7f07003c in the order start,
	 * exchange, end, search, but are declared by name.
	 */
	public static final int bus_transfer_end=0x7f07003b;
	public static final int bus_transfer_exchange=0x7f07003a;
	/**
	 * The bus_transfer_plan_detail_ ids occupy 0x7f07000f to 0x7f070015, and the plan list ids
	 * occupy 0x7f07001b to 0x7f07001f.
	 */
	public static final int bus_transfer_plan_detail_content=0x7f07000f;
	public static final int bus_transfer_plan_detail_item_botline=0x7f070014;
	public static final int bus_transfer_plan_detail_item_image=0x7f070013;
	public static final int bus_transfer_plan_detail_item_info=0x7f070015;
	public static final int bus_transfer_plan_detail_item_topline=0x7f070012;
	public static final int bus_transfer_plan_detail_listview=0x7f070011;
	public static final int bus_transfer_plan_detail_map=0x7f070010;
	public static final int bus_transfer_plans_item_detail=0x7f07001f;
	public static final int bus_transfer_plans_item_name=0x7f07001e;
	public static final int bus_transfer_plans_item_pos=0x7f07001d;
	public static final int bus_transfer_plans_listview=0x7f07001c;
	public static final int bus_transfer_plans_quantity=0x7f07001b;
	public static final int bus_transfer_search=0x7f07003c;
	public static final int bus_transfer_start=0x7f070039;
	public static final int catelog_radio=0x7f070026;
	public static final int closed_stations_listview=0x7f070020;
	public static final int closed_stations_mapview=0x7f070021;

	/** Back Button  */
	public static final int header_bar_left=0x7f070023;

	/** Right Button  */
	public static final int header_bar_right=0x7f070025;
	/**
	 * header_bar_title at 0x7f070024 sits by value between header_bar_left (0x7f070023) and
	 * header_bar_right (0x7f070025).
	 */
	public static final int header_bar_title=0x7f070024;
	public static final int home_ad_icon=0x7f070032;
	public static final int home_ad_tv=0x7f070033;
	public static final int home_ad_view=0x7f070031;

	/**
	 * The five leaf ids and their layout run from 0x7f07002a to 0x7f07002f, with home_leafs_layout
	 * lowest.
	 */
	public static final int home_leaf1=0x7f07002b;
	public static final int home_leaf2=0x7f07002c;
	public static final int home_leaf3=0x7f07002d;
	public static final int home_leaf4=0x7f07002e;
	public static final int home_leaf_center=0x7f07002f;
	public static final int home_leafs_layout=0x7f07002a;
	public static final int home_line_radio=0x7f070029;
	public static final int home_shengming=0x7f070030;
	public static final int home_stations_radio=0x7f070028;
	public static final int home_transfer_radio=0x7f070027;
	public static final int more_listview=0x7f070034;
	public static final int realtime_bus_list=0x7f070036;
	public static final int realtime_bus_web=0x7f070035;
	public static final int realtime_stats_list=0x7f070037;
	public static final int search_bar_line_or_station=0x7f07003d;
	public static final int search_bar_transfer=0x7f070038;
	public static final int titlebar=0x7f070022;
	public static final int transfer_order_radios=0x7f070016;
	/**
	 * The type_ radio ids are spread out: type_all_radio at 0x7f070008 sits apart from
	 * type_transfer, type_station and type_line at 0x7f070003 to 0x7f070005.
	 */
	public static final int type_all_radio=0x7f070008;
	public static final int type_line_radio=0x7f070005;
	public static final int type_station_radio=0x7f070004;
	public static final int type_transfer_radio=0x7f070003;
	/**
	 * The order_ ids follow transfer_order_radios (0x7f070016) at 0x7f070017 to 0x7f07001a and are
	 * declared out of name order. TransferPlansActivity switches on ids with these same names.
	 */
	public static final int order_transfer_radio=0x7f070017;
	public static final int order_time_radio=0x7f070018;
	public static final int order_walk_radio=0x7f070019;
	public static final int order_distance_radio=0x7f07001a;

}
