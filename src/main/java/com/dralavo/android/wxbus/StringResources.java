/*
 * Lists string resource constants for titles, alerts, labels and messages. The 43 values cover
 * 0x7f080000 through 0x7f08002a with no gaps and none repeated. Entries are declared by name, so
 * values do not follow declaration order.
 */
package com.dralavo.android.wxbus;

/** Resources of string folder. */
public final class StringResources {

	public static final int alert=0x7f080019;
	/**
	 * Network and server alerts each have a _title and a _msg entry, with the title one value
	 * lower, e.g. alert_network_error_title 0x7f080025 and alert_network_error_msg 0x7f080026.
	 */
	public static final int alert_network_error_msg=0x7f080026;
	public static final int alert_network_error_title=0x7f080025;
	public static final int alert_no_browser=0x7f080022;
	public static final int alert_server_error_msg=0x7f080024;
	public static final int alert_server_error_title=0x7f080023;
	public static final int app_name=0x7f080005;
	public static final int back=0x7f080018;
	public static final int bus_closed_stations=0x7f080001;
	public static final int bus_favorite=0x7f080000;
	public static final int bus_guide_text=0x7f080017;
	public static final int bus_lines_keyword_detail=0x7f080011;
	public static final int bus_lines_station_detail=0x7f080012;
	public static final int bus_more_recommend=0x7f080003;
	public static final int bus_realtime_status=0x7f080004;
	public static final int bus_search_history=0x7f080002;
	public static final int bus_station_list_detail=0x7f080013;
	public static final int bus_stations_item_detail=0x7f080014;
	/**
	 * The bus_transfer_ strings run from 0x7f08000a (bus_transfer_quantity) to 0x7f080010
	 * (bus_transfer_plan_walk_content).
	 */
	public static final int bus_transfer_content=0x7f08000d;
	public static final int bus_transfer_content_direct=0x7f08000e;
	public static final int bus_transfer_plan=0x7f08000c;
	public static final int bus_transfer_plan_line_content=0x7f08000f;
	public static final int bus_transfer_plan_walk_content=0x7f080010;
	public static final int bus_transfer_quantity=0x7f08000a;
	public static final int bus_transfer_subtitle=0x7f08000b;
	public static final int commit=0x7f08001b;
	public static final int copy_database_error_msg=0x7f08001e;
	public static final int error=0x7f08001a;
	public static final int exit_msg=0x7f08001d;
	public static final int exit_title=0x7f08001c;
	public static final int feedback=0x7f080015;
	public static final int loading_text=0x7f080020;
	public static final int network_setting=0x7f080021;
	public static final int no_share_app=0x7f080029;
	public static final int operate_failed=0x7f08001f;
	public static final int recommend_apps=0x7f080016;
	public static final int share=0x7f080027;
	public static final int share_by=0x7f080028;
	/**
	 * shengming has the highest value, 0x7f08002a.
	 */
	public static final int shengming=0x7f08002a;
	/**
	 * The four tab_ strings take 0x7f080006 to 0x7f080009 in the order more, line, station,
	 * transfer, not their declared order.
	 */
	public static final int tab_line=0x7f080007;
	public static final int tab_more=0x7f080006;
	public static final int tab_station=0x7f080008;
	public static final int tab_transfer=0x7f080009;

}
