/*
 * Loads Old and New Testament book and chapter data from two asset files into maps keyed by book
 * name, then shows it as two chained popups: a book grid and a chapter grid. processOldTestament
 * and processNewTestament must both run before showBookChapterChoice, which reads both maps.
 * Picking a book records it in defaultSchema and in the saved "lastBookName" setting, then opens
 * the chapter popup. Picking a chapter builds a "Book chapter:1" reference and hands it to an
 * external app through an intent. Each popup's title label leads back to the other popup.
 */
package com.allero.hymnapps.bible;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allero.hymnapps.R;
import app.util.NetUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class BibleProcessor {
	private static String tag = "BibleProcessor";
	Context ctx = null;
	/**
	 * Both maps stay null until the matching process method runs; their keys are trimmed book
	 * names.
	 */
	private HashMap<String, BibleSchema> mapOldTestament = null;
	private HashMap<String, BibleSchema> mapNewTestament = null;
	/**
	 * Set from the saved setting when the book popup opens, then replaced by a book name or a
	 * "Book chapter:1" string when a selection is made.
	 */
	private String bibleRef = null;
	@SuppressWarnings("unused")
	private int chapSelection = -1;
	/**
	 * The book the chapter popup works on. It persists across popups, starts as the first sorted
	 * book and changes on each book click.
	 */
	BibleSchema defaultSchema = null;
	
	private String oldTestament = "old_testament.txt";
	private String newTestament = "new_testament.txt";

	public BibleProcessor(Context c) {
		this.ctx = c;
	}

	/**
	 * Clearing keeps the same map instance, so a reload drops old entries before the file is
	 * parsed again.
	 */
	public void processOldTestament() {
		if (mapOldTestament != null) {
			mapOldTestament.clear();
		}
		else {
			mapOldTestament = new HashMap<String, BibleSchema>();
		}
		
		processSchemaFile(oldTestament);
		Log.d(tag, "processOldTestament() after calling processSchemaFile : " + mapOldTestament.size());
	}

	public void processNewTestament() {
		if (mapNewTestament != null) {
			mapNewTestament.clear();
		}
		else {
			mapNewTestament = new HashMap<String, BibleSchema>();
		}
		processSchemaFile(newTestament);
	}

	/**
	 * Expects the target map to exist already, so call it through processOldTestament or
	 * processNewTestament. Any file name other than the New Testament one fills the Old Testament
	 * map. Any exception is logged and swallowed, leaving whatever rows were read before it.
	 */
	public void processSchemaFile(String fileName) {
		try {
			InputStream inputStream = ctx.getAssets().open(fileName);
			if (inputStream != null) {
				Log.d(tag, " processSchemaFile() schema file opened. " + fileName);
				HashMap<String, BibleSchema> map = null;
				if (fileName.equals(newTestament)) {
					map = this.mapNewTestament;
				}
				else {
					map = this.mapOldTestament;
				}
				
				BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
				String line = rd.readLine();
				while (line != null) {
					BibleSchema schema = null;
					// A line needs at least four '~' fields or it is skipped. Taking each value
					// after its last ':', the line "b:Name=5~m:50~c:3~v:24" gives book Name with
					// ID 5, 50 chapters, and chapter 3 holding 24 verses.
					String[] parts = line.split("~");
					if (parts.length > 3) {
						String tmpBook = NetUtils.substringAfterLast(parts[0], ":");
						String idSeparator = "=";
						int idx = tmpBook.indexOf(idSeparator);
						int bookID = -1;
						// Without '=' the book keeps ID -1, so it sorts ahead of every book that
						// has a real ID.
						if (idx > -1) {
							// Parsing the book ID.
							bookID = this.getNum(NetUtils.substringAfterLast(tmpBook, "="));
							tmpBook = tmpBook.substring(0, idx);
						}
						tmpBook = tmpBook.trim();   // Remove leading and ending space.

						// Several lines for one book merge into one schema. Each line adds a
						// chapter, the ID comes only from the line that creates the schema, and
						// maxChapter takes the last value that parses.
						if (map.containsKey(tmpBook)) {
							schema = map.get(tmpBook);
						}
						else {
							schema = new BibleSchema();
							schema.bookname = tmpBook;
							// Assign the book id when available.
							if (bookID > -1) {
								schema.bookId = bookID;
							}
							schema.chapterToVersesMap = new HashMap<Integer, Integer>();
							map.put(schema.bookname, schema);
						}

						String tmpMaxCh = NetUtils.substringAfterLast(parts[1], ":");
						// A value that does not parse comes back as -1 and leaves the earlier
						// maxChapter in place.
						int mxChapters = this.getNum(tmpMaxCh);
						if (mxChapters > -1) {
							schema.maxChapter = mxChapters;
						}
						String chpIdString = NetUtils.substringAfterLast(parts[2], ":");
						int chapterId = this.getNum(chpIdString);
						// Chapter 0 is accepted. A chapter number that does not parse drops the
						// row's verse count, but a verse count that does not parse is still stored
						// as -1.
						if (chapterId > -1) {
							String vCountString = NetUtils.substringAfterLast(parts[3], ":");
							int verseCount = this.getNum(vCountString);
							schema.chapterToVersesMap.put(chapterId, verseCount);
						}
					}
					line = rd.readLine(); // Read New line
				}

				inputStream.close();
				rd.close();
				Log.d(tag, "map created : " + map);
			}
		} catch (Exception ex) {
			Log.d(tag, "processSchemaFile() failed " + ex.toString());
		}
	}

	/**
	 * Returns -1 when the trimmed text is not an integer, so a -1 written in the file looks the
	 * same as a bad value.
	 */
	public int getNum(String text) {
		int val = -1;
		try {
			val = Integer.parseInt(text.trim());
		}
		catch (NumberFormatException ex) {
		}
		return val;
	}

	/**
	 * Shows the book picker popup. With no anchor view, the position defaults to 20,75 and the
	 * size to 345x350 plus a screen-size offset, for example 345+100=445 on a large screen.
	 */
	public void showBookChapterChoice(final View v, Point position, Point size) {
		Log.d(tag, "showBookChapterChoice started");
		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View inflatedView = layoutInflater.inflate(R.layout.layout_book_chapter_selection, null, false);

		GridView grid = (GridView) inflatedView.findViewById(R.id.gridBooks);
		final TextView txtChapter = (TextView) inflatedView.findViewById(R.id.txtChapterSel);
		TextView txtTitle = (TextView) inflatedView.findViewById(R.id.txtBooksSel);
		TextView txtVerse = (TextView) inflatedView.findViewById(R.id.txtVerseSel);
		TextView txtCancel = (TextView) inflatedView.findViewById(R.id.txtCancel);
		TextView txtSelect = (TextView) inflatedView.findViewById(R.id.txtSelect);
		
		if (txtVerse != null) {
			txtVerse.setVisibility(View.GONE);
		}
		if (txtSelect != null) {
			txtSelect.setVisibility(View.GONE);
		}
		
		if (txtTitle != null) {
			txtTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
		}
		if (txtChapter != null) {
			txtChapter.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		}
		
		// The large-screen check runs first, so a device that matches both gets 100, not 150.
		int offSet = 15;
		if (NetUtils.isLargeScreen(ctx)) {
			offSet = 100;
		}
		else if (NetUtils.isXLargeScreen(ctx)) {
			offSet = 150;
		}
		Log.d(tag, "offSet is: " + offSet);

		int[] location = new int[2];

		// With an anchor view the popup is placed from that view's screen position; the dp
		// conversion applies only to the fallback position.
		if (v != null) {
			v.getLocationOnScreen(location);

			Log.d(tag, "Got from view X: " + location[0]);
			Log.d(tag, "Got from view Y: " + location[1]);
		}
		else {		// Used when it is not called from a view.
			// Convert it from an absolute value
			location[0] = NetUtils.dpToPx((Activity) ctx, position != null ? position.x : 20);
			location[1] = NetUtils.dpToPx((Activity) ctx, position != null ? position.y : 75);
			Log.d(tag, "X: " + location[0]);
			Log.d(tag, "Y: " + location[1]);
		}

		// dpToPx takes the context as an Activity, so ctx must be one. A size that is passed in
		// also gets the offset: 300x300 on a normal screen gives 315x315 dp.
		int w = NetUtils.dpToPx((Activity) ctx, size != null ? ((size.x + offSet)) : 345 + offSet);
		int h = NetUtils.dpToPx((Activity) ctx, size != null ? ((size.y + offSet)) : 350 + offSet);

		final ArrayList<BibleSchema> books = new ArrayList<BibleSchema>();
		
		Log.d(tag, "show old testament books first.");
		// Map iteration order is arbitrary, so the sort below alone sets the grid order.
		for (String key : mapOldTestament.keySet()) {
			Log.d(tag, "showBookChapterChoice Key: " + key);
			books.add(mapOldTestament.get(key));
		}
		Log.d(tag, "Show New testament next.");
		for (String key : mapNewTestament.keySet()) {
			books.add(mapNewTestament.get(key));
		}
		// Sort the books nicely
		Collections.sort(books, new BibleSchemaComparator());
		
		ListBibleBooksAdapter adapter = new ListBibleBooksAdapter(books, ctx);
		grid.setAdapter(adapter);
		// Setting a background drawable together with outside-touchable lets a tap outside the
		// popup close it.
		final PopupWindow popWindow = new PopupWindow(inflatedView, w, h, true);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		Drawable drawable = ctx.getResources().getDrawable(R.drawable.dialog_background1);
		popWindow.setBackgroundDrawable(drawable);
		
		if (v != null) {
			// With an anchor, the view's height is added to y so the popup opens just below the
			// view.
			popWindow.showAtLocation(inflatedView, Gravity.TOP, location[0], location[1] + v.getHeight());
		}
		else {
			popWindow.showAtLocation(inflatedView, Gravity.TOP, location[0], location[1]);
		}
		
		if (txtCancel != null) {
			txtCancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popWindow.dismiss();
				}
			});
		}

		// Only the first opening picks a default, the first book after sorting. Later calls keep
		// the last clicked book.
		if (defaultSchema == null) {
			defaultSchema = books.get(0);
		}
		
		// The saved name only sets bibleRef. The chapter link below still opens defaultSchema.
		bibleRef = NetUtils.getStringSetting(ctx, "lastBookName", defaultSchema.bookname);
		if (txtChapter != null) {
			txtChapter.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					popWindow.dismiss();
					Log.d(tag, "showBookChapterChoice popWindow dismissed");
					// v is the original anchor, so the chapter popup opens where this one was.
					// Without an anchor, the default position and size are used because none are
					// passed.
					showChapterChoice(v, defaultSchema, null, null);
				}
			});
		}

		grid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// getItem yields null past the end of the list, hence the check.
				BibleSchema b = (BibleSchema) parent.getItemAtPosition(position);
				if (b != null) {
					bibleRef = b.bookname;
					defaultSchema = b;
					popWindow.dismiss();
					Log.d(tag, "showBookChapterChoice popWindow dismissed");
					showChapterChoice(v, b, null, null);
					// The choice is saved after the chapter popup is shown, and the next book
					// popup reads it as lastBookName.
					NetUtils.saveStringSetting(ctx, "lastBookName", b.bookname);
				}
			}
		});
	}

	/**
	 * Reuses the book popup layout with the verse and select labels hidden and the chapter label
	 * bold to mark the current step. Returns at once when the book is null.
	 */
	private void showChapterChoice(final View v, BibleSchema selBook, Point position, Point size) {
		Log.d(tag, "showChapterChoice started");
		if (selBook == null) {
			Log.d(tag, "selBook cannot be null exiting.");
			return;
		}

		LayoutInflater layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		View inflatedView = layoutInflater.inflate(R.layout.layout_book_chapter_selection, null, false);

		GridView grid = (GridView) inflatedView.findViewById(R.id.gridBooks);
		TextView txtTitle = (TextView) inflatedView.findViewById(R.id.txtBooksSel);
		TextView txtCancel = (TextView) inflatedView.findViewById(R.id.txtCancel);
		TextView txtSelect = (TextView) inflatedView.findViewById(R.id.txtSelect);
		TextView txtChapter = (TextView) inflatedView.findViewById(R.id.txtChapterSel);
		TextView txtVerse = (TextView) inflatedView.findViewById(R.id.txtVerseSel);
		
		if (txtVerse != null) {
			txtVerse.setVisibility(View.GONE);
		}
		if (txtSelect != null) {
			txtSelect.setVisibility(View.GONE);
		}
		if (txtChapter != null) {
			txtChapter.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
		}
		
		int offSet = 15;
		if (NetUtils.isLargeScreen(ctx)) {
			offSet = 100;
		}
		else if (NetUtils.isXLargeScreen(ctx)) {
			offSet = 150;
		}

		Log.d(tag, "offSet is: " + offSet);

		int[] location = new int[2];
		if (v != null) {
			v.getLocationOnScreen(location);
			Log.d(tag, "Got from view X: " + location[0]);
			Log.d(tag, "Got from view Y: " + location[1]);
		}
		else {
			// Convert it from an absolute value
			location[0] = NetUtils.dpToPx((Activity) ctx, position != null ? position.x : 20);
			location[1] = NetUtils.dpToPx((Activity) ctx, position != null ? position.y : 75);
			Log.d(tag, "X: " + location[0]);
			Log.d(tag, "Y: " + location[1]);
		}

		// Defaults are 305x310 dp plus the same screen offset, slightly smaller than the book
		// popup.
		int w = NetUtils.dpToPx((Activity) ctx, size != null ? ((size.x + offSet)) : 305 + offSet);
		int h = NetUtils.dpToPx((Activity) ctx, size != null ? ((size.y + offSet)) : 310 + offSet);

		final ListChapterAdapter adapter = new ListChapterAdapter(ctx, selBook.chapterToVersesMap);
		grid.setNumColumns(3);
		grid.setAdapter(adapter);

		final PopupWindow popWindow = new PopupWindow(inflatedView, w, h, true);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
        Drawable d = ctx.getResources().getDrawable(R.drawable.dialog_background1);
        popWindow.setBackgroundDrawable(d);
        popWindow.setAnimationStyle(R.style.ZoomAnimation);
        
		if (v != null) {
			popWindow.showAtLocation(inflatedView, Gravity.TOP, location[0], location[1] + v.getHeight());
		}
		else {
			popWindow.showAtLocation(inflatedView, Gravity.TOP, location[0], location[1]);
		}
        
        // The title label leads back to the book popup with the same anchor and the default
        // placement.
        if (txtTitle != null) {
        	txtTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			txtTitle.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					popWindow.dismiss();
					showBookChapterChoice(v, null, null);
				}
			});
		}
		
		if (txtCancel != null) {
			txtCancel.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					popWindow.dismiss();
				}
			});
		}

		if (txtSelect != null) {
			txtSelect.setOnClickListener(new OnClickListener() {
				public void onClick(final View view) {
					popWindow.dismiss();
				}
			});
		}

		grid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long arg3) {
				// getItem gives -1 past the end, and that value is skipped. The book name comes
				// from defaultSchema, which a grid click sets before opening this popup, so
				// chapter 3 of Name gives "Name 3:1". This popup stays open after the launch.
				int chapterId = adapter.getItem(position);
				if (chapterId > -1) {
					bibleRef = defaultSchema.bookname + " " + chapterId + ":1";
					openBibleCompanion(bibleRef);
				}
			}
		});
	}

	/**
	 * Launches whatever app handles the hbc scheme, with the reference as an extra. If no app
	 * handles it, that is only logged.
	 */
	private void openBibleCompanion(String reference) {
		final String LAUNCH_URI = "hbc://holybiblecompanion";
		Uri launchUri = Uri.parse(LAUNCH_URI);
		Intent i = new Intent(Intent.ACTION_VIEW, launchUri);
		i.putExtra("reference", reference);
		i.setData(launchUri);
		try {
			ctx.startActivity(i);
		} catch (ActivityNotFoundException ex) {
			Log.d(tag, "openBibleCompanion() no app for " + LAUNCH_URI + ": " + ex.toString());
		}
	}
}
