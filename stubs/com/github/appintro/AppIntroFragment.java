/* Stand-in for AppIntro's slide fragment (not served): title, image and description on a solid background. */
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Builds the slide in code with the title, then an image filling the free height, then the
 * description, in fixed white text and raw pixel padding, where AppIntro's fragment inflates its
 * own layout.
 */
public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable, int bgColor) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("description", description);
        args.putInt("image", imageDrawable);
        args.putInt("bgColor", bgColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(32, 32, 32, 160);
        layout.setBackgroundColor(args.getInt("bgColor"));
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("image"));
        layout.addView(text(args.getCharSequence("title"), 24));
        layout.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(text(args.getCharSequence("description"), 16));
        return layout;
    }

    private TextView text(CharSequence value, int size) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
