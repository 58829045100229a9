/*
 * Checks where the dial button sends a typed number. Eleven digits go straight to the callback
 * screen; an eight-digit number with no saved area code asks to open settings; a seven-digit
 * number gets the saved code put in front; five digits only show a hint. Each call starts a fresh
 * MainActivity, types with the keypad and reads the next activity the shadow recorded.
 */
package com.jm.jy;

import static com.jm.jy.Dial.start;
import static com.jm.jy.Dial.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jm.jy.actvity.CallBackActivity;
import com.jm.jy.actvity.MainActivity;
import com.jm.jy.actvity.MoreSetttingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** callPhone's rules through bt_call, the area code screen and the callback screen. */
@RunWith(RobolectricTestRunner.class)
public class CallRulesTest {

	/**
	 * The activity from the latest call(), kept so a test can read activities it starts after a
	 * dialog.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		Dial.providers();
	}

	/**
	 * Returns the intent of the activity the tap started, or null when the tap only showed a
	 * dialog.
	 */
	private Intent call(String number) throws Exception {
		activity = start();
		type(activity, number);
		activity.findViewById(R.id.bt_call).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void elevenDigitsOpenTheCallbackScreenWithTheNumber() throws Exception {
		Intent intent = call("13800138000");
		assertEquals(CallBackActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("13800138000", intent.getStringExtra("callnumber"));
		// Builds the callback screen from the intent the dial screen sent, so the number is
		// checked end to end in its TextView.
		CallBackActivity callBack = Robolectric.buildActivity(CallBackActivity.class, intent).setup().get();
		FrameLayout content = callBack.findViewById(android.R.id.content);
		assertEquals("13800138000", ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void localNumberWithoutAreaCodeAsksToOpenTheSettings() throws Exception {
		// Nothing starts at first; confirming the dialog must then open the area code screen.
		assertNull(call("88886666"));
		Dial.confirm();
		assertEquals(MoreSetttingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void savedAreaCodeIsShownAndPutBeforeALocalNumber() throws Exception {
		// Saves "020" through the settings screen itself, then reopens it to check that the field
		// is filled from storage.
		MoreSetttingsActivity settings = Robolectric.buildActivity(MoreSetttingsActivity.class).setup().get();
		((EditText) settings.findViewById(R.id.et_area_code)).setText("020");
		settings.findViewById(R.id.bt_save).performClick();
		settings = Robolectric.buildActivity(MoreSetttingsActivity.class).setup().get();
		assertEquals("020", ((EditText) settings.findViewById(R.id.et_area_code)).getText().toString());
		// With the code saved, 8888666 is sent as "020" + "8888666" = "0208888666".
		assertEquals("0208888666", call("8888666").getStringExtra("callnumber"));
	}

	@Test
	public void otherLengthsOnlyShowTheHint() throws Exception {
		// No activity starts, and the latest dialog carries the hint text.
		assertNull(call("12345"));
		assertEquals("打固话，请加区号；打短号，请用本机打",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
