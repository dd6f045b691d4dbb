/*
 * A RelativeLayout that holds one centered TicketView and animates it. Each playFlyAnimation call
 * sets the count, then over 1.5 s fades the view to 0.2 alpha, shrinks it to half size about its
 * centre and moves it by the given offset. When the animation finishes it calls back into
 * TicketManager, so the manager and this view drive each other through the queue.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;

public class TicketParentView extends RelativeLayout {
	
	private TicketView ticketView;
	
	public TicketParentView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		ticketView = new TicketView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(GameUtils.getDimensionPixelSize(FloatResources.Dimens.ticket_view_width), GameUtils.getDimensionPixelSize(FloatResources.Dimens.ticket_view_height));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(ticketView, params);
	}

	/**
	 * 动画(下优惠券)
	 */
	public void playFlyAnimation(int flyToX, int flyToY, String ticketNum) {
		AlphaAnimation alphaAn = new AlphaAnimation(1.0f, 0.2f);
		ScaleAnimation scaleAn = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		TranslateAnimation translateAn = new TranslateAnimation(0.0f, flyToX, 0.0f, flyToY);
		
		// Passing true makes the three animations share the set's interpolator, and the set's
		// duration applies to all three.
		AnimationSet set = new AnimationSet(true);
		set.setDuration(1500);
		
		set.addAnimation(alphaAn);
		set.addAnimation(scaleAn);
		set.addAnimation(translateAn);
		
		// Keeps the ticket at its faded, shrunken, moved end frame until the next animation
		// restarts it from its start values.
		set.setFillAfter(true);
		
		set.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// 移除并显示下一张优惠券
				TicketManager.getInstance().showAfter(0);
			}
			
		});
		ticketView.setATicketNum(ticketNum);
		ticketView.startAnimation(set);
	}
}
