/*
 * Fills the contacts and call-log tables through the content resolver, then checks the dial
 * screen's search by number, full spelling and initials, and the call-log rows with their labels.
 * It also checks the 80-row cap, tapping a row to call, and deleting a row by long press.
 * HeldCallLog lets the delete test pause the background reload, so it can check the list while the
 * reload is still reading.
 */
package com.jm.jy;

import static com.jm.jy.Dial.insert;
import static com.jm.jy.Dial.start;
import static com.jm.jy.Dial.type;
import static com.jm.jy.Dial.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.PhoneProvider;
import com.jm.jy.actvity.MainActivity;
import com.jm.jy.bean.ContractBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Contact search, the call log and deleting a call-log row, on the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDataTest {

	/** The call log, whose reads off the main thread wait for release once held is set. */
	public static class HeldCallLog extends PhoneProvider {
		/**
		 * Written on the test thread and read on the reading thread; volatile makes the write
		 * visible there.
		 */
		static volatile boolean held;
		/**
		 * Counted down when a background read starts waiting, so the test knows the reload has
		 * begun.
		 */
		static final CountDownLatch entered = new CountDownLatch(1);
		/**
		 * The test counts this down to let the held read continue; without that, each held read
		 * waits at most 5 s.
		 */
		static final CountDownLatch release = new CountDownLatch(1);

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Reads on the main thread, such as the test's own final count, are never held.
			if (held && Looper.myLooper() != Looper.getMainLooper()) {
				entered.countDown();
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag, then reads anyway.
					Thread.currentThread().interrupt();
				}
			}
			return super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	@Before
	public void setUp() {
		Dial.providers();
	}

	private static void contact(String name, String number, String sortKey) {
		// The sort_key_alt value holds each syllable's spelling next to its character, in the form
		// the search reads.
		insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "display_name", name,
				"data1", number, "sort_key_alt", sortKey);
	}

	private static void call(String number, String name, int type, long date) {
		insert(CallLog.Calls.CONTENT_URI, "number", number, "name", name, "type", type, "date", date);
	}

	/**
	 * Builds a fresh row view from the adapter, so the value read is what the adapter would draw.
	 */
	private static String row(ListView list, int position, int id) {
		View item = list.getAdapter().getView(position, null, list);
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	/**
	 * Clears the field with a long press, types the keys, and polls until the search list holds
	 * exactly one contact with that name.
	 */
	private static void searchFinds(MainActivity activity, String keys, final String name) throws Exception {
		activity.findViewById(R.id.bt_delete).performLongClick();
		type(activity, keys);
		final ListView list = activity.findViewById(R.id.lv_contacts);
		until(() -> list.getAdapter().getCount() == 1
				&& name.equals(((ContractBean) list.getAdapter().getItem(0)).getName()));
	}

	@Test
	public void searchMatchesNumberSpellingAndInitialsAndTapCalls() throws Exception {
		contact("张三", "138 0013-8000", "ZHANG 张 SAN 三");
		contact("王五", "15800000000", "WANG 王 WU 五");
		contact("阿木波", "13700000000", "A 阿 MU 木 B 波");
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.lv_contacts);
		// All three contacts are listed before any search.
		until(() -> list.getAdapter().getCount() == 3);
		// The number "138 0013-8000" reads as 13800138000 without the space and dash, which
		// contains 0013800; neither other number does.
		searchFinds(activity, "0013800", "张三");
		// 9426 are the keys for Z, H, A and N, the start of ZHANG.
		searchFinds(activity, "9426", "张三");
		searchFinds(activity, "22", "阿木波");
		// Row 0 is now 阿木波, so the tap must call 13700000000.
		list.performItemClick(null, 0, 0);
		assertEquals("13700000000", shadowOf(activity).getNextStartedActivity().getStringExtra("callnumber"));
	}

	@Test
	public void callLogShowsLabelledRowsAndTapCalls() throws Exception {
		// Calendar months count from 0, so month 0 is the "01" in the expected date text.
		Calendar time = Calendar.getInstance();
		time.set(2026, 0, 2, 15, 5, 0);
		call("13800138000", "张三", CallLog.Calls.INCOMING_TYPE, time.getTimeInMillis());
		// The row for 110 is left out of the list, which shows three of the four rows.
		call("110", "短号", CallLog.Calls.INCOMING_TYPE, time.getTimeInMillis() - 1000);
		// No name, so this row shows 未知.
		call("02088886666", null, CallLog.Calls.OUTGOING_TYPE, time.getTimeInMillis() - 2000);
		call("13900000000", "李四", CallLog.Calls.MISSED_TYPE, time.getTimeInMillis() - 3000);
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.lv_record);
		// Also waits for the adapter to exist, because the call log loads off the main thread.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		assertEquals("张三", row(list, 0, R.id.tv_name));
		assertEquals("来电", row(list, 0, R.id.tv_type));
		assertEquals("2026-01-02 15:05:00", row(list, 0, R.id.tv_date));
		assertEquals("未知", row(list, 1, R.id.tv_name));
		assertEquals("去电", row(list, 1, R.id.tv_type));
		assertEquals("13900000000", row(list, 2, R.id.tv_number));
		assertEquals("未接来电", row(list, 2, R.id.tv_type));
		list.performItemClick(null, 0, 0);
		assertEquals("13800138000", shadowOf(activity).getNextStartedActivity().getStringExtra("callnumber"));
	}

	@Test
	public void callLogReadsAtMostEightyRows() throws Exception {
		// 85 rows with increasing dates, of which the list must show exactly 80.
		for (int i = 0; i < 85; i++) {
			call("1380013" + (8000 + i), "张三", CallLog.Calls.INCOMING_TYPE, 1000L * i);
		}
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.lv_record);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 80);
	}

	@Test
	public void longPressAndConfirmDeletesTheRow() throws Exception {
		// Registered after Dial.providers, so the inserts and reads below go through HeldCallLog.
		Robolectric.setupContentProvider(HeldCallLog.class, CallLog.AUTHORITY);
		call("13800138000", "张三", CallLog.Calls.INCOMING_TYPE, 2000);
		call("13900000000", "李四", CallLog.Calls.OUTGOING_TYPE, 1000);
		MainActivity activity = start();
		ListView list = activity.findViewById(R.id.lv_record);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Set only after the first load, so only the reload after the delete is held.
		HeldCallLog.held = true;
		// Calls the listener directly on row 0, which is 张三 because it has the later date.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Dial.confirm();
		// Returns once the reload's read is waiting, so the next check runs in the middle of the
		// reload.
		assertTrue(HeldCallLog.entered.await(5, TimeUnit.SECONDS));
		// While the reload reads, the list keeps the rows it was told of.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		HeldCallLog.release.countDown();
		// After release, the reload finishes with only 李四, and the provider itself holds one row.
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals("李四", row(list, 0, R.id.tv_name));
		assertEquals(1, RuntimeEnvironment.getApplication().getContentResolver()
				.query(CallLog.Calls.CONTENT_URI, null, null, null, null).getCount());
	}
}
