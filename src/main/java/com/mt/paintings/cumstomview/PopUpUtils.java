/*
 * Builds the shape picker popup. It finds the anchor view's screen rectangle, shows the shapelist
 * layout just below it, and wires each button to highlight itself, close the popup and pass a draw
 * mode and fill type to GesturesActivity. Before any click, the current mode and fill decide which
 * button starts highlighted. toggleButtons does the highlighting by giving one child the theme
 * border and the rest the selector border.
 */
package com.mt.paintings.cumstomview;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.mt.dspaint.R;
import com.mt.mtpaint.GesturesActivity;
import com.mt.paintings.utilspaint.DrawMode;
import com.mt.paintings.utilspaint.FillType;

public class PopUpUtils {
	/**
	 * Returns v's screen rectangle from getLocationOnScreen plus its size. For example, an 80x50
	 * view at screen (40,100) gives left 40, top 100, right 120 and bottom 150. Returns null for a
	 * null view or when the lookup throws NullPointerException.
	 */
	public static Rect locateView(View v) {
		int[] loc_int = new int[2];
		if (v == null)
			return null;
		try {
			v.getLocationOnScreen(loc_int);
		} catch (NullPointerException npe) {
			return null;
		}
		Rect location = new Rect();
		location.left = loc_int[0];
		location.top = loc_int[1];
		location.right = location.left + v.getWidth();
		location.bottom = location.top + v.getHeight();
		return location;
	}

	public static void onButtonShowPopupWindowClick(View parentView,
			final GesturesActivity gesturesActivity, FillType fillStyle,
			DrawMode drawmode) {

		LayoutInflater inflater = (LayoutInflater) gesturesActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View popupView = inflater.inflate(R.layout.shapelist, null);
		// The last argument makes the popup focusable, so it takes key input and a back press
		// closes it.
		final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		Rect location = locateView(parentView);
		// Top-left gravity with the anchor's left and bottom puts the popup's top-left corner at
		// the anchor's bottom-left, so it opens just below the button.
		popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.LEFT,
				location.left, location.bottom);

		// Dismissal only logs; no state is reset when the popup closes.
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {

				Log.e("Pop", "Dismissed");
			}

		});
		View closeButton = popupView
				.findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Every shape button here follows the same steps: highlight itself among the popup's
		// children, dismiss, and report mode and fill to the activity. The path button always
		// reports NO_FILL.
		popupView.findViewById(R.id.btnPath)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						gesturesActivity.onSetDrawingProperties(
								DrawMode.PATH, FillType.NO_FILL);
						popupWindow.dismiss();

					}
				});

		popupView.findViewById(R.id.btnCircle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(
								DrawMode.CIRCLE, FillType.NO_FILL);
					}
				});

		popupView.findViewById(R.id.btnCircleFill)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(
								DrawMode.CIRCLE, FillType.FILL);
					}
				});

		popupView.findViewById(R.id.btnRect)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(DrawMode.RECT,
								FillType.NO_FILL);
					}
				});

		popupView.findViewById(R.id.btnRectFill)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(DrawMode.RECT,
								FillType.FILL);
					}
				});

		popupView.findViewById(R.id.btnRoundedRect)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(
								DrawMode.ROUND_RECT, FillType.NO_FILL);
					}
				});

		popupView.findViewById(R.id.btnRoundedRectFill)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toggleButtons(v.getId(), popupView, popupWindow);
						popupWindow.dismiss();
						gesturesActivity.onSetDrawingProperties(
								DrawMode.ROUND_RECT, FillType.FILL);
					}
				});

		// Marks the current selection when the popup opens. PATH ignores fillStyle, and a mode not
		// listed leaves every button with its inflated background.
		switch (drawmode) {
		case PATH:
			toggleButtons(R.id.btnPath, popupView, popupWindow);

			break;
		case CIRCLE:

			switch (fillStyle) {
			case FILL:
				toggleButtons(R.id.btnCircleFill, popupView, popupWindow);
				break;
			case NO_FILL:
				toggleButtons(R.id.btnCircle, popupView, popupWindow);
				break;
			}
			break;
		case RECT:

			switch (fillStyle) {
			case FILL:
				toggleButtons(R.id.btnRectFill, popupView, popupWindow);
				break;
			case NO_FILL:
				toggleButtons(R.id.btnRect, popupView, popupWindow);
				break;
			}
			break;

		case ROUND_RECT:

			switch (fillStyle) {
			case FILL:
				toggleButtons(R.id.btnRoundedRectFill, popupView, popupWindow);
				break;
			case NO_FILL:
				toggleButtons(R.id.btnRoundedRect, popupView, popupWindow);
				break;
			}

			break;

		}
	}

	public static void toggleButtons(int buttonToToggleId, View parentView,
			PopupWindow popWindow) {
		// parentView must be a ViewGroup. Only its direct children are checked, so a button inside
		// a nested layout is never highlighted or reset.
		ViewGroup layout = (ViewGroup) parentView;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child.getId() == buttonToToggleId) {
				child.setBackgroundResource(R.drawable.borderthemecolor);
			} else {
				child.setBackgroundResource(R.drawable.borderselector);
			}
		}
	}
}
