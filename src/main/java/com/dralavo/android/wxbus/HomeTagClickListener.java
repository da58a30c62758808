/*
 * Opens the ad view's tag in a browser through HomeActivity when the tag is a String. Clicks with
 * no tag, or a tag of another type, do nothing.
 */
package com.dralavo.android.wxbus;

import android.view.View;

class HomeTagClickListener implements View.OnClickListener {
	final HomeActivity home;

	HomeTagClickListener(HomeActivity home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		if( (home.adView.getTag() != null) && 
			(home.adView.getTag() instanceof String)) {
			home.openInBrowser((String)home.adView.getTag());
		}
	}
	
}
