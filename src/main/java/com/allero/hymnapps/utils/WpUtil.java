/*
 * Holds app-wide static settings and drives the ad banner and in-app purchase popups.
 * initializeResource copies store and page values from string resources into static fields;
 * getAmazonAdsView re-reads them before it registers the app key and loads a banner into a
 * caller's layout. The two popup methods inflate a purchase layout, label and disable its buttons
 * from stored preference flags, and place the window at a view's screen position or at a dp
 * position. Their buy buttons call the initiate methods, which check ownership flags and then hand
 * a sku to the PurchaseHelper unless isAmazonApp is set.
 */
package com.allero.hymnapps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.allero.billing.Utils.PurchaseHelper;
import com.allero.hymnapps.R;
import com.allero.hymnapps.bible.BibleProcessor;
import app.util.NetUtils;

public class WpUtil {
	public static boolean isDebug = false;
	/**
	 * When true, both popups hide the ads-subscription row, and every initiate method skips the
	 * PurchaseHelper call.
	 */
	public static boolean isAmazonApp = false;
	/**
	 * Set to null when the amazonAppKey resource reads NONE; getAmazonAdsView then returns null
	 * without building a banner.
	 */
	public static String amazonAppKey = null;
	/**
	 * Overwritten by initializeResource with the resource value, or with null when the resource
	 * reads NONE.
	 */
	public static String amazonStore = "http://www.amazon.com/gp/mas/dl/android?p=com.allero.hymnapps&showAll=1";
	/**
	 * Unlike the two fields above, this keeps its default when the resource reads NONE.
	 */
	public static String facebookPage = "https://www.facebook.com/pages/Example-Page/000000000000000";
	
	/**
	 * Read by initiateRemoveAdsForEverPurchase to refuse a second one-time purchase.
	 */
	public static boolean isAdsLicensed = false;
	public static boolean validMusicLicense = false;
	private static final String tag = "WpUtil";
	public static BibleProcessor bibleProcessor = null;
	public static final int requestCode_sgviewer = 2001;
	public static final String musicFolder = "music";
	public static final String followTwitterLink="https://twitter.com/ExampleDeveloper";
	
	private Activity ctx = null;
	
	public  WpUtil(Activity act)
	{
		// Creating an instance loads the resource-backed static fields at once.
		ctx = act;
		initializeResource(act);
	}
	
	public static void initializeResource(Activity act)
	{
		// Each resource is compared to NONE ignoring case, so none, None and NONE all count as
		// unset.
		String tmp = act.getString(R.string.amazonAppKey);
		if (tmp.equalsIgnoreCase("NONE")){
			amazonAppKey = null;
			Log.d(tag,"amazonKey string resource not found, did you foget it?");
		} else {
			amazonAppKey = tmp;
		}
		tmp = act.getString(R.string.amazonStore);
		if(tmp.equalsIgnoreCase("NONE")){
			amazonStore = null;
			Log.d(tag,"amazonStore string resource not found, did you foget it?");
		}else{
			amazonStore = tmp;
		}
		tmp = act.getString(R.string.facebookPage);
		if(!tmp.equalsIgnoreCase("NONE")){
			facebookPage = tmp;
		}
	}
	public static boolean doesAdsSubcriptionExist(Activity act)
	{
		// True only when the adsSubscription setting was stored as true; both popups use the same
		// key to mark the yearly button owned.
		return NetUtils.getBooleanSetting(act, "adsSubscription", false);
	}
	public static boolean doesMusicSubscriptionExist(Activity act)
	{
		// Reads the key that also blocks both music purchases and marks the music subscription
		// button owned.
		return NetUtils.getBooleanSetting(act, "MusicSubscription", false);
	}

	public static AdLayout getAmazonAdsView(LinearLayout layout, Activity act)
	{
		// Shadows the class tag, so this method logs under its own tag.
		String tag = "amazonAds";
		AdLayout amazonAds = null;
		if (layout == null) {
			Log.d(tag, "layout should not be null exiting");
			return amazonAds;
		}
		// Re-reads the resources on every call, so the key check below works even if no WpUtil was
		// ever constructed.
		initializeResource(act);
		if(amazonAppKey == null){
			Log.d(tag, "getAmazonAdsView(...) amazonAppKey is null, did you forget to set it in String resource?, bad boy!");
			return amazonAds;
		}
		//1. set the application key
		AdRegistration.setAppKey(amazonAppKey);
		//2. add banner
		amazonAds = new AdLayout(act);
		// Timeout handed to the AdLayout for its ad request.
		amazonAds.setTimeout(11000);
		// The banner is added to the layout before loadAd, and the AdLayout is returned so callers
		// can keep or remove it.
		layout.addView(amazonAds);
		Log.d(tag, "getAmazonAdsView setup Amazon Ads layout.");
		amazonAds.loadAd(new AdTargetingOptions());
		Log.d(tag, "getAmazonAdsView just called loadAd");
		return amazonAds;

	}
	
