package com.android.packagelib.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the maker's library dialogs: a message with a confirm and a cancel button.
 */
public class MyCustomDialog {

	public interface DialogClickListener {

		public void confirm();

		public void cancel();
	}

	public static void showRadioDialog(Context context, String message,
			DialogClickListener listener) {
		showSelectDialog(context, message, listener);
	}

	public static void showSelectDialog(Context context, String message,
			final DialogClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.confirm();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
