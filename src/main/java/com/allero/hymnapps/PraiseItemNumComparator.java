package com.allero.hymnapps;

import android.util.Log;

import com.allero.praiseenginelib.PraiseItem;

import java.util.Comparator;

/**
 * Orders by numeric value when both song numbers parse as integers, so "9" comes before "10".
 * A plain number comes before a lettered one; two lettered numbers fall back to plain string order.
 */
public class PraiseItemNumComparator implements Comparator<PraiseItem> {
	
	@Override
   	public int compare(PraiseItem object1, PraiseItem object2) {
		// String order is computed first, so it remains the result when neither is a plain number.
		// A null songNum throws here, before the try block.
		int result = object1.songNum.compareTo(object2.songNum);
		boolean oneIsNum = false;
		try {
			// they are string values, so do an additional check in case numbers
			int one = Integer.parseInt(object1.songNum);
			oneIsNum = true;
			int two = Integer.parseInt(object2.songNum);
			if (one == two) result = 0;
			else if (one > two)
				result = 1;
			else if (one < two)
				result = -1;
		} catch(NumberFormatException nfe) {
			// Non-numeric numbers such as "12a" are logged on every comparison, which can happen
			// many times during one sort.
			Log.d("PraiseItemNumComparator", "exception " + object1.songNum + " and " + object2.songNum, nfe);
			// a plain number goes before a lettered one, so the order is the same for every pair
			if (oneIsNum) {
				result = -1;
			} else {
				try {
					Integer.parseInt(object2.songNum);
					result = 1;
				} catch(NumberFormatException nfe2) {
				}
			}
		}
        return result;
   }

}
