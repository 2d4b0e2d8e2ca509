/*
 * Builds the list of hymn books shown on the book screen and renders each one as a row. The
 * constructor calls initialize, which reads the asset booklist.txt line by line, turns each data
 * line into a PraiseItem, and caches drawable ids for any cover image it names in imgTable. It
 * then adds a Favorites row. getView reads praiseList and imgTable to fill recycled rows.
 * initializeOld and the getViewOptimizedOld and getViewOld renderers are alternate paths that
 * getView does not call.
 */
package com.allero.hymnapps;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allero.praiseenginelib.FavoriteCls;
import com.allero.praiseenginelib.PraiseItem;
import app.util.NetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

public class ListBookSongAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index 0 is the default book icon and index 1 is the favorites icon.
     */
    private Integer[] mThumbIds = {
            R.drawable.bible2, R.drawable.heart_blue
    };
    private ArrayList<PraiseItem> praiseList;
    /**
     * Maps a book's imgUrl, with its extension, to the drawable id found for it. Only positive ids
     * are stored.
     */
    private Hashtable<String, Integer> imgTable;

    /**
     * initialize handles IOException itself. Any other exception is printed here, so construction
     * never fails because of the booklist.
     */
    public ListBookSongAdapter (Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        try {
            initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize() {
    	
        // Reading continues until readLine returns null. A url line sets the base for the data
        // lines after it, so line order in booklist.txt matters.
        AssetManager asset = mContext.getAssets();
        String url = "";
        String line;
        PraiseItem p;

        // Both collections are created before the asset is opened. If opening fails, getCount
        // still sees an empty list instead of null.
        praiseList = new ArrayList<>();
        imgTable = new Hashtable<>();
        
        try (InputStream is = asset.open("booklist.txt")) {
            if (is != null) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                
                line = rd.readLine();
                if (line != null) {

                    while (line != null ) {
                    	line = line.trim();
                    	if (line.startsWith("#")) {
                    		// do nothing with comment lines
                        } else if (line.startsWith("url")) {
                            // set the global url for all books that follow
                            url = line.substring(line.indexOf("=") + 1);
                        } else {
                            p = new PraiseItem();
                            // A data line needs at least three "~" fields, or it is skipped; a
                            // blank line splits to one field. For example,
                            // "Hymns~pdf~hymns~cover.png" gives title and bookName "Hymns", type
                            // "pdf", fileName and folder "hymns", and imgUrl "cover.png".
                            String []ar = line.split("~");
                            if (ar.length > 2) {
	                            p.title = ar[0];
	                            p.bookName = ar[0];
	                            p.type = ar[1];
	                            p.fileName = ar[2];
	                            p.folder = ar[2];
                                // A url value of zero or one character leaves bookUrl unset. With
                                // "url=abc/", fileName "hymns" gives bookUrl "abc/hymns".
                                if (url.length() > 1) {
	                                p.bookUrl = url + p.fileName; 
                                }
                                if (ar.length > 3) {
                                    // The text before the first dot names the drawable.
                                    // "cover.png" becomes "cover", "a.b.png" becomes "a", and a
                                    // name without a dot is used whole.
                                    p.imgUrl = ar[3];
                                    // look up the drawable resource id and cache it by image name
                                    String resName = ar[3].indexOf(".") < 0 ? ar[3] : ar[3].substring(0, ar[3].indexOf("."));
                                    Log.d("ListBookSongAdapter", "Res name: " + resName);
                                    int resId = NetUtils.getResourceId(mContext, "drawable", resName, -1);
                                    // A non-positive id is not cached, so the row later falls back
                                    // to mThumbIds[0].
                                    if (resId > 0) {
                                        imgTable.put(p.imgUrl, resId);
                                    }
                                }

                                praiseList.add(p);
                            }
                        } 
                        // read the next line
                        line = rd.readLine();
                    }
                }

                // If reading or parsing throws, the try still closes the asset stream.
                rd.close();
                is.close();
                
                // add My Favorites item to array list
                FavoriteCls favoriteCls = new FavoriteCls(mContext, mContext.getString(R.string.favorityFile));
                
                PraiseItem pFavorites = new PraiseItem();
                // getViewOptimized matches this category to give the row the heart icon.
                pFavorites.category = "Favorites";
                pFavorites.title = mContext.getString(R.string.favoriteTitle);
                pFavorites.fileName = "favorites";
                
                ArrayList<PraiseItem> list = favoriteCls.getList();
                // If there are saved favorites, the row is inserted at index 0 and every book
                // shifts down one position. If there are none, it is appended after the last book.
                if ((list != null) && (list.size() > 0)) {
                    praiseList.add(0, pFavorites);
                } else {
                    praiseList.add(pFavorites);
                }
                
            }
        } catch (IOException ioe) {
            // The list keeps whatever was added before the failure. A failure while reading means
            // no Favorites row is added.
            Log.d("initialize", "Exception: " + ioe.toString());
        }
    }
    
    // older version: no image lookup, and favorites always go last
    public void initializeOld() {

        // Parses the same file format without the image lookup. It always appends the Favorites
        // row last and leaves its category unset.
        AssetManager asset = mContext.getAssets();
        String url = "";
        String line;
        PraiseItem p;

        praiseList = new ArrayList<>();
        try (InputStream is = asset.open("booklist.txt")) {
            if (is != null) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));

                line = rd.readLine();
                if (line != null) {

                    while (line != null ) {
                        line = line.trim();
                        if (line.startsWith("#")) {
                            // do nothing with comment lines
                        } else if (line.startsWith("url")) {
                            // set the global url for all books that follow
                            url = line.substring(line.indexOf("=") + 1);
                        } else {
                            p = new PraiseItem();
                            String []ar = line.split("~");
                            if (ar.length > 2) {
                                p.title = ar[0];
                                p.bookName = ar[0];
                                p.fileName = ar[2];
                                p.folder = ar[2];
                                p.type = ar[1];
                                if (url.length() > 1) {
                                    p.bookUrl = url + p.fileName;
                                }

                                praiseList.add(p);
                            }
                        }
                        // read the next line
                        line = rd.readLine();
                    }
                }

                rd.close();
                is.close();

                // add My Favorites item to array list
                PraiseItem pFavorites = new PraiseItem();
                pFavorites.title = mContext.getString(R.string.favoriteTitle);
                pFavorites.fileName = "favorites";
                praiseList.add(pFavorites);
            }
        } catch (IOException ioe) {
            Log.d("initialize", "Exception: " + ioe.toString());
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// optimize this by storing objects in a holder once, then retrieving them when needed
    	return getViewOptimized(position, convertView, parent);
    }

    /**
     * Inflates the row layout only when no recycled view is given. Later calls reuse the views
     * cached in the ViewHolder tag.
     */
    public View getViewOptimized(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder;
    	
    	// A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        // When the convert view is null, we inflate the layout and assign the ViewHolder.
	     
        if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.lviewrelativelayout, parent, false);
    		holder = new ViewHolder();
    		holder.title = (TextView) convertView.findViewById(R.id.lviewItem_SongTitleTxt);
    		holder.imgView = (ImageView) convertView.findViewById(R.id.imageViewlv1);
    		holder.imgAudio = (ImageView) convertView.findViewById(R.id.imgAudio); 
    		convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
	
       	// The audio icon is hidden on every book row but still takes up its space in the layout.
       	holder.imgAudio.setVisibility(View.INVISIBLE);
    	PraiseItem p = praiseList.get(position); 
    	holder.title.setText(p.title);

        // The Favorites row always gets the heart icon. Other rows use their cached cover only if
        // imgUrl is longer than two characters and has an entry in imgTable; otherwise they get
        // the default book icon.
        if (p.category.equalsIgnoreCase("Favorites")) {
            holder.imgView.setImageResource(mThumbIds[1]);
        } else {

            if ((p.imgUrl != null) && (p.imgUrl.length() > 2)) {
                if (imgTable.containsKey(p.imgUrl)) {
                    holder.imgView.setImageResource(imgTable.get(p.imgUrl));
                } else {
                    holder.imgView.setImageResource(mThumbIds[0]);
                }

            } else {
                holder.imgView.setImageResource(mThumbIds[0]);
            }
        }
    	holder.imgView.setContentDescription(p.title); 
       	return convertView;
    }
    
    /**
     * Picks the icon by position, not by category: the last row gets the heart. That matches the
     * order initializeOld builds. This renderer does not touch imgAudio.
     */
    public View getViewOptimizedOld(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder;
    	
        if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.lviewrelativelayout, parent, false);
    		
    		holder = new ViewHolder();
    		holder.title = (TextView) convertView.findViewById(R.id.lviewItem_SongTitleTxt);
    		holder.imgView = (ImageView) convertView.findViewById(R.id.imageViewlv1);
    		
    		convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
	
    	PraiseItem p = praiseList.get(position); 
    	holder.title.setText(p.title);

        // the last item (favorites) has a different icon than the rest
        if (position == (praiseList.size() - 1)) {
            holder.imgView.setImageResource(mThumbIds[1]);
        } else {
            holder.imgView.setImageResource(mThumbIds[0]);
        }

    	holder.imgView.setContentDescription(p.title); 
        
       	return convertView;
    }
    
    /**
     * Has no holder, so it calls findViewById on every call. It uses the same last-row rule for
     * the heart icon.
     */
    public View getViewOld(int position, View convertView, ViewGroup parent) 
    {
    	View v;
           // if it's not recycled, initialize some attributes
           if (convertView == null) 
           {  
                v = mInflater.inflate(R.layout.lviewrelativelayout, parent, false);
           }
           else
        	   v = convertView;
           
           TextView title = (TextView) v.findViewById(R.id.lviewItem_SongTitleTxt); 
           PraiseItem p = praiseList.get(position); 
           title.setText(p.title);
           
           ImageView imageView = (ImageView) v.findViewById(R.id.imageViewlv1);
           
        // the last item (favorites) has a different icon than the rest
        if (position == (praiseList.size() - 1)) {
            imageView.setImageResource(mThumbIds[1]);
        } else {
            imageView.setImageResource(mThumbIds[0]);
        }

           imageView.setContentDescription(p.title); 
           return v;
    }

    @Override
    public int getCount() {
        return praiseList.size();
    }

    @Override
    public Object getItem(int position) {
    	// A position at or past the end gives null instead of reaching the list.
    	if (position < praiseList.size())
    		return praiseList.get(position);
    	else
    		return null;
    }

    @Override
    public long getItemId(int position) {
	    // Every row reports the same id, 0.
	    return 0;
    }
    
    /**
     * Stored as the row view's tag. imgAudio is filled only by getViewOptimized.
     */
    public static class ViewHolder {
    	public TextView title;
    	public ImageView imgView;
    	public ImageView imgAudio;
    }
}
