/*
 * Sorts praise items by title using case-sensitive String.compareTo order.
 */
package com.allero.hymnapps;

import com.allero.praiseenginelib.PraiseItem;

import java.util.Comparator;

public class PraiseItemAZComparator implements Comparator<PraiseItem> {
	
	@Override
   	public int compare(PraiseItem object1, PraiseItem object2) {
          return object1.title.compareTo(object2.title);	
   }

}
