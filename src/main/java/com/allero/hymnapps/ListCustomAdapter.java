/*
 * Renders a given list of PraiseItem songs as rows that show number and title, an optional book
 * name, an icon and an audio marker. The three-argument constructor stores the caller's image ids
 * and list, and it switches to one shared icon when fewer than two ids are given. getView
 * delegates to getViewOptimized, which can replace the icon with a drawable named by the item's
 * imgUrl.
 */
package com.allero.hymnapps;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allero.praiseenginelib.PraiseItem;
import app.util.NetUtils;

import java.util.ArrayList;

public class ListCustomAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Integer[] mThumbIds;
    private ArrayList<PraiseItem> list;
    private Boolean showOneImg = false;
    
    /**
     * Sets only the context and inflater. The list and image ids stay null with this constructor.
     */
    public ListCustomAdapter (Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * With two or more ids, each row uses mThumbIds[position], so the array needs at least as many
     * entries as the list. With one id, every row shares it. The catch logs any exception raised
     * by the length check.
     */
    public ListCustomAdapter (Context c, Integer[] imgIds, ArrayList<PraiseItem> praiseItems) {
        this(c);
        
        try {
        	
        	mThumbIds = imgIds;
        	list = praiseItems;
        	if (imgIds.length<2)
        		showOneImg = true;
        	
        } catch (Exception e) {
            Log.d("ListCustomAdapter", e.toString());
        }
        
    }
    
    public View getViewOptimized(int position, View convertView, ViewGroup parent) {
    	
    	ViewHolder holder;
    	
    	// A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        // When the convert view is null, we inflate the layout and assign the ViewHolder.
	     
        if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.lviewrelativelayout2, parent, false);
    		
    		holder = new ViewHolder();
    		holder.title = (TextView) convertView.findViewById(R.id.lviewItem_SongTitleTxt);
            holder.txtBookName = (TextView) convertView.findViewById(R.id.txtBookTitle);
    		holder.imgView = (ImageView) convertView.findViewById(R.id.imageViewlv1);
    		
    		convertView.setTag(holder);

            // The holder is already the view's tag, so filling imgAudio after setTag still reaches
            // later calls through the same object.
            holder.imgAudio = (ImageView) convertView.findViewById(R.id.imgAudio);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
	
    	PraiseItem p = list.get(position); 
    	// The song number and title share one text view. For example, songNum "12" and title
    	// "Rock" show "12 Rock".
    	holder.title.setText(p.songNum + " " + p.title);
        // A null or empty bookName removes the book line with GONE, so it takes no space.
        if ((p.bookName != null) && (p.bookName.length() > 0)) {
            holder.txtBookName.setText(p.bookName);
            holder.txtBookName.setVisibility(View.VISIBLE);
        } else {
            holder.txtBookName.setVisibility(View.GONE);
        }

        Integer id;
    	if (showOneImg)
    		id = mThumbIds[0];
    	else
    		id = mThumbIds[position];

        // Only an imgUrl with a dot after its first character is looked up. "star.png" becomes
        // "star". If no positive drawable id is found, the icon from mThumbIds is kept.
        if ((p.imgUrl != null) && (p.imgUrl.indexOf(".")>0)) {
            // remove extension
            String resName = p.imgUrl.substring(0, p.imgUrl.indexOf("."));

            int resId = NetUtils.getResourceId(mContext, "drawable", resName, -1);
            if (resId <= 0) {
                resId = id;
            }
            id = resId;
        }

    	holder.imgView.setImageResource(id);
    	holder.imgView.setContentDescription(p.title);

        // show audio icon for songs that have a media url
        if ((p.mediaUrl != null) && (p.mediaUrl.length() > 3)) {
            holder.imgAudio.setVisibility(View.VISIBLE);
        } else {
            holder.imgAudio.setVisibility(View.GONE);
        }

    	return convertView;
     }

    /**
     * Same row binding as getViewOptimized but without the imgUrl drawable lookup, so the icon
     * always comes from mThumbIds.
     */
    public View getViewOptimizedOld(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        // When the convert view is null, we inflate the layout and assign the ViewHolder.

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lviewrelativelayout2, parent, false);

            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.lviewItem_SongTitleTxt);
            holder.txtBookName = (TextView) convertView.findViewById(R.id.txtBookTitle);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imageViewlv1);

            convertView.setTag(holder);

            holder.imgAudio = (ImageView) convertView.findViewById(R.id.imgAudio);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PraiseItem p = list.get(position);
        holder.title.setText(p.songNum + " " + p.title);
        if ((p.bookName != null) && (p.bookName.length() > 0)) {
            holder.txtBookName.setText(p.bookName);
            holder.txtBookName.setVisibility(View.VISIBLE);
        } else {
            holder.txtBookName.setVisibility(View.GONE);
        }

        Integer id;
        if (showOneImg)
            id = mThumbIds[0];
        else
            id = mThumbIds[position];

        holder.imgView.setImageResource(id);
        holder.imgView.setContentDescription(p.title);

        // show audio icon for songs that have a media url
        if ((p.mediaUrl != null) && (p.mediaUrl.length() > 3)) {
            holder.imgAudio.setVisibility(View.VISIBLE);
        } else {
            holder.imgAudio.setVisibility(View.GONE);
        }

        return convertView;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	return getViewOptimized(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
    	if (position < list.size())
    		return list.get(position);
    	else
    		return null;
    }

    @Override
    public long getItemId(int position) {
	    return 0;
    }
    
    /**
     * Returns the adapter's own list reference, the same object passed to the constructor.
     */
    public ArrayList<PraiseItem> getPraiseItemsArray() {
    	return list;
    }
    
    public static class ViewHolder {
    	public TextView title;
        public TextView txtBookName;
    	public ImageView imgView;
        public ImageView imgAudio;
    }
}
