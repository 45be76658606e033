/*
 * Hosts a Unity player inside an Android activity and lays ad banners, interstitial ads and Google
 * Play Games sign-in and leaderboards over it. Unity calls the public UnitySendToAndroid methods
 * with integer codes. Those route to helpers that switch to the UI thread to toggle banner
 * overlays, show interstitials, open the leaderboard or rating screen, or submit a score. onCreate
 * must build the player, the XTAD helper and both overlay layouts before any of those helpers run.
 * The googleLoginSuccess flag, set by the GameHelper callbacks, decides whether leaderboard and
 * score calls act or prompt for sign-in instead.
 */
package counter.strike.critcal.terror;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.qinzgame.myads.gaqz.XTAD;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.List;

public class UnityPlayerActivity extends Activity implements GameHelper.GameHelperListener
{
	/**
	 * Set to this at the start of onCreate; getSign and the UI-thread runnables read it, so it
	 * must be assigned before either runs.
	 */
	private UnityPlayerActivity 	_instance;	
	protected UnityPlayer         mUnityPlayer;
	private InterstitialAd interstitial;
	private AdView adView;
	public RelativeLayout parentLayout_xtad;
	public ImageView first_image,second_image,third_image,fourth_image,present_img;
	public Message message;
	private Banner startAppBanner;

	private RelativeLayout parentLayout,startappparentLayout;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;

	/**
	 * Codes that Unity passes to UnitySendToAndroidWithItemInfo; any value outside 0 and these
	 * nineteen is ignored there.
	 */
	public int MenuScene=1,OptionScene=2,LevelSelectScene=3,WeaponScene=4,GameScene=5,PauseScene=6,
			MissionFailScene=7,MissionCompleteScene=8,StartBtn=9,SettingBtn=10,
			RankBtn=11,PauseBtn=12,ResumeBtn=13,BackBtn=14,RestartBtn=15,NextBtn=16,ConfirmMSG=17,EscapeBtn=18,
			RateBtn=19;
	protected GameHelper mmHelper;

	XTAD xtad;
	/**
	 * Holds "abc" until onCreate replaces it with the signature digest; it is what Unity receives
	 * for ConfirmMSG.
	 */
	private String codesignstr="abc";
	private int adsproperty=10;
	/**
	 * Guards the load-finished callback so the XTAD dialog is posted at most once, even if the
	 * callback fires repeatedly.
	 */
	private boolean sjpadsready=false;
	private int pausecount=0;
	private String TAG="AirRaiden";
	private boolean googleLoginSuccess=false;
	/**
	 * Together with overcount, limits how many times the sign-in dialog appears before score
	 * submission switches to a toast.
	 */
	private boolean firstgameover=true;
	private int overcount=0;
	public int gameovercount=0;
	private InterstitialAd init_interstitial;
	String jfnew="http://promo.example/api/a.php?cid=007002",jfall="http://promo.example/api/a.php?cid=007001",
			jfexit="http://promo.example/api/a.php?cid=007001",
			jfads="http://ad.example/new/kv.php?type=demo&k=fightgame";
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Created during field initialisation, on the thread that builds the activity, so messages
	 * sent from XTAD callbacks are handled there; only what == 0 is acted on.
	 */
	public Handler mHandler = new Handler()  
	{  
		@Override
		public void handleMessage(Message msg)   
		{  
			super.handleMessage(msg);  
			if(msg.what==0)   
			{  
				xtad.showDialog();   
			}
		}  
	};
	
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		_instance=this;
		// A window feature request has to come before content is added, so it precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		addGCM();
		// MD5 of the app signature, handed to Unity on request
		String signature=getSign(this);
		codesignstr=stringToMD5(signature);

		// xtad must exist before showxtadapp, which hands it the inflated image views via
		// getRootView.
		xtad=new XTAD(this,jfnew,jfall,jfexit,jfads);
		showxtadapp();
		xtad.addJFQ();

