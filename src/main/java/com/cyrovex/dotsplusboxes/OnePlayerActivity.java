/*
 * Runs a one-player dots-and-boxes game against the computer on a (rowCount-1) by (colCount-1) =
 * 4-by-5 grid of boxes, with easy, medium and hard play, a timer, scoring, sounds and ads. A touch
 * is hit-tested against every line's on-screen position; the line is marked in horizontalLines or
 * verticalLines, boxSideCounts is updated, any four-sided box is claimed, and ComputerTurnTask is
 * posted 400 ms later. computerTurn takes three-sided boxes first, then plays lines that give no
 * box a third side, then the line giving away the fewest boxes, found by simulating every undrawn
 * line on temp copies in scanBoxSides and takeChain. BoardRefreshHandler redraws and keeps calling
 * computerTurn while movePending stays true. All methods share the instance fields, where 1 marks
 * a drawn line and 1 or 2 names the human or the computer.
 */
package com.cyrovex.dotsplusboxes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class OnePlayerActivity extends Activity implements
		View.OnTouchListener {
	/**
	 * Highest roundScore reached; static, loaded from PrefsScore in onCreate and written back in
	 * onPause.
	 */
	public static int bestScore;

	public TextView blueScoreText;
	public TextView redScoreText;
	public TextView resultText;
	public boolean simpleEndgame;
	public boolean chainEndgame;
	public int horizontalLineWidth;
	public boolean altEndgame;
	public int verticalLineWidth;
	public TextView winScoreText;
	public InterstitialAd interstitialAd;
	public AdView bannerAd;
	public boolean chronoStarted;
	/**
	 * Counter that takeChain raises during a simulation; scanBoxSides zeroes it before each trial
	 * line and then stores it as that line's chain label.
	 */
	public int boxesCompleted;
	public SoundPool soundPool;
	/**
	 * Smallest positive chain label among undrawn lines, set by updateMinCount, which starts it at
	 * (rowCount-1)*(colCount-1) = 20.
	 */
	public int minCount;
	public boolean musicOn;
	/**
	 * moveRow, moveCol and moveSide name a line that chooseHardMove records for executePendingMove
	 * to draw in hard mode; moveSide 0 selects horizontalLines, 1 selects verticalLines, and the
	 * constructor's -1 selects neither.
	 */
	public int moveRow;
	public int moveCol;
	public ImageView resultPaper;
	public int penSoundId;
	public int longPenSoundId;
	public TextView playAgainText;
	/**
	 * 0 or 1 from random.nextInt(2): the line array playRandomMoves is sampling, with the same 0/1
	 * meaning as moveSide.
	 */
	public int randomAxis;
	public Chronometer gameTimer;
	public int blueColor;
	public int grayColor;
	public int redColor;
	public int randomRow;
	public int randomCol;
	public Runnable computerTurnTask;
	/**
	 * Set by computeChains from sideCounts; chooseHardMove takes its label-1 branch only while
	 * this is at most 4.
	 */
	public int chainSum;
	public ImageButton framePlayButton;
	public ImageView grayLineView;
	public int horizontalLineHeight;
	public int verticalLineHeight;
	/**
	 * Filled boxes, recounted by refreshBoard only while hardMode is set; chooseHardMove compares
	 * it with 20 minus 6, 4 or 2.
	 */
	public int hardBoxCount = 0;
	/**
	 * horizontalLineCount and verticalLineCount count distinct positions playRandomMoves has
	 * sampled, tracked in horizontalDrawn and verticalDrawn; computerTurn zeroes counts and grids
	 * around each move choice.
	 */
	public int horizontalLineCount = 0;
	public int safeMoveCount = 0;
	public int verticalLineCount = 0;
	// number of dot columns; the number of dot rows is rowCount
	public int colCount = 6;
	/**
	 * Indexed by chain label k: how many undrawn lines would let the opponent complete k boxes.
	 * Entries 0 to 20 are used out of (rowCount+1)*(colCount-1)+1 = 31.
	 */
	public int[] sideCounts;
	/**
	 * Set when playRandomMoves places a line; computerTurn reads it right after to decide whether
	 * to advance turnState, and the handler clears it when the computer's turn ends.
	 */
	public boolean moveMade;
	/**
	 * Must be false when playRandomMoves starts, because its loops stop while it is true;
	 * tryPlaceRandomLine sets it and only the handler clears it, once movePending is false.
	 */
	public boolean linePlaced;
	/**
	 * Set once the computer has drawn or chosen a line in this step, which makes the box loops of
	 * fillThreeSidedBoxes, fillBoxesExcept and chooseHardMove skip every later box; computerTurn
	 * clears it before returning.
	 */
	public boolean sacrificeMade;
	public boolean easyMode;
	public int rowCount;
	/**
	 * Screen x at index [0] and y at [1] for each line view, refreshed by getLocationOnScreen on
	 * every touch.
	 */
	public int[][][] horizontalLinePositions;
	public boolean gameFinished;
	public ImageView[][] horizontalLineViews;
	public Handler handler;
	public boolean hardMode;
	/**
	 * Resource ids found by name in onCreate; see the lookup loops there.
	 */
	public int[][] horizontalLineIds;
	public int[][] middleIds;
	public int[][] verticalLineIds;
	/**
	 * True while the computer keeps the turn: set when it draws or claims a box-completing line
	 * and read by BoardRefreshHandler to repost computerTurnTask; every turn-ending line clears
	 * it.
	 */
	public boolean movePending;
	/**
	 * Marks lines whose draw sound has played, so refreshBoard, which recolours all drawn lines on
	 * every call, plays each sound once.
	 */
	public boolean[][] horizontalSoundPlayed;
	public boolean[][] verticalSoundPlayed;
	/**
	 * Set by checkRiskyMoves when some undrawn line borders only boxes with at most one side;
	 * while it is false in hard mode, computerTurn moves turnState to 2.
	 */
	public boolean hasRiskyMove;
	/**
	 * For each box a simulated line plus chain completes in scanBoxSides, the boxesCompleted total
	 * of that simulation.
	 */
	public int[][] completionTurns;
	public boolean mediumMode;
	public ImageView[][] boxViews;
	public int moveSide;
	/**
	 * True from a press on the play button after the game ends until the finger moves off it; only
	 * then does the release restart.
	 */
	public boolean replayPressed;
	public Random random;
	/**
	 * 1 marks a position playRandomMoves has already sampled; see countDrawnLine.
	 */
	public int[][] horizontalDrawn;
	public int[][] verticalDrawn;
	public Rect playButtonBounds;
	public int roundScore;
	/**
	 * humanScore and computerScore count boxes claimed by player 1 and player 2; checkGameOver
	 * ends the game when they sum to 20.
	 */
	public int humanScore;
	public int computerScore;
	// 1 while safe moves are left, 2 once none are left
	public int turnState;
	/**
	 * For each undrawn line, the number of boxes scanBoxSides found the opponent could complete
	 * right after it is drawn, or 0 if it gives no box a third side. Entries of drawn lines keep
	 * old values, so every reader checks the line is undrawn first.
	 */
	public int[][] horizontalChainLabel;
	/**
	 * Owner of each drawn line: 1 human, 2 computer; refreshBoard colours 1 blue and anything else
	 * red.
	 */
	public int[][] horizontalOwner;
	/**
	 * Drawn sides of box [row][col], 0 to 4. The spare last row and column receive the increments
	 * some edge lines add to a box index outside the 4-by-5 grid that the box loops scan.
	 */
	public int[][] boxSideCounts;
	/**
	 * boxOwner holds 1 or 2 for a claimed box; boxFilled (below) marks it 1 so it is claimed only
	 * once.
	 */
	public int[][] boxOwner;
	public int[][] verticalChainLabel;
	public int[][] verticalOwner;
	/**
	 * Scratch board rewritten by copyBoardState, so scanBoxSides and takeChain can simulate lines
	 * without touching the live arrays.
	 */
	public int[][] tempBoxSideCounts;
	public int[][] tempHorizontalLines;
	public int[][] tempVerticalLines;
	public Animation scaleAnimation;
	/**
	 * horizontalLines[row][col] is the side between box columns col-1 and col of box row row, with
	 * col 0 and colCount-1 the outer edges; verticalLines[row][col] is the side between box rows
	 * row-1 and row of column col. A value of 1 means drawn.
	 */
	public int[][] horizontalLines;
	public int[][] boxFilled;
	public int[][] verticalLines;
	/**
	 * 1 for the human, 2 for the computer; onTouch draws only while it is 1 and computerTurn
	 * chooses a move only while it is 2.
	 */
	public int currentPlayer;
	public int[][][] verticalLinePositions;
	public ImageView[][] verticalLineViews;

	/**
	 * rowCount is assigned before the arrays sized from it, while colCount already holds 6 from
	 * its field initializer; several arrays get spare rows or columns beyond the ranges the loops
	 * index.
	 */
	public OnePlayerActivity() {
		moveMade = false;
		linePlaced = false;
		sacrificeMade = false;
		easyMode = false;
		rowCount = 5;
		sideCounts = new int[(rowCount + 1) * (colCount - 1) + 1];
		horizontalLinePositions = new int[rowCount - 1][colCount][2];
		gameFinished = false;
		horizontalLineViews = new ImageView[rowCount - 1][colCount];
		// Created on the thread that constructs the activity, so posted turns and messages run on
		// that thread's looper.
		handler = new BoardRefreshHandler();
		hardMode = false;
		horizontalLineIds = new int[rowCount - 1][colCount];
		middleIds = new int[rowCount + 1][colCount + 1];
		verticalLineIds = new int[rowCount][colCount + 1];
		movePending = false;
		horizontalSoundPlayed = new boolean[rowCount + 1][colCount];
		verticalSoundPlayed = new boolean[rowCount][colCount + 1];
		hasRiskyMove = true;
		completionTurns = new int[rowCount + 1][colCount + 1];
		// onCreate replaces all three mode flags with the saved ones.
		mediumMode = true;
		boxViews = new ImageView[rowCount + 1][colCount + 1];
		moveSide = -1;
		replayPressed = false;
		random = new Random();
		horizontalDrawn = new int[rowCount + 1][colCount];
		verticalDrawn = new int[rowCount][colCount + 1];
		playButtonBounds = new Rect();
		roundScore = 0;
		humanScore = 0;
		computerScore = 0;
		turnState = 1;
		horizontalChainLabel = new int[rowCount + 1][colCount];
		horizontalOwner = new int[rowCount + 1][colCount];
		boxSideCounts = new int[rowCount][colCount];
		boxOwner = new int[rowCount][colCount];
		verticalChainLabel = new int[rowCount][colCount + 1];
		verticalOwner = new int[rowCount][colCount + 1];
		tempBoxSideCounts = new int[rowCount][colCount];
		tempHorizontalLines = new int[rowCount + 1][colCount];
		tempVerticalLines = new int[rowCount][colCount + 1];
		scaleAnimation = null;
		horizontalLines = new int[rowCount + 1][colCount];
		boxFilled = new int[rowCount + 1][colCount + 1];
		verticalLines = new int[rowCount][colCount + 1];
		currentPlayer = 1;
		verticalLinePositions = new int[rowCount][colCount + 1][2];
		verticalLineViews = new ImageView[rowCount][colCount + 1];
	}

	/**
	 * Plays the short pen sound with the current music-stream volume index as both channel
	 * volumes, priority 1, no loop and normal rate; playLongPenSound does the same with the longer
	 * sound.
	 */
	public void playPenSound() {
		AudioManager audioManager = (AudioManager) this
				.getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundPool.play(penSoundId, actualVolume, actualVolume, 1, 0, 1);
	}

	public void playLongPenSound() {
		AudioManager audioManager = (AudioManager) this
				.getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundPool.play(longPenSoundId, actualVolume, actualVolume, 1, 0, 1);
	}

	/**
	 * Records that playRandomMoves sampled a position; a position counts once however often it is
	 * drawn again, so horizontalLineCount reaches (rowCount-1)*colCount = 24 and verticalLineCount
	 * reaches rowCount*(colCount-1) = 25 only after every position on that axis was tried.
	 */
	public void countDrawnLine(int direction, int row, int col) {
		if (direction == 0 && horizontalDrawn[row][col] == 0) {
			horizontalDrawn[row][col] = 1;
			horizontalLineCount++;
		}
		if (direction == 1 && verticalDrawn[row][col] == 0) {
			verticalDrawn[row][col] = 1;
			verticalLineCount++;
		}
	}

	/**
	 * Ends the game once all 20 boxes are claimed, shows the result and computes roundScore for a
	 * win or tie; gameFinished keeps it from running twice, since onTouch and computerTurn both
	 * call it.
	 */
	public void checkGameOver() {
		if (humanScore + computerScore == 20 && !gameFinished) {

			// The elapsed seconds computed next include the one second onTouch subtracts from the
			// timer base at the first line hit.
			gameTimer.stop();
			// elapsed time in seconds
			int elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - gameTimer
					.getBase()) / 1000L);

			framePlayButton.setImageResource(R.drawable.frame_res);
			playAgainText.setText(R.string.play);
			if (humanScore > computerScore) {
				resultPaper.setImageResource(R.drawable.paper_10_6);
				resultText.setTextSize(50);
				resultText.setText("You Win");
				resultText.setTextColor(blueColor); // set to blue
				// Win score by mode: easy 60 per box minus seconds, medium 90 per box minus 1.5
				// times seconds (integer halving), hard 120 per box minus twice the seconds.
				// Example: 12 boxes in 100 s gives 620, 930 and 1240.
				if (easyMode)
					roundScore = humanScore * 60 - elapsedSeconds;
				if (mediumMode)
					roundScore = humanScore * 90 - (elapsedSeconds + elapsedSeconds / 2);
				if (hardMode)
					roundScore = humanScore * 60 * 2 - 2 * elapsedSeconds;
				// A slow game can go negative, so the score is floored at 0 before it may replace
				// bestScore.
				if (roundScore < 0)
					roundScore = 0;
				if (roundScore > bestScore)
					bestScore = roundScore;
				winScoreText.setTextSize(60);
				winScoreText.setText(String.valueOf(roundScore));
			}
			// A loss shows no score and leaves roundScore and bestScore untouched.
			if (humanScore < computerScore) {
				resultPaper.setImageResource(R.drawable.paper_10_5);
				resultText.setTextSize(50);
				resultText.setText("PC Wins");
				resultText.setTextColor(redColor); // set to red
			}
			if (humanScore == computerScore) {
				resultPaper.setImageResource(R.drawable.paper_10_6);
				resultText.setTextSize(50);
				resultText.setText("Tie Game");
				resultText.setTextColor(grayColor); // set to gray
				// A tie is always 10 boxes each, scoring 50, 75 and 100 per box; after 100 s that
				// gives 400, 600 and 800.
				if (easyMode)
					roundScore = humanScore * 50 - elapsedSeconds;
				if (mediumMode)
					roundScore = (50 + 50 / 2) * humanScore - (elapsedSeconds + elapsedSeconds / 2);
				if (hardMode)
					roundScore = humanScore * 50 * 2 - 2 * elapsedSeconds;
				if (roundScore < 0)
					roundScore = 0;
				if (roundScore > bestScore)
					bestScore = roundScore;
				winScoreText.setTextSize(60);
				winScoreText.setText(String.valueOf(roundScore));
			}
			gameFinished = true;
		}
	}

	/**
	 * Simulates the opponent taking boxes on the temp arrays from three-sided box [row][col]: each
	 * pass draws the first missing side in the order left, top, right, bottom, adds every box
	 * reaching four sides to boxesCompleted, and steps into the neighbour across that side. It
	 * stops when the box it lands in lacks exactly three sides. Example: if [0][0] lacks only its
	 * right side and [0][1] lacks right and bottom, pass one completes [0][0] and brings [0][1] to
	 * 3, pass two completes [0][1], giving 2 unless [0][2] then reaches three sides.
	 */
	public void takeChain(int row, int col) {
		boolean nextMoveSecure = false;
		while (!nextMoveSecure) {
			if (tempHorizontalLines[row][col] != 1) {
				tempHorizontalLines[row][col] = 1;
				// The left edge line has no box to its left; at col 0 the walk stays in this box,
				// which now has four sides, so the loop ends.
				if (col != 0) {
					tempBoxSideCounts[row][col - 1]++;
					if (tempBoxSideCounts[row][col - 1] == 4) {
						this.boxesCompleted++;
					}
				}
				if (col != colCount - 1) {
					tempBoxSideCounts[row][col]++;
					if (tempBoxSideCounts[row][col] == 4) {
						this.boxesCompleted++;
					}
				}
				if (col != 0) {
					col = col - 1; // now it is left side of the middle
				}
			} else {
				if (tempVerticalLines[row][col] != 1) {
					tempVerticalLines[row][col] = 1;
					if (row != 0) {
						tempBoxSideCounts[row - 1][col]++;
						if (tempBoxSideCounts[row - 1][col] == 4) {
							this.boxesCompleted++;
						}
					}
					if (row != rowCount - 1) {
						tempBoxSideCounts[row][col]++;
						if (tempBoxSideCounts[row][col] == 4) {
							this.boxesCompleted++;
						}
					}
					if (row != 0) {
						row = row - 1; // now it is top side of the middle
					}
				} else {
					if (tempHorizontalLines[row][col + 1] != 1) {
						tempHorizontalLines[row][col + 1] = 1;
						if (col + 1 != 0) {
							tempBoxSideCounts[row][col]++;
							if (tempBoxSideCounts[row][col] == 4) {
								this.boxesCompleted++;
							}
						}
						// When the right side is the outer edge (col + 1 == colCount - 1) no
						// neighbour is counted and the walk stays put, so the loop ends; the
						// bottom edge below works the same with rowCount - 1.
						if (col + 1 != colCount - 1) {
							tempBoxSideCounts[row][col + 1]++;
							if (tempBoxSideCounts[row][col + 1] == 4) {
								this.boxesCompleted++;
							}
						}
						if (col + 1 != colCount - 1) {
							col = col + 1; // now it is right side of the middle
						}
					} else {
						if (tempVerticalLines[row + 1][col] != 1) {
							tempVerticalLines[row + 1][col] = 1;
							if (row + 1 != 0) {
								tempBoxSideCounts[row][col]++;
								if (tempBoxSideCounts[row][col] == 4) {
									this.boxesCompleted++;
								}
							}
							if (row + 1 != rowCount - 1) {
								tempBoxSideCounts[row + 1][col]++;
								if (tempBoxSideCounts[row + 1][col] == 4) {
									this.boxesCompleted++;
								}
							}
							if (row + 1 != rowCount - 1) {
								row = row + 1; // now it is bottom side of the
												// middle
							}
						}
					}
				}
			}
			// Continues only while the box now under the walk has exactly three sides, so the
			// chain goes on.
			if (tempBoxSideCounts[row][col] == 3) {
				nextMoveSecure = false; // so while loop keeps going
			} else {
				nextMoveSecure = true; // so while loop quits
			}
		}
	}

	/**
	 * Awards every four-sided box not yet filled to player and redraws. Setting currentPlayer to
	 * the scorer keeps the turn with whoever completed a box; for the computer it also sets
	 * movePending so BoardRefreshHandler schedules another computer step.
	 */
	public void claimCompletedBoxes(int player) {
		for (int row = 0; row < rowCount - 1; row++)
			for (int col = 0; col < colCount - 1; col++)
				if (boxSideCounts[row][col] == 4 && boxFilled[row][col] != 1) {
					currentPlayer = player;
					movePending |= player == 2;
					boxFilled[row][col] = 1;
					boxOwner[row][col] = player;
					if (boxOwner[row][col] == 1)
						++humanScore;
					if (boxOwner[row][col] == 2)
						++computerScore;
					refreshBoard();
				}
	}

	/**
	 * Sets hasRiskyMove when at least one undrawn line borders only boxes that have at most one
	 * side, so drawing it leaves each at two or fewer. Example: a middle line between boxes with 1
	 * and 0 sides qualifies; a line beside a box with 2 sides does not.
	 */
	public void checkRiskyMoves() {
		hasRiskyMove = false;
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				if (horizontalLines[row][col] != 1) {
					if (col != 0 && col != colCount - 1
							&& boxSideCounts[row][col] <= 1
							&& boxSideCounts[row][col - 1] <= 1) {
						hasRiskyMove = true;
					}
					if (col == 0 && boxSideCounts[row][col] <= 1) {
						hasRiskyMove = true;
					}
					if (col == colCount - 1
							&& boxSideCounts[row][col - 1] <= 1) {
						hasRiskyMove = true;
					}
				}
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (verticalLines[row][col] != 1) {
					if (row != 0
							&& row != rowCount - 1 && boxSideCounts[row][col] <= 1
							&& boxSideCounts[row - 1][col] <= 1) {
						hasRiskyMove = true;
					}
					if (row == 0 && boxSideCounts[row][col] <= 1) {
						hasRiskyMove = true;
					}
					if (row == rowCount - 1
							&& boxSideCounts[row - 1][col] <= 1) {
						hasRiskyMove = true;
					}
				}
			}
		}
	}

	/**
	 * Used in hard mode after scanBoxSides has labelled the lines: turns the labels into
	 * sideCounts, chainSum and three endgame flags that chooseHardMove tests.
	 */
	public void computeChains() {
		// clear side count array
		for (int i = 0; i < (rowCount - 1) * (colCount - 1) + 1; i++) {
			sideCounts[i] = 0;
		}

		// count the number of loose sides of the each chain
		for (int chainNumber = 1; chainNumber < (rowCount - 1)
				* (colCount - 1) + 1; chainNumber++) {
			// sideCounts[k] ends as the number of undrawn lines of either orientation labelled k.
			for (int row = 0; row < rowCount - 1; row++) {
				for (int col = 0; col < colCount; col++) {
					if (horizontalChainLabel[row][col] == chainNumber
							&& horizontalLines[row][col] != 1) {
						sideCounts[chainNumber]++;
					}
				}
			}
			for (int row = 0; row < rowCount; row++) {
				for (int col = 0; col < colCount - 1; col++) {
					if (verticalChainLabel[row][col] == chainNumber
							&& verticalLines[row][col] != 1) {
						sideCounts[chainNumber]++;
					}
				}
			}
		}

		// initialization
		chainSum = 0;
		// For each label k, the first c from 1 with sideCounts[k]/c (integer division) equal to k
		// or k+1 is added to chainSum. Example: sideCounts[1] = 4 fails at c = 1 (4) and matches
		// at c = 2 (2), adding 2; sideCounts[3] = 4 matches at c = 1. A count of 0 never matches,
		// so absent labels add nothing.
		for (int chainNumber = 1; chainNumber < (rowCount - 1)
				* (colCount - 1) + 1; chainNumber++) {
			out: {
				for (int currentCount = 1; currentCount < (rowCount - 1)
						* (colCount - 1) + 1; currentCount++) {
					if (sideCounts[chainNumber] / currentCount == chainNumber
							|| sideCounts[chainNumber] / currentCount == chainNumber + 1) {
						chainSum += currentCount;
						break out;
					}
				}
			}
		}

		// to check endgames
		simpleEndgame = true;
		// computerTurn sets simpleEndgame before chooseHardMove, but each scanBoxSides call inside
		// chooseHardMove recomputes it here.
		if (sideCounts[2] != 1 || sideCounts[1] != 1)
			simpleEndgame = false;

		// altEndgame and chainEndgame gate chooseHardMove's label-3 and label-5 branches.
		altEndgame = false;
		if (sideCounts[4] == 1 || sideCounts[4] == 6) {
			if (sideCounts[1] <= 1 && sideCounts[2] <= 2 && sideCounts[3] <= 3)
				altEndgame = true;
		}

		chainEndgame = false;
		if (sideCounts[6] == 3 && sideCounts[1] <= 1 && sideCounts[2] <= 2
				&& sideCounts[3] <= 3 && sideCounts[4] <= 4
				&& sideCounts[5] <= 5) {
			chainEndgame = true;
		}
	}

	/**
	 * Labels each undrawn line with how many boxes the opponent could take right after it is
	 * drawn: on a fresh copy of the board it draws the line, runs takeChain from each neighbour
	 * that now has three sides, stores boxesCompleted as the label, then recopies the board before
	 * the next line. A line giving no box a third side gets 0. In hard mode it ends by calling
	 * computeChains.
	 */
	public void scanBoxSides() {
		copyBoardState();
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				if (tempHorizontalLines[row][col] != 1) {
					tempHorizontalLines[row][col] = 1;
					this.boxesCompleted = 0;
					if (col != colCount - 1) {
						tempBoxSideCounts[row][col]++;
					}
					if (col != 0) {
						tempBoxSideCounts[row][col - 1]++;
					}
					// The second neighbour is checked after the first walk, so a box that walk
					// already completed (now at 4) is not walked or counted again.
					if (col != colCount - 1
							&& tempBoxSideCounts[row][col] == 3) {
						takeChain(row, col);
					}
					if (col != 0 && tempBoxSideCounts[row][col - 1] == 3) {
						takeChain(row, col - 1);
					}
					horizontalChainLabel[row][col] = this.boxesCompleted;
					if (col != 0 && tempBoxSideCounts[row][col - 1] == 4) {
						completionTurns[row][col - 1] = horizontalChainLabel[row][col];
					}
					if (col != colCount - 1
							&& tempBoxSideCounts[row][col] == 4) {
						completionTurns[row][col] = this.boxesCompleted;
					}
					// Without this restore the trial lines and walks would pile up across lines.
					copyBoardState();
				}
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (tempVerticalLines[row][col] != 1) {
					tempVerticalLines[row][col] = 1;
					this.boxesCompleted = 0;
					if (row != rowCount - 1) {
						tempBoxSideCounts[row][col]++;
					}
					if (row != 0) {
						tempBoxSideCounts[row - 1][col]++;
					}
					if (row != rowCount - 1
							&& tempBoxSideCounts[row][col] == 3) {
						takeChain(row, col);
					}
					if (row != 0 && tempBoxSideCounts[row - 1][col] == 3) {
						takeChain(row - 1, col);
					}
					verticalChainLabel[row][col] = this.boxesCompleted;
					if (row != 0 && tempBoxSideCounts[row - 1][col] == 4) {
						completionTurns[row - 1][col] = verticalChainLabel[row][col];
					}
					if (row != rowCount - 1
							&& tempBoxSideCounts[row][col] == 4) {
						completionTurns[row][col] = this.boxesCompleted;
					}
					copyBoardState();
				}
			}
		}
		if (hardMode)
			computeChains();
	}

	/**
	 * Runs one computer step when player 2 holds the turn, choosing by turnState and mode, then
	 * claims boxes for player 2, redraws and checks for the end. A step that completes a box
	 * leaves currentPlayer at 2 and movePending true, so the handler calls this again after 400
	 * ms.
	 */
	public void computerTurn() {
		if (currentPlayer == 2) {
			// Hard mode recomputes turnState every step from checkRiskyMoves, so it can go back
			// from 2 to 1; the other modes only move forward.
			if (this.hardMode) {
				checkRiskyMoves();
				if (!hasRiskyMove) {
					turnState = 2;
					movePending = false;
				} else {
					if (turnState == 2) {
						turnState = 1;
						movePending = false;
					}
				}
			}
			// Stage 1: complete a three-sided box if one exists, otherwise play a random line
			// leaving every box at two sides or fewer; if none exists, turnState becomes 2 and
			// stage 2 runs in this same call.
			if (turnState == 1) {
				fillThreeSidedBoxes();
				moveMade = true;
				if (!movePending)
					playRandomMoves(turnState);
				if (!moveMade)
					turnState = 2;
			}
			// to prevent button, which are pressed twice
			clearGrid(horizontalDrawn, rowCount - 1, colCount);
			clearGrid(verticalDrawn, rowCount, colCount - 1);
			horizontalLineCount = 0;
			verticalLineCount = 0;
			if (turnState == 2) {
				// Easy stage 2 also allows random lines beside two-sided boxes; if even that fails
				// turnState becomes 3, which matches neither stage.
				if (easyMode) {
					fillThreeSidedBoxes();
					moveMade = true;
					if (!movePending)
						playRandomMoves(turnState);
					if (!moveMade)
						turnState = 3;
				}
				// Medium stage 2 takes a three-sided box if possible, else executePendingMove
				// draws a line with the smallest positive chain label.
				if (mediumMode) {
					fillThreeSidedBoxes();
					moveMade = true;
					if (!movePending)
						executePendingMove();
				}
				// Hard stage 2: chooseHardMove either takes a box or records a move in moveRow,
				// moveCol and moveSide for executePendingMove to draw.
				if (this.hardMode) {
					simpleEndgame = true;
					chooseHardMove();
					if (!movePending)
						executePendingMove();
				}
			}
			clearGrid(horizontalDrawn, rowCount - 1, colCount);
			clearGrid(verticalDrawn, rowCount, colCount - 1);
			horizontalLineCount = 0;
			verticalLineCount = 0;
			sacrificeMade = false;
		}
		// Runs even while the human holds the turn; claimCompletedBoxes acts only on four-sided
		// boxes not yet filled.
		claimCompletedBoxes(2);
		refreshBoard();
		checkGameOver();
	}

	/**
	 * Draws, for the current player, the missing side of the first box in row-major order that has
	 * exactly three sides, setting movePending and sacrificeMade; once sacrificeMade is set every
	 * later box is skipped. If no box was handled, movePending is cleared. count runs 0 to 19 over
	 * the 20 boxes, so the count test never stops a box.
	 */
	public void fillThreeSidedBoxes() {
		int count = 0;
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (boxSideCounts[row][col] == 3 && !sacrificeMade
						&& count < (rowCount - 1) * (colCount - 1)) {
					if (horizontalLines[row][col] != 1) {
						horizontalLines[row][col] = 1;
						horizontalOwner[row][col] = currentPlayer;
						movePending = true;
						sacrificeMade = true;
						// The left edge (col 0) borders only this box; any other left side is
						// shared with box col-1.
						if (col == 0)
							boxSideCounts[row][col]++;
						if (col != 0) {
							boxSideCounts[row][col]++;
							boxSideCounts[row][col - 1]++;
						}
					}
					if (verticalLines[row][col] != 1) {
						verticalLines[row][col] = 1;
						verticalOwner[row][col] = currentPlayer;
						movePending = true;
						sacrificeMade = true;
						if (row == 0)
							boxSideCounts[row][col]++;
						if (row != 0) {
							boxSideCounts[row][col]++;
							boxSideCounts[row - 1][col]++;
						}
					}
					if (horizontalLines[row][col + 1] != 1) {
						horizontalLines[row][col + 1] = 1;
						horizontalOwner[row][col + 1] = currentPlayer;
						movePending = true;
						sacrificeMade = true;
						// col + 1 and row + 1 are never 0, so right and bottom sides always add to
						// both index pairs; for an outer edge the extra increment lands in the
						// spare column colCount-1 or row rowCount-1 of boxSideCounts.
						if ((col + 1) == 0)
							boxSideCounts[row][col + 1]++;
						if ((col + 1) != 0) {
							boxSideCounts[row][col + 1]++;
							boxSideCounts[row][col]++;
						}
					}
					if (verticalLines[row + 1][col] != 1) {
						verticalLines[row + 1][col] = 1;
						verticalOwner[row + 1][col] = currentPlayer;
						movePending = true;
						sacrificeMade = true;
						if ((row + 1) == 0)
							boxSideCounts[row + 1][col]++;
						if ((row + 1) != 0) {
							boxSideCounts[row + 1][col]++;
							boxSideCounts[row][col]++;
						}
					}
				}
				count++;
			}
		}
		if (!sacrificeMade)
			movePending = false;
	}

	/**
	 * Same single-box take as fillThreeSidedBoxes, except a missing side is left undrawn when it
	 * equals either excluded line, each given as row, column and side (0 horizontalLines, 1
	 * verticalLines). Unlike fillThreeSidedBoxes it never clears movePending.
	 */
	public void fillBoxesExcept(int moveOneRow, int moveOneCol, int moveOneSide,
			int moveTwoRow, int moveTwoCol, int moveTwoSide) {
		int count = 0;
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (boxSideCounts[row][col] == 3 && !sacrificeMade
						&& count < (rowCount - 1) * (colCount - 1)) {
					if (horizontalLines[row][col] != 1) {
						// A side is skipped only when row, column and side all match one
						// exclusion; any mismatch lets it be drawn.
						if ((row != moveOneRow || col != moveOneCol || moveOneSide != 0)
								&& (row != moveTwoRow || col != moveTwoCol || moveTwoSide != 0)) {
							horizontalLines[row][col] = 1;
							horizontalOwner[row][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							if (col == 0)
								boxSideCounts[row][col]++;
							if (col != 0) {
								boxSideCounts[row][col]++;
								boxSideCounts[row][col - 1]++;
							}
						}
					}
					if (verticalLines[row][col] != 1) {
						if ((row != moveOneRow || col != moveOneCol || moveOneSide != 1)
								&& (row != moveTwoRow || col != moveTwoCol || moveTwoSide != 1)) {
							verticalLines[row][col] = 1;
							verticalOwner[row][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							if (row == 0)
								boxSideCounts[row][col]++;
							if (row != 0) {
								boxSideCounts[row][col]++;
								boxSideCounts[row - 1][col]++;
							}
						}
					}
					if (horizontalLines[row][col + 1] != 1) {
						if ((row != moveOneRow || (col + 1) != moveOneCol || moveOneSide != 0)
								&& (row != moveTwoRow || (col + 1) != moveTwoCol || moveTwoSide != 0)) {
							horizontalLines[row][col + 1] = 1;
							horizontalOwner[row][col + 1] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							if ((col + 1) == 0)
								boxSideCounts[row][col + 1]++;
							if ((col + 1) != 0) {
								boxSideCounts[row][col + 1]++;
								boxSideCounts[row][col]++;
							}
						}
					}
					if (verticalLines[row + 1][col] != 1) {
						if (((row + 1) != moveOneRow || col != moveOneCol || moveOneSide != 1)
								&& ((row + 1) != moveTwoRow || col != moveTwoCol || moveTwoSide != 1)) {
							verticalLines[row + 1][col] = 1;
							verticalOwner[row + 1][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							if ((row + 1) == 0)
								boxSideCounts[row + 1][col]++;
							if ((row + 1) != 0) {
								boxSideCounts[row + 1][col]++;
								boxSideCounts[row][col]++;
							}
						}
					}
				}
				count++;
			}
		}
	}

	/**
	 * Hard-mode stage-2 choice: for the first three-sided box in row-major order, each missing
	 * side is judged by its chain label. With the matching flags and label 5, 3 or 1 it records a
	 * side of the two-sided neighbour across that side (for label 1 at an outer edge it draws the
	 * edge instead); otherwise it draws the side and keeps the turn. sacrificeMade then stops all
	 * later boxes.
	 */
	public void chooseHardMove() {
		int count = 0;
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				// Every box iteration rescans, so labels, flags and minCount reflect lines drawn
				// for earlier boxes in this loop.
				scanBoxSides();
				updateMinCount();
				// to fill one of the three-sided boxes
				if (boxSideCounts[row][col] == 3 && !sacrificeMade
						&& count < (rowCount - 1) * (colCount - 1)) {
					if (horizontalLines[row][col] != 1) {
						// Label 5 with chainEndgame, unless exactly (rowCount-1)*(colCount-1)-6 =
						// 14 boxes are filled: instead of taking the box, record the top or bottom
						// side of the neighbour and let fillBoxesExcept take another three-sided
						// box; when both are open, the bottom one, recorded last, stays.
						if (horizontalChainLabel[row][col] == 5
								&& chainEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 6)) {
							if (col != 0) {
								if (boxSideCounts[row][col - 1] == 2) {
									if (verticalLines[row][col - 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col - 1;
										moveSide = 1;
										fillBoxesExcept(row, col, 0,
												row - 1, col, 0);
									}
									if (verticalLines[row + 1][col - 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col - 1;
										moveSide = 1;
										fillBoxesExcept(row, col, 0,
												row + 1, col, 0);
									}
								}
							}
							// Reached also when col is 0 or the neighbour lacks exactly two sides;
							// then nothing is drawn or recorded, yet the box scan still ends.
							sacrificeMade = true;
						} else if (horizontalChainLabel[row][col] == 3
								&& altEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 4)) {
							// Label 3 with altEndgame, unless 16 boxes are filled, records a
							// neighbour side in the same way.
							if (col != 0) {
								if (boxSideCounts[row][col - 1] == 2) {
									if (verticalLines[row][col - 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col - 1;
										moveSide = 1;
										fillBoxesExcept(row, col, 0,
												row - 1, col, 0);
									}
									if (verticalLines[row + 1][col - 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col - 1;
										moveSide = 1;
										fillBoxesExcept(row, col, 0, row + 1,
												col, 0);
									}
								}
							}
							sacrificeMade = true;
						} else if (horizontalChainLabel[row][col] == 1
								&& hardBoxCount != (rowCount - 1)
										* (colCount - 1) - 2
								&& chainSum <= 4 && simpleEndgame) {
							if (horizontalChainLabel[row][col] == 1
									&& hardBoxCount != (rowCount - 1)
											* (colCount - 1) - 2
									&& chainSum < 5 && simpleEndgame) {
								// Label 1 with simpleEndgame, chainSum at most 4 and not 18 filled
								// boxes: at the left edge the side is drawn with movePending
								// cleared, so computerTurn also runs executePendingMove; otherwise
								// the neighbour's last open side among top, left and bottom is
								// recorded, later checks overwriting earlier ones.
								if (col == 0) {
									horizontalLines[row][col] = 1;
									horizontalOwner[row][col] = currentPlayer;
									movePending = false;
									safeMoveCount++;
									if (col == 0)
										boxSideCounts[row][col]++;
									if (col != 0) {
										boxSideCounts[row][col]++;
										boxSideCounts[row][col - 1]++;
									}
								} else if (boxSideCounts[row][col - 1] == 2) {
									if (verticalLines[row][col - 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col - 1;
										moveSide = 1;
									}
									if (horizontalLines[row][col - 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col - 1;
										moveSide = 0;
									}
									if (verticalLines[row + 1][col - 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col - 1;
										moveSide = 1;
									}
									// Both exclusions name this same side, so fillBoxesExcept may
									// take any other three-sided box.
									fillBoxesExcept(row, col, 0, row, col, 0);
								}
								sacrificeMade = true;
							}
						} else {
							// No special case applies: drawing the side completes the box, and
							// movePending keeps the turn.
							horizontalLines[row][col] = 1;
							horizontalOwner[row][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							safeMoveCount++;
							if (col == 0)
								boxSideCounts[row][col]++;
							if (col != 0) {
								boxSideCounts[row][col]++;
								boxSideCounts[row][col - 1]++;
							}
						}
					}
					// The top, right and bottom sides repeat the same four cases turned; for a top
					// side, label 5 also looks at the box two rows up when the neighbour's own top
					// side is open.
					if (verticalLines[row][col] != 1) {
						if (verticalChainLabel[row][col] == 5 && chainEndgame
								&& hardBoxCount != ((rowCount - 1)
										* (colCount - 1) - 6)) {
							if (row != 0) {
								if (boxSideCounts[row - 1][col] == 2) {
									if (horizontalLines[row - 1][col] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col;
										moveSide = 0;
										fillBoxesExcept(row, col, 1, row,
												col - 1, 1);
									}
									if (horizontalLines[row - 1][col + 1] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col + 1;
										moveSide = 0;
										fillBoxesExcept(row, col, 1, row,
												col + 1, 1);
									}
									if (row - 1 != 0 && verticalLines[row - 1][col] != 1) {
										if (horizontalLines[row - 2][col] != 1) {
											movePending = false;
											moveRow = row - 2;
											moveCol = col;
											moveSide = 0;
											fillBoxesExcept(row - 1, col, 1,
													row - 1, col - 1, 1);
										}
										if (horizontalLines[row - 2][col + 1] != 1) {
											movePending = false;
											moveRow = row - 2;
											moveCol = col + 1;
											moveSide = 0;
											fillBoxesExcept(row - 1, col, 1,
													row - 1, col + 1, 1);
										}
									}
								}
							}
							sacrificeMade = true;
						} else if (verticalChainLabel[row][col] == 3
								&& altEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 4)) {
							if (row != 0) {
								if (boxSideCounts[row - 1][col] == 2) {
									if (horizontalLines[row - 1][col] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col;
										moveSide = 0;
										fillBoxesExcept(row, col, 1, row,
												col - 1, 1);
									}
									if (horizontalLines[row - 1][col + 1] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col + 1;
										moveSide = 0;
										fillBoxesExcept(row, col, 1, row,
												col + 1, 1);
									}
								}
							}
							sacrificeMade = true;
						} else if (verticalChainLabel[row][col] == 1
								&& hardBoxCount != (rowCount - 1)
										* (colCount - 1) - 2
								&& chainSum <= 4 && simpleEndgame) {
							if (verticalChainLabel[row][col] == 1
									&& hardBoxCount != (rowCount - 1)
											* (colCount - 1) - 2
									&& chainSum < 5 && simpleEndgame) {

								// Row 0 is the top outer edge, drawn directly like the left edge
								// above.
								if (row == 0) {

									verticalLines[row][col] = 1;
									verticalOwner[row][col] = currentPlayer;
									movePending = false;
									safeMoveCount++;
									if (row == 0)
										boxSideCounts[row][col]++;
									if (row != 0) {
										boxSideCounts[row][col]++;
										boxSideCounts[row - 1][col]++;
									}
								} else if (boxSideCounts[row - 1][col] == 2) {
									if (verticalLines[row - 1][col] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col;
										moveSide = 1;
									}
									if (horizontalLines[row - 1][col] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col;
										moveSide = 0;
									}
									if (horizontalLines[row - 1][col + 1] != 1) {
										movePending = false;
										moveRow = row - 1;
										moveCol = col + 1;
										moveSide = 0;
									}
									fillBoxesExcept(row, col, 1, row, col, 1);
								}
								sacrificeMade = true;
							}
						} else {
							verticalLines[row][col] = 1;
							verticalOwner[row][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							safeMoveCount++;
							if (row == 0)
								boxSideCounts[row][col]++;
							if (row != 0) {
								boxSideCounts[row][col]++;
								boxSideCounts[row - 1][col]++;
							}
						}
					}
					if (horizontalLines[row][col + 1] != 1) {
						if (horizontalChainLabel[row][col + 1] == 5
								&& chainEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 6)) {

							if (col + 1 != colCount - 1) {
								if (boxSideCounts[row][col + 1] == 2) {
									if (verticalLines[row][col + 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col + 1;
										moveSide = 1;
										fillBoxesExcept(row, col + 1, 0,
												row - 1, col + 1, 0);
									}
									if (verticalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 1;
										fillBoxesExcept(row, col + 1, 0,
												row + 1, col + 1, 0);
									}
								}
							}
							sacrificeMade = true;
						} else if (horizontalChainLabel[row][col + 1] == 3
								&& altEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 4)) {

							if (col + 1 != colCount - 1) {
								if (boxSideCounts[row][col + 1] == 2) {
									if (verticalLines[row][col + 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col + 1;
										moveSide = 1;
										fillBoxesExcept(row, col + 1, 0,
												row - 1, col + 1, 0);
									}
									if (verticalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 1;
										fillBoxesExcept(row, col + 1, 0,
												row + 1, col + 1, 0);
									}
								}
							}
							sacrificeMade = true;
						} else if (horizontalChainLabel[row][col + 1] == 1 && hardBoxCount != (rowCount - 1)
								* (colCount - 1) - 2
								&& chainSum <= 4 && simpleEndgame) {
							if (horizontalChainLabel[row][col + 1] == 1
									&& hardBoxCount != (rowCount - 1)
											* (colCount - 1) - 2
									&& chainSum < 5 && simpleEndgame) {

								// For a right side the outer-edge test is col + 1 == colCount - 1.
								if (col + 1 == colCount - 1) {
									horizontalLines[row][col + 1] = 1;
									horizontalOwner[row][col + 1] = currentPlayer;
									movePending = false;
									safeMoveCount++;
									if (col + 1 == 0)
										boxSideCounts[row][col + 1]++;
									if (col + 1 != 0) {
										boxSideCounts[row][col + 1]++;
										boxSideCounts[row][col]++;
									}
								} else if (boxSideCounts[row][col + 1] == 2) {
									if (verticalLines[row][col + 1] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col + 1;
										moveSide = 1;
									}
									if (horizontalLines[row][col + 2] != 1) {
										movePending = false;
										moveRow = row;
										moveCol = col + 2;
										moveSide = 0;
									}
									if (verticalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 1;
									}
									fillBoxesExcept(row, col + 1, 0, row,
											col + 1, 0);
								}
								sacrificeMade = true;
							}
						} else {
							horizontalLines[row][col + 1] = 1;
							horizontalOwner[row][col + 1] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							safeMoveCount++;
							if (col + 1 == 0)
								boxSideCounts[row][col + 1]++;
							if (col + 1 != 0) {
								boxSideCounts[row][col + 1]++;
								boxSideCounts[row][col]++;
							}
						}
					}
					if (verticalLines[row + 1][col] != 1) {
						if (verticalChainLabel[row + 1][col] == 5
								&& chainEndgame && hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 6)) {

							if (row + 1 != rowCount - 1) {
								if (boxSideCounts[row + 1][col] == 2) {
									if (horizontalLines[row + 1][col] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col;
										moveSide = 0;
										fillBoxesExcept(row + 1, col, 1,
												row + 1, col - 1, 1);
									}
									if (horizontalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 0;
										fillBoxesExcept(row + 1, col, 1,
												row + 1, col + 1, 1);
									}
									if (row + 2 != rowCount - 1 && verticalLines[row + 2][col] != 1) {
										if (horizontalLines[row + 2][col] != 1) {
											movePending = false;
											moveRow = row + 2;
											moveCol = col;
											moveSide = 0;
											fillBoxesExcept(row + 2, col, 1,
													row + 2, col - 1, 1);
										}
										if (horizontalLines[row + 2][col + 1] != 1) {
											movePending = false;
											moveRow = row + 2;
											moveCol = col + 1;
											moveSide = 0;
											fillBoxesExcept(row + 2, col, 1,
													row + 2, col + 1, 1);
										}
									}
								}
							}
							sacrificeMade = true;
						} else if (verticalChainLabel[row + 1][col] == 3 && altEndgame
								&& hardBoxCount != ((rowCount - 1)
								* (colCount - 1) - 4)) {
							if (row + 1 != rowCount - 1) {
								if (boxSideCounts[row + 1][col] == 2) {
									if (horizontalLines[row + 1][col] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col;
										moveSide = 0;
										fillBoxesExcept(row + 1, col, 1,
												row + 1, col - 1, 1);
									}
									if (horizontalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 0;
										fillBoxesExcept(row + 1, col, 1,
												row + 1, col + 1, 1);
									}
								}
							}
							sacrificeMade = true;
						} else if (verticalChainLabel[row + 1][col] == 1 && hardBoxCount != (rowCount - 1)
								* (colCount - 1) - 2
								&& chainSum <= 4 && simpleEndgame) {
							if (verticalChainLabel[row + 1][col] == 1
									&& hardBoxCount != (rowCount - 1)
											* (colCount - 1) - 2
									&& chainSum < 5 && simpleEndgame) {

								// For a bottom side the outer-edge test is row + 1 == rowCount -
								// 1.
								if (row + 1 == rowCount - 1) {
									verticalLines[row + 1][col] = 1;
									verticalOwner[row + 1][col] = currentPlayer;
									movePending = false;
									sacrificeMade = true;
									safeMoveCount++;
									if (row + 1 == 0)
										boxSideCounts[row + 1][col]++;
									if (row + 1 != 0) {
										boxSideCounts[row + 1][col]++;
										boxSideCounts[row][col]++;
									}
								} else if (boxSideCounts[row + 1][col] == 2) {
									if (verticalLines[row + 2][col] != 1) {
										movePending = false;
										moveRow = row + 2;
										moveCol = col;
										moveSide = 1;
									}
									if (horizontalLines[row + 1][col] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col;
										moveSide = 0;
									}
									if (horizontalLines[row + 1][col + 1] != 1) {
										movePending = false;
										moveRow = row + 1;
										moveCol = col + 1;
										moveSide = 0;
									}
									fillBoxesExcept(row + 1, col, 1, row + 1,
											col, 1);
								}
								sacrificeMade = true;
							}
						} else {
							verticalLines[row + 1][col] = 1;
							verticalOwner[row + 1][col] = currentPlayer;
							movePending = true;
							sacrificeMade = true;
							safeMoveCount++;
							if (row + 1 == 0)
								boxSideCounts[row + 1][col]++;
							if (row + 1 != 0) {
								boxSideCounts[row + 1][col]++;
								boxSideCounts[row][col]++;
							}
						}
					}
				}
				count++;
			}
		}
		// If no box was handled, movePending is cleared so computerTurn goes on to
		// executePendingMove.
		if (!sacrificeMade)
			movePending = false;
	}

	/**
	 * Finds the smallest positive chain label among undrawn lines, starting from 20, so minCount
	 * stays 20 when every undrawn line is labelled 0. Example: undrawn labels 0, 3, 1 and 2 give
	 * 1.
	 */
	public void updateMinCount() {
		minCount = (rowCount - 1) * (colCount - 1);
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				if (horizontalLines[row][col] != 1) {
					if (horizontalChainLabel[row][col] > 0
							&& horizontalChainLabel[row][col] < minCount) {
						minCount = horizontalChainLabel[row][col];
					}
				}
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (verticalLines[row][col] != 1) {
					if (verticalChainLabel[row][col] > 0
							&& verticalChainLabel[row][col] < minCount) {
						minCount = verticalChainLabel[row][col];
					}
				}
			}
		}
	}

	/**
	 * Builds an interstitial for the ad unit id in resources and starts loading it; onBackPressed
	 * shows it once it has loaded.
	 */
	public void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		// With an ad ready, back shows it and finishes the activity only when the ad closes;
		// otherwise back behaves as usual.
		if (interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					loadInterstitialAd();
					finish();
				}
			});
			interstitialAd.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Builds the screen and finds every line and box view by name; onTouch reads these views and
	 * sizes, so this must complete before any touch.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twoplayers);

		// Look up the AdView as a resource and load a request.
		bannerAd = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		// Finally load an interstitial
		loadInterstitialAd();

		// Two simultaneous streams on the music stream, whose volume the playback methods read.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		penSoundId = soundPool.load(this, R.raw.pen_write, 1);
		longPenSoundId = soundPool.load(this, R.raw.pen_write_9, 1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// musicOn preference
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		musicOn = settings.getBoolean("musicOn", false);
		// if first time run the program and never touched the music button,
		// then set the music to on
		boolean hasVisited = settings.getBoolean("hasVisited", false);
		// Until hasVisited is saved as true, music is on whatever musicOn holds.
		if (!hasVisited) {
			musicOn = true;
		}

		// restore the last preferred mode
		easyMode = settings.getBoolean("easy", false);
		mediumMode = settings.getBoolean("medium", false);
		hardMode = settings.getBoolean("hard", false);

		// No saved mode means medium.
		if (!easyMode && !mediumMode && !hardMode) {
			mediumMode = true;
		}

		// restore the best score from the file
		SharedPreferences scorePref = getSharedPreferences("PrefsScore", MODE_PRIVATE);
		bestScore = scorePref.getInt("maxScore", 0);

		blueScoreText = (TextView) findViewById(R.id.tvBlue);
		redScoreText = (TextView) findViewById(R.id.tvRed);
		resultText = (TextView) findViewById(R.id.tvScore);
		playAgainText = (TextView) findViewById(R.id.playAgain);
		winScoreText = (TextView) findViewById(R.id.winScore);
		// Typeface for blue and red score
		Typeface alphabetFont = Typeface
				.createFromAsset(getAssets(), "fonts/KremlinCTT.ttf");
		// Typeface for win text
		Typeface burstFont = Typeface.createFromAsset(getAssets(),
				"fonts/BurstMyBubble.ttf");
		blueScoreText.setTypeface(alphabetFont);
		blueScoreText.setText(String.valueOf(humanScore));
		redScoreText.setTypeface(alphabetFont);
		redScoreText.setText(String.valueOf(computerScore));
		resultText.setTypeface(burstFont);
		playAgainText.setTypeface(burstFont);
		winScoreText.setTypeface(alphabetFont);

		chronoStarted = false;
		gameTimer = (Chronometer) findViewById(R.id.chronometer);
		gameTimer.setTypeface(alphabetFont);

		grayLineView = (ImageView) findViewById(R.id.grayLine);
		grayLineView.setImageResource(R.drawable.gray_line);
		resultPaper = (ImageView) findViewById(R.id.paperResult);
		framePlayButton = (ImageButton) findViewById(R.id.framePlay);
		framePlayButton.setOnTouchListener(this);

		blueColor = getResources().getColor(R.color.mblue);
		redColor = getResources().getColor(R.color.mred);
		grayColor = getResources().getColor(R.color.mgray);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.myscale);

		// Ids are found by name: "gorLine" plus row and column digits, so row 2 column 3 gives
		// gorLine23; every index here is one digit, so names cannot collide. Each line starts with
		// its invisible image and listens for touches.
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				horizontalLineIds[row][col] = getResources().getIdentifier(
						"gorLine" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				// identify id for the current record in the view
				horizontalLineViews[row][col] = (ImageView) findViewById(horizontalLineIds[row][col]);
				horizontalLineViews[row][col]
						.setImageResource(R.drawable.g_inv_line_1);
				horizontalLineViews[row][col].setOnTouchListener(this);

				horizontalSoundPlayed[row][col] = false;
			}
		}

		// Vertical lines use "verLine" names over rowCount rows and colCount-1 columns.
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				verticalLineIds[row][col] = getResources().getIdentifier(
						"verLine" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				// identify id for the current record in the view
				verticalLineViews[row][col] = (ImageView) findViewById(verticalLineIds[row][col]);
				verticalLineViews[row][col]
						.setImageResource(R.drawable.v_inv_line_1);
				verticalLineViews[row][col].setOnTouchListener(this);
				verticalSoundPlayed[row][col] = false;
			}
		}

		// Box views use "middle" names over the 4-by-5 boxes and start with the invisible inside
		// image.
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				middleIds[row][col] = getResources().getIdentifier(
						"middle" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				boxViews[row][col] = (ImageView) findViewById(middleIds[row][col]);
				boxViews[row][col].setImageResource(R.drawable.inv_inside_1);
				boxViews[row][col].setOnTouchListener(this);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// clear() removes every key in PrefsScore before maxScore is written, so the file holds
		// only the best score; commit writes synchronously.
		SharedPreferences scorePref = getSharedPreferences("PrefsScore", MODE_PRIVATE);
		SharedPreferences.Editor editor = scorePref.edit();
		editor.clear();
		editor.putInt("maxScore", bestScore);
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Frees the loaded sounds when the activity is destroyed.
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * Every registered view forwards here and the hit test uses raw screen coordinates against all
	 * line positions, so which view received the touch does not matter. Returning true keeps move
	 * and up events coming after a down.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();
		// Bounds, sizes and positions are re-read on every event; view [0][0] supplies the size
		// for all lines of its orientation.
		framePlayButton.getGlobalVisibleRect(playButtonBounds);
		horizontalLineHeight = horizontalLineViews[0][0].getHeight();
		horizontalLineWidth = horizontalLineViews[0][0].getWidth();
		verticalLineHeight = verticalLineViews[0][0].getHeight();
		verticalLineWidth = verticalLineViews[0][0].getWidth();

		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				horizontalLineViews[row][col]
						.getLocationOnScreen(horizontalLinePositions[row][col]);
			}
		}
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < colCount - 1; j++) {
				verticalLineViews[i][j].getLocationOnScreen(verticalLinePositions[i][j]);
			}
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Play again animation
			if (gameFinished && playButtonBounds.contains(x, y)) {
				playAgainText.startAnimation(scaleAnimation);
				framePlayButton.startAnimation(scaleAnimation);
				scaleAnimation.setFillAfter(true);
				replayPressed = true;
			}
			for (int row = 0; row < rowCount; row++) {
				for (int col = 0; col < colCount; col++) {
					// Check for down press only if one move at a time
					if (currentPlayer == 1) {
						if (row != rowCount - 1) {
							int lineX = horizontalLinePositions[row][col][0];
							int lineY = horizontalLinePositions[row][col][1];
							// Accepts the line's rectangle plus a band one line-height deep above
							// and below, whose end squares are split on the diagonal. Example: a
							// line at (100, 200) of width 80 and height 10 covers x 100–180, y
							// 200–210; the band above covers y 190–199 for x 111–169, plus half of
							// each end square.
							boolean touched =
									// the horizontal line itself
									(x >= lineX && x <= lineX + horizontalLineWidth
											&& y >= lineY && y <= lineY + horizontalLineHeight)
									// upper left corner
									|| (x >= lineX && x <= lineX + horizontalLineHeight
											&& y >= lineY - horizontalLineHeight && y < lineY
											&& x - lineX >= -(y - lineY))
									// lower left corner
									|| (x >= lineX && x <= lineX + horizontalLineHeight
											&& y > lineY + horizontalLineHeight
											&& y <= lineY + horizontalLineHeight * 2
											&& x - lineX >= y - lineY - horizontalLineHeight)
									// upper right corner
									|| (x >= lineX + horizontalLineWidth - horizontalLineHeight
											&& x <= lineX + horizontalLineWidth
											&& y >= lineY - horizontalLineHeight && y < lineY
											&& x - lineX - horizontalLineWidth < y - lineY)
									// lower right corner
									|| (x >= lineX + horizontalLineWidth - horizontalLineHeight
											&& x <= lineX + horizontalLineWidth
											&& y > lineY + horizontalLineHeight
											&& y <= lineY + horizontalLineHeight * 2
											&& x - lineX - horizontalLineWidth < -(y - lineY - horizontalLineHeight))
									// strip above the line
									|| (x > lineX + horizontalLineHeight
											&& x < lineX + horizontalLineWidth - horizontalLineHeight
											&& y >= lineY - horizontalLineHeight && y < lineY)
									// strip below the line
									|| (x > lineX + horizontalLineHeight
											&& x < lineX + horizontalLineWidth - horizontalLineHeight
											&& y > lineY + horizontalLineHeight
											&& y <= lineY + horizontalLineHeight * 2);
							if (touched) {
								// The timer starts at the first hit on any line, with its base one
								// second back so it shows 1 s at once.
								if (!chronoStarted) {
									// Start timer when the FIRST LINE IS DRAWN
									gameTimer.setBase(SystemClock
											.elapsedRealtime() - 1000);
									gameTimer.start();
									chronoStarted = true;
								}
								// An already drawn line is ignored, which also keeps boxSideCounts
								// from counting it twice.
								if (horizontalLines[row][col] != 1) {
									horizontalLines[row][col] = 1;
									horizontalOwner[row][col] = currentPlayer;
									currentPlayer = 2;
									// Outer edge lines (col 0 and colCount-1) touch one box; the
									// rest touch the boxes on both sides.
									if (col != 0 && col != colCount - 1) {
										boxSideCounts[row][col]++;
										boxSideCounts[row][col - 1]++;
									}
									if (col == 0) {
										boxSideCounts[row][col]++;
									}
									if (col == colCount - 1) {
										boxSideCounts[row][col - 1]++;
									}
									// fill the moment it is drawn
									refreshBoard();
								}
							}
						}

						if (col != colCount - 1) {
							int lineX = verticalLinePositions[row][col][0];
							int lineY = verticalLinePositions[row][col][1];
							// The same test turned: a band one line-width deep to the left and
							// right of the vertical line.
							boolean touched =
									// the vertical line itself
									(x >= lineX && x <= lineX + verticalLineWidth
											&& y >= lineY && y <= lineY + verticalLineHeight)
									// upper left corner
									|| (x >= lineX - verticalLineWidth && x < lineX
											&& y >= lineY && y <= lineY + verticalLineWidth
											&& x - lineX >= -(y - lineY))
									// lower left corner
									|| (x >= lineX - verticalLineWidth && x < lineX
											&& y >= lineY + verticalLineHeight - verticalLineWidth
											&& y <= lineY + verticalLineHeight
											&& x - lineX >= y - lineY - verticalLineHeight)
									// upper right corner
									|| (x > lineX + verticalLineWidth
											&& x <= lineX + verticalLineWidth * 2
											&& y >= lineY && y <= lineY + verticalLineWidth
											&& x - lineX - verticalLineWidth < y - lineY)
									// lower right corner
									|| (x > lineX + verticalLineWidth
											&& x <= lineX + verticalLineWidth * 2
											&& y >= lineY + verticalLineHeight - verticalLineWidth
											&& y <= lineY + verticalLineHeight
											&& x - lineX - verticalLineWidth < -(y - lineY - verticalLineHeight))
									// strip left of the line
									|| (y > lineY + verticalLineWidth
											&& y < lineY + verticalLineHeight - verticalLineWidth
											&& x >= lineX - verticalLineWidth && x < lineX)
									// strip right of the line
									|| (y > lineY + verticalLineWidth
											&& y < lineY + verticalLineHeight - verticalLineWidth
											&& x > lineX + verticalLineWidth
											&& x <= lineX + verticalLineWidth * 2);
							if (touched) {
								if (!chronoStarted) {
									// Start timer when the FIRST LINE IS DRAWN
									gameTimer.setBase(SystemClock
											.elapsedRealtime() - 1000);
									gameTimer.start();
									chronoStarted = true;
								}
								if (verticalLines[row][col] != 1) {
									verticalLines[row][col] = 1;
									verticalOwner[row][col] = currentPlayer;
									currentPlayer = 2;
									if (row != 0
											&& row != rowCount - 1) {
										boxSideCounts[row][col]++;
										boxSideCounts[row - 1][col]++;
									}
									if (row == 0) {
										boxSideCounts[row][col]++;
									}
									if (row == rowCount - 1) {
										boxSideCounts[row - 1][col]++;
									}
									// fill the moment it is drawn
									refreshBoard();
								}
							}
						}
						// Claims any box this touch completed for the human; runs for each grid
						// cell while the human holds the turn.
						claimCompletedBoxes(1);
					}
				}
			}
			// call the AI to take her move
			computerTurnTask = new ComputerTurnTask();
			// Posted on every down event, line drawn or not; computerTurn chooses a move only when
			// currentPlayer is 2.
			handler.postDelayed(computerTurnTask, 400);
			break;

		case MotionEvent.ACTION_UP:
			// The release restarts by finishing this activity and starting a new one, so every
			// instance field starts over.
			checkGameOver();
			if (gameFinished && playButtonBounds.contains(x, y) && replayPressed) {
				finish();
				startActivity(new Intent(this, OnePlayerActivity.class));
			}
			playAgainText.clearAnimation();
			framePlayButton.clearAnimation();
			break;

		case MotionEvent.ACTION_MOVE:
			// Dragging off the button disarms the restart.
			if (gameFinished && (!(playButtonBounds.contains(x, y)))) {
				playAgainText.clearAnimation();
				framePlayButton.clearAnimation();
				replayPressed = false;
			}
			break;

		default:
			break;

		}
		return true;
	}

	/**
	 * Recolours every drawn line by owner and every filled box, playing a line's sound only the
	 * first time it is seen drawn. In hard mode it also recounts filled boxes into hardBoxCount,
	 * which chooseHardMove reads.
	 */
	public void refreshBoard() {
		// Set all lines to their respective colors
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				if (horizontalLines[row][col] == 1) {
					if (horizontalOwner[row][col] == 1) {
						horizontalLineViews[row][col]
								.setImageResource(R.drawable.g_blue_line_1);
						// play sound for the blue line only once
						if (!horizontalSoundPlayed[row][col]) {
							if (musicOn) {
								playPenSound();
							}
						}
						horizontalSoundPlayed[row][col] = true;
					} else {
						horizontalLineViews[row][col]
								.setImageResource(R.drawable.g_red_line_1);
						if (!horizontalSoundPlayed[row][col]) {
							if (musicOn) {
								playLongPenSound();
							}
						}
						horizontalSoundPlayed[row][col] = true;
					}
				}
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (verticalLines[row][col] == 1) {
					if (verticalOwner[row][col] == 1) {
						verticalLineViews[row][col]
								.setImageResource(R.drawable.v_blue_line_1);
						if (!verticalSoundPlayed[row][col]) {
							if (musicOn) {
								playPenSound();
							}
						}
						verticalSoundPlayed[row][col] = true;
					} else {
						verticalLineViews[row][col]
								.setImageResource(R.drawable.v_red_line_1);
						if (!verticalSoundPlayed[row][col]) {
							if (musicOn) {
								playLongPenSound();
							}
						}
						verticalSoundPlayed[row][col] = true;
					}
				}
			}
		}
		if (hardMode)
			hardBoxCount = 0;
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				if (boxFilled[row][col] == 1) {
					if (hardMode)
						hardBoxCount++;
					if (boxOwner[row][col] == 1) {
						boxViews[row][col]
								.setImageResource(R.drawable.blue_inside_1);
						blueScoreText.setText(String.valueOf(humanScore));
					}
					if (boxOwner[row][col] == 2) {
						boxViews[row][col]
								.setImageResource(R.drawable.red_inside_1);
						redScoreText.setText(String.valueOf(computerScore));
					}
				}
			}
		}
	}

	/**
	 * Zeroes only the first rowSize rows and colSize columns, matching the ranges countDrawnLine
	 * marks.
	 */
	public void clearGrid(int[][] grid, int rowSize, int colSize) {
		for (int i = 0; i < rowSize; i++) {
			for (int j = 0; j < colSize; j++) {
				grid[i][j] = 0;
			}
		}
	}

	/**
	 * Samples random lines until tryPlaceRandomLine accepts one or every position was tried. It
	 * samples the random axis first; when that axis runs out it switches to the other, and the
	 * switch back finds the first one exhausted. A second outer pass finds both counts full and
	 * does nothing, leaving moveMade false so computerTurn advances turnState. linePlaced must be
	 * false on entry, or the loops are skipped and moveMade is set with no line drawn.
	 */
	public void playRandomMoves(int maxBoxSides) {
		moveMade = false;
		randomAxis = random.nextInt(2);
		int count = 0;
		while (!moveMade && count < 2) {
			while (!linePlaced
					&& horizontalLineCount < (rowCount - 1) * colCount
					&& verticalLineCount < (colCount - 1) * rowCount) {
				if (randomAxis == 0) {
					randomRow = random.nextInt(rowCount - 1);
					randomCol = random.nextInt(colCount);
				}
				if (randomAxis == 1) {
					randomRow = random.nextInt(rowCount);
					randomCol = random.nextInt(colCount - 1);
				}
				countDrawnLine(randomAxis, randomRow, randomCol);
				tryPlaceRandomLine(randomAxis, randomRow, randomCol,
						maxBoxSides);
			}
			if (linePlaced) {
				moveMade = true;
			} else {
				// Second attempt (vertical lines)
				if (randomAxis == 0) {
					randomAxis = 1;
					while (!linePlaced
							&& verticalLineCount < (colCount - 1) * rowCount) {
						randomRow = random.nextInt(rowCount);
						randomCol = random.nextInt(colCount - 1);
						countDrawnLine(randomAxis, randomRow, randomCol);
						tryPlaceRandomLine(randomAxis, randomRow, randomCol,
								maxBoxSides);
					}
				}
				// Third attempt (horizontal lines)
				if (randomAxis == 1) {
					randomAxis = 0;
					while (!linePlaced
							&& horizontalLineCount < (rowCount - 1) * colCount) {
						randomRow = random.nextInt(rowCount - 1);
						randomCol = random.nextInt(colCount);
						countDrawnLine(randomAxis, randomRow, randomCol);
						tryPlaceRandomLine(randomAxis, randomRow, randomCol,
								maxBoxSides);
					}
				}
				count++;
			}
		}
	}

	/**
	 * Draws the computer's turn-ending line. In hard mode it first tries the line recorded in
	 * moveRow, moveCol and moveSide; if that is already drawn, or outside hard mode, it rescans
	 * and draws an undrawn line whose label equals minCount. Either path hands the turn to the
	 * human.
	 */
	public void executePendingMove() {
		boolean foundSafeMove = false;
		if (hardMode) {
			if (moveSide == 0) {
				if (horizontalLines[moveRow][moveCol] != 1) {
					horizontalLines[moveRow][moveCol] = 1;
					horizontalOwner[moveRow][moveCol] = currentPlayer;
					movePending = false;
					currentPlayer = 1;
					if (moveCol != colCount - 1) {
						boxSideCounts[moveRow][moveCol]++;
					}
					if (moveCol != 0) {
						boxSideCounts[moveRow][moveCol - 1]++;
					}
					foundSafeMove = true;
				}
			}
			if (moveSide == 1) {
				if (verticalLines[moveRow][moveCol] != 1) {
					verticalLines[moveRow][moveCol] = 1;
					verticalOwner[moveRow][moveCol] = currentPlayer;
					movePending = false;
					currentPlayer = 1;
					if (moveRow != rowCount - 1) {
						boxSideCounts[moveRow][moveCol]++;
					}
					if (moveRow != 0) {
						boxSideCounts[moveRow - 1][moveCol]++;
					}
					foundSafeMove = true;
				}
			}
		}

		if (!foundSafeMove) {
			scanBoxSides();
			updateMinCount();
			// direction stays -1 when no line matches below, and then nothing is drawn.
			int boxRow = -1;
			int boxCol = -1;
			int direction = -1;
			// With minCount 2 in hard mode only a middle line between two two-sided boxes
			// qualifies.
			if (minCount == 2 && hardMode) {
				for (int row = 0; row < rowCount - 1; row++) {
					for (int col = 0; col < colCount; col++) {
						if (horizontalLines[row][col] != 1) {
							if (horizontalChainLabel[row][col] == minCount) {
								if ((col != 0) && (col != colCount - 1)) {
									if (boxSideCounts[row][col] == 2
											&& boxSideCounts[row][col - 1] == 2) {
										boxRow = row;
										boxCol = col;
										direction = 0;
									}
								}
							}
						}
					}
				}
				for (int row = 0; row < rowCount; row++) {
					for (int col = 0; col < colCount - 1; col++) {
						if (verticalLines[row][col] != 1) {
							if (verticalChainLabel[row][col] == minCount) {
								if (row != 0
										&& row != rowCount - 1) {
									if (boxSideCounts[row][col] == 2
											&& boxSideCounts[row - 1][col] == 2) {
										boxRow = row;
										boxCol = col;
										direction = 1;
									}
								}
							}
						}
					}
				}
			}
			// Otherwise the last matching line in scan order wins, vertical lines after horizontal
			// ones. Example: undrawn labels 3, 1 and 1 give minCount 1 and pick the later
			// 1-labelled line. If no undrawn line has a positive label, minCount stays 20 and only
			// a line labelled 20 would match.
			if (minCount != 2 || !hardMode) {
				for (int row = 0; row < rowCount - 1; row++) {
					for (int col = 0; col < colCount; col++) {
						if (horizontalLines[row][col] != 1) {
							if (horizontalChainLabel[row][col] == minCount) {
								boxRow = row;
								boxCol = col;
								direction = 0;
							}
						}
					}
				}
				for (int row = 0; row < rowCount; row++) {
					for (int col = 0; col < colCount - 1; col++) {
						if (verticalLines[row][col] != 1) {
							if (verticalChainLabel[row][col] == minCount) {
								boxRow = row;
								boxCol = col;
								direction = 1;
							}
						}
					}
				}
			}
			// Filling the chain by one line
			if (direction == 0) {
				horizontalLines[boxRow][boxCol] = 1;
				horizontalOwner[boxRow][boxCol] = currentPlayer;
				movePending = false;
				currentPlayer = 1;
				if (boxCol != colCount - 1) {
					boxSideCounts[boxRow][boxCol]++;
				}
				if (boxCol != 0) {
					boxSideCounts[boxRow][boxCol - 1]++;
				}
			}
			if (direction == 1) {
				verticalLines[boxRow][boxCol] = 1;
				verticalOwner[boxRow][boxCol] = currentPlayer;
				movePending = false;
				currentPlayer = 1;
				if (boxRow != rowCount - 1) {
					boxSideCounts[boxRow][boxCol]++;
				}
				if (boxRow != 0) {
					boxSideCounts[boxRow - 1][boxCol]++;
				}
			}
		}
	}

	/**
	 * Draws the sampled line only if it is undrawn and every box it borders has at most
	 * maxBoxSides sides, then ends the computer's turn and sets linePlaced. Example: with
	 * maxBoxSides 1, a middle line between boxes at 1 and 0 is drawn, leaving them at 2 and 1; a
	 * neighbour at 2 blocks it.
	 */
	public void tryPlaceRandomLine(int direction, int randomRow, int randomCol,
			int maxBoxSides) {
		// horizontal line
		if (direction == 0) {
			// horizontal middle lines
			if (randomCol != 0 && randomCol != colCount - 1) {
				if (horizontalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow][randomCol] <= maxBoxSides
							&& boxSideCounts[randomRow][randomCol - 1] <= maxBoxSides) {
						horizontalLines[randomRow][randomCol] = 1;
						horizontalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;

						boxSideCounts[randomRow][randomCol]++;
						boxSideCounts[randomRow][randomCol - 1]++;
						linePlaced = true;
					}
				}
			}

			// horizontal left edge lines
			if (randomCol == 0) {
				if (horizontalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow][randomCol] <= maxBoxSides) {
						horizontalLines[randomRow][randomCol] = 1;
						horizontalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;
						boxSideCounts[randomRow][randomCol]++;
						linePlaced = true;
					}
				}
			}
			// horizontal right edge lines
			if (randomCol == colCount - 1) {
				if (horizontalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow][randomCol - 1] <= maxBoxSides) {
						horizontalLines[randomRow][randomCol] = 1;
						horizontalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;
						boxSideCounts[randomRow][randomCol - 1]++;
						linePlaced = true;
					}
				}
			}
		}

		// vertical line
		if (direction == 1) {
			// vertical middle lines
			if (randomRow != 0 && randomRow != rowCount - 1) {
				if (verticalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow][randomCol] <= maxBoxSides
							&& boxSideCounts[randomRow - 1][randomCol] <= maxBoxSides) {
						verticalLines[randomRow][randomCol] = 1;
						verticalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;
						boxSideCounts[randomRow][randomCol]++;
						boxSideCounts[randomRow - 1][randomCol]++;
						linePlaced = true;
					}
				}
			}
			// vertical top edge lines
			if (randomRow == 0) {
				if (verticalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow][randomCol] <= maxBoxSides) {
						verticalLines[randomRow][randomCol] = 1;
						verticalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;
						boxSideCounts[randomRow][randomCol]++;
						linePlaced = true;
					}
				}
			}
			// vertical bottom edge lines
			if (randomRow == rowCount - 1) {
				if (verticalLines[randomRow][randomCol] != 1) {
					if (boxSideCounts[randomRow - 1][randomCol] <= maxBoxSides) {
						verticalLines[randomRow][randomCol] = 1;
						verticalOwner[randomRow][randomCol] = currentPlayer;
						movePending = false;
						currentPlayer = 1;
						boxSideCounts[randomRow - 1][randomCol]++;
						linePlaced = true;
					}
				}
			}
		}
	}

	/**
	 * Copies the live box counts and both line arrays into the temp arrays over the ranges the
	 * game uses, resetting the board that scanBoxSides and takeChain change.
	 */
	public void copyBoardState() {
		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				tempBoxSideCounts[row][col] = boxSideCounts[row][col];
			}
		}

		for (int row = 0; row < rowCount - 1; row++) {
			for (int col = 0; col < colCount; col++) {
				tempHorizontalLines[row][col] = horizontalLines[row][col];
			}
		}
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < colCount - 1; col++) {
				tempVerticalLines[row][col] = verticalLines[row][col];
			}
		}
	}

	/**
	 * Runs one computer step, then messages the handler, which redraws and decides whether another
	 * step follows.
	 */
	public class ComputerTurnTask implements Runnable {
		@Override
		public void run() {
			computerTurn();
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * After each computer step: while movePending is true it reposts the same computerTurnTask
	 * after 400 ms so the computer keeps moving; otherwise the turn is over and moveMade,
	 * linePlaced and, in hard mode, safeMoveCount are reset for the next computer turn.
	 */
	public class BoardRefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			refreshBoard();
			if (movePending) {
				handler.postDelayed(computerTurnTask, 400);
			} else {
				moveMade = false;
				linePlaced = false;
				if (hardMode) {
					safeMoveCount = 0;
				}
			}
			super.handleMessage(msg);
		}
	}
}
