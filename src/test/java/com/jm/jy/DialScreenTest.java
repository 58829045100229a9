/*
 * Drives the dial screen as a user would and checks what it shows. This covers the app name from
 * the saved login reply, the twelve-key grid, typing and deleting, the action bar hiding while a
 * number is typed, and the left button folding the keypad. It also covers banners that open the
 * web screen and the balance link. Each test registers the providers and starts a fresh
 * MainActivity; only tests that call Dial.login have a saved reply.
 */
package com.jm.jy;

import static com.jm.jy.Dial.start;
import static com.jm.jy.Dial.text;
import static com.jm.jy.Dial.type;
import static com.jm.jy.Dial.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jm.jy.actvity.AllWebViewActivity;
import com.jm.jy.actvity.BanlanceActivity;
import com.jm.jy.actvity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, keypad, balance, keypad toggle, banners with the web screen, and the action bar. */
@RunWith(RobolectricTestRunner.class)
public class DialScreenTest {

	@Before
	public void setUp() {
		Dial.providers();
	}

	@Test
	public void startShowsTheSavedAppNameAndToastsIt() {
		// Saved before start, so NtsApplication's first parse sees it; the reply holds only
		// app.appname.
		Dial.login("{\"app\":{\"appname\":\"Test Dialer\"}}");
		MainActivity activity = start();
		// Twelve keys: 1 to 9, *, 0 and #.
		assertEquals(12, ((GridView) activity.findViewById(R.id.gv_dia)).getAdapter().getCount());
		assertEquals("Test Dialer", text(activity, R.id.tv_softname));
		// Tapping the name toasts that same text.
		activity.findViewById(R.id.tv_softname).performClick();
		assertEquals("Test Dialer", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startWithoutLoginDataOpensWithNoNameNorBanners() {
		// With no saved reply, the empty reply gives an empty name and no banner views.
		MainActivity activity = start();
		assertEquals("", text(activity, R.id.tv_softname));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banners)).getChildCount());
	}

	@Test
	public void keysTypeTheNumberDeleteRemovesOneLongPressClears() throws Exception {
		MainActivity activity = start();
		// Every key once, in grid order; the field shows them in the same order.
		type(activity, "123456789*0#");
		assertEquals("123456789*0#", text(activity, R.id.editText));
		// One tap removes only the last character, "#", and the long press then empties the field.
		activity.findViewById(R.id.bt_delete).performClick();
		assertEquals("123456789*0", text(activity, R.id.editText));
		activity.findViewById(R.id.bt_delete).performLongClick();
		assertEquals("", text(activity, R.id.editText));
		// With the field empty again, the call-log list is back and the bottom bar is gone.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_record).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.linear_bottom).getVisibility());
	}

	@Test
	public void actionBarHidesWhileANumberIsTyped() throws Exception {
		MainActivity activity = start();
		assertTrue(activity.getActionBar().isShowing());
		// One digit is enough to hide the bar, and deleting it shows the bar again.
		type(activity, "5");
		assertFalse(activity.getActionBar().isShowing());
		activity.findViewById(R.id.bt_delete).performClick();
		assertTrue(activity.getActionBar().isShowing());
	}

	@Test
	public void leftButtonTogglesTheKeypadAndItsArrow() throws Exception {
		MainActivity activity = start();
		type(activity, "5");
		View keypad = activity.findViewById(R.id.lin_call_number);
		ImageView arrow = activity.findViewById(R.id.iv_leftcall);
		// The first tap hides the keypad with an animation and shows the callup arrow; the second
		// tap shows the keypad and restores calldown.
		activity.findViewById(R.id.bt_leftimage).performClick();
		assertEquals(View.GONE, keypad.getVisibility());
		// Robolectric's drawable shadow reports which resource the arrow ImageView now shows.
		assertEquals(R.drawable.callup, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		assertTrue(keypad.getAnimation() != null);
		activity.findViewById(R.id.bt_leftimage).performClick();
		assertEquals(View.VISIBLE, keypad.getVisibility());
		assertEquals(R.drawable.calldown, shadowOf(arrow.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bannersShowTheirImagesAndATapOpensItsPageInTheWebScreen() throws Exception {
		Dial.login("{\"dial_banner\":[{\"ico\":\"drawable://" + R.drawable.callup
				+ "\",\"url\":\"https://one.test/\"},{\"ico\":\"drawable://" + R.drawable.calldown
				+ "\",\"url\":\"https://two.test/\"}]}");
		MainActivity activity = start();
		ViewGroup banners = activity.findViewById(R.id.banners);
		assertEquals(2, banners.getChildCount());
		// Images load in the background, so the test polls until both ImageViews hold a drawable
		// before tapping.
		until(() -> ((ImageView) banners.getChildAt(0)).getDrawable() != null
				&& ((ImageView) banners.getChildAt(1)).getDrawable() != null);
		// The second banner must send the second url, which shows that the tap position picks the
		// matching banner.
		banners.getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://two.test/", intent.getStringExtra("url_key"));
		// The web screen built from that intent must hand the same URL to its WebView.
		AllWebViewActivity web = Robolectric.buildActivity(AllWebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://two.test/", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void balanceOpensTheBalanceScreen() {
		MainActivity activity = start();
		// Tapping the balance text must start BanlanceActivity.
		activity.findViewById(R.id.tv_balance).performClick();
		assertEquals(BanlanceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
