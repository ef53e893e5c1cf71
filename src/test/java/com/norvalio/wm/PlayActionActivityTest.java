/*
 * Drives the weapon screen the way a user reaches it. tap picks a row in a launched StartActivity
 * list, then builds PlayActionActivity from the intent that click started. The tests then press
 * the fire and reload buttons and check the counter text and the sounds recorded by Robolectric's
 * SoundPool shadow.
 */
package com.norvalio.wm;

import static com.norvalio.wm.StartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayActionActivityTest {

	/** Taps the row at position in the started list and starts what the tap asked for. */
	static PlayActionActivity tap(int position) {
		StartActivity start = StartActivityTest.launch();
		ListView list = start.findViewById(R.id.group_list);
		// The position is passed as both the clicked position and the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Builds the activity from the intent the click started, not from one the test makes
		// itself.
		return Robolectric.buildActivity(PlayActionActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
	}

	@Test
	public void tappedWeaponFiresToEmptyAndReloads() {
		PlayActionActivity play = tap(8);
		View root = play.getWindow().getDecorView();
		assertEquals("FMG9", text(root, R.id.name));
		assertEquals(R.drawable.ifmg9, shadowOf(((ImageView) play.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		assertEquals("30", text(root, R.id.num));
		ShadowSoundPool sounds = shadowOf(play.soundPool);

		play.findViewById(R.id.fire).performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.fmg9));
		assertEquals("29", text(root, R.id.num));
		// After the first shot 29 rounds remain, so 29 more taps empty the magazine without the
		// empty click. The 31st tap then plays the empty click, and fmg9 stays at 30 plays.
		for (int i = 0; i < 29; i++)
			play.findViewById(R.id.fire).performClick();
		assertFalse(sounds.wasResourcePlayed(R.raw.gun_empty));
		play.findViewById(R.id.fire).performClick();
		assertEquals(30, sounds.getResourcePlaybacks(R.raw.fmg9).size());
		assertTrue(sounds.wasResourcePlayed(R.raw.gun_empty));
		assertEquals("0", text(root, R.id.num));

		play.findViewById(R.id.reload).performClick();
		assertTrue(sounds.wasResourcePlayed(R.raw.rfmg9));
		assertEquals("30", text(root, R.id.num));
	}

	@Test
	public void launcherReloadsSilently() {
		PlayActionActivity play = tap(56);
		assertEquals("RPG", text(play.getWindow().getDecorView(), R.id.name));
		play.findViewById(R.id.fire).performClick();
		ShadowSoundPool sounds = shadowOf(play.soundPool);
		// Clearing after the one shot means the checks below see only what reload played; position
		// 56 has no reload sound.
		sounds.clearPlayed();
		play.findViewById(R.id.reload).performClick();
		assertFalse(sounds.wasResourcePlayed(R.raw.rpg));
		assertFalse(sounds.wasResourcePlayed(R.raw.gun_empty));
		assertEquals("30", text(play.getWindow().getDecorView(), R.id.num));
	}
}
