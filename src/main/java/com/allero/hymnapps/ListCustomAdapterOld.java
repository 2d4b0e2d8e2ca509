/*
 * Renders a list of PraiseItem objects with the single-title row layout. Each row's text is the
 * item's toString result, which also serves as the icon's content description. The icon comes from
 * the caller's id array: one id is shared by every row, otherwise the id is picked by position.
 * getView delegates to getViewOptimized.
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

import java.util.ArrayList;

public class ListCustomAdapterOld extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Integer[] mThumbIds;
    private ArrayList<PraiseItem> list;
    private Boolean showOneImg = false;
    
    /**
     * Sets only the context and inflater. The list and image ids stay null with this constructor.
     */
    public ListCustomAdapterOld(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
    }
    
    /**
     * Fewer than two ids sets showOneImg. Otherwise the array is indexed by row position and needs
     * an entry per item.
     */
    public ListCustomAdapterOld(Context c, Integer[] imgIds, ArrayList<PraiseItem> praiseItems) {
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
    		// Rows are inflated once per recycled view, and their title and icon views are cached
    		// in the ViewHolder tag.
    		convertView = mInflater.inflate(R.layout.lviewrelativelayout, parent, false);
    		
    		holder = new ViewHolder();
    		holder.title = (TextView) convertView.findViewById(R.id.lviewItem_SongTitleTxt);
    		holder.imgView = (ImageView) convertView.findViewById(R.id.imageViewlv1);
    		
    		convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
	
    	PraiseItem p = list.get(position); 
    	String s = p.toString();
    	holder.title.setText(s);
    	
    	Integer id;
    	
    	// With ids {a, b, c}, row 2 gets c. With {a}, every row gets a.
    	if (showOneImg)
    		id = mThumbIds[0];
    	else
    		id = mThumbIds[position];
                   	
    	holder.imgView.setImageResource(id);
    	holder.imgView.setContentDescription(s); 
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
    	// A position at or past the end returns null.
    	if (position < list.size())
    		return list.get(position);
    	else
    		return null;
    }

    @Override
    public long getItemId(int position) {
	    // Every row reports id 0.
	    return 0;
    }
    
    public ArrayList<PraiseItem> getPraiseItemsArray() {
    	return list;
    }
    
    public static class ViewHolder {
    	public TextView title;
    	public ImageView imgView;
    }
}
