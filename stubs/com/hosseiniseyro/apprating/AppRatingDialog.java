/* Stand-in for the app-rating dialog and its Builder (not served): an AlertDialog with stars and a comment field,
 * reporting to the activity's RatingDialogListener. */
package com.hosseiniseyro.apprating;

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

import com.hosseiniseyro.apprating.listener.RatingDialogListener;

/**
 * Builds a plain AlertDialog from Builder.Data, casting the activity to RatingDialogListener, so
 * create throws ClassCastException for an activity that does not implement it. The positive button
 * reports the whole-star rating without a comment at or above the threshold and with the typed
 * comment below it; with the default threshold of 1, zero stars reports with the comment. A zero
 * colour id keeps the platform default except for the hint and comment text, which become opaque
 * black, and a null cancelable flag counts as true.
 */
public class AppRatingDialog {
    private final AlertDialog dialog;

    AppRatingDialog(final Activity activity, final Builder.Data data) {
        final RatingDialogListener listener = (RatingDialogListener) activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        TextView title = text(activity, data.title, data.titleTextColorResId);
        title.setTextSize(20);
        title.setPadding(48, 36, 48, 0);
        layout.addView(text(activity, data.description.resolve(activity), data.descriptionTextColorResId));
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(data.stars);
        stars.setStepSize(1);
        stars.setRating(data.rating);
        if (data.starColorResId != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(color(activity, data.starColorResId)));
        }
        layout.addView(stars, new LinearLayout.LayoutParams(-2, -2));
        final EditText comment = new EditText(activity);
        comment.setHint(data.hint.resolve(activity));
        comment.setHintTextColor(color(activity, data.hintTextColorResId));
        comment.setTextColor(color(activity, data.commentTextColorResId));
        if (data.commentBackgroundColorResId != 0) {
            comment.setBackgroundColor(color(activity, data.commentBackgroundColorResId));
        }
        comment.setVisibility(data.commentInputEnabled ? View.VISIBLE : View.GONE);
        layout.addView(comment, new LinearLayout.LayoutParams(-1, -2));
        dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setView(layout)
                .setPositiveButton(data.positiveButtonText.resolve(activity), (d, which) -> {
                    int count = (int) stars.getRating();
                    if (count >= data.threshold) {
                        listener.onPositiveButtonClickedWithoutComment(count);
                    } else {
                        listener.onPositiveButtonClickedWithComment(count, comment.getText().toString());
                    }
                })
                .setNegativeButton(data.negativeButtonText.resolve(activity), (d, which) -> listener.onNegativeButtonClicked())
                .setNeutralButton(data.neutralButtonText.resolve(activity), (d, which) -> listener.onNeutralButtonClicked())
                .create();
        dialog.setCancelable(!Boolean.FALSE.equals(data.cancelable));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(data.canceledOnTouchOutside));
        if (data.dialogBackgroundColorResId != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color(activity, data.dialogBackgroundColorResId)));
        }
        if (data.windowAnimationResId != 0) {
            dialog.getWindow().setWindowAnimations(data.windowAnimationResId);
        }
    }

    public void show() {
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

    public static class Builder {
        public final Data data = new Data();

        public Builder setNumberOfStars(int stars) {
            data.stars = stars;
            return this;
        }

        public Builder setDefaultRating(int rating) {
            data.rating = rating;
            return this;
        }

        public Builder setThreshold(int threshold) {
            data.threshold = threshold;
            return this;
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public AppRatingDialog create(Activity activity) {
            return new AppRatingDialog(activity, data);
        }

        /** Texts shown; colours are resource ids (the note colour is unused: no note is shown). */
        public static class Data {
            public final StringValue positiveButtonText = new StringValue(), negativeButtonText = new StringValue(),
                    neutralButtonText = new StringValue(), description = new StringValue(), hint = new StringValue();
            public boolean commentInputEnabled = true;
            public int starColorResId, noteDescriptionTextColor, titleTextColorResId, descriptionTextColorResId,
                    hintTextColorResId, commentTextColorResId, commentBackgroundColorResId, dialogBackgroundColorResId,
                    windowAnimationResId;
            public Boolean cancelable, canceledOnTouchOutside;
            int stars = 5, rating, threshold = 1;
            String title = "";
        }
    }
}
