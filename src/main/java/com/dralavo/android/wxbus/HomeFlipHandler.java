/*
 * Drives a repeating ad rotation on HomeActivity through three message codes. Code 100 switches
 * the index and schedules itself again in 10000 ms. Code 101 plays the outgoing animation, and
 * code 102 plays the incoming one after HomeAnimationEndListener has updated the content.
 */
package com.dralavo.android.wxbus;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HomeFlipHandler extends Handler {
	final HomeActivity homeActivity;

	HomeFlipHandler(HomeActivity activity) {
		this.homeActivity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			// Toggles between 0 and 1: 0 becomes |0-1| = 1, and 1 becomes 0.
			homeActivity.selectedIndex = Math.abs(homeActivity.selectedIndex - 1);
			this.sendEmptyMessage(101);
			this.sendEmptyMessageDelayed(100, 10000);
			break;
		case 101:
			Animation animationOut = AnimationUtils.loadAnimation(homeActivity.getBaseContext(), R.anim.push_down_out);
			animationOut.setAnimationListener(new HomeAnimationEndListener(this));
			homeActivity.adView.startAnimation(animationOut);
			break;
		case 102:
			Animation animationIn = AnimationUtils.loadAnimation(homeActivity.getBaseContext(), R.anim.push_up_in);
			homeActivity.adView.startAnimation(animationIn);
			break;
		}
	} 
	
}
