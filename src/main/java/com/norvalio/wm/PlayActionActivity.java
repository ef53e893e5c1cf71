/*
 * Shows one chosen weapon and simulates firing and reloading it with sounds and a round counter.
 * onCreate reads the list position sent by StartActivity and uses it to pick the name and logo
 * from StartActivity's arrays and the sounds from this class's parallel arrays. It loads those
 * sounds into one SoundPool. The fire and reload listeners share the bullets count, which starts
 * at FULL, and redraw the counter after each change. The pool is released in onDestroy.
 */
package com.norvalio.wm;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayActionActivity extends Activity {
	/** A full magazine: R's bullet table has 30 slots, image1 to image30. */
	public static final int FULL = 30;

	/**
	 * Parallel to StartActivity.names: each index holds the firing sound of the item at the same
	 * index. Header rows hold 0.
	 */
	public static int[] namesSound = { 0, R.raw.usp, R.raw.p99, R.raw.mp412, R.raw.magnum, R.raw.five, R.raw.desert, 0, R.raw.fmg9, R.raw.mp9, R.raw.skorpion,
			R.raw.g18, 0, R.raw.usas12, R.raw.ksg12, R.raw.aa12, R.raw.spas12, R.raw.striker, R.raw.model, 0, R.raw.mp5, R.raw.ump, R.raw.pp90, R.raw.p90, R.raw.pm9,
			R.raw.mp7, 0, R.raw.m4a1, R.raw.m16a4, R.raw.scar, R.raw.cm901, R.raw.type, R.raw.g36c, R.raw.acr, R.raw.mk14, R.raw.ak47, R.raw.fad, 0, R.raw.l86,
			R.raw.mg36, R.raw.pkp, R.raw.mk46, R.raw.m60, 0, R.raw.barret, R.raw.awp, R.raw.dragunov, R.raw.as50, R.raw.rsass, R.raw.msr, 0, R.raw.smaw, R.raw.javelin,
			R.raw.stinger, R.raw.xm25, R.raw.m320, R.raw.rpg };

	/**
	 * Parallel to StartActivity.names: each index holds the reload sound of the item at the same
	 * index. Header rows, and weapons that reload silently, hold 0.
	 */
	public static int[] namesReload = { 0, R.raw.rusp, R.raw.rp99, R.raw.rmp412, R.raw.rmagnum, R.raw.rfive, R.raw.rdesert, 0, R.raw.rfmg9, R.raw.rmp9,
			R.raw.rskorpion, R.raw.rg18, 0, R.raw.rusas12, R.raw.rksg12, R.raw.raa12, R.raw.rspas12, R.raw.rstriker, R.raw.rmodel, 0, R.raw.rmp5, R.raw.rump,
			R.raw.rpp90, R.raw.rp90, R.raw.rpm9, R.raw.rmp7, 0, R.raw.rm4a1, R.raw.rm16a4, R.raw.rscar, R.raw.rcm901, R.raw.rtype, R.raw.rg36c, R.raw.racr,
			R.raw.rmk14, R.raw.rak47, R.raw.rfad, 0, R.raw.rl86, R.raw.rmg36, R.raw.rpkp, R.raw.rmk46, R.raw.rm60, 0, R.raw.rbarret, R.raw.rawp, R.raw.rdragunov,
			R.raw.ras50, R.raw.rrsass, R.raw.rmsr, 0, 0, 0, 0, R.raw.rxm25, R.raw.rm320, 0 };

	/**
	 * Package-visible so tests can inspect what was played. It is created in onCreate and released
	 * in onDestroy, so the listeners depend on onCreate having run.
	 */
	SoundPool soundPool = null;
	private int fireSound = 0;
	/**
	 * Stays 0 when the weapon has no reload sound, and the reload listener uses that to skip
	 * playback.
	 */
	private int reloadSound = 0;
	private int emptySound = 0;
	private int bullets = FULL;
	private TextView numView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shot);
		// The flat list position from StartActivity, headers included, indexes all arrays.
		int n = getIntent().getIntExtra(StartActivity.PLAY_NUM, 0);
		((TextView) findViewById(R.id.name)).setText(StartActivity.names[n]);
		((ImageView) findViewById(R.id.image)).setImageResource(StartActivity.namesLogo[n]);
		numView = findViewById(R.id.num);
		numView.setText(String.valueOf(bullets));

		// Allows up to four sounds at a time on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		fireSound = soundPool.load(this, namesSound[n], 1);
		if (namesReload[n] != 0)
			reloadSound = soundPool.load(this, namesReload[n], 1);
		emptySound = soundPool.load(this, R.raw.gun_empty, 1);

		findViewById(R.id.fire).setOnClickListener(fireListener);
		findViewById(R.id.reload).setOnClickListener(reloadListener);
	}

	@Override
	protected void onDestroy() {
		// Frees the loaded sounds before the activity goes away.
		soundPool.release();
		super.onDestroy();
	}

	View.OnClickListener fireListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With 1 round left, a tap plays the shot and shows 0. The next tap finds 0 and plays
			// only the empty click, so the count never goes below zero.
			if (bullets > 0) {
				bullets--;
				soundPool.play(fireSound, 1, 1, 1, 0, 1);
			} else {
				soundPool.play(emptySound, 1, 1, 1, 0, 1);
			}
			numView.setText(String.valueOf(bullets));
		}

	};

	View.OnClickListener reloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Reload always refills to FULL, whatever was left, and plays a sound only if one was
			// loaded.
			if (reloadSound != 0)
				soundPool.play(reloadSound, 1, 1, 1, 0, 1);
			bullets = FULL;
			numView.setText(String.valueOf(bullets));
		}

	};
}
