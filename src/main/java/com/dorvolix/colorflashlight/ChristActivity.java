/*
 * Shows a themed flashlight screen and toggles the camera torch when the flash button is clicked;
 * its look and sound depend on a flashlightType integer passed in the launching intent. onResume
 * takes the wake lock, opens the camera and starts its preview, then turns the torch back on if
 * the last pause saved it as on. onPause saves state to the MyPrefsFile preferences, turns the
 * torch off and releases the camera and lock. The torch, sound and image helpers share isFlashOn,
 * musicOn and mp, and when isFlashOn changes relative to playSound decides whether sound starts or
 * stops.
 */
package com.dorvolix.colorflashlight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

/**
 * Registers itself as the SurfaceHolder callback for the preview surface; the three callbacks do
 * nothing.
 */
public class ChristActivity extends LocalAdvertisingActivity implements SurfaceHolder.Callback{
	

    /**
     * Open camera, or null before onResume, after onPause or when opening failed; getCamera opens
     * it only while it is null.
     */
    private Camera camera;

    /**
     * True only after turnOnFlash has set torch mode; the image, sound and save steps all read it.
     */
    private boolean isFlashOn;

    private boolean hasFlash;
    /**
     * Whether sound plays with the torch; loaded from preferences with a default of true and
     * written back in onPause.
     */
    private boolean musicOn;
    Parameters params;
    MediaPlayer mp;
    
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private boolean userHasRatedApp;
    /**
     * Counter loaded in onCreate, raised by turnOffFlash and saved in onPause.
     */
    private int numberOfTimesUserHasTurnedOnFlashlight;
	/**
	 * Saved torch state: onPause writes it from isFlashOn and onResume reads it to relight the
	 * torch.
	 */
	private boolean userWantsFlashOn;
	
	public static final String PREFS_NAME = "MyPrefsFile";
	
	private WakeLock wl; 
	
	/**
	 * Guards startPreview and stopPreview so each camera call is made once per open camera.
	 */
	private boolean previewOn;
	View view;
	ImageButton btnSwitch;
	/**
	 * Theme selector from the intent extras: 1 to 4 pick the image set and sound, and other values
	 * show no themed image.
	 */
	int flashlightType;
	
