/*
 * Runs a one-screen radio player. Each station button releases the current MediaPlayer, builds a
 * new one for that station's stream and prepares it asynchronously; onPrepared starts playback and
 * onError only ends the loading state. The chosen station and theme are kept as small text files
 * in app-private storage, written with deleteFile, createFile and saveFile and read back with
 * readFile. File "f" holds a station number from 1 to 10, or 0 for none, and sets the label
 * highlight in onCreate and onRestart. File "theme" holds an index from 0 to 4 into the style,
 * button and label background arrays, and a theme pick in the menu rewrites both files and starts
 * the launch activity again.
 */
package com.RallaRio.radio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Each player created here gets this activity as its prepared and error listener, so both
 * callbacks arrive in this class.
 */
public class Play extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener {
	/**
	 * textView1 to textView10 match station numbers 1 to 10 in file "f", but the layout ids they
	 * are looked up by in onCreate do not follow that order.
	 */
	TextView textView1, textView2, textView3, textView4,
			textView5, textView6, textView7, textView8, textView9, textView10;
	/**
	 * The single live player. It is null after releaseMP, and each station tap replaces it with a
	 * new instance.
	 */
	MediaPlayer mediaPlayer;
	AudioManager am;
	/**
	 * Loading spinner. A station tap shows it by setting alpha to 1, and onPrepared and onError
	 * hide it with alpha 0, so it stays laid out the whole time.
	 */
	ProgressBar pb;
	// false while a stream is still loading
	Boolean play_medPlayer = true;
	// Buttons from id
	Button button[] = new Button[11];
	// index of the selected theme
	int theme;

	/**
	 * Stop-button background for each theme index. The order matches themeFonTV and tTheme, so the
	 * one index read from file "theme" selects an entry in all three.
	 */
	int[] themeButton = {
            R.drawable.gradient,
            R.drawable.gradient_2dark,
            R.drawable.gradient_3gree,
            R.drawable.gradient_4blue,
            R.drawable.gradient_5gold
	};

	/**
	 * Highlight drawable for the selected station label, indexed by the same theme number as
	 * themeButton.
	 */
	int[] themeFonTV = {
            R.drawable.gradient_1,
            R.drawable.gradient_2_1dark,
            R.drawable.gradient_3_1gree,
            R.drawable.gradient_4blue_1,
            R.drawable.gradient_5gold_1
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Style resource for each theme index. Each is read from preferences with a built-in style
        // as the default, so positions 0 to 4 match the values the menu writes to file "theme".
        int[] tTheme = {
                preferences.getInt("THEME", R.style.AppTheme),
                preferences.getInt("THEME1", R.style.AppTheme1),
                preferences.getInt("THEME2", R.style.AppTheme2),
                preferences.getInt("THEME3", R.style.AppTheme3),
                preferences.getInt("THEME4", R.style.AppTheme4)
        };

        // setTheme has to run before super.onCreate and setContentView to affect the inflated
        // views. A missing file reads as "", whose parse throws, and an index outside 0 to 4
        // throws on the array access; both cases fall back to style 0.
        try {
            setTheme(tTheme[Integer.parseInt(readFile("theme"))]);
        } catch (Exception e) {
            setTheme(tTheme[0]);
        }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout);

        // Initializes the mobile ads SDK with the app id before the banner below sends its first
        // request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest =  new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		textView1 = findViewById(R.id.textView7);
		textView2 = findViewById(R.id.textView82);
		textView3 = findViewById(R.id.textView72);
		textView4 = findViewById(R.id.textView12);
		textView5 = findViewById(R.id.textView21);
		textView6 = findViewById(R.id.textView23);
		textView7 = findViewById(R.id.textView25);
		textView8 = findViewById(R.id.textView27);
		textView9 = findViewById(R.id.textView29);
		textView10 = findViewById(R.id.textView31);
        // The index is parsed a second time for the drawable arrays. If the file is missing, theme
        // stays at 0, the same default the style got above.
        try {
            theme = Integer.parseInt(readFile("theme"));
        }catch (Exception e)
        {
            theme = 0;
        }
		// Every one of the eleven slots must be filled here, because enableOff and enableOn touch
		// all of them.
		button[0] = findViewById(R.id.button_stop);
		// Only the stop button gets the themed background here; the other buttons keep their
		// layout backgrounds.
		button[0]
				.setBackgroundDrawable(getResources().getDrawable(
						themeButton[theme]));
		button[1] = findViewById(R.id.button_start);
		button[2] = findViewById(R.id.button001);
		button[3] = findViewById(R.id.button002);
		button[4] = findViewById(R.id.button_start2);
        button[5] = findViewById(R.id.button_start3);
		button[6] = findViewById(R.id.button4);
		button[7] = findViewById(R.id.button5);
		button[8] = findViewById(R.id.button6);
		button[9] = findViewById(R.id.button7);
		button[10] = findViewById(R.id.button8);
		pb = findViewById(R.id.progressBar);

