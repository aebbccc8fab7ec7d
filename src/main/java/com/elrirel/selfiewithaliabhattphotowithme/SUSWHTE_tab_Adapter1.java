/*
 * Supplies the eleven celebrity tabs of a ViewPager: getCount and getPageTitle read the title
 * array, and getItem builds the fragment for a position. Before it returns, getItem writes a code
 * into the shared SUSWHTE_Main_tab_activity.chk field, so that field holds the value for whichever
 * page the pager created last, which need not be the page on screen.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SUSWHTE_tab_Adapter1 extends FragmentPagerAdapter {

    Context context;
    /**
     * The array length sets the page count, so a title added here also needs a matching case in
     * getItem, or that page falls to the default fragment.
     */
    String tabTitles[] = new String[] {
            "Aliya",
            "Amitabh Bachchan",
            "Salman Khan",
            "Sarukh Khan",
            "RajniKant",
            "Anushka",
            "Jhanvi",
            "Kajal Agrawal",
            "Paresh Rawal",
            "Tiger Shroff",
            "Varun Dhavan",

    };

    public SUSWHTE_tab_Adapter1(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 2, 3, 4, 9 and 10 all write code 6, and the others write their own codes; any
        // position outside 0 to 10 falls back to the first page's fragment and code.
        switch (position) {
            case 0:
                SUSWHTE_Main_tab_activity.chk = 0;
                return new SUSWHTE_fragment0_aliya();
            case 1:
                SUSWHTE_Main_tab_activity.chk = 1;
                return new SUSWHTE_fragment1_amitabh();
            case 2:
                SUSWHTE_Main_tab_activity.chk = 6;
                return new SUSWHTE_fragment02_salman();
            case 3:
                SUSWHTE_Main_tab_activity.chk = 6;
                return new SUSWHTE_fragment03_sarukh();
            case 4:
                SUSWHTE_Main_tab_activity.chk = 6;
                return new SUSWHTE_fragment04_rajnikant();
            case 5:
                SUSWHTE_Main_tab_activity.chk = 2;
                return new SUSWHTE_fragment05_anushka();

            case 6:
                SUSWHTE_Main_tab_activity.chk = 3;
                return new SUSWHTE_fragment06_Jhanvi();

            case 7:
                SUSWHTE_Main_tab_activity.chk = 4;
                return new SUSWHTE_fragment07_kajal();
            case 8:
                SUSWHTE_Main_tab_activity.chk = 5;
                return new SUSWHTE_fragment08_pareshrawal();
            case 9:
                SUSWHTE_Main_tab_activity.chk = 6;
                return new SUSWHTE_fragment09_tigershroff();
            case 10:
                SUSWHTE_Main_tab_activity.chk = 6;
                return new SUSWHTE_fragment10_varun();


            default:
                SUSWHTE_Main_tab_activity.chk = 0;
                return new SUSWHTE_fragment0_aliya();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the array directly, so a position outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
