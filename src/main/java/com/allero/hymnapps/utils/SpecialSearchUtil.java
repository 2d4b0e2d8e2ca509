/*
 * Shows a popup where the user types a song number or title, then searches either one book or
 * every book for matching songs. Callers supply the songs with setSongList or setMap and then open
 * the popup with a showSearchPopup overload. handleViewEvents wires up the buttons, and
 * performTitleSearch reads songList, allBooksMap and txtMsg when the search button is pressed.
 * Matches are sent to SongPickerActivity for a result; when nothing matches, a message is shown in
 * the popup instead.
 */
package com.allero.hymnapps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.allero.hymnapps.R;
import com.allero.hymnapps.SongPickerActivity;
import com.allero.praiseenginelib.PraiseItem;
import app.util.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecialSearchUtil 
{
	private final String tag = "SpecialSearchUtil";
	private Activity ctx = null;
	/**
	 * Only whether this is null matters here: with no book, the popup label switches to the global
	 * search text. showSearchPopup never resets it to null, so a book from an earlier call carries
	 * over.
	 */
	PraiseItem book = null;
	/**
	 * When this is non-null, only this list is searched and allBooksMap is ignored, even if both
	 * are set.
	 */
	ArrayList<PraiseItem> songList = null;
	PopupWindow popWindow = null;
	TextView txtMsg = null;
	HashMap<String, ArrayList<PraiseItem>> allBooksMap = null;
	
	public SpecialSearchUtil(Activity activity)
	{
		ctx = activity;
	}

	public void setMap(HashMap<String, ArrayList<PraiseItem>> map)
	{
		allBooksMap = map;
	}
	
	public void setSongList(ArrayList<PraiseItem> list)
	{
		songList = list;
		if (songList != null)
		{
			Log.d(tag, "Song List size to search: " + songList.size());
		}
	}
	
	/**
	 * Without an anchor view, the position defaults to 20, 75, and without a size the popup
	 * defaults to 330 by 260. Defaults and caller values alike pass through NetUtils.dpToPx.
	 */
	public void showSearchPopup(View v, PraiseItem p, Point position, Point size)
	{
		if (p != null) book = p;
		
		PopupWindow pw;
		View popUpView;
		popUpView = ((LayoutInflater)ctx.getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE)).inflate
		        (R.layout.layout_search_song,
		         null,
		         false);
		
		
		int[] coordinates = new int[2];
		
		if (v != null)
		{			
			// These are the anchor's screen coordinates. The popup is later shown lower by the
			// anchor's height so that it sits just below it.
			v.getLocationOnScreen(coordinates);
			Log.d(tag, "Got from view X: " + coordinates[0]);
			Log.d(tag, "Got from view Y: " + coordinates[1]);
		} else {
			coordinates[0] = NetUtils.dpToPx(ctx, (position != null) ? position.x : 20);
			coordinates[1] = NetUtils.dpToPx(ctx, (position != null) ? position.y : 75);

			Log.d(tag, "X: " + coordinates[0]);
			Log.d(tag, "Y: " + coordinates[1]);
		}		
		
		int h = NetUtils.dpToPx(ctx, (size != null) ? size.y : 260);
		int w = NetUtils.dpToPx(ctx, (size != null) ? size.x : 330);
		
		pw = new PopupWindow(popUpView,
				 w, h, 
		              true); 
		
		// An outside-touchable popup with a background drawable is dismissed by a tap outside it.
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.dialog_background1));
		pw.setAnimationStyle(R.anim.zoom_exit);
		
		if (v != null)
		{
			pw.showAtLocation(popUpView, Gravity.TOP, coordinates[0],coordinates[1] + v.getHeight()); // just below the anchor view
		} else
		{
			pw.showAtLocation(popUpView, Gravity.TOP, coordinates[0],coordinates[1]);
		}
		
		// event handling...
		handleViewEvents(popUpView);
		
		// This is assigned after the listeners are attached. That works because the cancel button
		// reads it only when clicked, by which time it is set.
		popWindow = pw;
	}
	
	/**
	 * Shows the same popup, but its size comes from the screen class rather than from the caller,
	 * and the offset without an anchor is 20, 70.
	 */
	public void showSearchPopup(View v, PraiseItem p)
	{
		if (p != null) book = p;
		
		PopupWindow pw;
		View popUpView;
		popUpView = ((LayoutInflater)ctx.getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE)).inflate
		        (R.layout.layout_search_song,
		         null,
		         false);
		
		
		/////  Get Device dimensions //////////////
		ctx.getWindowManager().getDefaultDisplay();
		
		Point size = new Point();
		
		 // These metrics are only logged; they do not affect the popup size.
		 DisplayMetrics displaymetrics = NetUtils.getDisplayMetrics(ctx);
		 size.x = displaymetrics.widthPixels;
		 size.y = displaymetrics.heightPixels;
		 Log.d(tag, "metrics w: " + size.x + " h: " + size.y);
		 
		int[] coordinates = new int[2];
		
		if (v != null)
		{			
			v.getLocationOnScreen(coordinates);
			Log.d(tag, "Got from view X: " + coordinates[0]);
			Log.d(tag, "Got from view Y: " + coordinates[1]);
		} else {
			coordinates[0] = NetUtils.dpToPx(ctx, 20);
			coordinates[1] = NetUtils.dpToPx(ctx, 70);

			Log.d(tag, "X: " + coordinates[0]);
			Log.d(tag, "Y: " + coordinates[1]);
		}		
		
		// Popup grows with the device size class
		int h = 255;
		int w = 320;
		// From a base of 320 by 255, large screens get 370 by 305, xlarge screens get 420 by 355,
		// and all others get 330 by 265, all before NetUtils.dpToPx.
		if (NetUtils.isLargeScreen(ctx))
		{
			h += 50;
			w += 50;
		} else if (NetUtils.isXLargeScreen(ctx))
		{
			h += 100;
			w += 100;
		} else {
			h += 10;
			w += 10;
		}
		
		
		h = NetUtils.dpToPx(ctx, h);
		w = NetUtils.dpToPx(ctx, w);
		
		pw = new PopupWindow(popUpView,
				 w,
				 h,
			              true); 
			
		pw.setFocusable(true);
		pw.setOutsideTouchable(true);
		pw.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.dialog_background1));
		pw.setAnimationStyle(R.anim.zoom_exit);
		
		if (v != null)
		{
			pw.showAtLocation(popUpView, Gravity.TOP, coordinates[0],coordinates[1] + v.getHeight()); // just below the anchor view
		} else
		{
			pw.showAtLocation(popUpView, Gravity.TOP, coordinates[0],coordinates[1]);
		}
		
		// event handling...
		handleViewEvents(popUpView);
		
		popWindow = pw;
	}	

	private void handleViewEvents(View v)
	{
		Button searchBut = (Button)v.findViewById(R.id.butSearchGo);
		Button cancelBut = (Button)v.findViewById(R.id.butSearchCancel);
		final EditText txtSearch = (EditText)v.findViewById(R.id.txtSearchEdit1);
		TextView txtSearchLabel = (TextView)v.findViewById(R.id.txtSearchLabel);
		// Kept in a field so that performTitleSearch can show the hint and the not-found error in
		// this popup.
		txtMsg = (TextView)v.findViewById(R.id.txtSearchMsg);
		
		if (book == null && txtSearchLabel != null)
		{
			txtSearchLabel.setText(ctx.getText(R.string.globalSearchLabel));
		}
		
		
		if (cancelBut != null)
		{
			cancelBut.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					if (popWindow != null) 
					{
						popWindow.dismiss();
					}
					
				}
				
			});
		}
		
		
		if (searchBut != null)
		{
			searchBut.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					if (txtSearch  != null)
					{
						Editable editable = txtSearch.getText();
						if (editable != null)
						{
							String txt = editable.toString();
							// An empty field shows a prompt instead of searching; any non-empty
							// text runs the search at once.
							if (txt.length() > 0)
							{
								performTitleSearch(txt);
							} else {
								txtMsg.setText("Please enter the song number, a title or Part of a title to search");
							}
						} else {
							txtMsg.setText("Please enter the song number, a title or Part of a title to search");
						}
						
					}
				}				
			});
		}
	}
	
	/**
	 * Matches each song's toString() text against the term with NetUtils.matchesTitle and collects
	 * every hit, in list order.
	 */
	private void performTitleSearch(String searchTerm)
	{	
		Log.d(tag, "performTitleSearch Term: " + searchTerm);
		if (txtMsg != null)
		{
			txtMsg.setTypeface(Typeface.DEFAULT);
			txtMsg.setText(ctx.getText(R.string.searchTextHint));
		}
		
		ArrayList<PraiseItem> resultList = new ArrayList<PraiseItem>();
		
		
		if (songList != null)
		{
			// Do single book search
			for (PraiseItem p: songList)
			{
				if (NetUtils.matchesTitle(p.toString(), searchTerm))
				{
					resultList.add(p);
				}
			}
			
		} else {
			
			// Do search on all books
			if (allBooksMap != null && allBooksMap.size() > 0)
			{
				// HashMap order is not fixed, so results are grouped by book, with the books in no
				// set order.
				for(String key: allBooksMap.keySet())
				{
					// The key that equals the favourites title, ignoring case, is skipped, so
					// songs listed under it are not searched.
					if (key.equalsIgnoreCase(ctx.getString(R.string.favoriteTitle)) == false)
					{
						ArrayList<PraiseItem> tmpList = allBooksMap.get(key);
						for (PraiseItem song: tmpList)
						{
							if (NetUtils.matchesTitle(song.toString(), searchTerm))
							{
								resultList.add(song);
							}
						}
					}
				}
			} else {
				// With neither source set, the search ends here without any message to the user.
				Log.d(tag, "Global search but allBooksMap is null - should not happen");
				return;
			}
		}
		
		if (resultList.size() > 0)
		{
			Intent i = new Intent(ctx, SongPickerActivity.class);
			// The whole ArrayList goes in as a Serializable extra, so each PraiseItem must be
			// serializable for it to reach SongPickerActivity.
			i.putExtra("songList", resultList);
			// The activity receives the outcome in onActivityResult, with
			// WpUtil.requestCode_sgviewer as the request code.
			ctx.startActivityForResult(i, WpUtil.requestCode_sgviewer);
		} else {
			if (txtMsg != null)
			{
				// Not-found feedback is given only when txtMsg was found in the layout.
				Toast.makeText(ctx, ctx.getText(R.string.txtSongTitleNotFound), Toast.LENGTH_SHORT).show();
				txtMsg.setError(ctx.getText(R.string.txtSongTitleNotFound));
			}
		}
	}
}