	/**
	 * Show purchase options that includes remove ads forever and subscription
	 */
	public static void showRemoveAdsPurchase(final Activity act, View v, Point position, Point size, final PurchaseHelper purchaseHelper)
	{
		// v, position and size may each be null: v wins over position for placement, a null
		// position falls back to 20,75 dp, and a null size falls back to 300 by 365 dp.
		LayoutInflater layoutInflater 
		      = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupView = layoutInflater.inflate(R.layout.layout_remove_ads_purchase, null, false);
		// Only this row is null-checked; the three buttons below are used without checks, so the
		// layout must define them.
		LinearLayout layoutAdsSubsc = (LinearLayout)popupView.findViewById(R.id.layoutAdsSubcr);
		if(layoutAdsSubsc!=null && isAmazonApp)
			layoutAdsSubsc.setVisibility(View.GONE);
		Button butBuyForEver = (Button)popupView.findViewById(R.id.butBuyRmAdsForEver);
		Button butBuyYearly = (Button)popupView.findViewById(R.id.butRmAdsSubsc);
		Button butDismiss = (Button)popupView.findViewById(R.id.butPopupDismiss);
		// A string stored under each sku key, if there is one, goes before the Buy label; with
		// nothing stored the button reads just Buy.
		final String forever = NetUtils.getStringSetting(act, PurchaseHelper.removeAdsForEver, null);
		final String yearly = NetUtils.getStringSetting(act, PurchaseHelper.removeAdsSubsId, null);
		butBuyForEver.setText((forever!=null ? forever +" " : "") +act.getString(R.string.Buy));
		butBuyYearly.setText((yearly!=null ? yearly +" " : "") + act.getString(R.string.Buy));

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
		// Only a stored true marks the subscription owned; a missing key or false leaves the
		// button enabled.
		if(prefs.contains("adsSubscription") 
				&& prefs.getBoolean("adsSubscription",false)){
			butBuyYearly.setText(act.getString(R.string.owned));
			butBuyYearly.setEnabled(false);
		}
		// Here islicensed disables only the one-time button; showAllFeaturePurchase also disables
		// the yearly button on this flag.
		if(prefs.contains("islicensed") && prefs.getBoolean("islicensed", false)){
			butBuyForEver.setText(act.getString(R.string.owned));
			butBuyForEver.setEnabled(false);
		}

	    int[] location = new int[2];
	    // With an anchor view the popup uses that view's on-screen pixel position; otherwise
	    // position is read as dp and converted by dpToPx.
	    if(v!=null){
		    v.getLocationOnScreen(location);
		    Log.d(tag,"Got from view X: " + location[0]);
		    Log.d(tag,"Got from view Y: " + location[1]);
	    }else{
	    	int x = position!=null ? position.x : 20;
	    	int y = position!=null ? position.y : 75;
	    	location[0] = NetUtils.dpToPx(act, x);
	    	location[1] = NetUtils.dpToPx(act, y);
	    	Log.d(tag,"X: " + location[0]);
	    	Log.d(tag,"Y: " + location[1]);
	    }
	    
	    // Padding added to the content size: a null size gives 310 by 375 dp on a normal screen
	    // and 400 by 465 dp on an extra-large one, converted to pixels afterwards.
	    int offSet = 10;
	    if(NetUtils.isXLargeScreen(act))
	    	offSet = 100;
	    int w = size!=null ? size.x + offSet : 300 + offSet;
	    int h = size!=null ? size.y + offSet : 365 + offSet  ;
	    w = NetUtils.dpToPx(act, w);
	    h = NetUtils.dpToPx(act, h);

	    // The true argument makes the window focusable, so it takes input ahead of the activity
	    // beneath it.
	    final PopupWindow popWindow = new PopupWindow(popupView, 
	            w, h, true);  
	    popWindow.setFocusable(true);
	    popWindow.setOutsideTouchable(true);
	    popWindow.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.dialog_background1));
	    popWindow.setAnimationStyle(R.anim.zoom_exit);

	    // The view passed to showAtLocation only supplies the window to attach to; when v is null,
	    // the newly inflated popupView is passed instead.
	    if(v!=null)
	    	popWindow.showAtLocation(v, Gravity.TOP, location[0], location[1]);
	    else
		    popWindow.showAtLocation(popupView, Gravity.TOP, location[0], location[1]);
		
		// Listeners are attached after the popup is shown; only the dismiss button closes it, and
		// the buy clicks leave it open.
		butDismiss.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popWindow.dismiss();				
			}});
		
		butBuyForEver.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				initiateRemoveAdsForEverPurchase(act, purchaseHelper);				
			}});
		
		butBuyYearly.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The yearly purchase needs no activity because it shows no message of its own.
				initiateRemAdsYearlyPurchase(purchaseHelper);				
			}});
	}
	/**
	 * Show purchase option that include remove ads forever, remove ads subscription and addon music for offline use
	 */
	public static void showAllFeaturePurchase(final Activity act, View v, Point position, Point size, final PurchaseHelper purchaseHelper)
	{
		// Same placement and sizing as showRemoveAdsPurchase, but with the four-product layout, a
		// default height of 360 dp, and labels read directly from the default SharedPreferences.
		LayoutInflater layoutInflater 
		      = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupView = layoutInflater.inflate(R.layout.layout_addons_store_purchase, null, false);
		LinearLayout layoutAdsSubsc = (LinearLayout)popupView.findViewById(R.id.layoutAdsSubcr);
		if(layoutAdsSubsc!=null && isAmazonApp)
			layoutAdsSubsc.setVisibility(View.GONE);
		Button butBuyForEver = (Button)popupView.findViewById(R.id.butBuyRmAdsForEver);
		Button butBuyYearly = (Button)popupView.findViewById(R.id.butRmAdsSubsc);
		Button butDismiss = (Button)popupView.findViewById(R.id.butPopupDismiss);
		Button butBuyMusic = (Button)popupView.findViewById(R.id.butMusicAddon);
		Button butBuyMusicSubsc = (Button)popupView.findViewById(R.id.butMusicSubsc);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);
		
		final String forever = prefs.getString(PurchaseHelper.removeAdsForEver,null);
		final String yearly = prefs.getString(PurchaseHelper.removeAdsSubsId,null);
		final String music = prefs.getString(PurchaseHelper.skuMusicId, null);
		final String musicSubscr = prefs.getString(PurchaseHelper.skuMusicSubc, null);
		butBuyForEver.setText((forever!=null ? forever +" " : "") +act.getString(R.string.Buy));
		butBuyYearly.setText((yearly!=null ? yearly +" " : "") + act.getString(R.string.Buy));
		butBuyMusic.setText((music!=null ? music + " " : "") + act.getString(R.string.Buy));
		butBuyMusicSubsc.setText((musicSubscr!=null ? musicSubscr +" " : "") + act.getString(R.string.Buy));
		
		// A one-time ads licence disables both ad buttons but relabels only the one-time button
		// owned; a stored true adsSubscription then relabels the yearly one too.
		if(prefs.contains("islicensed") && prefs.getBoolean("islicensed", false)){
			butBuyForEver.setText(act.getString(R.string.owned));
			butBuyForEver.setEnabled(false);
			butBuyYearly.setEnabled(false);
		}
		if(prefs.contains("adsSubscription") 
				&& prefs.getBoolean("adsSubscription",false)){
			butBuyYearly.setText(act.getString(R.string.owned));
			butBuyYearly.setEnabled(false);
		}
		// No flag is checked for the one-time music button, so it stays enabled; when a music
		// licence or subscription is stored, initiateMusicFeaturePurchase shows a message instead
		// of buying.
		if(prefs.contains("MusicSubscription") 
				&& prefs.getBoolean("MusicSubscription",false)){
			butBuyMusicSubsc.setText(act.getString(R.string.owned));
			butBuyMusicSubsc.setEnabled(false);
		}
		
	    int[] location = new int[2];
	    if(v!=null){
		    v.getLocationOnScreen(location);
		    Log.d(tag,"Got from view X: " + location[0]);
		    Log.d(tag,"Got from view Y: " + location[1]);
	    }else{
	    	int x = position!=null ? position.x : 20;
	    	int y = position!=null ? position.y : 75;
	    	location[0] = NetUtils.dpToPx(act, x);
	    	location[1] = NetUtils.dpToPx(act, y);
	    	Log.d(tag,"X: " + location[0]);
	    	Log.d(tag,"Y: " + location[1]);
	    }
	    
	    // For example, a size of 280 by 340 on an extra-large screen gives 380 by 440 dp before
	    // conversion.
	    int w,h,offSet = 10;
	    if(NetUtils.isXLargeScreen(act))
	    	offSet = 100;
	    w = size!=null ? size.x + offSet : 300 + offSet;
	    h = size!=null ? size.y + offSet : 360 + offSet  ;
	    w = NetUtils.dpToPx(act, w);
	    h = NetUtils.dpToPx(act, h);
	    Log.d(tag,"w: " + w +"  h:" + h);

	    final PopupWindow popWindow = new PopupWindow(popupView, 
	            w, h, true);  
	    popWindow.setFocusable(true);
	    popWindow.setOutsideTouchable(true);
	    popWindow.setBackgroundDrawable(act.getResources().getDrawable(R.drawable.dialog_background1));
	    popWindow.setAnimationStyle(R.anim.zoom_exit);

	    if(v!=null)
	    	popWindow.showAtLocation(v, Gravity.TOP, location[0], location[1]);
	    else
		    popWindow.showAtLocation(popupView, Gravity.TOP, location[0], location[1]);

		butDismiss.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				popWindow.dismiss();				
			}});
		
		butBuyForEver.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				initiateRemoveAdsForEverPurchase(act, purchaseHelper);							
			}});
		
		butBuyYearly.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				initiateRemAdsYearlyPurchase(purchaseHelper);							
			}});

		butBuyMusic.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The sku is passed explicitly, and initiateMusicFeaturePurchase buys whatever sku
				// it is given.
				initiateMusicFeaturePurchase(act,PurchaseHelper.skuMusicId,purchaseHelper);
			}});
		
		butBuyMusicSubsc.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				initiateMusicSubcriptionPurchase(act,purchaseHelper);
			}});
	}	
	/**
	 * Purchase music feature
	 */
	public static void initiateMusicFeaturePurchase(Activity act,String sku, PurchaseHelper purchaseHelper)
	{
		// A stored music licence and a music subscription both count as owning music, so either
		// one blocks this purchase and shows validLicenseMsg.
		if(NetUtils.getBooleanSetting(act, "validMusicLicense", false) || 
				NetUtils.getBooleanSetting(act, "MusicSubscription", false)){
			NetUtils.showMessageDialog(act.getString(R.string.validLicenseMsg), act);
			return;
		}			
		if (isAmazonApp)
		{

		}
		else 
		{
			// When isAmazonApp is set or the helper is null, the call returns without buying or
			// showing a message.
			if (purchaseHelper!=null)
			{
				purchaseHelper.setSettingKeyValue("validMusicLicense", true);
				purchaseHelper.makePurchaseBySku(sku);
				
			}
		}
	}
	/**
	 * Subscribe to music feature
	 */
	public static void initiateMusicSubcriptionPurchase(Activity act,PurchaseHelper purchaseHelper)
	{
		// Uses the same guard as the one-time music purchase, so owning either product blocks
		// subscribing too.
		if(NetUtils.getBooleanSetting(act, "validMusicLicense", false) || 
				NetUtils.getBooleanSetting(act, "MusicSubscription", false)){
			NetUtils.showMessageDialog(act.getString(R.string.validLicenseMsg), act);
			return;
		}			
		if (isAmazonApp)
		{

		}
		else 
		{
			if (purchaseHelper!=null)
			{
				purchaseHelper.makePurchaseBySku(PurchaseHelper.skuMusicSubc);
				
			}
		}
		
	}
	
	public static void  initiateRemoveAdsForEverPurchase(Activity act,PurchaseHelper purchaseHelper) {
		// Unlike the music methods, ownership here comes from the static field, not from a stored
		// setting.
		if(isAdsLicensed){
			NetUtils.showMessageDialog(act.getString(R.string.AdsAlreadyPurchaseMsg), act);
			return;
		}			
		if (isAmazonApp)
		{
			Log.d(tag,"initiateRemoveAdsForEverPurchase() amazon not yet implemented");
		}
		else 
		{
			if (purchaseHelper!=null)
			{
				purchaseHelper.setSettingKeyValue("islicensed", true);
				purchaseHelper.makePurchaseBySku(PurchaseHelper.removeAdsForEver);
			}
		}
	}

	public static void  initiateRemAdsYearlyPurchase(PurchaseHelper purchaseHelper) {
		// There is no ownership check here; the popups prevent repeat buys by disabling the yearly
		// button based on the stored flags.
		if (isAmazonApp)
		{
			Log.d(tag,"initiateRemAdsYearlyPurchase() amazon not yet implemented");

		}
		else 
		{
			if (purchaseHelper!=null)
			{
				purchaseHelper.setSettingKeyValue(null, true);
				purchaseHelper.makePurchaseBySku(PurchaseHelper.removeAdsSubsId);
			}
		}
	}	
	
}
