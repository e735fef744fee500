/*
 * Robolectric checks of the main menu: the best score read from PrefsScore, the screen each choice
 * opens and the hit the Tracker writes to the log for it, the press animation and how it is
 * cancelled, and the leaderboard round trip that can raise the stored best.
 */
package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * commit writes synchronously, so the next launch already reads the score.
	 */
	private void storeBest(int score) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PrefsScore", Context.MODE_PRIVATE).edit()
				.putInt("maxScore", score).commit();
	}

	/**
	 * The Tracker here logs each hit under the tag Tracker as the screen name followed by the hit
	 * map, for example MenuActivity {type=screenview}, and the lines are joined for substring
	 * checks.
	 */
	private String tracked() {
		StringBuilder hits = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
			hits.append(item.msg).append('\n');
		}
		return hits.toString();
	}

	@Before
	public void noLeaderboardScoreYet() {
		// topScore is static and outlives each activity, so every test starts from zero.
		MenuActivity.topScore = 0;
	}

	@Test
	public void bestScoreIsShownOnlyWhenThereIsOne() {
		// With no stored best the field stays empty rather than showing 0.
		assertEquals("", Touch.launch(null).get().maxScoreText.getText().toString());
		storeBest(750);
		assertEquals("750", Touch.launch(null).get().maxScoreText.getText().toString());
	}

	@Test
	public void eachChoiceOpensItsScreenAndIsTracked() {
		MenuActivity menu = Touch.launch(null).get();
		assertTrue(tracked().contains("MenuActivity {type=screenview}"));
		Touch.open(OnePlayerActivity.class, menu.onePlayerButton);
		Touch.open(TwoPlayersActivity.class, menu.twoPlayersButton);
		Touch.open(SettingsActivity.class, menu.settingsButton);
		String hits = tracked();
		assertTrue(hits.contains("category=Menu, action=One Player"));
		assertTrue(hits.contains("category=Menu, action=Two Players"));
		assertTrue(hits.contains("category=Menu, action=Settings"));
	}

	@Test
	public void pressScalesTheChoiceAndSlidingOutCancelsIt() {
		MenuActivity menu = Touch.launch(null).get();
		Touch.at(menu, menu.onePlayerButton, MotionEvent.ACTION_DOWN);
		assertSame(menu.scaleAnimation, menu.onePlayerButton.getAnimation());
		assertSame(menu.scaleAnimation, menu.onePlayerText.getAnimation());

		// A move whose point lies over another view cancels the press: the scale animation is
		// cleared, and the release then neither opens a screen nor sends a hit.
		Touch.at(menu, menu.maxScoreText, MotionEvent.ACTION_MOVE);
		assertNull(menu.onePlayerButton.getAnimation());
		Touch.at(menu, menu.onePlayerButton, MotionEvent.ACTION_UP);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(!tracked().contains("action=One Player"));
	}

	@Test
	public void leaderboardSubmitsLoadsAndOpensThenAHigherScoreIsKept() {
		storeBest(1200);
		ActivityController<MenuActivity> controller = Touch.launch(null);
		MenuActivity menu = controller.get();
		String board = menu.getString(R.string.leaderboard_leaderboard);
		Touch.tap(menu, menu.leaderboardButton);
		ShadowActivity.IntentForResult shown = shadowOf(menu).getNextStartedActivityForResult();
		// The board opens for a result with request code 2 and its id in the leaderboardId extra.
		assertEquals(2, shown.requestCode);
		assertEquals(board, shown.intent.getStringExtra("leaderboardId"));
		assertEquals(1200, MenuActivity.topScore);

		// Played on another device: the leaderboard now holds more than this device's best.
		Games.Leaderboards.submitScore(menu.getApiClient(), board, 9000);
		Touch.tap(menu, menu.leaderboardButton);
		assertEquals(9000, MenuActivity.topScore);
		// Resuming adopts the larger leaderboard value, 9000 over the local 1200, both on screen
		// and in PrefsScore.
		controller.pause().resume();
		assertEquals("9000", menu.maxScoreText.getText().toString());
		assertEquals(9000, menu.getSharedPreferences("PrefsScore", Context.MODE_PRIVATE).getInt("maxScore", 0));
	}
}
