/*
 * Robolectric checks of the settings screen: its defaults on a first visit, the choices it saves
 * to MyPrefsFile on pause and loads again, the game screens reading those choices, and the back
 * button going through the interstitial ad.
 */
package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void firstVisitChoosesMediumWithMusicAndTheGamesReadWhatIsChosen() {
		MenuActivity menu = Touch.launch(null).get();
		ActivityController<SettingsActivity> controller = Touch.open(SettingsActivity.class, menu.settingsButton);
		SettingsActivity settings = controller.get();
		// A first visit with no saved preferences checks medium and music.
		assertTrue(settings.mediumButton.isChecked());
		assertTrue(settings.musicCheckBox.isChecked());

		Touch.tap(settings, settings.hardButton);
		Touch.tap(settings, settings.musicCheckBox);
		// Pausing writes the choices to MyPrefsFile.
		controller.pause();
		SharedPreferences saved = settings.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		assertTrue(saved.getBoolean("hasVisited", false));
		assertTrue(saved.getBoolean("hard", false));
		// These lookups default to true, so false shows that false was actually stored.
		assertFalse(saved.getBoolean("medium", true));
		assertFalse(saved.getBoolean("easy", true));
		assertFalse(saved.getBoolean("musicOn", true));

		SettingsActivity again = Touch.open(SettingsActivity.class, menu.settingsButton).get();
		assertTrue(again.hardButton.isChecked());
		assertFalse(again.mediumButton.isChecked());
		assertFalse(again.musicCheckBox.isChecked());
		// Both games read the same preferences when they open.
		OnePlayerActivity onePlayer = Touch.open(OnePlayerActivity.class, menu.onePlayerButton).get();
		assertTrue(onePlayer.hardMode);
		assertFalse(onePlayer.mediumMode);
		assertFalse(onePlayer.musicOn);
		assertFalse(Touch.open(TwoPlayersActivity.class, menu.twoPlayersButton).get().musicOn);
	}

	@Test
	public void backShowsTheInterstitialAndFinishesWhenItCloses() {
		MenuActivity menu = Touch.launch(null).get();
		SettingsActivity settings = Touch.open(SettingsActivity.class, menu.settingsButton).get();
		InterstitialAd shown = settings.interstitialAd;
		// InterstitialAd.show() here closes the ad at once, and its listener then holds a new ad
		// object and finishes the screen.
		settings.onBackPressed();
		// The old ad is no longer loaded, which shows it was shown.
		assertFalse(shown.isLoaded());
		assertNotSame(shown, settings.interstitialAd);
		assertTrue(settings.isFinishing());
	}
}
