/*
 * Keeps live page fragments in one SparseArray and the saved state of released pages in another,
 * both keyed by position. The adds and removes from instantiateItem and destroyItem go into one
 * shared transaction, which finishUpdate commits, so the pager must end each batch with
 * finishUpdate. A returning page is rebuilt by getItem and given its saved state. Only the primary
 * page has its menu visible.
 */
package com.obtatec.gameservice.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager adapter whose pages are framework fragments: a page's fragment is added when the
 * page is shown and removed, with its saved state kept, when the pager lets it go.
 */
public abstract class FragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private final SparseArray<Fragment.SavedState> savedStates = new SparseArray<Fragment.SavedState>();
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = getItem(position);
        Fragment.SavedState state = savedStates.get(position);
        // setInitialSavedState is only allowed on a fragment not yet added, hence the check; e.g.
        // page 3, released and shown again, gets a fresh getItem(3) holding page 3's saved state.
        if (state != null && !fragment.isAdded()) {
            fragment.setInitialSavedState(state);
        }
        fragment.setMenuVisibility(false);
        fragments.put(position, fragment);
        beginTransaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // saveFragmentInstanceState needs an added fragment; otherwise any older state stored for
        // this position is left as it was.
        if (fragment.isAdded()) {
            savedStates.put(position, fragmentManager.saveFragmentInstanceState(fragment));
        }
        fragments.remove(position);
        beginTransaction().remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Allowing state loss lets the commit go through even after the host has saved its
            // state.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction beginTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
