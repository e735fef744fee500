/*
 * Shows the main menu. It loads a banner ad, shows the locally stored best score, and sends
 * touches on three image buttons and a leaderboard button through one onTouch handler. ACTION_DOWN
 * starts a shared scale animation and sets that button's pressed flag, ACTION_MOVE clears both
 * once the pointer leaves the button, and ACTION_UP opens the matching screen only if the flag is
 * still set. Best scores flow both ways: the stored "maxScore" is submitted to the Play Games
 * leaderboard, PlayerScoreCallback writes the player's leaderboard score into the static topScore,
 * and onResume copies it into preferences when it is higher.
 */
package com.cyrovex.dotsplusboxes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameActivity;

import unnamed.ActivityStartup;

public class MenuActivity extends BaseGameActivity implements View.OnTouchListener{

	
	public TextView onePlayerText;
	public TextView twoPlayersText;
	public TextView settingsText;
	public TextView maxScoreText;
	
	/* Leader Board Stuff*/
	
	public Button leaderboardButton;

	public ImageButton onePlayerButton;
	public ImageButton twoPlayersButton;
	public ImageButton settingsButton;
	
	/**
	 * Each flag is set by ACTION_DOWN inside its button and cleared by ACTION_MOVE outside it;
	 * ACTION_UP opens the screen only while the flag is true.
	 */
	public boolean onePlayerPressed;
	public boolean twoPlayersPressed;
	public boolean settingsPressed;
	
	/**
	 * These rectangles are reused and refilled on every touch event with each view's global
	 * visible rectangle, so the bounds follow the current layout.
	 */
	public Rect leaderboardBounds = new Rect();
	public Rect onePlayerBounds = new Rect();
	public Rect settingsBounds = new Rect();
	public Rect twoPlayersBounds = new Rect();
	
	
	/**
	 * A single Animation instance is shared by every label and button; fill-after holds the scaled
	 * state until clearAnimation is called.
	 */
	public Animation scaleAnimation = null;
	
	public int maxScore;
	
	public AdView adView;

	/**
	 * Static so the static PlayerScoreCallback can write it; 0 means no leaderboard score has been
	 * applied.
	 */
	public static long topScore = 0;




	@Override
	public void onSignInFailed() {

	}


	@Override
	public void onSignInSucceeded() {

	}



