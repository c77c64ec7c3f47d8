/* Stand-in for AppIntro's slide activity (not served): a ViewPager of the added slides with SKIP and NEXT/DONE
 * buttons built in code; permissions given to askForPermissions are requested when their slide is reached. */
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intro screen in code as a ViewPager over the added slides, with a bottom bar holding
 * SKIP and NEXT/DONE, and shows no page indicator dots, unlike AppIntro's own layout.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private final List<String[]> permissions = new ArrayList<>();
    private final List<Integer> permissionSlides = new ArrayList<>();
    private ViewPager pager;
    private Button doneButton;
    private int shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment old = shown < slides.size() ? slides.get(shown) : null;
                shown = position;
                updateDoneButton();
                onSlideChanged(old, slides.get(position));
                askIfReached(position);
            }
        });
        Button skipButton = button("SKIP");
        skipButton.setOnClickListener(v -> onSkipPressed(current()));
        doneButton = button("NEXT");
        doneButton.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                onDonePressed(current());
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0x66000000);
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(doneButton, new LinearLayout.LayoutParams(0, -2, 1));
        FrameLayout root = new FrameLayout(this);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        root.addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        askIfReached(pager.getCurrentItem());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateDoneButton();
    }

    /** slideNumber counts from 1. */
    public void askForPermissions(String[] permissions, int slideNumber) {
        this.permissions.add(permissions);
        permissionSlides.add(slideNumber);
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    private Fragment current() {
        return slides.isEmpty() ? null : slides.get(pager.getCurrentItem());
    }

    private void updateDoneButton() {
        doneButton.setText(pager.getCurrentItem() >= slides.size() - 1 ? "DONE" : "NEXT");
    }

    /**
     * Asks once for a slide's permissions as soon as the slide is shown, using its 1-based number
     * as the request code (position 1 gives code 2), whereas AppIntro asks only when the user
     * tries to move past that slide.
     */
    private void askIfReached(int position) {
        int index = permissionSlides.indexOf(position + 1);
        if (index >= 0) {
            permissionSlides.remove(index);
            ActivityCompat.requestPermissions(this, permissions.remove(index), position + 1);
        }
    }

    private Button button(String word) {
        Button button = new Button(this);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }
}
