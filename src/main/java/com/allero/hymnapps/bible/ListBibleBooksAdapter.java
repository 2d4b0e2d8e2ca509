/*
 * Feeds a list of book schemas to a grid, showing each book's name in a text cell with the cell
 * image hidden. The list is stored as passed, not copied, and its order is the display order.
 */
package com.allero.hymnapps.bible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allero.hymnapps.R;

import java.util.ArrayList;

public class ListBibleBooksAdapter extends BaseAdapter {
	Context ctx = null;
	private LayoutInflater inflater;
	ArrayList<BibleSchema> list = null;

	public ListBibleBooksAdapter(ArrayList<BibleSchema> books, Context c) {
		super();
		this.list = books;
		this.ctx = c;
		inflater = LayoutInflater.from(ctx);
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public BibleSchema getItem(int position) {
		// Returns null past the end instead of throwing. The book popup's click handler checks for
		// that.
		return list != null && position < list.size() ? list.get(position) : null;
	}

	public long getItemId(int position) {
		// Every item reports ID 0, so callers go by position.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New cells are inflated once and tagged with their holder, and recycled cells reuse that
		// holder. The image is hidden at inflation, so a recycled cell keeps it hidden.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_cell_layout, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.imgCell);
			holder.txtBookName = (TextView) convertView.findViewById(R.id.txtCell);
			convertView.setTag(holder);
			holder.img.setVisibility(View.GONE);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BibleSchema schema = list.get(position);
		holder.txtBookName.setText(schema.bookname);

		return convertView;
	}

	public static class ViewHolder {
		public TextView txtBookName;
		public ImageView img;
	}

}