	public final void trackEvent(String category, String action) {
		// Get tracker.
		Tracker t = ((MainApplication) getApplication()).getTracker();

		// Set screen name.
		t.setScreenName("MenuActivity");

		// Send an event.
		t.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.build());

	}


	public final void trackScreenView() {

		// Get tracker.
		Tracker t = ((MainApplication) getApplication()).getTracker();

		// Set screen name.

		t.setScreenName(MenuActivity.class.getSimpleName());

		// Send a screen view.

		t.send(new HitBuilders.ScreenViewBuilder().build());

	}



	/**
	 * Starts an asynchronous load of the player's all-time public score. The result arrives later
	 * in PlayerScoreCallback, so topScore has not changed yet when this method returns.
	 */
	public static void loadPlayerScore(GoogleApiClient client,String leaderID) {

		// Load the current player's score

		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(client,

				leaderID,

				LeaderboardVariant.TIME_SPAN_ALL_TIME,

				LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new PlayerScoreCallback());

	}



	// This callback receives the result of the request to load the player score

	public static class PlayerScoreCallback

			implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {



		public PlayerScoreCallback() {

		}



		@Override

		public void onResult(Leaderboards.LoadPlayerScoreResult result) {

			// Check if request was successful

			if( result == null ) {

			  return;

			}



			// Any status other than OK leaves topScore at its previous value.
			if (result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {

			  return;

			}



			// get the score

			LeaderboardScore score = result.getScore();

			// Reset first so that a result with no score leaves 0, which onResume treats as
			// nothing to apply.
			topScore = 0;

			if (result.getScore() != null)

				topScore = score.getRawScore();



		}

	} 


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu);
		
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		onePlayerText = (TextView) findViewById(R.id.textOnePlayer);
		twoPlayersText = (TextView) findViewById(R.id.textTwoPlayers);
		settingsText = (TextView) findViewById(R.id.textSettings);
		maxScoreText = (TextView) findViewById(R.id.maxScore);

		
		/*Creating fonts.*/
		
		Typeface burstFont = Typeface.createFromAsset(getAssets(),"fonts/BurstMyBubble.ttf");
		
		onePlayerText.setTypeface(burstFont);
		twoPlayersText.setTypeface(burstFont);
		settingsText.setTypeface(burstFont);
		maxScoreText.setTypeface(burstFont);
		
		leaderboardButton = (Button)findViewById(R.id.show_leaderboard);
		leaderboardButton.setOnTouchListener(this);
		/*Retrieving max score from SharedPrefs*/
		
		SharedPreferences settings = getSharedPreferences("PrefsScore", MODE_PRIVATE);
		// 0 is both the default and the value for no score yet, so in that case the label keeps
		// its layout text.
		maxScore = settings.getInt("maxScore", 0);
		
		if(maxScore != 0){
			maxScoreText.setText(""+maxScore);
		}


		// Submits only if the client is already connected during creation; a tap on the
		// leaderboard button submits again later.
		if (getApiClient().isConnected()) {
			// Submit the best score to the leaderboard
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_leaderboard), maxScore);

		}

		onePlayerButton = (ImageButton) findViewById(R.id.buttonOnePlayer);
		twoPlayersButton = (ImageButton) findViewById(R.id.buttonTwoPlayers);
		settingsButton = (ImageButton) findViewById(R.id.buttonSettings);
		
		onePlayerButton.setOnTouchListener(this);
		twoPlayersButton.setOnTouchListener(this);
		settingsButton.setOnTouchListener(this);
		
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.myscale);
		

		ActivityStartup.run(this);
		trackScreenView();

		// Extras can ask for a follow-up action. "RateUs" opens the store page for this package,
		// and "ClickBanner" opens the URL in the "rediectto" extra when one is present; any other
		// value does nothing.
		if (getIntent().getExtras() != null) {

			String activityToBeOpened = getIntent().getExtras().getString("activityToBeOpened", null);
			Log.d("ACTIVITYQUOTES ID", ">>> activityToBeOpened::"+activityToBeOpened);
			if(activityToBeOpened != null){
				if(activityToBeOpened.equals("RateUs")) {
					String packageName = getApplicationContext().getPackageName();
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
					startActivity(intent);
				}
				if(activityToBeOpened.equals("ClickBanner")) {
					String redirectUrl = getIntent().getExtras().getString("rediectto",null);
					if(redirectUrl != null){
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(redirectUrl));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						startActivity(intent);
					}

				}

			}


		}
	}
	
	@Override  
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs){
	return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs){
	return super.onCreateView(name, context, attrs);
	}

	
	@Override
	public void onResume() {
		super.onResume();
		
		SharedPreferences settings = getSharedPreferences("PrefsScore", MODE_PRIVATE);
		maxScore = settings.getInt("maxScore", 0);
		if(maxScore != 0){
			maxScoreText.setText(""+maxScore);
		}
		// Example: with 120 stored and topScore 150, the label shows 150 and 150 is saved as the
		// new local best. With topScore 100, the label keeps 120 and nothing is written.
		if(topScore != 0 && topScore > maxScore){

			maxScoreText.setText(""+topScore);

		SharedPreferences.Editor editor = settings.edit();
		// The long raw score is narrowed to the int kept under "maxScore".
		editor.putInt("maxScore", (int)topScore);
		editor.commit();

		}

		
		
	}
	




