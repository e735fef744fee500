/*
 * Runs a two-player dots-and-boxes game on a grid of 24 h lines (4 rows of 6), 25 v lines (5 rows
 * of 5) and 20 boxes, all of them views in the layout. onCreate finds every line and box view by a
 * generated resource name and makes the activity their touch listener, and the play frame's too.
 * Each ACTION_DOWN hit-tests the raw screen point against every line, draws any undrawn line hit
 * in the colour set by the parity of moveCount, then scans for newly closed boxes and credits
 * them. ACTION_UP clears the per-touch box counter and calls checkGameOver, which turns the frame
 * into a play-again button once all 20 boxes are taken.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TwoPlayersActivity extends Activity implements View.OnTouchListener {

	/**
	 * Created in onCreate and released in onDestroy; both sound methods play through it.
	 */
	public SoundPool soundPool;
	public int penWriteSoundId;
	public int penWrite9SoundId;
	public TextView scoreView;
	public TextView playAgainView;
	public TextView blueScoreView;
	public TextView redScoreView;
	/**
	 * Set only by checkGameOver; the play-again press, slide and release branches in onTouch all
	 * need it to be true.
	 */
	public boolean gameOver = false;
	public ImageView paperResultView;
	public ImageButton framePlayButton;
	/**
	 * Resolved colour values read in onCreate, not resource ids.
	 */
	public int blueColor, redColor, grayColor;
	/**
	 * rows and columns size every grid array below, so they must match the views in the layout: 5
	 * and 6 give 4x6 h lines, 5x5 v lines and 4x5 boxes.
	 */
	public int rows = 5;
	public int columns = 6;
	public int hLineHeight;
	public int vLineHeight;
	public int hLineWidth;
	public int vLineWidth;
	/**
	 * Screen x and y of each h-line view, refreshed on every touch; the inner length of 2 is what
	 * getLocationOnScreen fills.
	 */
	public int[][][] dotLocations = new int[rows-1][columns][2];
	public int[][][] vDotLocations = new int[rows][columns-1][2];
	public ImageView[][] hLineViews = new ImageView[rows-1][columns];
	public ImageView[][] vLineViews = new ImageView[rows][columns-1];
	public int[][] hLineIds = new int[rows-1][columns];
	public int[][] vLineIds = new int[rows][columns+1];
	public int[][] middleBoxIds = new int[rows+1][columns+1];
	/**
	 * Only decides whether a line's draw sound plays; the turn and box logic read hLineDrawn
	 * instead.
	 */
	public boolean[][] hLineTaken = new boolean[rows-1][columns]; 
	public boolean[][] vLineTaken = new boolean[rows][columns-1]; 
	/**
	 * Counts boxes credited during one press so the second of two boxes goes to the same player as
	 * the first; ACTION_UP sets it back to 0.
	 */
	public int boxesThisMove = 0;
	public ImageView[][] boxViews = new ImageView[rows-1][columns-1];
	/**
	 * Set when a press lands on the play frame after the game ends, cleared when the finger slides
	 * off it; the release restarts the game only while it is true.
	 */
	public boolean touchHeld = false;
	public Rect framePlayRect = new Rect();
	public int blueScore = 0;
	public int redScore = 0;
	public Animation scaleAnimation = null;
	/**
	 * Holds 1 once that line is drawn, else 0; boxClaimed and vLineDrawn use the same 0/1 flags.
	 */
	public int[][] hLineDrawn = new int[rows-1][columns];
	public int[][] boxClaimed = new int[rows-1][columns-1];
	public int[][] vLineDrawn = new int[rows][columns-1];
	/**
	 * Parity picks the player: odd is blue (shown as White), even is red. It rises once per drawn
	 * line and once more per credited box, so whoever closes a box also draws the next line.
	 */
	public int moveCount = 0;
	public boolean musicOn;
	public AdView adView;

	/**
	 * Uses the music stream's current volume level for both channels, with priority 1, no loop and
	 * normal rate.
	 */
	public void playBlueSound() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Play the sound with the correct volume
		soundPool.play(penWriteSoundId, actualVolume, actualVolume, 1, 0, 1f);
	}

	/**
	 * Same as playBlueSound but with the second loaded sample.
	 */
	public void playRedSound() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Play the sound with the correct volume
		soundPool.play(penWrite9SoundId, actualVolume, actualVolume, 1, 0, 1f);
	}

	public void checkGameOver() {
		// 20 is the box count of the 4x5 grid, so this holds only once every box is claimed.
		// onTouch calls this on every release, so after the end it runs again and sets the same
		// views to the same result.
		if (blueScore + redScore == 20) {
			gameOver = true;
			paperResultView.setImageResource(R.drawable.paper_10_5);
			framePlayButton.setImageResource(R.drawable.frame_res);
			playAgainView.setText(R.string.play);
			if (blueScore > redScore) {
				scoreView.setTextSize(50);
				scoreView.setText("White Wins");
				scoreView.setTextColor(blueColor);
			}
			if (blueScore < redScore) {
				scoreView.setTextSize(50);
				scoreView.setText("Red Wins");
				scoreView.setTextColor(redColor);

			}
			// Equal scores, such as 10 to 10, show the tie text in gray.
			if (blueScore == redScore) {
				scoreView.setTextSize(50);
				scoreView.setText("Tie Game");
				scoreView.setTextColor(grayColor);
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		setContentView(R.layout.twoplayers);
		
		// Look up the AdView as a resource and load a request.
	    adView = (AdView) this.findViewById(R.id.adView);
	    // The banner is requested once, when the screen is created.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
		// The layout's chronometer has no role in this mode and is hidden.
		findViewById(R.id.chronometer).setVisibility(View.INVISIBLE);

		// Allows up to three sounds at once on the music stream; the ids returned by load are what
		// play takes later.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		penWriteSoundId = soundPool.load(this, R.raw.pen_write, 1);
		penWrite9SoundId = soundPool.load(this, R.raw.pen_write_9, 1);

		SharedPreferences settings =
				getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		musicOn =
				settings.getBoolean("musicOn", false);
		boolean hasVisited = 
				settings.getBoolean("hasVisited", false);
		// Until the settings screen has stored a choice, sound defaults to on.
		if (hasVisited == false) {
			musicOn = true;

		}
		
		blueScoreView = (TextView) findViewById(R.id.tvBlue);
		redScoreView = (TextView) findViewById(R.id.tvRed);
		scoreView = (TextView) findViewById(R.id.tvScore);
		playAgainView = (TextView) findViewById(R.id.playAgain);

		Typeface alphabetFont = Typeface.createFromAsset(getAssets(),
				"fonts/KremlinCTT.ttf");
		Typeface burstFont = Typeface.createFromAsset(getAssets(),
				"fonts/BurstMyBubble.ttf");
		blueScoreView.setTypeface(alphabetFont);
		blueScoreView.setText("" + blueScore);
		redScoreView.setTypeface(alphabetFont);
		redScoreView.setText("" + redScore);
		scoreView.setTypeface(burstFont);
		playAgainView.setTypeface(burstFont);
		paperResultView = (ImageView) findViewById(R.id.paperResult);
		framePlayButton = (ImageButton) findViewById(R.id.framePlay);
		framePlayButton.setOnTouchListener(this);
		blueColor = getResources().getColor(R.color.mblue);
		redColor = getResources().getColor(R.color.mred);
		grayColor = getResources().getColor(R.color.mgray);
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.myscale);

		// Each view id is built from a name plus the row and column digits, e.g. row 2, column 5
		// gives "gorLine25", so every index must stay a single digit and each name must exist in
		// the layout. getIdentifier returns 0 for an unknown name, and the lookup then finds no
		// view.
		for (int row = 0; row < rows-1; row++) {
			for (int col = 0; col < columns; col++) {
				hLineIds[row][col] = this.getResources().getIdentifier(
						"gorLine" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				hLineViews[row][col] = (ImageView) findViewById(hLineIds[row][col]);
				hLineViews[row][col].setImageResource(R.drawable.g_inv_line_1);
				hLineViews[row][col].setOnTouchListener(this);
				hLineTaken[row][col] = false;
			}
		}
		
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns-1; col++) {
				vLineIds[row][col] = this.getResources().getIdentifier(
						"verLine" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				vLineViews[row][col] = (ImageView) findViewById(vLineIds[row][col]);
				vLineViews[row][col].setImageResource(R.drawable.v_inv_line_1);
				vLineViews[row][col].setOnTouchListener(this);
				vLineTaken[row][col] = false;
			}
		}
		

		// Boxes get the listener too, so a press that starts on a box still reaches the hit test.
		// The hit test uses screen coordinates, not the view that was touched.
		for (int row = 0; row < rows-1; row++) {
			for (int col = 0; col < columns-1; col++) {
				middleBoxIds[row][col] = this.getResources().getIdentifier(
						"middle" + row + col, "id",
						"com.cyrovex.dotsplusboxes");
				boxViews[row][col] = (ImageView) findViewById(middleBoxIds[row][col]);
				boxViews[row][col].setImageResource(R.drawable.inv_inside_1);
				boxViews[row][col].setOnTouchListener(this);

			}
		}
	}

	@Override
	public void onResume() {
		super .onResume();
	}

	@Override
	public void onDestroy() {
		// Frees the loaded samples before the activity is destroyed.
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw coordinates are in screen space, the same space as getLocationOnScreen and
		// getGlobalVisibleRect below.
		int xAsInt = (int) event.getRawX();
		int yAsInt = (int) event.getRawY();

		framePlayButton.getGlobalVisibleRect(framePlayRect);

		// Sizes and positions are read again on each event because they are valid only after
		// layout. The first line of each kind gives the size used for every line of that kind.
		hLineHeight = hLineViews[0][0].getHeight();
		hLineWidth = hLineViews[0][0].getWidth();
		vLineHeight = vLineViews[0][0].getHeight();
		vLineWidth = vLineViews[0][0].getWidth();

		for (int row = 0; row < rows-1; row++) {
			for (int col = 0; col < columns; col++) {
				hLineViews[row][col].getLocationOnScreen(dotLocations[row][col]);
			}
		}
		
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns-1; col++) {
				vLineViews[row][col].getLocationOnScreen(vDotLocations[row][col]);
			}
		}

		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			boxesThisMove = 0;
			checkGameOver();
			// A restart needs the press to have started on the frame and the release to end inside
			// it. Finishing and starting a new instance resets every field to its start value.
			if (gameOver && framePlayRect.contains(xAsInt, yAsInt)
					&& touchHeld) {
				finish();
				startActivity(new Intent(this, TwoPlayersActivity.class));
			}
			// Clearing on every release undoes the fill-after scale from a press on the frame.
			playAgainView.clearAnimation();
			framePlayButton.clearAnimation();
			break;

		case MotionEvent.ACTION_DOWN:
			// setFillAfter keeps the enlarged scale until release or slide-off clears it.
			if (gameOver && framePlayRect.contains(xAsInt, yAsInt)) {
				playAgainView.startAnimation(scaleAnimation);
				framePlayButton.startAnimation(scaleAnimation);
				scaleAnimation.setFillAfter(true);
				touchHeld = true;
			}

			// The hit zone is the line's rectangle plus a band hLineHeight deep above and below
			// it, with its corners cut at 45 degrees. Example: line at (100,200), height 10:
			// (108,195) counts because 8 >= 5, but (105,192) misses because 5 < 8.
			for (int row = 0; row < rows-1; row++) {
				for (int col = 0; col < columns; col++) {

					// A touch counts for the line when it hits the line itself or the triangles and bands around it
					if (!((xAsInt >= dotLocations[row][col][0]
							&& xAsInt <= (dotLocations[row][col][0] + hLineWidth)
							&& yAsInt >= dotLocations[row][col][1] && yAsInt <= dotLocations[row][col][1]
							+ hLineHeight))
							&& !(xAsInt >= dotLocations[row][col][0]
									&& xAsInt <= dotLocations[row][col][0]
									+ hLineHeight
									&& yAsInt >= dotLocations[row][col][1]
									- hLineHeight
									&& yAsInt < dotLocations[row][col][1]
									&& (xAsInt - dotLocations[row][col][0]) >= -(yAsInt - dotLocations[row][col][1]))
							&& !(xAsInt >= dotLocations[row][col][0]
									&& xAsInt <= dotLocations[row][col][0]
									+ hLineHeight
									&& yAsInt > dotLocations[row][col][1]
									+ hLineHeight
									&& yAsInt <= dotLocations[row][col][1]
									+ (hLineHeight * 2)
									&& (xAsInt - dotLocations[row][col][0]) >= (yAsInt - dotLocations[row][col][1] - hLineHeight))
							&& !(xAsInt >= dotLocations[row][col][0]
									+ hLineWidth - hLineHeight
									&& xAsInt <= dotLocations[row][col][0]
									+ hLineWidth
									&& yAsInt >= dotLocations[row][col][1]
									- hLineHeight
									&& yAsInt < dotLocations[row][col][1]
									&& (xAsInt - dotLocations[row][col][0] - hLineWidth) < (yAsInt - dotLocations[row][col][1]))
							&& !(xAsInt >= dotLocations[row][col][0]
									+ hLineWidth - hLineHeight
									&& xAsInt <= dotLocations[row][col][0]
									+ hLineWidth
									&& yAsInt > dotLocations[row][col][1]
									+ hLineHeight
									&& yAsInt <= dotLocations[row][col][1]
									+ hLineHeight * 2
									&& (xAsInt - dotLocations[row][col][0] - hLineWidth) < -(yAsInt - dotLocations[row][col][1] - hLineHeight))
							&& !(xAsInt > dotLocations[row][col][0]
									+ hLineHeight
									&& xAsInt < dotLocations[row][col][0]
									+ hLineWidth - hLineHeight
									&& yAsInt >= dotLocations[row][col][1]
									- hLineHeight
									&& yAsInt < dotLocations[row][col][1])
							&& !(xAsInt > dotLocations[row][col][0]
									+ hLineHeight
									&& xAsInt < dotLocations[row][col][0]
									+ hLineWidth - hLineHeight
									&& yAsInt > dotLocations[row][col][1]
									+ hLineHeight
									&& yAsInt <= dotLocations[row][col][1]
									+ hLineHeight * 2))
						continue;
					// A line already drawn is skipped, so tapping it again changes neither
					// moveCount nor its colour.
					if (hLineDrawn[row][col] == 1) continue;
					hLineDrawn[row][col] = 1;				
					moveCount++;
					// Example: the first line drawn makes moveCount 1, which is odd, so it is
					// blue; the next unbroken turn makes it 2, so red.
					if (moveCount %2 == 1) {
						hLineViews[row][col]
								.setImageResource(R.drawable.g_blue_line_1);
						if (hLineTaken[row][col] == false && musicOn) {
							playBlueSound();
						}
						hLineTaken[row][col] = true;
					} else {
						hLineViews[row][col].setImageResource(R.drawable.g_red_line_1);
						if (hLineTaken[row][col] == false && musicOn) {
							playRedSound();
						}
						hLineTaken[row][col] = true;
					}
				}
			}
			
			// Same test turned on its side. The bands are vLineWidth wide, left and right of the
			// line, with their top and bottom corners cut at 45 degrees.
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < columns-1; col++) {
			
					// A touch counts for the line when it hits the line itself or the triangles and bands around it
					if (!(xAsInt >= vDotLocations[row][col][0]
							&& xAsInt <= vDotLocations[row][col][0] + vLineWidth
							&& yAsInt >= vDotLocations[row][col][1]
							&& yAsInt <= vDotLocations[row][col][1] + vLineHeight)
							&& !(xAsInt >= vDotLocations[row][col][0]
									- vLineWidth
									&& xAsInt < vDotLocations[row][col][0]
									&& yAsInt >= vDotLocations[row][col][1]
									&& yAsInt <= vDotLocations[row][col][1]
									+ vLineWidth
									&& (xAsInt - vDotLocations[row][col][0]) >= -(yAsInt - vDotLocations[row][col][1]))
							&& !(xAsInt > vDotLocations[row][col][0] + vLineWidth
									&& xAsInt <= vDotLocations[row][col][0]
									+ (vLineWidth * 2) 
									&& yAsInt >= vDotLocations[row][col][1]
									&& yAsInt <= vDotLocations[row][col][1]
									+ vLineWidth
											&& (xAsInt - vDotLocations[row][col][0] - vLineWidth) < (yAsInt - vDotLocations[row][col][1]))
									&& !(xAsInt >= vDotLocations[row][col][0]
									- vLineWidth
									&& xAsInt < vDotLocations[row][col][0]
									&& yAsInt >= vDotLocations[row][col][1] + vLineHeight - vLineWidth
									&& yAsInt <= vDotLocations[row][col][1]
									+ vLineHeight
											&& (xAsInt - vDotLocations[row][col][0]) >= (yAsInt - vDotLocations[row][col][1] - vLineHeight))
									&& !(xAsInt > vDotLocations[row][col][0] + vLineWidth
									&& xAsInt <= vDotLocations[row][col][0]
									+ (vLineWidth * 2) 
									&& yAsInt >= vDotLocations[row][col][1] + vLineHeight - vLineWidth
									&& yAsInt <= vDotLocations[row][col][1]
									+ vLineHeight
											&& (xAsInt - vDotLocations[row][col][0] - vLineWidth) < -(yAsInt - vDotLocations[row][col][1] - vLineHeight))
									&& !(yAsInt > vDotLocations[row][col][1]
									+ vLineWidth
									&& yAsInt < vDotLocations[row][col][1]
									+ vLineHeight - vLineWidth
									&& xAsInt >= vDotLocations[row][col][0]
									- vLineWidth
									&& xAsInt < vDotLocations[row][col][0])
									&& !(yAsInt > vDotLocations[row][col][1]
									+ vLineWidth
									&& yAsInt < vDotLocations[row][col][1]
									+ vLineHeight - vLineWidth
									&& xAsInt > vDotLocations[row][col][0] + vLineWidth
									&& xAsInt <= vDotLocations[row][col][0]
									+ vLineWidth * 2))
						continue;
					if (vLineDrawn[row][col] == 1) continue;
					vLineDrawn[row][col] = 1;				
					moveCount++;
					if (moveCount %2 == 1) {
						vLineViews[row][col]
								.setImageResource(R.drawable.v_blue_line_1);
						if (vLineTaken[row][col] == false && musicOn) {
							playBlueSound();
						}
						vLineTaken[row][col] = true;
					} else {
						vLineViews[row][col].setImageResource(R.drawable.v_red_line_1);
						if (vLineTaken[row][col] == false && musicOn) {
							playRedSound();
						}
						vLineTaken[row][col] = true;
					}
				}
			}

			// Box (row, col) is closed when hLineDrawn at col and col+1 and vLineDrawn at row and
			// row+1 are all 1; boxClaimed stops it from being scored twice.
			for (int row = 0; row < rows-1; row++) {
				for (int col = 0; col < columns-1; col++) {
					if (hLineDrawn[row][col] == 1 && hLineDrawn[row][col+1] == 1 
							&& vLineDrawn[row][col] == 1 && vLineDrawn[row+1][col] == 1)
					{
						if (boxClaimed[row][col] == 1) continue;
						boxClaimed[row][col] = 1;
						// The second box closed by one line goes to the same player as the first
						int boxMoveCount;
						if (++boxesThisMove == 2) {
							boxMoveCount = moveCount - 1;
							moveCount++;
						} else {
							boxMoveCount = moveCount;
						}
						if ((boxMoveCount)  % 2 == 1) {
							boxViews[row][col]
									.setImageResource(R.drawable.blue_inside_1);
							blueScore++;
							blueScoreView.setText("" + blueScore);
						} else {
							boxViews[row][col]
									.setImageResource(R.drawable.red_inside_1);
							redScore++;
							redScoreView.setText("" + redScore);
						}
						// This extra step keeps the same player on turn: one box takes moveCount
						// from 1 to 2, and the next line makes it 3, still blue.
						moveCount++;					
					}
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Sliding off the frame cancels the pending restart and its scale effect.
			if (gameOver && !framePlayRect.contains(xAsInt, yAsInt)) {
				playAgainView.clearAnimation();
				framePlayButton.clearAnimation();
				touchHeld = false;
			}
		}

		// Returning true consumes the press, so this view goes on receiving the MOVE and UP events
		// of the same gesture.
		return true;

	}
}
