/*
 * Bottom sheet shown before leaving the app, with an optional native ad and a button that ends the
 * activity. The caller sets the public nativeAd and exitCallback before the view is built. Tapping
 * pressToExit finishes the activity, through the callback or through the host, and then dismisses
 * the sheet. After each layout pass the sheet is forced fully expanded with no peek height.
 */
package c.j.a.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.callback.StatusObserver;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class ExitDialog extends BottomSheetDialogFragment {

    /**
     * Read only in onCreateView, so an ad assigned after the view exists is not shown; null leaves
     * the template empty.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * When set, it must be a MainActivity.ExitStatusObserver, and the activity that observer holds
     * is finished instead of the host.
     */
    public StatusObserver exitCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = inflater.inflate(R.layout.m_bottom_sheet_exit_app, container, false);
        TextView pressToExit = rootView.findViewById(R.id.pressToExit);

        TemplateView templateView = rootView.findViewById(R.id.my_template);
        if (nativeAd!=null) {
            templateView.setNativeAd(nativeAd);
        }
        pressToExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Any other StatusObserver type throws ClassCastException, which is printed,
                    // so nothing finishes but the sheet is still dismissed.
                    if (exitCallback != null) {
                        ((MainActivity.ExitStatusObserver) exitCallback).mainActivity.finish();
                    } else {
                        getActivity().finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener is never removed, so every later layout pass expands the sheet
                // again and keeps its peek height at 0.
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet));


                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                bottomSheetBehavior.setPeekHeight(0);

            }
        });

    }


}
