/*
 * Shows a full-screen grouped list of weapons, built from one flat array in which category header
 * rows and weapon rows are mixed, and opens PlayActionActivity for the tapped row. onCreate copies
 * names and namesTag into list and listTag and hands both to GroupListAdapter. The adapter draws
 * any item found in listTag as a disabled header, and every other item with the icon at the same
 * index of namesLogo. A tap sends the row's flat position under PLAY_NUM. The back key is
 * intercepted to show a dialog that either opens a market search or finishes the activity.
 */
package com.norvalio.wm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends Activity {
	/**
	 * Intent extra key under which the tapped row's position is passed to PlayActionActivity.
	 */
	public static final String PLAY_NUM = "play_num";

	/**
	 * Header strings: getView and isEnabled treat any entry of names that equals one of these as a
	 * header row, so each must appear exactly as written in names.
	 */
	public static String[] namesTag = { "Pistols", "Machine Pistols", "Shotguns", "Submachine Guns", "Assault Rifles", "Light Machine Guns", "Sniper Rifles", "Launchers" };

	/**
	 * Flat row order for the list, with each header followed by its weapons. The index here is the
	 * adapter position, so inserting an entry shifts every later position sent under PLAY_NUM, and
	 * the same change must be made in namesLogo.
	 */
	public static String[] names = { "Pistols", "USP 45", "P99", "MP412", "44 MAGNUM", "FIVE SEVEN", "DESERT EAGLE", "Machine Pistols", "FMG9", "MP9", "SKORPION", "G18", "Shotguns",
			"USAS 12", "KSG 12", "AA 12", "SPAS 12", "STRIKER", "MODEL 1887", "Submachine Guns", "MP5", "UMP", "PP90M1", "P90", "PM9", "MP7", "Assault Rifles", "M4A1", "M16A4",
			"SCAR-L", "CM901", "TYPE 95", "G36C", "ACR 6.8", "MK14", "AK 47", "FAD", "Light Machine Guns", "L86 LSW", "MG36", "PKP PECHENEG", "MK46", "M60E4", "Sniper Rifles",
			"BARRETT 50 CAL", "L118A", "DRAGUNOV", "AS50", "RSASS", "MSR", "Launchers", "SMAW", "JAVELIN", "STINGER", "XM25", "M320 GLM", "RPG" };

	/**
	 * Index-aligned with names, so position 1 ("USP 45") maps to R.drawable.iusp. Header slots
	 * hold the small numbers 1 to 8, which getView does not read because header rows carry no
	 * image.
	 */
	public static int[] namesLogo = { 1, R.drawable.iusp, R.drawable.ip99, R.drawable.imp412, R.drawable.imagnum, R.drawable.ifiveseven, R.drawable.idesert, 2, R.drawable.ifmg9,
			R.drawable.imp9, R.drawable.iskorpion, R.drawable.ig18, 3, R.drawable.iusas12, R.drawable.iksg12, R.drawable.iaa12, R.drawable.ispas12, R.drawable.istriker,
			R.drawable.im1887, 4, R.drawable.imp5, R.drawable.iump, R.drawable.ipp90, R.drawable.ip90, R.drawable.ipm9, R.drawable.imp7, 5, R.drawable.im4a1, R.drawable.im16a4,
			R.drawable.iscar, R.drawable.icm901, R.drawable.itype95, R.drawable.ig36c, R.drawable.iacr, R.drawable.im14, R.drawable.iak47, R.drawable.ifad, 6, R.drawable.il86,
			R.drawable.img36, R.drawable.ipkp, R.drawable.imk46, R.drawable.im60, 7, R.drawable.ibarrett, R.drawable.iawp, R.drawable.idragunov, R.drawable.ias50, R.drawable.irsass,
			R.drawable.imsr, 8, R.drawable.ismaw, R.drawable.ijavelin, R.drawable.istinger, R.drawable.ixm25, R.drawable.im320, R.drawable.irpg };

	Exit exit = new Exit();
	private GroupListAdapter adapter = null;
	private ListView listView = null;
	/**
	 * Row labels shown by the adapter; setData fills this list before the adapter is built over
	 * it.
	 */
	private List<String> list = new ArrayList<String>();
	private List<String> listTag = new ArrayList<String>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always reported as handled, so the activity stays open until the
		// dialog's Exit button calls finish().
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			final String URL_MARKET = "market://search?q=pub:example.publisher";
			// Math.random() lies in [0,1), so multiplying by 10 and dividing by 2 gives [0,5), and
			// the cast yields 0 to 4. For example, 0.73 gives 3.65, so quit is 3 and the tg4 icon
			// is shown.
			int quit = (int) (Math.random() * 10 / 2);
			if (quit == 0)
				new AlertDialog.Builder(this).setIcon(R.drawable.tg).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						// Opens the market search URI in whichever app handles ACTION_VIEW for it;
						// this activity is not finished.
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);
					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
			else if (quit == 1)
				new AlertDialog.Builder(this).setIcon(R.drawable.tg2).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);

					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
			else if (quit == 2)
				new AlertDialog.Builder(this).setIcon(R.drawable.tg3).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);

					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();

			else if (quit == 3)
				new AlertDialog.Builder(this).setIcon(R.drawable.tg4).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);
					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
			else if (quit == 4)
				new AlertDialog.Builder(this).setIcon(R.drawable.tg5).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);
					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
			else {
				new AlertDialog.Builder(this).setIcon(R.drawable.tg).setTitle("A great app you should like!").setNegativeButton("Go", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Uri u = Uri.parse(URL_MARKET);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						startActivity(it);

					}
				}).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).show();
			}
			break;
		default:
			// Other keys keep the platform's default handling and return value.
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The platform requires requestWindowFeature to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_list_activity);
		// The lists must be filled before the adapter is constructed over them.
		setData();
		adapter = new GroupListAdapter(this, list, listTag);
		listView = findViewById(R.id.group_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listClickListener);

	}

	public void setData() {
		// Clearing first keeps repeated calls from duplicating rows.
		list.clear();
		listTag.clear();
		int len = names.length;
		for (int i = 0; i < len; i++) {
			list.add(names[i]);
		}
		len = namesTag.length;
		for (int i = 0; i < len; i++) {
			listTag.add(namesTag[i]);
		}

	}

	AdapterView.OnItemClickListener listClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Any exception from starting the activity or setting the transition is caught and
			// dropped, so a failed launch leaves the user on the list with no message.
			try {
				Intent intent = new Intent(StartActivity.this, PlayActionActivity.class);
				intent.putExtra(PLAY_NUM, position);
				StartActivity.this.startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} catch (Exception e) {
			}
		}

	};

	/**
	 * * 两次按下返回键退出 *
	 */
	private void pressAgainExit() {
		// Finishes only when exit.isExit() returns true; otherwise it shows a prompt and calls
		// exit.doExitInOneSecond() so that a later press can succeed.
		if (exit.isExit()) {
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "press agian to exit.", 1000).show();
			exit.doExitInOneSecond();
		}
	}

	/**
	 * ArrayAdapter over the flat row list that tells header rows from weapon rows by checking
	 * whether the item is in listTag.
	 */
	private static class GroupListAdapter extends ArrayAdapter<String> {
		private List<String> listTag = null;

		public GroupListAdapter(Context context, List<String> list, List<String> listTag) {
			// Resource id 0 is passed because getView inflates its own layouts and never calls the
			// superclass's view building.
			super(context, 0, list);
			this.listTag = listTag;
		}

		public boolean isEnabled(int position) {
			// Header rows are disabled so they cannot be selected or clicked; any item whose text
			// matches a tag string counts as a header.
			return listTag.contains(getItem(position)) ? false : super.isEnabled(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = null;
			ImageView textImage = null;
			View view = null;
			// Header rows use the tag layout with text only, while weapon rows use the item layout
			// plus an icon; a new view is inflated on each call.
			if (listTag.contains(getItem(position))) {
				view = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item_tag, null);
			} else {
				view = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item, null);
				textImage = view.findViewById(R.id.group_list_item_image);
				// namesLogo is indexed by adapter position, which lines up with names only while
				// the adapter holds exactly the list that setData built.
				textImage.setImageResource(namesLogo[position]);
			}
			textView = view.findViewById(R.id.group_list_item_text);
			textView.setText(getItem(position));
			return view;
		}

	}
}
