/*
 * Robolectric check of a full two-player game played by taps: every line is taken in a fixed
 * order, each tap draws one line in the mover's colour, the turn passes only when no box closes,
 * and the final score, winner, sounds, on-screen layout and restart are checked.
 */
package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersTest {

	/**
	 * Sums the 0/1 drawn flags of both line arrays.
	 */
	private static int drawnLines(TwoPlayersActivity game) {
		int drawn = 0;
		for (int[] row : game.hLineDrawn) for (int line : row) drawn += line;
		for (int[] row : game.vLineDrawn) for (int line : row) drawn += line;
		return drawn;
	}

	/**
	 * The view must be visible and lie wholly inside the display.
	 */
	private static void assertOnScreen(TwoPlayersActivity game, View view) {
		DisplayMetrics screen = game.getResources().getDisplayMetrics();
		Rect shown = new Rect();
		assertTrue(view.getGlobalVisibleRect(shown));
		assertTrue(shown + " on the screen", new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(shown));
	}

	@Test
	public void turnsAlternateAndWhoeverClosesBoxesMovesAgain() {
		MenuActivity menu = Touch.launch(null).get();
		TwoPlayersActivity game = Touch.open(TwoPlayersActivity.class, menu.twoPlayersButton).get();
		// Every horizontal line first, then in each row the verticals 0, 2 and 4 and last 1 and 3, each of
		// which closes two boxes at once.
		List<int[]> order = new ArrayList<>();
		for (int a = 0; a < 4; a++) for (int b = 0; b < 6; b++) order.add(new int[] {0, a, b});
		// The turn flips 24 times over the horizontals and ends with blue; in each b the three
		// verticals that close nothing flip it three more times, so the closer alternates: red
		// takes b = 0, 2 and 4 (12 boxes) and blue takes 1 and 3 (8 boxes).
		for (int b = 0; b < 5; b++) for (int a : new int[] {0, 2, 4, 1, 3}) order.add(new int[] {1, a, b});

		boolean white = true;
		int doubleMoves = 0;
		for (int[] line : order) {
			ImageView view = line[0] == 0 ? game.hLineViews[line[1]][line[2]] : game.vLineViews[line[1]][line[2]];
			assertOnScreen(game, view);
			int drawn = drawnLines(game), blue = game.blueScore, red = game.redScore;
			Touch.tap(game, view);
			assertEquals(drawn + 1, drawnLines(game));
			assertEquals(1, line[0] == 0 ? game.hLineDrawn[line[1]][line[2]] : game.vLineDrawn[line[1]][line[2]]);
			int expected = line[0] == 0 ? (white ? R.drawable.g_blue_line_1 : R.drawable.g_red_line_1)
					: (white ? R.drawable.v_blue_line_1 : R.drawable.v_red_line_1);
			assertEquals(expected, shadowOf(view.getDrawable()).getCreatedFromResId());

			int closed = game.blueScore + game.redScore - blue - red;
			// Blue's score rises only on blue's moves, by the number of boxes they closed.
			assertEquals(white ? closed : 0, game.blueScore - blue);
			// Closing any box keeps the turn, and closing none passes it.
			if (closed == 0) {
				white = !white;
			}
			if (closed == 2) {
				doubleMoves++;
			}
		}
		assertEquals(10, doubleMoves);
		assertEquals(8, game.blueScore);
		assertEquals(12, game.redScore);
		assertEquals("Red Wins", game.scoreView.getText().toString());
		assertEquals("12", game.redScoreView.getText().toString());
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.pen_write));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.pen_write_9));
		// boxViews may hold null cells, which are skipped.
		for (ImageView[] column : game.boxViews) for (ImageView box : column) if (box != null) assertOnScreen(game, box);
		assertOnScreen(game, game.blueScoreView);
		assertOnScreen(game, game.scoreView);
		assertOnScreen(game, game.framePlayButton);

		Touch.tap(game, game.framePlayButton);
		assertTrue(game.isFinishing());
		// Play again starts a fresh game with no moves counted.
		assertEquals(0, Touch.follow(game, TwoPlayersActivity.class).get().moveCount);
	}
}
