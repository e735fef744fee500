/*
 * Robolectric checks of the one-player game against the computer on a board of 4 by 5 boxes. The
 * helpers read and write the activity's line, side-count, owner and score arrays directly: load
 * sets up a position from digit strings, drawnLines counts the drawn lines, and play makes random
 * legal moves for the human while idling the main looper so that the computer's turns run. The
 * tests cover whole games at each level, how the computer picks box-closing and safe lines, chain
 * labels and endgame flags, round scores, and real positions in which the turn must come back to
 * the human.
 */
package com.cyrovex.dotsplusboxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerTest {

	/**
	 * Preference keys of the three levels, in the order of the settings' radio buttons.
	 */
	private static final String[] LEVELS = {"easy", "medium", "hard"};

	private static OnePlayerActivity newGame(String level) {
		// Clears MyPrefsFile, marks it visited and sets only the given level key before the
		// activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
				.clear().putBoolean("hasVisited", true).putBoolean(level, true).commit();
		return Robolectric.buildActivity(OnePlayerActivity.class).setup().get();
	}

	private static int drawnLines(OnePlayerActivity game) {
		int drawn = 0;
		// Lines hold 0 or 1, so the sum over both arrays, their unused cells included, is the
		// number of lines drawn.
		for (int[] row : game.horizontalLines) for (int line : row) drawn += line;
		for (int[] row : game.verticalLines) for (int line : row) drawn += line;
		return drawn;
	}

	/** Taps free lines at random for the human and lets the computer answer, until the game ends. */
	private static void play(OnePlayerActivity game, Random human) {
		for (int step = 0; !game.gameFinished; step++) {
			// A board has 24 plus 25 lines, so 300 steps run out only if turns stop advancing, and
			// the assert then fails instead of hanging.
			assertTrue("the game goes on", step < 300);
			if (game.currentPlayer == 1) {
				List<View> free = new ArrayList<>();
				for (int a = 0; a < 4; a++) for (int b = 0; b < 6; b++)
					if (game.horizontalLines[a][b] != 1) free.add(game.horizontalLineViews[a][b]);
				for (int a = 0; a < 5; a++) for (int b = 0; b < 5; b++)
					if (game.verticalLines[a][b] != 1) free.add(game.verticalLineViews[a][b]);
				int before = drawnLines(game);
				// The seeded Random makes the human's choices repeat from run to run.
				Touch.tap(game, free.get(human.nextInt(free.size())));
				assertEquals(before + 1, drawnLines(game));
			}
			// Idling the main looper for 400 ms lets turns posted to it run between steps.
			Touch.idle(400);
		}
	}

	/** The board as the game keeps it: lines drawn, sides counted, boxes credited to their owners. */
	private static void load(OnePlayerActivity game, String horizontal, String vertical, String owners) {
		// The strings hold one digit per cell, row by row: 24 for horizontal lines at a*6+b, 25
		// for vertical lines at a*5+b, and 20 owners at a*5+b, where 0 is none, 1 the human and 2
		// the computer.
		for (int a = 0; a < 4; a++) for (int b = 0; b < 6; b++) game.horizontalLines[a][b] = horizontal.charAt(a * 6 + b) - '0';
		for (int a = 0; a < 5; a++) for (int b = 0; b < 5; b++) game.verticalLines[a][b] = vertical.charAt(a * 5 + b) - '0';
		for (int a = 0; a < 4; a++) for (int b = 0; b < 5; b++) {
			// Box (a, b) is bounded by horizontal lines [a][b] and [a][b+1] and by vertical lines
			// [a][b] and [a+1][b]; the count must match what the game itself would have tallied.
			game.boxSideCounts[a][b] = game.horizontalLines[a][b] + game.horizontalLines[a][b + 1]
					+ game.verticalLines[a][b] + game.verticalLines[a + 1][b];
			int owner = owners.charAt(a * 5 + b) - '0';
			if (owner != 0) {
				game.boxFilled[a][b] = 1;
				game.boxOwner[a][b] = owner;
				if (owner == 1) game.humanScore++; else game.computerScore++;
			}
		}
	}

	private static void assertBoardConsistent(OnePlayerActivity game) {
		// The arrays are larger than the board, and their cells past it must stay 0.
		for (int b = 0; b < 6; b++) assertEquals("no line below the board", 0, game.horizontalLines[4][b] + game.horizontalLines[5][b]);
		for (int a = 0; a < 5; a++) assertEquals("no line beside the board", 0, game.verticalLines[a][5]);
		for (int a = 0; a < 4; a++) for (int b = 0; b < 5; b++) assertEquals(game.horizontalLines[a][b] + game.horizontalLines[a][b + 1]
				+ game.verticalLines[a][b] + game.verticalLines[a + 1][b], game.boxSideCounts[a][b]);
	}

	@Test
	public void wholeGameAtEachLevelScoresEveryBoxOnce() {
		MenuActivity menu = Touch.launch(null).get();
		Random human = new Random(7);
		OnePlayerActivity game = null;
		for (int level = 0; level < 3; level++) {
			// Each level is chosen in settings and saved by pausing that screen before the game
			// reads the preferences.
			ActivityController<SettingsActivity> settings = Touch.open(SettingsActivity.class, menu.settingsButton);
			RadioButton[] levels = {settings.get().easyButton, settings.get().mediumButton, settings.get().hardButton};
			Touch.tap(settings.get(), levels[level]);
			settings.pause();

			ActivityController<OnePlayerActivity> controller = Touch.open(OnePlayerActivity.class, menu.onePlayerButton);
			game = controller.get();
			assertEquals(level == 0, game.easyMode);
			assertEquals(level == 1, game.mediumMode);
			assertEquals(level == 2, game.hardMode);
			assertFalse(game.chronoStarted);
			play(game, human);
			assertTrue(game.chronoStarted);

			int[] owned = new int[3];
			for (int a = 0; a < 4; a++) for (int b = 0; b < 5; b++) {
				assertEquals(1, game.boxFilled[a][b]);
				owned[game.boxOwner[a][b]]++;
			}
			assertEquals(game.humanScore, owned[1]);
			assertEquals(game.computerScore, owned[2]);
			// Every one of the 20 boxes is filled, owned by a player and counted once in that
			// player's score.
			assertEquals(20, game.humanScore + game.computerScore);
			assertEquals(String.valueOf(game.humanScore), game.blueScoreText.getText().toString());
			assertEquals(String.valueOf(game.computerScore), game.redScoreText.getText().toString());
			int you = game.humanScore, pc = game.computerScore;
			assertEquals(you > pc ? "You Win" : you < pc ? "PC Wins" : "Tie Game", game.resultText.getText().toString());
			// The round score is shown after a win or a tie and left empty after a loss.
			assertEquals(you >= pc ? String.valueOf(game.roundScore) : "", game.winScoreText.getText().toString());
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.pen_write));
			assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.pen_write_9));

			controller.pause();
			// Pausing writes the static best score to PrefsScore under maxScore.
			assertEquals(OnePlayerActivity.bestScore,
					game.getSharedPreferences("PrefsScore", Context.MODE_PRIVATE).getInt("maxScore", -1));
		}

		// Play again finishes this game and starts a fresh one with no lines drawn.
		Touch.tap(game, game.framePlayButton);
		assertTrue(game.isFinishing());
		OnePlayerActivity again = Touch.follow(game, OnePlayerActivity.class).get();
		assertEquals(0, drawnLines(again));
		InterstitialAd shown = again.interstitialAd;
		again.onBackPressed();
		// Back shows the interstitial, which closes at once here and is replaced by a new ad
		// before the screen finishes.
		assertNotSame(shown, again.interstitialAd);
		assertTrue(again.isFinishing());
	}

	@Test
	public void computerTakesAThreeSidedBoxThenOnlyDrawsSafeLines() {
		OnePlayerActivity game = newGame("medium");
		// Horizontal lines [1][2] and [1][3] and vertical line [1][2] are drawn, so box (1,2) has
		// 1+1+1+0 = 3 sides; the computer draws vertical [2][2], takes the box and, having scored,
		// keeps the turn with a move pending.
		load(game, "000000001100000000000000", "0000000100000000000000000", "00000000000000000000");
		game.currentPlayer = 2;
		game.computerTurn();
		assertEquals(1, game.verticalLines[2][2]);
		assertEquals(2, game.boxOwner[1][2]);
		assertEquals(1, game.computerScore);
		assertEquals(2, game.currentPlayer);
		assertTrue(game.movePending);

		for (int turn = 0; turn < 10; turn++) {
			int before = drawnLines(game);
			game.currentPlayer = 2;
			game.computerTurn();
			game.movePending = false;
			game.linePlaced = false;
			// Each of the ten turns draws exactly one line, passes to the human and leaves no
			// unfilled box with three sides to be taken.
			assertEquals(before + 1, drawnLines(game));
			assertEquals(1, game.currentPlayer);
			for (int a = 0; a < 4; a++) for (int b = 0; b < 5; b++)
				assertTrue(game.boxFilled[a][b] == 1 || game.boxSideCounts[a][b] < 3);
		}
		assertBoardConsistent(game);
	}

	@Test
	public void chainLabelCountsTheBoxesThatALineGivesAway() {
		OnePlayerActivity game = newGame("hard");
		// Boxes 0, 1 and 2 of the top row have their top and bottom drawn: a chain of three.
		load(game, "110000110000110000000000", "0000000000000000000000000", "00000000000000000000");
		// The four vertical lines [0][0] to [3][0] each border the chain and are labelled 3, while
		// lines off it stay 0.
		game.scanBoxSides();
		for (int a = 0; a < 4; a++) assertEquals(3, game.verticalChainLabel[a][0]);
		assertEquals(0, game.horizontalChainLabel[3][0]);
		assertEquals(0, game.horizontalChainLabel[0][2]);
		// With 3 the only nonzero label, minCount becomes 3.
		game.updateMinCount();
		assertEquals(3, game.minCount);
		assertEquals(4, game.sideCounts[3]);
		assertEquals(1, game.chainSum);
	}

	/**
	 * Puts the given labels on the first free horizontal lines in row order, zeroes every other
	 * label, then recomputes the endgame flags and the chain sum.
	 */
	private static void labelFreeLines(OnePlayerActivity game, int... labels) {
		int next = 0;
		for (int a = 0; a < 4; a++) for (int b = 0; b < 6; b++) {
			boolean free = game.horizontalLines[a][b] != 1;
			game.horizontalChainLabel[a][b] = free && next < labels.length ? labels[next++] : 0;
		}
		for (int[] row : game.verticalChainLabel) Arrays.fill(row, 0);
		game.computeChains();
	}

	@Test
	public void endgameFlagsAndChainSumCountFreeLinesByLabel() {
		OnePlayerActivity game = newGame("hard");
		// Labels 1 and 2 give the simple endgame with chain sum 1; a single 4 gives the
		// alternative one; three 6s give the chain endgame; eight 3s raise the sum to 2.
		labelFreeLines(game, 1, 2);
		assertTrue(game.simpleEndgame);
		assertFalse(game.altEndgame);
		assertFalse(game.chainEndgame);
		assertEquals(1, game.chainSum);

		labelFreeLines(game, 4);
		assertTrue(game.altEndgame);
		assertFalse(game.simpleEndgame);
		labelFreeLines(game, 6, 6, 6);
		assertTrue(game.chainEndgame);
		labelFreeLines(game, 3, 3, 3, 3, 3, 3, 3, 3);
		assertEquals(2, game.chainSum);

		// A drawn line's label no longer counts.
		load(game, "100000000000000000000000", "0000000000000000000000000", "00000000000000000000");
		// load overwrites the lines but keeps the labels from the last call, so only [0][0], now
		// drawn, and [0][1] are relabelled.
		game.horizontalChainLabel[0][0] = 1;
		game.horizontalChainLabel[0][1] = 2;
		game.computeChains();
		assertFalse(game.simpleEndgame);
	}

	@Test
	public void roundScoreOfEachLevelForAWinAndATie() {
		// 100 s: a win of 12 boxes and a tie of 10 boxes.
		int[][] expected = {{620, 400}, {930, 600}, {1240, 800}};
		for (int level = 0; level < 3; level++) {
			for (int tie = 0; tie < 2; tie++) {
				OnePlayerActivity game = newGame(LEVELS[level]);
				// bestScore is static, and zeroing it makes each round a new best, as the last
				// assert expects.
				OnePlayerActivity.bestScore = 0;
				game.humanScore = tie == 0 ? 12 : 10;
				game.computerScore = 20 - game.humanScore;
				// Moving the chronometer base back 100,000 ms makes the game read 100 s.
				game.gameTimer.setBase(SystemClock.elapsedRealtime() - 100_000);
				game.checkGameOver();
				assertEquals(tie == 0 ? "You Win" : "Tie Game", game.resultText.getText().toString());
				// Medium pays 1.5 times and hard 2 times what easy pays: 620, 930 and 1240 for the
				// win, and 400, 600 and 800 for the tie.
				assertEquals(expected[level][tie], game.roundScore);
				assertEquals(String.valueOf(game.roundScore), game.winScoreText.getText().toString());
				assertEquals(game.roundScore, OnePlayerActivity.bestScore);
			}
		}

		OnePlayerActivity lost = newGame("hard");
		lost.humanScore = 8;
		lost.computerScore = 12;
		lost.checkGameOver();
		assertEquals("PC Wins", lost.resultText.getText().toString());
		assertEquals("", lost.winScoreText.getText().toString());

		OnePlayerActivity slow = newGame("easy");
		OnePlayerActivity.bestScore = 0;
		slow.humanScore = 10;
		slow.computerScore = 10;
		// At 2,000 s even a tie on easy scores 0.
		slow.gameTimer.setBase(SystemClock.elapsedRealtime() - 2_000_000);
		slow.checkGameOver();
		assertEquals(0, slow.roundScore);
	}

	@Test
	public void hardEndgamePositionsSeenInPlayHandTheTurnBack() {
		String[][] seen = {
				// The computer's own line closes a box, so it must move again.
				{"100101100111100101101001", "1111101000111010101110110", "00000000000000000000"},
				// A chain is declined by offering a side of the box beside it.
				{"110011010111100001111110", "1111110101011111111011111", "10002000020000011110"}};
		for (String[] position : seen) {
			OnePlayerActivity game = newGame("hard");
			load(game, position[0], position[1], position[2]);
			game.currentPlayer = 2;
			// The turn is started as in play, through the activity's handler, then idled up to 40
			// times for 400 ms until it comes back to the human or the game ends.
			game.computerTurnTask = game.new ComputerTurnTask();
			game.handler.post(game.computerTurnTask);
			for (int step = 0; step < 40 && game.currentPlayer == 2 && !game.gameFinished; step++) {
				Touch.idle(400);
			}
			assertTrue(game.currentPlayer == 1 || game.gameFinished);
			assertBoardConsistent(game);
		}
	}
}
