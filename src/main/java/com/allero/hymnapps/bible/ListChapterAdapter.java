/*
 * Shows one book's chapter numbers in a grid, one space-padded number per cell. The constructor
 * copies the map's keys into a sorted list, so the grid reflects the map as it was at
 * construction. Cells are recycled through a tagged holder, with the image hidden once when a cell
 * is first inflated.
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
import java.util.Collections;
import java.util.HashMap;

public class ListChapterAdapter extends BaseAdapter {
	Context ctx = null;
	private LayoutInflater inflater;
	private HashMap<Integer, Integer> chapterToVersesMap = null;
	ArrayList<Integer> chapters;

	public ListChapterAdapter(Context c, HashMap<Integer, Integer> map) {
		ctx = c;
		inflater = LayoutInflater.from(ctx);
		this.chapterToVersesMap = map;
		// Sorting is needed because HashMap keys come in no set order; for example, keys 10, 2 and
		// 1 become 1, 2, 10.
		this.chapters = new ArrayList<Integer>();
		for (int i : this.chapterToVersesMap.keySet()) {
			this.chapters.add(i);
		}
		Collections.sort(this.chapters);
	}

	public int getCount() {
		return this.chapters.size();
	}

	public Integer getItem(int position) {
		// Returns -1 past the end rather than throwing, and the chapter popup ignores that value.
		return position < this.chapters.size() ? this.chapters.get(position) : new Integer(-1);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_cell_layout, parent, false);
			holder.img = (ImageView) convertView.findViewById(R.id.imgCell);
			holder.txtChapter = (TextView) convertView.findViewById(R.id.txtCell);
			convertView.setTag(holder);
			holder.img.setVisibility(View.GONE);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		int chp = this.chapters.get(position);
		holder.txtChapter.setText(" " + chp + " ");

		return convertView;
	}

	public static class ViewHolder {
		public TextView txtChapter;
		public ImageView img;
	}

}