        // highlight the last selected station
        switch (readFile("f")){
            // "0" after stop and "" before any file exists match no case, so every label keeps its
            // layout background.
            case "1":
                textView1
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "2":
                textView2
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "3":
                textView3
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "4":
                textView4
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "5":
                textView5
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "6":
                textView6
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "7":
                textView7
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "8":
                textView8
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "9":
                textView9
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
            case "10":
                textView10
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
                break;
        }


	}

	/**
	 * One click handler serves all eleven buttons and dispatches on the view id. Each station case
	 * follows the same order: spinner on, buttons off, highlights cleared, new player built and
	 * prepared, its label highlighted, its number stored in "f", loading flag set. setDataSource
	 * can throw IOException, which the outer catch only logs, and the rest of that case is
	 * skipped.
	 */
	public void onClickStart(View v) {
		// Runs for every button, stop included, so any playing or loading player is freed before
		// the switch picks an action.
		releaseMP();
		try {
			switch (v.getId()) {
				case R.id.button_start:
					pb.setAlpha(1f);
					// Buttons stay disabled until onPrepared or onError re-enables them, so a
					// second tap cannot start another prepare meanwhile.
					enableOff();
					// Clears the previous station's highlight before this station's label is
					// highlighted below.
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-kissfm.tavrmedia.ua/KissFM");
					// STREAM_MUSIC sends playback through the media volume channel.
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					// The listeners are set before prepareAsync, so the completion callback reaches
					// onPrepared and a failure reaches onError.
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					// prepareAsync returns at once. Buffering runs off the UI thread, and the
					// outcome comes back through the listeners set above.
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView1
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					// createFile opens the file in private mode, which empties it, and saveFile
					// then appends. The file ends up holding only this number, e.g. "1" rather
					// than "41" after station 4 was stored.
					deleteFile("f");
					createFile("f");
					saveFile("f", "1");
					// Marks a stream as loading. onPrepared or onError sets it back to true, and
					// theme changes in the menu are refused while it is false and a player exists.
					play_medPlayer = false;
					break;
				// This case and the ones below repeat the station-1 sequence, each with its own
				// stream, label and stored number from 2 to 10.
				case R.id.button001:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-kissfm2.tavrmedia.ua/KissFM_Deep");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView2
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "2");
					play_medPlayer = false;
					break;
				case R.id.button002:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-kissfm2.tavrmedia.ua/KissFM_Digital");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView3
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "3");
					play_medPlayer = false;
					break;
				case R.id.button_start2:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-radioroks.tavrmedia.ua/RadioROKS");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView4
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "4");
					play_medPlayer = false;
					break;
				case R.id.button_start3:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-hitfm.tavrmedia.ua/HitFM");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView5
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "5");
					play_medPlayer = false;
					break;
				case R.id.button4:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-rusradio.tavrmedia.ua/RusRadio");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView6
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "6");
					play_medPlayer = false;
					break;
				case R.id.button5:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-radiorelax.tavrmedia.ua/RadioRelax");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView7
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "7");
					play_medPlayer = false;
					break;
				case R.id.button6:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://online-melodiafm.tavrmedia.ua/MelodiaFM");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView8
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "8");
					play_medPlayer = false;
					break;
				case R.id.button7:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://cast.radiogroup.com.ua:8000/avtoradio");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView9
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "9");
					play_medPlayer = false;
					break;

				case R.id.button8:
					pb.setAlpha(1f);
					enableOff();
					doTVfonWhite();
					mediaPlayer = new MediaPlayer();
					mediaPlayer
							.setDataSource("http://cast.radiogroup.com.ua:8000/retro");
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnPreparedListener(this);
					mediaPlayer.setOnErrorListener(this);
					mediaPlayer.prepareAsync();
					Toast.makeText(this,
							"Подождите, идет загрузка ", Toast.LENGTH_SHORT).show();
					textView10
							.setBackgroundDrawable(getResources().getDrawable(
									themeFonTV[theme]));
					deleteFile("f");
					createFile("f");
					saveFile("f", "10");
					play_medPlayer = false;
					break;
				// Because enableOff also disables this button, stop cannot be tapped while a
				// stream loads. Storing "0" means no label is highlighted on the next start or
				// restart.
				case R.id.button_stop:
					// Any exception from stop, for example when no player exists, is ignored so
					// the release and file reset below still run.
					try {
						mediaPlayer.stop();
					} catch (Exception e) {
					}
					releaseMP();
					doTVfonWhite();
					deleteFile("f");
					createFile("f");
					saveFile("f", "0");
					break;
			}

		} catch (IOException e) {
			e.printStackTrace();

		}

	}

	/**
	 * Frees the player and sets the field to null, so the menu's mediaPlayer == null check sees no
	 * stream. Also clears the highlights. Does nothing when there is no player.
	 */
	private void releaseMP() {

		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
				mediaPlayer = null;
				doTVfonWhite();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sets all ten labels back to white, which replaces any themed highlight drawable. Callers
	 * apply at most one highlight after this.
	 */
	private void doTVfonWhite() {
		textView1.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView2.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView3.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView4.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView5.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView6.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView7.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView8.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView9.setBackgroundColor(getResources().getColor(
				android.R.color.white));
		textView10.setBackgroundColor(getResources().getColor(
				android.R.color.white));
	}

	/**
	 * Loops over the full array length. A new button therefore needs a bigger array and a filled
	 * slot in onCreate.
	 */
	private void enableOff() {
		for (int i = 0; i < button.length; i++) {
			button[i].setEnabled(false);
		}
	}

	/**
	 * Called by onPrepared and onError to end the lock that enableOff set when a station was
	 * tapped.
	 */
	private void enableOn() {
		for (int i = 0; i < button.length; i++) {
			button[i].setEnabled(true);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Rate opens the store page. Each theme item writes its index to "theme", drops the current
	 * station and starts the launch intent. The mapping is light 0, dark 1, green 2, blue 3, gold
	 * 4.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

        if (id == R.id.rate) {
			onClickRateThisApp();
			return true;
        }
            else if (id == R.id.dark)
            {
                // theme changes only while no stream is loading
                if (play_medPlayer || mediaPlayer == null) {
                    // Index 1 selects the second entry of tTheme, themeButton and themeFonTV in
                    // the next onCreate.
                    deleteMyFile("theme");
                    createFile("theme");
                    saveFile("theme", "1");
                    // Releasing the player and storing "0" in "f" means no stream keeps playing
                    // and no label is highlighted after the restart.
                    releaseMP();
                    deleteFile("f");
                    createFile("f");
                    saveFile("f", "0");

                    // Starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP, which clears
                    // activities above it. A newly created screen reads the stored index in
                    // onCreate.
                    Intent intent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;
                }
            }
            else if (id == R.id.light)
            {
                if (play_medPlayer || mediaPlayer == null) {
                    deleteMyFile("theme");
                    createFile("theme");
                    // Light is index 0, the same index used when the theme file is missing or
                    // unreadable.
                    saveFile("theme", "0");
                    releaseMP();
                    deleteFile("f");
                    createFile("f");
                    saveFile("f", "0");

                    Intent intent = getBaseContext().getPackageManager()
                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;

                }

            }

            else if (id == R.id.green)
            {
                if (play_medPlayer || mediaPlayer == null) {
                    deleteMyFile("theme");
                    createFile("theme");
                    saveFile("theme", "2");
                    releaseMP();
                    deleteFile("f");
                    createFile("f");
                    saveFile("f", "0");

                    Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;

                }
            }
            else if (id == R.id.blue)
            {
                // Same sequence as the other theme items, storing index 3.
                if (play_medPlayer||mediaPlayer==null) {
                    deleteMyFile("theme");
                    createFile("theme");
                    saveFile("theme", "3");
                    releaseMP();
                    deleteFile("f");
                    createFile("f");
                    saveFile("f", "0");

                    Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    return true;

                }
            }
		else if (id == R.id.gold)
		{
			// Same sequence, storing index 4, the last valid position in the theme arrays.
			if (play_medPlayer || mediaPlayer == null) {
				deleteMyFile("theme");
				createFile("theme");
				saveFile("theme", "4");
				releaseMP();
				deleteFile("f");
				createFile("f");
				saveFile("f", "0");

				Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				return true;

			}
		}
		// Reached for unknown items, and for theme items that were refused because a stream is
		// still loading.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs on the main thread once prepareAsync finishes. Calling start here rather than right
	 * after prepareAsync means start only reaches a prepared player.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		pb.setAlpha(0f);

		enableOn();
		// Setting the flag back to true allows theme changes in the menu again.
		play_medPlayer = true;

	}

	/**
	 * Called when the stream cannot be reached or fails to prepare. It ends the loading state as
	 * onPrepared does, without playback, so stop and the stations can be tapped again.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		pb.setAlpha(0f);
		enableOn();
		play_medPlayer = true;
		// Returning true marks the error as handled, so MediaPlayer does not go on to call an
		// OnCompletionListener.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A destroyed screen (rotation, or the system reclaiming it) releases its stream, which
		// the next instance could not stop.
		releaseMP();
		doTVfonWhite();
	}

	/**
	 * When the user returns from another activity, this reapplies the highlight from file "f" as
	 * onCreate does, using the theme index read there.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		switch (readFile("f")){
			case "1":
                textView1
                        .setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "2":
				textView2
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "3":
				textView3
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "4":
				textView4
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "5":
				textView5
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "6":
				textView6
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "7":
				textView7
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "8":
				textView8
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "9":
				textView9
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
			case "10":
				textView10
						.setBackgroundDrawable(getResources().getDrawable(themeFonTV[theme]));
				break;
		}
	}

	/**
	 * Opens the home screen instead of calling super, so Back does not finish this activity or
	 * reach the release in onDestroy.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);

	}
	/**
	 * Starts the intent and reports whether an activity handled it. Only ActivityNotFoundException
	 * counts as a failure.
	 */
	private boolean isActivityStarted(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
	/**
	 * Tries the store app's scheme first, then the web page, and shows the toast only when both
	 * fail to open.
	 */
	public void onClickRateThisApp() {
		Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri
				.parse("market://details?id=com.example.radio"));
		if (isActivityStarted(rateIntent) == false) {
			rateIntent
					.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.radio"));
			if (isActivityStarted(rateIntent) == false) {
				Toast.makeText(
						this,
						"Could not open Android market, please check if the market app installed or not. Try again later",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Opening in private mode creates the file or empties it, and the stream is closed at once.
	 * Any error is only logged.
	 */
	void createFile(String n) {
		FileOutputStream outputStream;

		try {
			outputStream = openFileOutput(n, Context.MODE_PRIVATE);

			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends k using the platform default charset, so right after createFile the file holds
	 * exactly k. On a file that already has content, k is added after it.
	 */
	void saveFile(String n, String k) {
		try {
			FileOutputStream outputStream = openFileOutput(n, Context.MODE_APPEND);

			outputStream.write(k.getBytes());
			outputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the file's lines joined with no separator, or "" when the file is missing or
	 * unreadable. Callers compare the result with "1" to "10" or parse it as an int.
	 */
	String readFile(String n) {
		String ret = "";
		try {
			InputStream inputStream = openFileInput(n);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();

				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}

				inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
		return ret;
	}

	/**
	 * Wraps deleteFile and ignores its result, so deleting a missing file is not reported.
	 */
	void deleteMyFile(String n) {
		deleteFile(n);
	}

	/**
	 * Banner view, assigned in onCreate and sent a single ad request there.
	 */
	private AdView mAdView;
}
