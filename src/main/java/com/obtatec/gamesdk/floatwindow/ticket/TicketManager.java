/*
 * Queues positive ticket counts and flies them one at a time across a full-window overlay toward
 * the position FloatManager reports. show adds the overlay once and schedules the first flight a
 * second later. The end of each flight calls showAfter(0), which starts the next count at once.
 * When the queue is empty, showAfter removes the overlay and clears parentView so a later show
 * builds it again. ticketNums, parentView and layoutParams are shared state across these calls.
 */
package com.obtatec.gamesdk.floatwindow.ticket;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.floatwindow.floatingwindow.FloatManager;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gamesdk.floatwindow.util.FloatWindowParams;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.ArrayList;
import java.util.List;

public class TicketManager {
	private static TicketManager instance;
	private TicketParentView parentView;
	private Context context;
	private FloatWindowParams floatParams;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * The head of this queue is the next ticket to fly, and it is removed only when its flight
	 * actually starts.
	 */
	private List<Integer> ticketNums = new ArrayList<Integer>();
	
	private TicketManager() {
		context = GameServiceManager.getInstance().getContext();
		floatParams = FloatWindowParams.getInstance();
	}
	
    /**
     * Lazy singleton without locking; the context is taken from GameServiceManager on first use only.
     */
    public static TicketManager getInstance() {
        if (instance == null) {
        	instance = new TicketManager();
        }
        return instance;
    }
	
	public void setNumbers(List<String> numbers) {
		// Each call replaces the whole queue, dropping any counts still waiting.
		ticketNums.clear();
		int len = numbers.size();
		for (int i = 0; i < len; i++) {
			// Parsing through Float accepts strings like "3.0" and truncates the fraction, so
			// "2.9" becomes 2 and "0.5" becomes 0, which the check below drops; a non-numeric
			// string throws NumberFormatException.
			int num = (int)Float.parseFloat(numbers.get(i));
			if (num > 0) {	// 忽略数量为0的数字
				ticketNums.add(num);
			}
		}
	}
	
	/**
	 * Shows the window again while its tickets fly; else does nothing on an empty queue, otherwise
	 * adds the window and starts the first ticket after one second.
	 */
	public void show() {
		if (parentView != null) {
			showView();
		} else if (ticketNums.size() > 0) {
			parentView = getOrCreateView();
			layoutParams = getOrCreateLayoutParams();
			floatParams.addView(parentView, layoutParams);
			showAfter(1000);
		}
	}
	
	private TicketParentView getOrCreateView() {
		if (parentView != null) {
			return parentView;
		}
		parentView = new TicketParentView(context);
		TextView countText = (TextView)parentView.findViewById(FloatResources.Ids.ticket_num);
    	// The label starts with the queue head; show only reaches this when the queue holds at
    	// least one count.
    	countText.setText(String.valueOf(ticketNums.get(0)));
		return parentView;
	}
	
	private WindowManager.LayoutParams getOrCreateLayoutParams() {
		if (layoutParams != null) {
			return layoutParams;
		}
		layoutParams = FloatWindowParams.createLayoutParams(-1, -1, PixelFormat.TRANSLUCENT);
		// The overlay takes neither focus nor touches, so input keeps reaching the windows beneath
		// it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		return layoutParams;
	}
	
	public void showAfter(int delay) {
		// Runs after the last flight ends, taking the overlay down and resetting parentView so
		// show starts fresh.
		if (ticketNums.size() <= 0) {
			floatParams.removeView(parentView);
			parentView = null;
		} else {
			FloatManager manager = FloatManager.getInstance();
			int x = manager.getX();
			int y = manager.getY();
			// The flight target is the FloatManager position relative to the overlay origin; for
			// example, a float at (300, 500) with the overlay at (0, 0) gives a translation of
			// (300, 500).
			final int flyToX = x - layoutParams.x;
			final int flyToY = y - layoutParams.y;
			
			FloatingWindowService.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// The count is taken off the queue when the delayed task runs, not when it is
					// posted.
					parentView.playFlyAnimation(flyToX, flyToY, String.valueOf(ticketNums.remove(0)));
				}
			}, delay);
		}
	}

    /*
     * 隐藏优惠券
     */
	public void hideView() {
	    if (parentView != null) {
	        parentView.setVisibility(View.GONE);
	    }
	}
	
	/*
	 * 显示优惠券
	 */
    public void showView() {
        if (parentView != null) {
            parentView.setVisibility(View.VISIBLE);;
        }
    }
}
