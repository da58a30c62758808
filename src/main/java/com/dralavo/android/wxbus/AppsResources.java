/*
 * Holds two integer resource constants, apps_detail and apps_name.
 */
package com.dralavo.android.wxbus;

public final class AppsResources {

	public static final int apps_detail=0x7f090001;
	public static final int apps_name=0x7f090000;

}