	ImageView soundButton;
	private Bundle getBundle = new Bundle();

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.christ_activity_main);
        
        
        // The flashlightType key reads as 0 when absent from the extras, which falls to the
        // default branch below.
        getBundle = getIntent().getExtras();
        flashlightType = getBundle.getInt("flashlightType");
        
        // Mode 0 is private mode; the same file name is used by every preference read and write
        // here and in the parent class.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);       
      	musicOn = settings.getBoolean("musicOn", true);
      	
      	userHasRatedApp = settings.getBoolean("userHasRatedApp", false);
      	
      	numberOfTimesUserHasTurnedOnFlashlight = settings.getInt("numberOfTimesUserHasTurnedOnFlashlight", 0);

      	soundButton = (ImageView)findViewById(R.id.soundButton);
		if(musicOn)
		{
			soundButton.setImageResource(R.drawable.sound_on);
		}
		else
		{
			soundButton.setImageResource(R.drawable.sound_off);
		}
      	
        //////////Google Analytics/////////////////////////
        GoogleAnalytics ga = GoogleAnalytics.getInstance(this);
    	ga.getLogger().setLogLevel(Logger.LogLevel.ERROR);
    	Tracker t = ga.newTracker(R.xml.analytics);
    	t.enableAdvertisingIdCollection(true);
    	t.setScreenName(this.getLocalClassName());
    	t.send(new HitBuilders.AppViewBuilder().build());
    	////////////////////////////////////////////////////////////////////
    	
    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);   
    	// ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and ON_AFTER_RELEASE keeps it
    	// lit briefly after onPause releases it. The lock is acquired in onResume and released in
    	// onPause, so the screen is held on on every resume.
    	wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "tag");
      	
        // flash switch button
		btnSwitch = (ImageButton) findViewById(R.id.flashButton);
		// Themes 1 to 4 only set the off image; any other value checks for a camera flash and ends
		// the activity through the dialog when there is none.
		switch(flashlightType)
		{
			case 1:
				btnSwitch.setImageResource(R.drawable.flash_off);
				break;
			case 2:// taj
				btnSwitch.setImageResource(R.drawable.taj_flash_off);
				break;
			case 3:// opera
				btnSwitch.setImageResource(R.drawable.opera_flash_off);
				break;
			case 4:// white house
				btnSwitch.setImageResource(R.drawable.white_flash_off);
				break;
			default:
				// First check if device is supporting flashlight or not 
				hasFlash = getApplicationContext().getPackageManager()
						.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH); 		 
			 
				// With a flash present, toggleButtonImage runs, but with isFlashOn false and a
				// type outside 1 to 4 it sets no image.
				if (!hasFlash) {
					// device doesn't support flash
					// Show alert message and close the application 
					AlertDialog alert = new AlertDialog.Builder(ChristActivity.this)
							.create(); 
					alert.setTitle("!");
					alert.setMessage("!"); 
					// button click closes the application
					alert.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
							// closing the application 
							ChristActivity.this.finish(); 
						}
					});
					// displaying the alert message 
					alert.show(); 
				} 
				else {
					// toggle flash button image	 	
					
						toggleButtonImage();
					
				 } 
		}
		 
	  	
    }
    
	/**
	 * Click handler for the flash button; it picks the action from the current isFlashOn state.
	 */
	public void flashWasClicked(View view) {
		if(isFlashOn)
			turnOffFlash();
		else
			turnOnFlash();
	}
    
    /**
     * Opens the camera, caches its parameters and hooks this activity to the preview surface; a
     * failure to open is logged and leaves camera null, so turnOnFlash and startPreview then do
     * nothing.
     */
    private void getCamera() {
		if (camera == null) {
			try {
				camera = Camera.open();
				params = camera.getParameters();
				surfaceView = (SurfaceView)findViewById(R.id.surfaceview);
				surfaceHolder = surfaceView.getHolder();
				surfaceHolder.addCallback(this);

				// Push-buffer surface type, set through a local so the deprecation warning is
				// suppressed on this line alone.
				@SuppressWarnings("deprecation")
				int temp = SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS;
				surfaceHolder.setType(temp);
			} catch (RuntimeException e) {
				String msg = e.getMessage() != null ? e.getMessage() : "Camera Error. Failed to Open. Error: ";
				Log.e("Camera Error. Failed to Open. Error:", msg);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}

    private void turnOnFlash() {
		 
        // Requires an open camera whose parameters were read in getCamera; the parameters are then
        // fetched again so the current flash mode is checked.
        if (!isFlashOn && camera != null && params != null) {
        	try{
        		params = camera.getParameters();
	        	if (params == null) {
	                Toast.makeText(ChristActivity.this,
	                        "!", Toast.LENGTH_SHORT).show(); 
	        	}
	        	else
	        	{
		            List<String> flashModes = params.getSupportedFlashModes();
	
		            // Check if camera flash exists
		            if (flashModes == null) {
		                Toast.makeText(ChristActivity.this,
		                        "!", Toast.LENGTH_SHORT).show(); 
		            }
		            else
		            {
			            String flashMode = params.getFlashMode(); 
			            // If the camera is already in torch mode, nothing is done and isFlashOn
			            // stays unchanged.
			            if (!Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
			                // Turn on the flash
			                if (flashModes.contains(Parameters.FLASH_MODE_TORCH)) 
			                {   	
			                	params.setFlashMode(Parameters.FLASH_MODE_TORCH);
			                	camera.setParameters(params);
							    
							    // playSound runs while isFlashOn is still false, so it starts the
							    // theme sound; setting the flag first would make it release the
							    // player instead.
							    if(musicOn)
								{
								    playSound();
								}
								    
								// Set only after the camera accepted torch mode, so
								// toggleButtonImage below shows the on image.
								isFlashOn = true;
								    
								// changing button/switch image
								toggleButtonImage();  		
								 
								SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
								userWantsFlashOn = settings.getBoolean("userWantsFlashOn", false);
							
			                }else{
		                	    Toast.makeText(ChristActivity.this,
		                        "!", Toast.LENGTH_SHORT).show(); 
		           
			                }
			            }
		            }
		        }
        	}catch(RuntimeException e){
                // Any camera runtime failure while reading or setting parameters shows a toast and
                // leaves isFlashOn false.
                Toast.makeText(ChristActivity.this,
                        "!", Toast.LENGTH_SHORT).show(); 
            }
		}
 
    }
    
    private void startPreview() {
        if (!previewOn && camera != null) {
            camera.startPreview();
            previewOn = true;
        }
    }
 
    private void stopPreview() {
        if (previewOn && camera != null) {
            camera.stopPreview();
            previewOn = false;
        }
    }
    
    /*
     * Turning Off flash
     */
    private void turnOffFlash() {
        // isFlashOn is still true when playSound runs here, so it releases the player whether or
        // not music is on; clearing the flag first would start the sound again.
        if (isFlashOn) {
            // play sound 
            playSound();
 
            // Cleared before the camera steps, so the state reads off even if the camera is null
            // or its parameters can't be read.
            isFlashOn = false;

        	if(camera != null)
        	{
	            // camera may have problem so we check null case 
	        	Parameters parameters = camera.getParameters();
	        	if (parameters == null)
	        		return;
	            List<String> flashModes = parameters.getSupportedFlashModes();
	            // Check if camera flash exists
	            String flashMode = parameters.getFlashMode();
		 	    if(flashModes != null) {
		            // Turn off the flash
		            if (!Parameters.FLASH_MODE_OFF.equals(flashMode)) {
		                if (flashModes.contains(Parameters.FLASH_MODE_OFF)) {
		                	parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
		                	camera.setParameters(parameters);
						    
						    // changing button/switch image
						    toggleButtonImage();
		                }
		            }
		            
		            // Raised whenever the supported modes are known, even when the mode was
		            // already off.
		            numberOfTimesUserHasTurnedOnFlashlight = numberOfTimesUserHasTurnedOnFlashlight + 1;
	 		    }
        	}
        }
    }
 
    /*
     * Playing sound
     *
     * releases the player when the flash is on, otherwise starts the sound for the flashlight type
     * */
    private void playSound(){
        // isFlashOn at call time sets the direction: true releases the current player, false
        // starts a new one.
        if(isFlashOn){
            if(mp != null){
                mp.release();
            }
        }else{
            startTypeSound();
        }
    }

    /*
     * Starts the sound of the flashlight type; other types play nothing
     * */
    private void startTypeSound(){
            // create is static and called through mp, so this works while mp is null; types
            // outside 1 to 4 leave mp unchanged and play nothing.
            switch(flashlightType)
    		{
    			case 1:
    		        mp = mp.create(this, R.raw.heavenly_choir);
    		        mp.start();
    		        break;
    			case 2:// taj
    				mp = mp.create(this, R.raw.indian_music);
    				mp.start();
    				break;
    			case 3:// opera
    		        mp = mp.create(this, R.raw.strings_tuning);
    		        mp.start();
    		        break;
    			case 4:// white house
    				mp = mp.create(this, R.raw.hail_to_the_chief);
    				mp.start();
    				break;    		
    		}
    }
 
    /*
     * Toggle switch button images
     * changing image states to on / off
     * */
    private void toggleButtonImage(){
        // Picks the on or off image for the theme; types outside 1 to 4 leave the image as it is.
        if(isFlashOn){
        	switch(flashlightType)
    		{
    			case 1:
    				btnSwitch.setImageResource(R.drawable.flash_on);
    				break;
    			case 2:// taj
    				btnSwitch.setImageResource(R.drawable.taj_flash_on);
    				break;
    			case 3:// opera
    				btnSwitch.setImageResource(R.drawable.opera_flash_on);
    		        break;
    			case 4:// white house
    				btnSwitch.setImageResource(R.drawable.white_flash_on);
    				break;    		
    		}
        }else{
        	switch(flashlightType)
    		{
    			case 1:
    				btnSwitch.setImageResource(R.drawable.flash_off);
    				break;
    			case 2:// taj
    				btnSwitch.setImageResource(R.drawable.taj_flash_off);
    				break;
    			case 3:// opera
    				btnSwitch.setImageResource(R.drawable.opera_flash_off);
    		        break;
    			case 4:// white house
    				btnSwitch.setImageResource(R.drawable.white_flash_off);
    				break;    		
    		}
        }
    }
   
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
 
    @Override
    public void onPause() {
        super.onPause();
        // The lock is held only between onResume and onPause, so this check keeps it from being
        // released twice.
        if(wl.isHeld())
        {
        	wl.release(); 
        }
        
      	SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
      	SharedPreferences.Editor editor = settings.edit();
      	
        // remember whether the flash was on, then turn it off
        if(isFlashOn)
        {
        	// Saved before turnOffFlash below clears isFlashOn; in the reverse order the saved
        	// value would always be false.
        	userWantsFlashOn = true;
        }else{
        	userWantsFlashOn = false;
        }
        
      	editor.putInt("numberOfTimesUserHasTurnedOnFlashlight", numberOfTimesUserHasTurnedOnFlashlight);
      	
        editor.putBoolean("userWantsFlashOn", userWantsFlashOn);
    	editor.commit();
    	
    	turnOffFlash();
    	
        // release the camera
        if(camera != null){
        	// The preview stops before release, and camera is nulled so getCamera opens a new one
        	// on the next resume.
        	stopPreview();
        	camera.release();
        	// surfaceHolder is set only when the camera opened, so it is non-null here.
        	surfaceHolder.removeCallback(ChristActivity.this);
        	camera = null;
        }
          	
    	// musicOn is stored with a second commit on the same editor.
    	editor.putBoolean("musicOn", musicOn);
    	editor.commit();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
        // The camera and wake lock taken here are released in onPause, so the steps pair on every
        // resume and pause.
        wl.acquire();
        // Order matters: the camera must be open before the preview starts and before turnOnFlash,
        // which does nothing on a null camera.
        getCamera();
        startPreview();
        
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        // Relights the torch when the last pause found it on; the default of false leaves it off
        // on first launch.
        userWantsFlashOn = settings.getBoolean("userWantsFlashOn", false);
        if(userWantsFlashOn){
        	turnOnFlash();
        }
        
        // Inherited banner request, which the timing checks in LocalAdvertisingActivity may skip
        // per network.
        displayLocalBannerAd();
        
    }
    
    @Override
    protected void onStart() {
            super.onStart();
    }
 
    @Override
    public void onStop() {
        super.onStop();
    }
	
	/**
	 * Sound button handler; the new musicOn value is saved at the next onPause.
	 */
	public void toggleSound(View vew) {		
		soundButton = (ImageView)findViewById(R.id.soundButton);
		
		if(musicOn)
		{
			soundButton.setImageResource(R.drawable.sound_off);
			musicOn = false;
			if(mp != null)
			{
				mp.release();
			}
		}
		else
		{
			soundButton.setImageResource(R.drawable.sound_on);
			musicOn = true;
			
			if(isFlashOn){
				// Turning sound on while the torch is lit starts the theme sound at once; with the
				// torch off, the sound starts at the next turn-on.
				startTypeSound();
			}

		}
	}
	
}
