/*
 * Finishes the ad swap that HomeFlipHandler starts. Once the outgoing animation ends, it fills the
 * ad view from the HomeActivity arrays at selectedIndex, then asks the handler with code 102 to
 * play the incoming animation.
 */
package com.dralavo.android.wxbus;

import android.view.View;
import android.view.animation.Animation;

import com.dralavo.android.wxbus.data.AnimationListenerAdapter;
import com.dralavo.android.wxbus.data.CommonUtils;

class HomeAnimationEndListener extends AnimationListenerAdapter {
	final HomeFlipHandler flipHandler;

	HomeAnimationEndListener(HomeFlipHandler flipHandler) {
		this.flipHandler = flipHandler;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		flipHandler.homeActivity.adView.setVisibility(View.VISIBLE);
		// The URL stored as the tag is what HomeTagClickListener later opens. All four arrays must
		// have an entry at selectedIndex.
		flipHandler.homeActivity.adView.setTag(flipHandler.homeActivity.apkUrls[flipHandler.homeActivity.selectedIndex]);
		flipHandler.homeActivity.adText.setText(CommonUtils.concat(flipHandler.homeActivity.appNames[flipHandler.homeActivity.selectedIndex], "\n", flipHandler.homeActivity.appDetails[flipHandler.homeActivity.selectedIndex]));
		flipHandler.homeActivity.adIcon.setBackgroundResource(flipHandler.homeActivity.iconResIds[flipHandler.homeActivity.selectedIndex]);
		flipHandler.sendEmptyMessage(102);
	}
}
