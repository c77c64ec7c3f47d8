/* Stand-in for the rating dialog's listener (not served): submit reports the stars without a comment at or above
 * the threshold and with the comment below it; later is the neutral button, cancel the negative one. */
package com.hosseiniseyro.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClickedWithComment(int stars, String comment);

    void onPositiveButtonClickedWithoutComment(int stars);

    void onNeutralButtonClicked();

    void onNegativeButtonClicked();
}
