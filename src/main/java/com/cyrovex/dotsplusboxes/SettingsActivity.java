/*
 * Lets the player choose a difficulty and turn music on or off. Two listeners keep the choices in
 * fields, and onPause writes them to "MyPrefsFile". onCreate loads the saved values into the
 * widgets, and falls back to medium difficulty with music on when "hasVisited" is absent. On back
 * press, if an interstitial is already loaded it is shown first, and the activity finishes when
 * the ad closes.
 */
package com.cyrovex.dotsplusboxes;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends Activity {
	
	public AdView adView;
	
	public RadioButton easyButton;
	public RadioButton mediumButton;
	public RadioButton hardButton;
	
	/**
	 * onCreate overwrites these initial values with stored ones; first-run defaults come from the
	 * hasVisited branch.
	 */
	public boolean easyChosen = false;
	public boolean mediumChosen = true;
	public boolean hardChosen = false;
	public boolean musicOn = true;
	
	public int blueColor;
	
	public CheckBox musicCheckBox;
	public RadioGroup difficultyGroup;

	public InterstitialAd interstitialAd;

	public void loadInterstitialAd(){

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

	}

	@Override
	public void onBackPressed() {

		// If the ad has not loaded yet, back behaves normally and no ad is shown.
		if (interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// A shown interstitial cannot be shown again, so a fresh one is requested
					// before the activity finishes.
					loadInterstitialAd();
					finish();
				}
			});
			interstitialAd.show();
		}
		else {
			super.onBackPressed();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings);

		adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		loadInterstitialAd();
		
		easyButton = (RadioButton) findViewById(R.id.radioEasy);
		mediumButton = (RadioButton) findViewById(R.id.radioMedium);
		hardButton = (RadioButton) findViewById(R.id.radioHard);
		
		Typeface burstFont = Typeface.createFromAsset(getAssets(),"fonts/BurstMyBubble.ttf");
		
		blueColor = getResources().getColor(R.color.mblue);
		
		easyButton.setTypeface(burstFont);
		easyButton.setTextColor(blueColor);
		
		mediumButton.setTypeface(burstFont);
		mediumButton.setTextColor(blueColor);
		
		hardButton.setTypeface(burstFont);
		hardButton.setTextColor(blueColor);
		
		difficultyGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        
        // The listeners are attached before the setChecked calls below, so restoring saved state
        // can also fire them and keep the fields in sync with the widgets.
        difficultyGroup.setOnCheckedChangeListener(new DifficultyCheckedListener());
        
        musicCheckBox = (CheckBox) findViewById(R.id.checkBoxMusic);
        musicCheckBox.setTypeface(burstFont);
        musicCheckBox.setTextColor(blueColor);
        
        musicCheckBox.setOnCheckedChangeListener(new MusicCheckedListener());
        
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		boolean hasVisited = settings.getBoolean("hasVisited", false);
		
		// With no saved keys, all three radios read false and none is checked until the
		// first-visit branch checks medium.
		easyChosen = settings.getBoolean("easy", false);
		easyButton.setChecked(easyChosen);
		
		mediumChosen = settings.getBoolean("medium", false);
		mediumButton.setChecked(mediumChosen);
		
		hardChosen = settings.getBoolean("hard", false);
		hardButton.setChecked(hardChosen);
		
		musicOn = settings.getBoolean("musicOn", false);
		musicCheckBox.setChecked(musicOn);
		
		/*In case first instance is launched, default values*/
		
		if(!hasVisited){
			mediumChosen = true;
			mediumButton.setChecked(true);
			
			musicOn = true;
			musicCheckBox.setChecked(true);
			
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
	     
	    // Clearing first means the file holds exactly these five keys after every pause.
	    editor.clear();
		// Marks the defaults as applied, so later launches restore the saved choices instead.
		editor.putBoolean("hasVisited", true);
		editor.putBoolean("easy", easyChosen);
		editor.putBoolean("medium", mediumChosen);
		editor.putBoolean("hard", hardChosen);
		editor.putBoolean("musicOn", musicOn);
		
		editor.commit();
		
	}
	
	public class DifficultyCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        	// RadioGroup reports -1 when nothing is selected; the three flags are left unchanged
        	// in that case.
        	if(checkedId == -1){
        		Toast.makeText(getApplicationContext(), "No choice", Toast.LENGTH_SHORT).show();
        	}
        	else if(checkedId == R.id.radioEasy){
        		easyChosen = true;
        		mediumChosen = false;
        		hardChosen = false;
        	}
        	else if(checkedId == R.id.radioMedium){
        		easyChosen = false;
        		mediumChosen = true;
        		hardChosen = false;
        	}
        	else if(checkedId == R.id.radioHard){
        		easyChosen = false;
        		mediumChosen = false;
        		hardChosen = true;
        	}
        }
	}
	
	public class MusicCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        	if(isChecked){
        		musicOn = true;
        	}
        	else{
        		musicOn = false;
        	}
        }
	}


}
