/* Stand-in for the rating dialog's text value (not served): a string resource id, or a literal text set in its place. */
package com.hosseiniseyro.apprating;

import android.content.Context;

public class StringValue {
    public int textResId;
    private String text;

    public void setText(String text) {
        this.text = text;
    }

    String resolve(Context context) {
        return text != null ? text : textResId != 0 ? context.getString(textResId) : "";
    }
}
