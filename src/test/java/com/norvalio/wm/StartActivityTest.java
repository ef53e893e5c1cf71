/*
 * Checks StartActivity as the launcher starts it: the window style, the grouped weapon list, and
 * what the Back key offers. launch resolves the package's launcher intent and asserts that it
 * names StartActivity, so these tests also cover that manifest entry. The static helpers launch,
 * icon and text are reused by PlayActionActivityTest.
 */
package com.norvalio.wm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** Starts the activity that the package's launcher intent names, as the launcher does. */
	static StartActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.norvalio.wm");
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
	}

	static int icon(View row) {
		// Reads back the drawable resource id that the row's icon was created from, using
		// Robolectric's drawable shadow.
		return shadowOf(((ImageView) row.findViewById(R.id.group_list_item_image)).getDrawable()).getCreatedFromResId();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherShowsTheGroupedList() {
		StartActivity activity = launch();
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ListView list = activity.findViewById(R.id.group_list);
		ListAdapter adapter = list.getAdapter();
		// 57 rows are 49 weapons plus 8 group headers, the same length as PlayActionActivity's
		// parallel sound arrays.
		assertEquals(57, adapter.getCount());

		int headers = 0;
		Set<Integer> icons = new HashSet<Integer>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Disabled rows are headers: they must show the namesTag entries in order and have no
			// icon view. Enabled rows add their icon id to a set, so any duplicate icons would
			// shrink it below 49.
			if (adapter.isEnabled(i)) {
				icons.add(icon(row));
			} else {
				assertEquals(StartActivity.namesTag[headers++], text(row, R.id.group_list_item_text));
				assertNull(row.findViewById(R.id.group_list_item_image));
			}
		}
		assertEquals(8, headers);
		// every weapon has an icon of its own
		assertEquals(49, icons.size());

		// Spot checks at fixed positions: 1 is the first weapon after the first header, and 34 and
		// 45 fall in later groups.
		View usp = adapter.getView(1, null, list);
		assertEquals("USP 45", text(usp, R.id.group_list_item_text));
		assertEquals(R.drawable.iusp, icon(usp));
		assertEquals(R.drawable.im14, icon(adapter.getView(34, null, list)));
		assertEquals(R.drawable.iawp, icon(adapter.getView(45, null, list)));
	}

	@Test
	public void backOffersGoAndExit() {
		StartActivity activity = launch();
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("A great app you should like!", shadowOf(dialog).getTitle());
		assertTrue(Arrays.asList(R.drawable.tg, R.drawable.tg2, R.drawable.tg3, R.drawable.tg4, R.drawable.tg5).contains(shadowOf(dialog).getIconId()));

		// The negative button opens a market search and leaves the activity running. Idling the
		// main looper lets the click's queued work finish before the checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://search?q=pub:example.publisher"), market.getData());
		assertFalse(activity.isFinishing());

		// A second Back shows a new dialog, and its positive button finishes the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
