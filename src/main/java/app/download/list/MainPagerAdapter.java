/*
 * Supplies the two tabs of the main screen, a link-pasting page and the file list. The titles are
 * read from string resources once, in the constructor. getCount follows the titles array, so a new
 * tab needs an entry there and a case in getItem.
 */
package app.download.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

import app.urldownload.FilesFragment;
import app.urldownload.UrlDownloadFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public final String[] titles;
    /**
     * Holds the single FilesFragment handed out for position 1. It stays null until the pager
     * first asks for that page.
     */
    public FilesFragment listFragment;

    public MainPagerAdapter(MainActivity context, FragmentManager fm) {
        // Only the current fragment is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = new String[]{context.getString(R.string.paste_link), context.getString(R.string.viedo_list)};
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new UrlDownloadFragment();
            case 1:
                // The list fragment is created once and then reused. UrlDownloadFragment, by
                // contrast, is built anew on every call.
                if (listFragment == null) {
                    listFragment = new FilesFragment();
                }
                return listFragment;
            // Any position outside 0 and 1 also gets a new UrlDownloadFragment.
            default:
                return new UrlDownloadFragment();
        }
    }
}
