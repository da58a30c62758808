/*
 * Lists layout resource constants. The 23 values cover 0x7f030000 through 0x7f030016 with no gaps
 * and none repeated, in the same order as the names are declared, with the two simple_list_item
 * entries last. Names here match R.layout names used elsewhere, such as bus_transfer_plans and
 * more_items.
 */
package com.dralavo.android.wxbus;

/** Resources of layout folder. */
public final class LayoutResources {

	public static final int attention=0x7f030000;
	public static final int bus_guider=0x7f030001;
	public static final int bus_history=0x7f030002;
	public static final int bus_like=0x7f030003;
	public static final int bus_line_list=0x7f030004;
	public static final int bus_map=0x7f030005;
	public static final int bus_station=0x7f030006;
	public static final int bus_transfer_plan_detail=0x7f030007;
	public static final int bus_transfer_plan_detail_item=0x7f030008;
	public static final int bus_transfer_plans=0x7f030009;
	public static final int bus_transfer_plans_item=0x7f03000a;
	public static final int choose_stations=0x7f03000b;
	public static final int closed_stations=0x7f03000c;
	public static final int header_bar=0x7f03000d;
	public static final int home=0x7f03000e;
	public static final int more=0x7f03000f;
	public static final int more_items=0x7f030010;
	public static final int popview=0x7f030011;
	public static final int realtime_bus=0x7f030012;
	public static final int realtime_stats=0x7f030013;
	public static final int search_bar=0x7f030014;

	/**
	 * These two take the last values, 0x7f030015 and 0x7f030016.
	 */
	public static final int simple_list_item1=0x7f030015;
	public static final int simple_list_item2=0x7f030016;

}