		//startapp init
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		startAppAd.loadAd();


		// Loads init_interstitial up front so displayInterstitial can show it without waiting.
		initialads();

		// showbannerapp uses both parentLayout_xtad and parentLayout, so it only works after
		// showxtadapp and addbanner have run here.
		addbanner();


		xtad.setCacheMemory(true);
		xtad.setDownAllAtStart(true);
		xtad.setResultForDown(new XTAD.resultForDown() {
			@Override
			public void loadFinsh() {
				message = mHandler.obtainMessage();
				message.what=0;
				if (!sjpadsready) {
					message.sendToTarget();
					sjpadsready=true;
				}
			}
		});

		xtad.start();

		xtad.setResultForDownads(new XTAD.resultForDownads() {
			@Override
			public void loadFinshads() {
				adsproperty=xtad.getads();
			}
		});

		// The "logined" flag is only ever set to true, in onSignInSucceeded, so after one success
		// every later launch signs in again automatically.
		sharedPreferences = getSharedPreferences("google", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// sign in again automatically if the user has signed in before
		if (sharedPreferences.getBoolean("logined", false)) {
			// The 4000 ms delay means the runnable runs after mmHelper.setup below has completed,
			// even though it is posted first.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mmHelper.beginUserInitiatedSignIn();
				}
			}, 4000);
		}

		if (mmHelper == null) {
			getGameHelper();
		}
		mmHelper.setup(this);
	}

	/**
	 * Each code either changes banner overlays, shows an interstitial, or starts a UI action. For
	 * example, code 12 (PauseBtn) shows only the XTAD overlay plus an interstitial, and codes 7
	 * and 8 show an interstitial but leave banner visibility unchanged.
	 */
	public void UnitySendToAndroidWithItemInfo(int item)
	{

		if(item==0)
		{
			showadmobadsUI();
			showbannerapp(1);
		}
		else if(item==MenuScene)
		{
			showbannerapp(3);
		}
		else if(item==OptionScene)
		{
			showbannerapp(3);
		}
		else if(item==LevelSelectScene)
		{
			showbannerapp(3);
		}
		else if(item==WeaponScene)
		{
			showbannerapp(3);
		}
		else if(item==GameScene)
		{
			showbannerapp(3);
		}
		else if(item==PauseScene)
		{
			showbannerapp(3);
		}
		else if(item==MissionFailScene)
		{
			showadmobadsUI();
		}
		else if(item==MissionCompleteScene)
		{
			showadmobadsUI();
		}
		else if(item==StartBtn)
		{
			showbannerapp(3);
		}
		else if(item==SettingBtn)
		{
			showbannerapp(3);
		}
		else if(item==RankBtn)
		{
			showleaderboardsUI();
		}
		else if(item==PauseBtn)
		{
			showbannerapp(1);
			showadmobadsUI();

		}
		else if(item==ResumeBtn)
		{
			showbannerapp(3);
		}
		else if(item==BackBtn)
		{
			showbannerapp(3);
		}
		else if(item==RestartBtn)
		{
			showbannerapp(3);
		}
		else if(item==NextBtn)
		{
			showbannerapp(3);
		}
		else if(item==ConfirmMSG)
		{
			// Sends the MD5 of the app signature to the ConfirmTool object in Unity; before
			// onCreate finishes this would be "abc".
			UnityPlayer.UnitySendMessage("ConfirmTool", "OnReceiveConfirmMSG", codesignstr);

		}
		else if(item==EscapeBtn)
		{
			showxtadadsUI();
		}
		else if(item==RateBtn)
		{
			showrateUI();
		}
	}

	/**
	 * The message is built for every call, but a score is submitted only when gamemode is 3, and
	 * then the headshoot count is the score, not kill.
	 */
	public void UnitySendToAndroidWithStatisticInfo(int kill,int headshoot,int gamemode)
	{
		ShowMSG(kill+"::"+headshoot+"::"+gamemode);

		if(gamemode==3)
		{
			submitscoresUI(headshoot);
		}
	}

	private void ShowMSG(final String str)
	{
		try
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
				}
			});
		}
		catch(Exception ex)
		{
			Log.e("error", "error",ex);
		}
	}

	/**
	 * Asks for signature data on all installed packages and returns the first signature of the
	 * entry whose name matches this app. It returns null when no entry matches.
	 */
	private String getSign(Context context) {
		// get all installed apps signature information
		List<PackageInfo> apps = context.getPackageManager()
				.getInstalledPackages(PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while (iter.hasNext()) {
			PackageInfo packageinfo = iter.next();
			String packageName = packageinfo.packageName;
			if (packageName.equals(_instance.getPackageName())) {
				return packageinfo.signatures[0].toCharsString();
			}
		}
		return null;
	}

	//MD5
	public static String stringToMD5(String plainText) {
		byte[] secretBytes;
		try {
			secretBytes = MessageDigest.getInstance("MD5").digest(
					plainText.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		// two hex digits per byte, with a leading 0 where needed
		StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
		for (byte b : secretBytes) {
			// Masking with 0xff turns a signed byte such as -1 into 255 ("ff"). Values below 16
			// need padding: byte 10 gives "a", so a "0" is prepended to make "0a".
			if ((b & 0xff) < 16) {
				md5code.append("0");
			}
			md5code.append(Integer.toHexString(b & 0xff));
		}
		return md5code.toString();
	}

	/**
	 * Wraps the banner in a full-screen RelativeLayout pinned to the bottom and overlays it on the
	 * Unity view with addContentView; parentLayout is what showbannerapp later hides or shows.
	 */
	private void addbanner() {
		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		parentLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

		parentLayout.addView(adView, layoutParams);
		addContentView(parentLayout, parentLayoutParams);

		// Create an ad request.
		AdRequest adRequest =new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		parentLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Builds a fresh InterstitialAd on every call and shows it as soon as it loads. If loading
	 * fails, or it is not ready, a StartApp ad is shown instead and another is loaded for the next
	 * fallback.
	 */
	public void showads() {

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					Log.d("aa", "Interstitial ad was not ready to be shown.");
					startAppAd.showAd();
					startAppAd.loadAd();
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		});

		AdRequest adRequest =new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	/**
	 * The listener is attached after loadAd is started. On a load failure it falls back to the
	 * StartApp ad, just as showads does.
	 */
	public void initialads()
	{
		init_interstitial = new InterstitialAd(this);
		init_interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest =new AdRequest.Builder().build();
		init_interstitial.loadAd(adRequest);

		init_interstitial.setAdListener(new AdListener()
		{
			// Called when the ad is closed.
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				AdRequest adRequest =new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				startAppAd.showAd();
				startAppAd.loadAd();
			}
		});
	}



	/**
	 * Does nothing when the ad has not loaded yet; no load is retried here.
	 */
	public void displayInterstitial(){
		if (init_interstitial.isLoaded())
		{
			init_interstitial.show();
		}
	}


	/**
	 * The first call inflates the myappads layout and overlays it at the top of the screen. Later
	 * calls only make the existing overlay visible again, so the views and the getRootView
	 * hand-off happen once.
	 */
	public void showxtadapp(){
		if (parentLayout_xtad == null) {
			View mView = LayoutInflater.from(getBaseContext()).inflate(
					R.layout.myappads, null);
			first_image = mView.findViewById(R.id.simage1);
			second_image = mView.findViewById(R.id.simage2);
			third_image = mView.findViewById(R.id.simage3);
			fourth_image=mView.findViewById(R.id.simage4);
			present_img=mView.findViewById(R.id.present_image);
			xtad.getRootView(this, first_image, second_image, third_image,fourth_image,present_img,null,null,null);

			parentLayout_xtad = new RelativeLayout(this);
			RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);

			parentLayout_xtad.addView(mView, layoutParams);
			addContentView(parentLayout_xtad, parentLayoutParams);
		} else {
			parentLayout_xtad.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * View and ad work must run on the UI thread, so every caller path, including Unity's, goes
	 * through runOnUiThread.
	 */
	private void showadmobadsUI() {
		try {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showads();
				}
			});
		} catch (Exception ex) {
			Log.e("djjd", "error", ex);
		}
	}


	// 0: both banners, 1: xtad only, 2: AdMob only, else: none
	public void showbannerapp(final int mode)
	{
		// Both parentLayout_xtad and parentLayout are dereferenced without checks, so this relies
		// on onCreate having created them.
		try
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (mode==0)
					{
						parentLayout_xtad.setVisibility(View.VISIBLE);
						parentLayout.setVisibility(View.VISIBLE);
					}
					else if (mode==1)
					{
						parentLayout_xtad.setVisibility(View.VISIBLE);
						parentLayout.setVisibility(View.INVISIBLE);
					}
					else if (mode==2)
					{
						parentLayout_xtad.setVisibility(View.INVISIBLE);
						parentLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						parentLayout_xtad.setVisibility(View.INVISIBLE);
						parentLayout.setVisibility(View.INVISIBLE);
					}
				}
			});
		}
		catch(Exception ex)
		{
			Log.e("ll", "\u8d2d\u4e70\u8fc7\u7a0b\u53d1\u9001\u5f02\u5e38", ex);
		}
	}

	private void showxtadadsUI() {
		try {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					xtad.showBigImageExit(true);
				}
			});
		} catch (Exception ex) {
			Log.e("djjd", "error", ex);
		}
	}

	private void showrateUI() {
		try {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Rate();
				}
			});
		} catch (Exception ex) {
			Log.e("djjd", "error", ex);
		}
	}

	/**
	 * Targets the store app's browser activity explicitly with a market URI for this package. If
	 * that activity is missing, the ActivityNotFoundException is only logged and nothing opens.
	 */
	public void Rate()
	{
		Uri uri=Uri.parse("market://details?id="+getPackageName());
		Intent it=new Intent(Intent.ACTION_VIEW,uri);
		it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException ex) {
			Log.e("djjd", "error", ex);
		}
	}
	/**
	 * Pauses the analytics session and the Unity player together with the activity; onResume
	 * mirrors this.
	 */
	@Override protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);

		mUnityPlayer.pause();
	}
	
	@Override protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);

		mUnityPlayer.resume();
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		mUnityPlayer.configurationChanged(newConfig);
	}
	
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override public boolean dispatchKeyEvent(KeyEvent event) { return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event); }
	/**
	 * Key, touch and generic motion events go straight to the Unity player, so the activity never
	 * handles them itself.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event)        { return mUnityPlayer.injectEvent(event); }
	/*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event){ return mUnityPlayer.injectEvent(event); }
	
	
	/**
	 * Shuts down the Unity player first, then releases the banner and stops the sign-in helper
	 * before the activity is destroyed.
	 */
	@Override protected void onDestroy ()
	{
		mUnityPlayer.quit();
		adView.destroy();
		mmHelper.onStop();
		
		super.onDestroy();
	}
	
	public void addGCM()
	{
	}
	/**
	 * Lazily creates a games-only GameHelper with debug logging off; onCreate calls it so mmHelper
	 * is non-null before setup.
	 */
	public GameHelper getGameHelper() {
		if (mmHelper == null) {
			mmHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
			mmHelper.enableDebugLog(false);
		}
		return mmHelper;
	}

	@Override
	protected void onActivityResult(int request, int response, Intent data) {
		super.onActivityResult(request, response, data);
		// Forwards results so GameHelper can complete sign-in flows it started with its own
		// activity requests.
		mmHelper.onActivityResult(request, response, data);
	}

	protected GoogleApiClient getApiClient() {
		return mmHelper.getApiClient();
	}

	protected void beginUserInitiatedSignIn() {
		mmHelper.beginUserInitiatedSignIn();
	}

	protected String getInvitationId() {
		return mmHelper.getInvitationId();
	}

	protected void reconnectClient() {
		mmHelper.reconnectClient();
	}

	protected boolean hasSignInError() {
		return mmHelper.hasSignInError();
	}

	protected GameHelper.SignInFailureReason getSignInError() {
		return mmHelper.getSignInError();
	}

	@Override
	public void onSignInFailed() {
		googleLoginSuccess=false;
	}

	@Override
	public void onSignInSucceeded() {
		// Persists the sign-in in the "google" preferences so onCreate schedules an automatic
		// sign-in on the next launch.
		googleLoginSuccess=true;
		editor.putBoolean("logined", true);
		editor.commit();
	}

	// Leaderboards

	public void showleaderboardsUI(){
		try
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showleaderboards();
				}
			});
		}
		catch(Exception ex)
		{
			Log.e("error", "error",ex);
		}
	}

	/**
	 * Opens the leaderboard screen with request code 7 when signed in; otherwise it starts sign-in
	 * and the user has to ask again.
	 */
	public void showleaderboards(){
		if(googleLoginSuccess)
		{
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mmHelper.getApiClient(),
					getResources().getString(R.string.leaderboard_leaderboards)), 7);
		}
		else
		{
			mmHelper.beginUserInitiatedSignIn();
		}
	}

	// Score submission

	public void submitscoresUI(final int para_score) {

		try
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// When signed in, the score goes straight to the leaderboard named by the
					// leaderboard_leaderboards string.
					if(googleLoginSuccess)
					{
						Games.Leaderboards.submitScore(mmHelper.getApiClient(),
								_instance.getResources().getString(R.string.leaderboard_leaderboards), para_score);
					}
					else
					{
						// Trace from the start (overcount 0): the first failure shows the dialog,
						// overcount becomes 1 and is then forced to 4. The second failure shows it
						// again, overcount 5 > 3 clears firstgameover. Every later failure shows
						// only the toast.
						if(firstgameover)
						{
							dialog();
							overcount++;
							if(overcount>3)
							{
								firstgameover=false;
							}
						}
						else
						{
							Toast.makeText(_instance, "Please Login Google", Toast.LENGTH_SHORT).show();
						}
						overcount=4;
					}
				}
			});
		}
		catch(Exception ex)
		{
			Log.e("error", "error",ex);
		}
	}


	/**
	 * Shows an AlertDialog and then swaps its window content for the logingoogle layout; the login
	 * button starts sign-in and closes the dialog.
	 */
	protected  void dialog()
	{
		RelativeLayout dialogView = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.logingoogle, null);

		final Dialog dialog = new AlertDialog.Builder(_instance).create();
		dialog.show();
		dialog.getWindow().setContentView(dialogView);

		Button btnOK = dialogView.findViewById(R.id.login_btn);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				beginUserInitiatedSignIn();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Not thread-switched like submitscoresUI, so it shows its toast only if called on the UI
	 * thread.
	 */
	public void submitscores(int para_score){
		if(googleLoginSuccess)
		{
			Games.Leaderboards.submitScore(mmHelper.getApiClient(),
					getResources().getString(R.string.leaderboard_leaderboards), para_score);
		}
		else
		{
			Toast.makeText(_instance, "Login Google on Main Rank!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Performs the same steps as showleaderboards without the runOnUiThread wrapper.
	 */
	public void getleaderboards(){
		if(googleLoginSuccess)
		{
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mmHelper.getApiClient(),
					getResources().getString(R.string.leaderboard_leaderboards)), 7);
		}
		else
		{
			mmHelper.beginUserInitiatedSignIn();
		}
	}

}
