/*
 * A dialog that lets the user pick a brush thickness, a mask effect type and an effect width,
 * previewing each change on a SignView and saving it to the default shared preferences. Stored
 * values are read in onCreate and onCreateView. The two seek bars and the radio group then update
 * a field and its preference together, and each change re-sends all four settings to the preview.
 * When the dialog is dismissed, the hosting activity is asked to reload its settings, so the host
 * must be a GesturesActivity.
 */
package com.mt.mtpaint;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.mt.dspaint.R;
import com.mt.paintings.utilspaint.MaskType;
import com.mt.utils.SignView;

public class BrushDialog extends DialogFragment implements DialogInterface.OnDismissListener {

    /**
     * Default shared preferences, set in onCreate; every listener below reads and writes through
     * it, so onCreateView relies on onCreate having run first.
     */
    SharedPreferences mShare;
    SeekBar mBrushWidthAdjuster;
    SeekBar mBrushEffectAdjuster;
    private int thickness;
    /**
     * Effect width is 15 unless a stored value replaces it, and it is kept at 1 or more when the
     * user changes it.
     */
    private int maskFilterWidth = 15;
    private MaskType maskType = MaskType.NONE;
    private SignView signView;
    private View view;
    /**
     * Stroke colour read once from the signatureColor preference; this dialog never changes it and
     * only passes it to the preview.
     */
    private int mSelectedColor = Color.BLACK;


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The cast assumes the host is a GesturesActivity; the null check skips the callback once
        // the fragment is detached.
        if (getActivity() != null) {
            ((GesturesActivity) getActivity()).onsetInformation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShare = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mSelectedColor = mShare.getInt("signatureColor", mSelectedColor);
        maskFilterWidth = mShare.getInt(SettingsApp.MaskFilterWidthKey, 15);
    }

    @Override
    public void onResume() {
        super.onResume();

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Leaves 100 pixels of margin across the screen and takes two thirds of the height, e.g. a
        // 1080 by 1920 display gives a 980 by 1280 dialog.
        int width = metrics.widthPixels - 100;
        int height = metrics.heightPixels * 2 / 3;
        getDialog().getWindow().setLayout(width, height);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.brushes, container, false);
        getDialog().setTitle("");

        signView = view.findViewById(R.id.txtthik);


        // Thickness defaults to 4 when nothing is stored.
        thickness = mShare.getInt("thickness", 4);

        mBrushWidthAdjuster = view.findViewById(R.id.seek_bar);
        // valueOf throws if the stored string names no MaskType constant.
        maskType = MaskType.valueOf(mShare.getString(SettingsApp.MaskFilterKey, MaskType.NONE.name()));
        mBrushWidthAdjuster.setProgress(thickness);
        mBrushWidthAdjuster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress 0 is raised to 1 so the stroke is never zero wide; dragging to 0
                    // stores and previews 1 while the bar still shows 0.
                    thickness = progress == 0 ? 1 : progress;
                    signView.applySetting(thickness, mSelectedColor, maskType, maskFilterWidth);
                    // commit writes synchronously on this thread, unlike apply.
                    mShare.edit().putInt("thickness", thickness).commit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBrushEffectAdjuster = view.findViewById(R.id.Blurseek);
        mBrushEffectAdjuster.setProgress(maskFilterWidth);
        mBrushEffectAdjuster.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Same floor of 1 as thickness; the value is saved under the key that onCreate
                    // reads back.
                    maskFilterWidth = progress == 0 ? 1 : progress;
                    signView.applySetting(thickness, mSelectedColor, maskType, maskFilterWidth);
                    mShare.edit().putInt(SettingsApp.MaskFilterWidthKey, maskFilterWidth).commit();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Must run after signView and both seek bars are set up, because it previews the current
        // settings immediately.
        applyFilterSetting();
        return view;
    }

    /**
     * Checks the radio button that matches the current mask type, shows the effect-width controls
     * only for the three blur types, and listens for new selections.
     */
    public void applyFilterSetting() {
        RadioGroup buttonGroup = view.findViewById(R.id.btnRadioGroup);
        switch (maskType) {
            case EmbossMaskType:
                ((RadioButton) view.findViewById(R.id.btn4)).setChecked(true);
                break;
            case BlurTypeNormal:
                ((RadioButton) view.findViewById(R.id.btn1)).setChecked(true);

                break;
            case BlurTypeOuter:
                ((RadioButton) view.findViewById(R.id.btn2)).setChecked(true);
                break;
            case BlurTypeSolid:
                ((RadioButton) view.findViewById(R.id.btn3)).setChecked(true);
                break;
            case NONE:
                ((RadioButton) view.findViewById(R.id.btn5)).setChecked(true);
                break;
        }
        // Emboss and NONE use no width, so the effect layout is hidden for them.
        if (maskType != MaskType.EmbossMaskType && maskType != MaskType.NONE)
            view.findViewById(R.id.effectLayout).setVisibility(View.VISIBLE);
        else {
            view.findViewById(R.id.effectLayout).setVisibility(View.GONE);
        }
        buttonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Each case sets the type and shows or hides the width controls by the same rule
                // used above.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.btn1:
                        maskType = MaskType.BlurTypeNormal;
                        view.findViewById(R.id.effectLayout).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn2:
                        maskType = MaskType.BlurTypeOuter;
                        view.findViewById(R.id.effectLayout).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn3:
                        maskType = MaskType.BlurTypeSolid;
                        view.findViewById(R.id.effectLayout).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn4:
                        maskType = MaskType.EmbossMaskType;
                        view.findViewById(R.id.effectLayout).setVisibility(View.GONE);
                        break;
                    case R.id.btn5:
                        maskType = MaskType.NONE;
                        view.findViewById(R.id.effectLayout).setVisibility(View.GONE);
                        break;
                }

                // Runs even if no case matched, which re-sends the previous type and saves it
                // again.
                signView.applySetting(thickness, mSelectedColor, maskType, maskFilterWidth);
                mShare.edit().putString(SettingsApp.MaskFilterKey, maskType.name()).commit();

            }
        });
        // signView is null only if the inflated layout has no view with that id, since
        // findViewById returns null then.
        if (signView != null)
            signView.applySetting(thickness, mSelectedColor, maskType, maskFilterWidth);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the default dialog; its title is cleared later in onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }
}
