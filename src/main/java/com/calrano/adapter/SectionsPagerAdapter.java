/*
 * Serves fragments and their tab titles to a view pager from two lists that setmFragments sets
 * together. Both lists start unset, so setmFragments must be called before the pager asks for
 * getCount, getItem or a title. Each title is read from the title list at the same index as its
 * page.
 */
package com.calrano.adapter;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

@Keep
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> mFragments;
    private  ArrayList<String> mFragmentTitles;

    public SectionsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes mFragments directly.
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle;
        // Positions 0 to 4 read the title at the same index, so the title list needs at least
        // position+1 entries; any other position returns null, so a sixth page gets no title.
        switch (position) {
            case 0:
                pageTitle = mFragmentTitles.get(0);
                break;
            case 1:
                pageTitle = mFragmentTitles.get(1);
                break;
            case 2:
                pageTitle = mFragmentTitles.get(2);
                break;
            case 3:
                pageTitle = mFragmentTitles.get(3);
                break;
            case 4:
                pageTitle = mFragmentTitles.get(4);
                break;
            default:
                pageTitle = null;

        }
        return pageTitle;
    }

    @Override
    public int getCount() {
        return getmFragments().size();
    }

    public ArrayList<Fragment> getmFragments() {
        return mFragments;
    }

    /**
     * Both lists are stored by reference and are read by matching index, so the title at index n
     * belongs to the fragment at index n.
     */
    public void setmFragments(ArrayList<Fragment> fragments,ArrayList<String> titleList ) {
        this.mFragments = fragments;
        this.mFragmentTitles = titleList;
    }
}
