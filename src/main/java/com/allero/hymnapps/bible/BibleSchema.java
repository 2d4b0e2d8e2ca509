/*
 * One book's name, ID (-1 when unknown), chapter count and verse count per chapter.
 */
package com.allero.hymnapps.bible;

import java.util.HashMap;

public class BibleSchema {
	public String bookname;
	public int maxChapter;
	public int bookId = -1;
	public HashMap<Integer, Integer> chapterToVersesMap = null;
}
