/*
 * PagerAdapter over a list of prebuilt views: the page at a position is the view at that index,
 * added to the pager when instantiated and removed when destroyed. isViewFromObject compares by
 * identity because each view is its own page key.
 */
package com.obnerel.commonsurport.viewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	/**
	 * Package-private and never set here, so it must be assigned before the pager asks for the
	 * count.
	 */
	ArrayList<View> views;
	
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container)
	{
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// Nothing is saved, so pages come back in their default state after recreation.
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}

}
