/* Stand-in for the app-rating dialog (obfuscated c.b.a.b, with its builder c.b.a.b.a; not served): an AlertDialog
 * with stars and a comment field, reporting to the activity's c.b.a.j.b listener. */
package c.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class b {
    private final AlertDialog dialog;

    b(final Activity activity, final a.Data data) {
        final c.b.a.j.b listener = (c.b.a.j.b) activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        TextView title = text(activity, data.title, data.s);
        title.setTextSize(20);
        title.setPadding(48, 36, 48, 0);
        layout.addView(text(activity, data.m.resolve(activity), data.t));
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(data.stars);
        stars.setStepSize(1);
        stars.setRating(data.rating);
        if (data.q != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(color(activity, data.q)));
        }
        layout.addView(stars, new LinearLayout.LayoutParams(-2, -2));
        final EditText comment = new EditText(activity);
        comment.setHint(data.o_3.resolve(activity));
        comment.setHintTextColor(color(activity, data.u));
        comment.setTextColor(color(activity, data.v));
        if (data.w != 0) {
            comment.setBackgroundColor(color(activity, data.w));
        }
        comment.setVisibility(data.p ? View.VISIBLE : View.GONE);
        layout.addView(comment, new LinearLayout.LayoutParams(-1, -2));
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setView(layout)
                .setPositiveButton(data.i.resolve(activity), (d, which) -> {
                    int count = (int) stars.getRating();
                    if (count >= data.threshold) {
                        listener.a(count);
                    } else {
                        listener.d(count, comment.getText().toString());
                    }
                })
                .setNegativeButton(data.j.resolve(activity), (d, which) -> listener.b())
                .setNeutralButton(data.k.resolve(activity), (d, which) -> listener.c())
                .create();
        dialog.setCancelable(!Boolean.FALSE.equals(data.A));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(data.B));
        if (data.x != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color(activity, data.x)));
        }
        if (data.y != 0) {
            dialog.getWindow().setWindowAnimations(data.y);
        }
    }

    public void a() {
        dialog.show();
    }

    private static TextView text(Activity activity, String value, int colorRes) {
        TextView view = new TextView(activity);
        view.setText(value);
        if (colorRes != 0) {
            view.setTextColor(color(activity, colorRes));
        }
        return view;
    }

    private static int color(Activity activity, int colorRes) {
        return colorRes == 0 ? 0xFF000000 : ContextCompat.getColor(activity, colorRes);
    }

    /** The builder: c = number of stars, b = preset stars, e = threshold, f = title, a = create. */
    public static class a {
        public final Data c_4 = new Data();

        public a c(int stars) {
            c_4.stars = stars;
            return this;
        }

        public a b(int rating) {
            c_4.rating = rating;
            return this;
        }

        public a e(int threshold) {
            c_4.threshold = threshold;
            return this;
        }

        public a f(String title) {
            c_4.title = title;
            return this;
        }

        public b a(Activity activity) {
            return new b(activity, c_4);
        }

        /** Texts i submit, j cancel, k later, m description, o_3 comment hint; p comment shown; colour resources
         * q stars, r note (no note is shown), s title, t description, u hint, v comment, w comment background,
         * x dialog background; y window animation style; A cancelable, B cancelled on touch outside. */
        public static class Data {
            public final h i = new h(), j = new h(), k = new h(), m = new h(), o_3 = new h();
            public boolean p = true;
            public int q, r, s, t, u, v, w, x, y;
            public Boolean A, B;
            int stars = 5, rating, threshold = 1;
            String title = "";
        }
    }
}
