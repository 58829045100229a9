/*
 * Helpers shared by the Robolectric tests. They register PhoneProvider for the contacts and
 * call-log authorities, write rows and the saved login reply, start MainActivity with its main
 * looper drained, tap keypad keys, press dialog buttons, read TextViews and poll for background
 * results. providers must run before start, because the contact and call-log lists load when the
 * screen opens.
 */
package com.jm.jy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.GridView;
import android.widget.TextView;

import com.android.providers.PhoneProvider;
import com.jm.jy.actvity.MainActivity;
import com.jm.jy.application.NtsApplication;
import com.jm.jy.utils.SpStorage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Test helpers: the provider stand-in, the start, the keypad and waiting for background work. */
class Dial {

	static void providers() {
		// Each registration makes its own provider instance, with its own in-memory database.
		Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(PhoneProvider.class, CallLog.AUTHORITY);
	}

	/**
	 * Takes alternating column names and values. Each value is stored as its toString text or as
	 * null; SQLite's INTEGER affinity turns numeric text back into integers. An odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static void insert(Uri uri, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			values.put((String) pairs[i], pairs[i + 1] == null ? null : pairs[i + 1].toString());
		}
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
	}

	static void login(String json) {
		NtsApplication.getInstance().getSpUtil().putString(SpStorage.LOGINDATA, json);
	}

	static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work that setup posted to the main looper, so views filled by posted tasks are
		// ready when start returns.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps the keys of the grid, as the user would; each key waits out the 300 ms search throttle. */
	static void type(Activity activity, String keys) throws InterruptedException {
		GridView grid = activity.findViewById(R.id.gv_dia);
		for (char key : keys.toCharArray()) {
			// 310 ms is just past 300, so every key counts; twelve keys take about 3.7 s.
			Thread.sleep(310);
			// Uses PhoneNumberAdapter's order, so "#" is position 11; a character not on the
			// keypad gives -1.
			int position = "123456789*0#".indexOf(key);
			grid.performItemClick(null, position, position);
		}
	}

	/** Presses the confirm button of the latest dialog. */
	static void confirm() {
		// Idles the main looper afterwards so that work posted by the confirm handler runs before
		// the test continues.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Polls up to 250 times, draining the main looper and sleeping 20 ms between checks (about 5 s
	 * in all), then fails with "timed out".
	 */
	static void until(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}
}
