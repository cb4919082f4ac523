package com.jalrarix.rent.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one of several child fragments of a host fragment in one container, keyed by an int or by
 * the id of the view (tab) that stands for it. Each child is made on first show and kept; a child
 * that is switched away is hidden, so showing it again shows its view as it was left.
 */
public class FragmentCacheManager {
    private Fragment mHost;
    private int mContainerId;
    private final SparseArray<Entry> mEntries = new SparseArray<>();
    private final Set<Fragment> mAdded = new HashSet<>();
    private Fragment mCurrent;

    private static class Entry {
        Class<? extends Fragment> clazz;
        String tag;
        Bundle args;
        Fragment fragment;
    }

    public static FragmentCacheManager instance() {
        return new FragmentCacheManager();
    }

    public void setUp(Fragment host, int containerId) {
        mHost = host;
        mContainerId = containerId;
    }

    public void addFragmentToCache(int id, Class<? extends Fragment> clazz) {
        addFragmentToCache(id, clazz, clazz.getName() + id, null);
    }

    public void addFragmentToCache(int id, Class<? extends Fragment> clazz, String tag, Bundle args) {
        Entry entry = new Entry();
        entry.clazz = clazz;
        entry.tag = tag;
        entry.args = args;
        mEntries.put(id, entry);
    }

    public void addFragmentToCache(View view, Class<? extends Fragment> clazz) {
        addFragmentToCache(view.getId(), clazz);
    }

    public void addFragmentToCache(View view, Class<? extends Fragment> clazz, String tag, Bundle args) {
        addFragmentToCache(view.getId(), clazz, tag, args);
    }

    /**
     * The fragment made for this key, or null while it has not been shown yet.
     */
    public Fragment getCacheFragment(int id) {
        Entry entry = mEntries.get(id);
        return entry == null ? null : entry.fragment;
    }

    public Fragment setCurrentFragment(View view) {
        return setCurrentFragment(view.getId());
    }

    /**
     * Shows the fragment for this key in place of the current one; null for an unknown key.
     */
    public Fragment setCurrentFragment(int id) {
        Entry entry = mEntries.get(id);
        if (entry == null) {
            return null;
        }
        FragmentManager manager = mHost.getChildFragmentManager();
        if (entry.fragment == null) {
            entry.fragment = manager.findFragmentByTag(entry.tag);
            if (entry.fragment == null) {
                entry.fragment = Fragment.instantiate(mHost.getContext(), entry.clazz.getName(), entry.args);
            } else {
                mAdded.add(entry.fragment);
            }
        }
        Fragment fragment = entry.fragment;
        if (fragment == mCurrent) {
            return fragment;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (mAdded.add(fragment)) {
            transaction.add(mContainerId, fragment, entry.tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrent = fragment;
        return fragment;
    }

    /**
     * Takes the shown fragment away; false when none was shown.
     */
    public boolean removeShowFragment() {
        if (mCurrent == null) {
            return false;
        }
        mHost.getChildFragmentManager().beginTransaction().hide(mCurrent).commitAllowingStateLoss();
        mCurrent = null;
        return true;
    }
}
