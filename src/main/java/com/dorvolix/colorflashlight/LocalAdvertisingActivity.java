/*
 * Adds per-network throttling to the banner and interstitial requests of AdvertisingActivity,
 * keeping the time of each network's last request in the MyPrefsFile preferences.
 * displayLocalBannerAd runs checkSkipRequestsBanner to set the skip flags and passes them to
 * displayBannerAd. It then stores the current time for the network whose name came back.
 * requestLocalInterstitialAd does the same for the Facebook interstitial, but there the check
 * itself stores the time.
 */
package com.dorvolix.colorflashlight;

import android.content.SharedPreferences;

import com.dorvolix.advertising.AdvertisingActivity;

public class LocalAdvertisingActivity extends AdvertisingActivity{
	
	//CONSTANTS
	public static final String PREFS_NAME = "MyPrefsFile";
	
	//CLASS VARIABLES
    boolean proUser;
	
	//CLASS VARIABLES (NON-SAVED VARIABLES)
    boolean skipFacebookBannerRequest = false;
    /**
     * The skip flags are rewritten on each check and are never saved.
     */
    boolean skipFacebookInterstitialRequest = false;
    boolean skipAmazonBannerRequest = false;
    boolean skipGoogleBannerRequest = false;
    boolean skipFlurryBannerRequest = false;
	
	//CONSTRUCTOR
	public LocalAdvertisingActivity(){
		super();
	}
	
	public void determineIfProUser(){
    	proUser = false;
	}
	
	public void checkSkipRequestsBanner() {
    	
      	SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
      	SharedPreferences.Editor editor = settings.edit();
      	
      	// A missing timestamp defaults to 60 seconds ago, which is outside the 30-second window,
      	// so a network never requested is not skipped. Example: a last request at 100000 ms and a
      	// current time of 120000 ms give 130000 < 120000, which is false, so the request is
      	// skipped until the current time passes 130000 ms.
      	Long timeOfLastRequestFacebookBanner = 
      			settings.getLong("timeOfLastFacebookBannerRequest", System.currentTimeMillis()-60000);
      	
      	//CHECK Facebook
      	if (timeOfLastRequestFacebookBanner + 30000 < System.currentTimeMillis()){
      		skipFacebookBannerRequest = false;
      	}else{
      		skipFacebookBannerRequest = true;
      	}

      	Long timeOfLastRequestAmazonBanner = 
      			settings.getLong("timeOfLastAmazonBannerRequest", System.currentTimeMillis()-60000);
      	
      	//CHECK Amazon
      	if (timeOfLastRequestAmazonBanner + 30000 < System.currentTimeMillis()){
      		skipAmazonBannerRequest = false;
      	}else{
      		skipAmazonBannerRequest = true;
      	}
      	
      	Long timeOfLastRequestGoogleBanner = 
      			settings.getLong("timeOfLastGoogleBannerRequest", System.currentTimeMillis()-60000);
      	
      	//CHECK Google
      	if (timeOfLastRequestGoogleBanner + 30000 < System.currentTimeMillis()){
      		skipGoogleBannerRequest = false;
      	}else{
      		skipGoogleBannerRequest = true;
      	}
      	
      	Long timeOfLastRequestFlurryBanner = 
      			settings.getLong("timeOfLastFlurryBannerRequest", System.currentTimeMillis()-60000);
      	
      	//CHECK Flurry
      	if (timeOfLastRequestFlurryBanner + 30000 < System.currentTimeMillis()){
      		skipFlurryBannerRequest = false;
      	}else{
      		skipFlurryBannerRequest = true;
      	}
      	
      	editor.commit();
        
    }

	public void checkSkipRequestsInterstitial() {
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
	      
		// Same rule with a 20-second window: a request at 100000 ms blocks another until after
		// 120000 ms.
		Long timeOfLastRequestFBInterstitial = 
		  		settings.getLong("timeOfLastFacebookInterstitialRequest", System.currentTimeMillis()-60000);
		
		//CHECK Facebook
		if (timeOfLastRequestFBInterstitial + 20000 < System.currentTimeMillis()){
			skipFacebookInterstitialRequest = false;
		}else{
			skipFacebookInterstitialRequest = true;
		}

		// Only a request that goes ahead moves the timestamp, so skipped attempts don't extend the
		// window.
		if (skipFacebookInterstitialRequest == false){
			editor.putLong("timeOfLastFacebookInterstitialRequest", System.currentTimeMillis());
		}
		
		editor.commit();
  }
	
	public void displayLocalBannerAd(){
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
	    SharedPreferences.Editor editor = settings.edit();
	    
	    determineIfProUser();
	    
	    checkSkipRequestsBanner();
	    
	    // Gender, age and location come from preferences, with empty or -1 defaults when they were
	    // never stored.
	    String adNetworkAdDisplayed = displayBannerAd(this.getPackageName(), proUser, getString(R.string.smaato_mode_test_or_prod), R.id.adPlaceholder, settings.getString("gender", ""), settings.getInt("age", -1), settings.getFloat("usersLatitude", -1), settings.getFloat("usersLongitude", -1), false, skipFacebookBannerRequest, skipAmazonBannerRequest, skipGoogleBannerRequest, skipFlurryBannerRequest);
	    
	    // Only the network named in the returned string gets a new timestamp; any other value
	    // records nothing.
	    if (adNetworkAdDisplayed.equals("facebook")){
	  	  editor.putLong("timeOfLastFacebookBannerRequest", System.currentTimeMillis());
	    }
	    if (adNetworkAdDisplayed.equals("amazon")){
	    	  editor.putLong("timeOfLastAmazonBannerRequest", System.currentTimeMillis());
	    }
	    if (adNetworkAdDisplayed.equals("google")){
	    	  editor.putLong("timeOfLastGoogleBannerRequest", System.currentTimeMillis());
	    }
	    if (adNetworkAdDisplayed.equals("flurry")){
	    	  editor.putLong("timeOfLastFlurryBannerRequest", System.currentTimeMillis());
	    }
	        
	    editor.commit();
	    
	}
	
	public void requestLocalInterstitialAd(){
		
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
	    
	    checkSkipRequestsInterstitial();
	    
	    // Uses the flag just set by checkSkipRequestsInterstitial, which has already stored the
	    // request time.
	    requestInterstitialAd(this.getPackageName(), settings.getString("gender", ""), settings.getInt("age", -1), false, skipFacebookInterstitialRequest);
	}
	
}
