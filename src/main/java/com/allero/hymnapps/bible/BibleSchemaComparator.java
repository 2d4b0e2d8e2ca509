/*
 * Orders books by ascending bookId alone, so equal IDs, such as two books left at -1, compare as
 * equal.
 */
package com.allero.hymnapps.bible;

import java.util.Comparator;

public class BibleSchemaComparator implements Comparator<BibleSchema> {

	@Override
	public int compare(BibleSchema first, BibleSchema second) {
		int value = 0;
		if (first.bookId != second.bookId) {
			if (first.bookId > second.bookId) {
				value = 1;
			} else if (first.bookId < second.bookId) {
				value = -1;
			}
		}
		return value;
	}

}