@Override
public boolean onTouch(View v, MotionEvent event) {
    
    // Pointer coordinates are compared with each view's global visible rectangle, refreshed just
    // below on every event.
    final int X = (int) event.getRawX();

   final int Y = (int) event.getRawY();
    
   onePlayerButton.getGlobalVisibleRect(onePlayerBounds);
   twoPlayersButton.getGlobalVisibleRect(twoPlayersBounds);
   settingsButton.getGlobalVisibleRect(settingsBounds);
	   leaderboardButton.getGlobalVisibleRect(leaderboardBounds);

   
   // Masking removes the pointer-index bits, so the switch compares only the action code.
   switch (event.getAction() & MotionEvent.ACTION_MASK) {
   case MotionEvent.ACTION_DOWN:
       
	   if (leaderboardBounds.contains(X, Y)) {

		   // 200 will make the button translucent. (200/255)

		   leaderboardButton.setBackgroundColor(Color.argb(200, 210, 74, 67));

	   }
	   
	   if (onePlayerBounds.contains(X, Y)) {
			
  		  onePlayerText.startAnimation(scaleAnimation);
  		  onePlayerButton.startAnimation(scaleAnimation);
  		 
  		  // Because the animation object is shared, fill-after stays on for every later use once
  		  // it is set here.
  		  scaleAnimation.setFillAfter(true);
  		  
  		  onePlayerPressed = true;
 
	   }
	   
	   if (twoPlayersBounds.contains(X, Y)) {
	  
		  twoPlayersText.startAnimation(scaleAnimation);
		  twoPlayersButton.startAnimation(scaleAnimation);
		 
		  scaleAnimation.setFillAfter(true);
		  
		  twoPlayersPressed = true;
			
	   }
	   
	   if (settingsBounds.contains(X, Y)) {
		  settingsText.startAnimation(scaleAnimation);
		  settingsButton.startAnimation(scaleAnimation);
		 
		  scaleAnimation.setFillAfter(true);
		  
		  settingsPressed = true;
		  
	   }
	
       break;
   case MotionEvent.ACTION_MOVE:

	   // Leaving the leaderboard area removes its highlight. This button has no pressed flag, so
	   // ACTION_UP inside its bounds opens the leaderboard whatever happened during the move.
	   if (!leaderboardBounds.contains(X, Y)) {

		   leaderboardButton.setBackgroundColor(Color.TRANSPARENT);


	   }
       if(!onePlayerBounds.contains(X, Y)){
    	   onePlayerText.clearAnimation();
    	   onePlayerButton.clearAnimation();
    	   onePlayerPressed = false;
       }
       
       if(!twoPlayersBounds.contains(X, Y)){
    	   twoPlayersText.clearAnimation();
    	   twoPlayersButton.clearAnimation();
    	   twoPlayersPressed = false;
       }
       
       if(!settingsBounds.contains(X, Y)){
    	   settingsText.clearAnimation();
    	   settingsButton.clearAnimation();
    	   settingsPressed = false;
       }
       
      
       
       break;
   case MotionEvent.ACTION_UP:
	   if (leaderboardBounds.contains(X, Y)) {
		   // Submitting and then reloading lets PlayerScoreCallback update topScore. The update
		   // usually lands while the leaderboard screen is open, so onResume applies it on return.
		   if (getApiClient().isConnected()) {
			   // Submit the best score to the leaderboard
			   Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_leaderboard), maxScore);
			   loadPlayerScore(getApiClient(),getString(R.string.leaderboard_leaderboard));
		   }

		   startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
				   getString(R.string.leaderboard_leaderboard)), 2);

		   leaderboardButton.setBackgroundColor(Color.TRANSPARENT);
	   }
	   
	   if (onePlayerBounds.contains(X, Y)) {
			
		   if(onePlayerPressed){
			   trackEvent("Menu","One Player");
		   startActivity(new Intent(MenuActivity.this, OnePlayerActivity.class));
		   }
	   }
	   
	   if (twoPlayersBounds.contains(X, Y)) {
		   
		   if(twoPlayersPressed){
			   trackEvent("Menu","Two Players");
			   startActivity(new Intent(MenuActivity.this, TwoPlayersActivity.class));
		   }
	   }
	   
	   if (settingsBounds.contains(X, Y)){
		  
		   if(settingsPressed){
			   trackEvent("Menu","Settings");
			   startActivity(new Intent(MenuActivity.this, SettingsActivity.class));
		   }
	   }
	   
	   // All animations are cleared on every ACTION_UP, whether or not a screen was opened.
	   onePlayerText.clearAnimation();
	   twoPlayersText.clearAnimation();
	   settingsText.clearAnimation();
	   onePlayerButton.clearAnimation();
	   twoPlayersButton.clearAnimation();
	   settingsButton.clearAnimation();
      
       break;

   }
   
   // Returning true consumes the event, so this listener keeps receiving the MOVE and UP events of
   // the gesture.
   return true;
	
}

}
