/*
 * Shows a short toast built from the custom_toast layout, with the given text placed in
 * txtCustomToast.
 */
package com.melverix.advance.alarm.clock.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melverix.advance.alarm.clock.R;

/**
 * Short toast drawn from layout custom_toast: the app's icon beside the text.
 */
public class ToastMsg {

	public static void showToast(Context context, String text) {
		View layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		TextView mTxtCustomToast = (TextView) layout.findViewById(R.id.txtCustomToast);
		mTxtCustomToast.setText(text);

		// A Toast built with its constructor needs setView before show.
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
