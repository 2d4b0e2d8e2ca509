/*
 * Holds one parsed song: a title and an ordered list of non-empty text lines filled by
 * XmlPullFeedParser, plus a verse and a date. Equality looks only at the title and lines, while
 * ordering looks only at the date.
 */
package com.allero.hymnapps.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class XmlSong implements Comparable<XmlSong>{

    static SimpleDateFormat FORMATTER = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z");
    
    private String title;
    private String verse;
    private Date date;
    private ArrayList<String> lines;
    
    public void setVerse(String verse) {
        this.verse = verse;
    }
    
    public String getVerse() {
        return verse;
    }
    
    public void addLines(String line){
    	// The list is created on the first call even when the line is null or empty, so getLines
    	// returns null only for a song whose addLines was never called.
    	if (this.lines==null)
    		this.lines = new ArrayList<String>();
    	if(line!=null && line.length()>0)
    		this.lines.add(line);
    }
   
    public ArrayList<String> getLines(){
    	// Returns the live list, so any change the caller makes also changes the song.
    	return this.lines;
    }

    public void setAuthor(String auth) {
    }
    
    public void setTitle(String t) {
    	this.title = t;
    }
    
    public String getTitle(){
    	return this.title;
    }

    public String toString(){
        return title;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals whatever the title and lines hold.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
    	if (!(obj instanceof XmlSong)) return false;
    	XmlSong msc = (XmlSong)obj;
        return Objects.equals(title, msc.title) && Objects.equals(getLines(), msc.getLines());
    }

    @Override
    public int compareTo(XmlSong another) {
        // newest first; a song without a date goes after the dated ones
        if (another == null) return 1;
        // For example, when this song is undated and the other is dated, Boolean.compare(true,
        // false) gives 1, so this one sorts later; two undated songs give 0.
        if (date == null || another.date == null) return Boolean.compare(date == null, another.date == null);
        // The operands are reversed: if this date is earlier than the other's, the result is
        // positive, so the later song sorts first.
        return another.date.compareTo(date);
    }
}
