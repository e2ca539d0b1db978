/*
 * Manages one fragment per ViewPager page, keeping live pages in mFragments and the state of
 * destroyed pages in mSavedState, both indexed by position. instantiateItem and destroyItem only
 * queue adds and removes on one shared transaction, which finishUpdate commits and runs at once.
 * saveState writes the saved states under "states" and each added fragment under "fg" plus its
 * index, and restoreState rebuilds both lists from those keys. clearFragments empties everything
 * and asks the pager to rebuild its pages.
 */
package com.torrador.quranurdu.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.torrador.quranurdu.utils.Utility;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentStatePagerAdapter";
    private static final boolean DEBUG = false;

    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by the first add or remove of an update and set back to null in finishUpdate,
     * so every change in one update shares one commit.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * Slot i holds the state saved when page i was destroyed, or null if none was saved; null
     * padding keeps every lower index valid.
     */
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    /**
     * Slot i holds the fragment now created for page i, or null after that page is destroyed.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The only fragment with its menu and user-visible hint on; setPrimaryItem compares against it
     * so the flags change only when the page changes.
     */
    private Fragment mCurrentPrimaryItem = null;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Returns null when i is past the list or the page was destroyed; a negative i still passes
     * the size check and makes get throw.
     */
    public Fragment getFragmentIfExists(int i) {
        if (mFragments.size() > i) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.
        if (mFragments.size() > position) {
            Fragment f = mFragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // Any saved state has to be set before the fragment is added to the manager, so it is
        // applied here ahead of the add below.
        Fragment fragment = getItem(position);
        if (mSavedState.size() > position) {
            Fragment.SavedState fss = mSavedState.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so set(position) is in range; e.g. size 2 and position 4 adds three
        // nulls, giving size 5.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // Every new page starts hidden; setPrimaryItem turns menu and hint on only for the current
        // one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        // Only queued; the fragment attaches when finishUpdate commits the transaction.
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        try {
            // saveFragmentInstanceState throws IllegalStateException for a fragment not attached
            // to this manager; the slot is then null and the page is later rebuilt without saved
            // state.
            mSavedState.set(position, mFragmentManager.saveFragmentInstanceState(fragment));
        } catch (IllegalStateException e) {
            mSavedState.set(position, null);
        }
        // After clearFragments the list may no longer reach a page made before it.
        if (position < mFragments.size())
            mFragments.set(position, null);

        // A remove is queued only for a fragment that is currently added.
        if (fragment != null && fragment.isAdded()) {
            mCurTransaction.remove(fragment);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            if (mCurTransaction != null) {
                // State loss is allowed so a commit after the host has saved its state does not
                // throw; executePendingTransactions then runs it, so the fragments it adds are
                // attached when this returns.
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // ViewPager uses this to match a child view to the page object returned by
        // instantiateItem.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Returns null when no page was ever destroyed and no fragment is live; null slots stay in
        // the array, so indices still match positions after restore.
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null) {
                if (state == null) {
                    state = new Bundle();
                }
                // For example page 3 is stored under fg3; restoreState parses the index back from
                // the suffix.
                String key = "fg" + i;
                if (f.isAdded()) {

                    mFragmentManager.putFragment(state, key, f);
                }
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The class loader is set before reading so the Fragment.SavedState entries can be
            // unpacked.
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt only from the bundle, dropping anything held before the
            // restore.
            mSavedState.clear();
            mFragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    mSavedState.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key.startsWith("fg")) {

                    Log.d("Data : ", key.substring(2));
                    if (Utility.isNumber(key.substring(2))) {
                        int index = Integer.parseInt(key.substring(2));
                        // getFragment returns the fragment the manager has already restored, and
                        // the list is padded so it lands at its old index.
                        Fragment f = mFragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            while (mFragments.size() <= index) {
                                mFragments.add(null);
                            }
                            // Restored pages start with their menu hidden until setPrimaryItem
                            // picks one.
                            f.setMenuVisibility(false);
                            mFragments.set(index, f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fresh lists are assigned instead of clearing the old ones, and the back stack is popped
     * synchronously one entry at a time, counting down from its size when the loop starts.
     */
    public void clearFragments() {
        mSavedState = new ArrayList<>();
        mFragments = new ArrayList<>();
        mCurrentPrimaryItem = null;
        for (int i = mFragmentManager.getBackStackEntryCount(); i > 0; --i) {
            mFragmentManager.popBackStackImmediate();
        }
        notifyDataSetChanged();
    }
}
