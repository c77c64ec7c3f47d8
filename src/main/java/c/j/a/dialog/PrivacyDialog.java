/*
 * Full-screen dialog that shows a policy page in a WebView, chosen by pageKey. The key
 * "term_of_use" opens the terms link, "cookie_policy_link" opens the cookie link and any other key
 * opens the privacy link; the comparison ignores case. Create the dialog with newInstance so the
 * key survives recreation. onCreate restores the key before onCreateDialog builds a plain Dialog
 * around the inflated layout.
 */
package c.j.a.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.midanix.videodownloaderforpinterest.R;

public class PrivacyDialog extends DialogFragment {
    /**
     * Set by newInstance and again from the arguments in onCreate; a null key makes onCreateDialog
     * throw at the comparison.
     */
    public String pageKey;

    /**
     * pageKey is also kept in the arguments, so onCreate sets it again after the fragment is
     * recreated.
     */
    public static PrivacyDialog newInstance(String pageKey) {
        PrivacyDialog frag = new PrivacyDialog();
        frag.pageKey = pageKey;
        Bundle args = new Bundle();
        args.putString("pageKey", pageKey);
        frag.setArguments(args);
        return frag;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The content comes from onCreateDialog; this method only adjusts the window of the dialog
        // already built.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.m_privacy_layout, null);

        WebView privacyWebView = v.findViewById(R.id.privacyWebView);
        LinearLayout llClose = v.findViewById(R.id.llClose);

        String url = getString(R.string.privacy_link);

        if (pageKey.equalsIgnoreCase("term_of_use")) {
            url = getString(R.string.term_of_use_link);
        } else if (pageKey.equalsIgnoreCase("cookie_policy_link")) {
            url = getString(R.string.cookie_policy_link);
        }

        privacyWebView.loadUrl(url);

        llClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        Dialog dialog = new Dialog(getActivity());
        // A tap outside the content cancels the dialog, just as a tap on llClose dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            // requestFeature must come before setContentView, which is why the title is removed
            // first.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was made without arguments, so the no-argument
        // constructor alone is not enough; newInstance always sets them.
        pageKey = requireArguments().getString("pageKey");
    }
}
