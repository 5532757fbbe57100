/*
 * Serves a fixed list of three pager fragments, built once per adapter by PageList, and exposes
 * their positions as constants reached through COMPANION. Pages are handed to FragmentPagerAdapter
 * with the user-visible-hint behaviour, so they receive setUserVisibleHint calls as they come into
 * view.
 */
package app.account.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class RegisterPagerAdapter extends FragmentPagerAdapter {

    public static final Companion COMPANION = new Companion();
    /**
     * These indices follow the PageList order: 0 AccountFragment, 1 HomeFragment, 2 ExtraFragment.
     */
    public static final int START_PAGE;
    private static final int PAGE_ONE;
    private static final int PAGE_TWO;
    public final ArrayList<Fragment> pages = new PageList();

    public RegisterPagerAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragmentPosition;
        // A position at or past the end yields a new HomeFragment instead of an exception. With
        // three pages, position 3 gets a fresh HomeFragment that is not held in pages.
        if (this.pages.size() > position) {
            Object objectPosition = this.pages.get(position);
            fragmentPosition = (Fragment) objectPosition;
        } else {
            fragmentPosition = new HomeFragment();
        }
        return fragmentPosition;
    }

    static {
        // The positions are set here rather than at declaration, and they match the add order in
        // PageList.
        START_PAGE = 0;
        PAGE_ONE = 1;
        PAGE_TWO = 2;
    }

    public static final class Companion {
        private Companion() {
        }

        public final int profileIndex() {
            return RegisterPagerAdapter.START_PAGE;
        }

        public final int resetHome() {
            return RegisterPagerAdapter.PAGE_ONE;
        }

        public final int markRightTab() {
            return RegisterPagerAdapter.PAGE_TWO;
        }
    }

    public static final class PageList extends ArrayList<Fragment> {
        @Override
        public final boolean contains(Object obj) {
            // The instanceof guards make lookups of null or non-Fragment objects return false or
            // -1 without consulting the list, so null is never found even if it was added.
            return obj instanceof Fragment && super.contains((Fragment) obj);
        }

        @Override
        public final int indexOf(Object obj) {
            return obj instanceof Fragment ? super.indexOf((Fragment) obj) : -1;
        }

        @Override
        public final int lastIndexOf(Object obj) {
            return obj instanceof Fragment ? super.lastIndexOf((Fragment) obj) : -1;
        }

        @Override
        public final boolean remove(Object obj) {
            return obj instanceof Fragment && super.remove((Fragment) obj);
        }

        @Override
        public final int size() {
            return super.size();
        }

        public PageList() {
            add(new AccountFragment());
            add(new HomeFragment());
            add(new ExtraFragment());
        }
    }
}
