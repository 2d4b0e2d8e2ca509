/*
 * Holds one song's data in public fields that callers read and set directly; toString shows the
 * number and title.
 */
package com.allero.praiseenginelib;

import java.io.Serializable;

public class PraiseItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String imgUrl;
	public String zipUrl;
	public String bookUrl;
	public String sheetURL;	
	public String songNum, title, fileName;
	public String pdfUrl;
	public String SongUrl;				
	public String mediaUrl;
	/**
	 * Starting at "" makes saveFavorites write an empty field rather than "null".
	 */
	public String category = "";
	public String folder;		
	public String type = "";
	public String bookName;		
	public boolean isFavorite = false;	
	public int repeatMusic= 1;
	public int playCount = 0;
			
	public PraiseItem(){}
	
	@Override 
	public String toString(){
		return songNum+" - "+title;
	}
	
}
