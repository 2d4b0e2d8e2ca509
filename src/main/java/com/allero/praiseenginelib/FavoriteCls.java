/*
 * Keeps the user's favorite songs as a list of PraiseItem objects and mirrors that list to a
 * private app file, one song per line with fields joined by "~". The constructor, or a later
 * getList call, fills the list through initializeFavList. Each add or remove changes the list and
 * then rewrites the whole file with saveFavorites. Fields after the fifth are written only when
 * set, so the loader tells them apart by their endings rather than by their position.
 */
package com.allero.praiseenginelib;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

public class FavoriteCls {
	protected static final String tag = "FavoriteCls";
	
	protected String favFile = null;
	/**
	 * Stays null until initializeFavList runs; add and remove use it directly, so the list must be
	 * loaded first.
	 */
	ArrayList<PraiseItem> list;
	
	Context ctx = null;
	
	/**
	 * With a null file name nothing is loaded here, and getList loads the list on its first call.
	 */
	public FavoriteCls(Context ctx,String favFile) {	
		this.ctx = ctx;
		if (favFile != null){
			this.favFile = favFile;			
			initializeFavList();
		}
	}
	/**
	 * A null name is only logged, and the previous name is kept.
	 */
	public void setFavoriteFileName(String favFile){		
		if (favFile != null){
			this.favFile = favFile;
			Log.d(tag,"favFile name is set to:"+this.favFile);
		}else{
			Log.d(tag,"setFavoriteFileName favFile CANNOT be Null");
		}
	}
	public ArrayList<PraiseItem> getList(){
		if (list==null)
			initializeFavList();
		
		return list;		
	}
	
	/**
	 * An entry matches when songNum, fileName and title are all equal, whatever its other fields
	 * hold. Only the first match is removed, and the file is rewritten only when a match was
	 * found.
	 */
	public void remove(PraiseItem song){
		PraiseItem item = null;
		for (PraiseItem p : list){
			if ((p.songNum.equals(song.songNum)) && (p.fileName.equals(song.fileName)) && (p.title.equals(song.title))){
				item = p;
				break;
			}
		}//for
		if (item != null){
			list.remove(item);
			saveFavorites();
			Log.d(tag,"Song removed from favorite "+item.title);			
		}
		else
			Log.d(tag,"Song item not found/removed in favorite.");
	}
	
	/**
	 * contains relies on equals, which PraiseItem does not override, so only the same object
	 * counts as already present.
	 */
	public void add(PraiseItem song){
		if (song != null && !list.contains(song)){
			list.add(song);
			saveFavorites();
			Log.d(tag,"add Song added to Favorite "+song.title);
		}
	}
	
	/**
	 * Clears any loaded entries before reading, so a reload does not duplicate them. Lines with
	 * fewer than four fields are skipped, and a missing file leaves the list empty.
	 */
	public void initializeFavList() {
			if (list==null){
				list = new ArrayList<PraiseItem>();
			}else{
				list.clear();
			}
			if (favFile == null)
			{
				setFavoriteFileName(null);
			}
			InputStream is;			
			try {
				is = ctx.openFileInput(favFile);
				BufferedReader rd = new BufferedReader(new InputStreamReader(is));
				try {
					String line = rd.readLine();
					while (line != null) {						
						// Example: "12~Hymns~Title~f12~T~s.html~m.mp3" splits into seven parts,
						// giving songNum "12", fileName "f12", type "T", SongUrl "s.html" and
						// mediaUrl "m.mp3".
						String[] ar = line.split("~");
						if (ar.length > 3){
							PraiseItem p = new PraiseItem();
							p.isFavorite = true;
							p.songNum = ar[0];
							p.category = ar[1];
							p.title = ar[2];
							p.fileName = ar[3];
							if (ar.length >4)
								p.type = ar[4];
							if (ar.length>5){
								if (ar[5].endsWith("html"))
									p.SongUrl = ar[5];
								else if (ar[5].endsWith("mid") || ar[5].endsWith("mp3"))
									p.mediaUrl = ar[5];
								else if (ar[5].endsWith("pdf"))
									p.pdfUrl = ar[5];
								else{
									Log.d(tag,p.title+" - "+ar[5]+" Bookname set at index 5");
									p.bookName = ar[5];
								}	
							}
							// Index 6 is never taken as a song page, because saveFavorites writes
							// SongUrl before every other optional field.
							if (ar.length>6) {
								if (ar[6].endsWith("mid") || ar[6].endsWith("mp3"))
									p.mediaUrl = ar[6];
								else if (ar[6].endsWith("pdf"))
									p.pdfUrl = ar[6];
								else{
									Log.d(tag,p.title+" - "+ar[6]+" Bookname set at index 6");
									p.bookName = ar[6];
								}
							}
							// From index 7 on, only a pdf link or a book name can appear, matching
							// the last two optional fields that saveFavorites writes.
							if (ar.length>7){
								Log.d(tag,p.title+" - "+ar[7]+" Bookname set at index 7");
								if (ar[7].endsWith(".pdf")){
									p.pdfUrl = ar[7];
								}else{
									p.bookName = ar[7];
								}
							} 
							if (ar.length>8){
								Log.d(tag,p.title+" - "+ar[8]+" Bookname set at index 7");
								if (ar[8].endsWith(".pdf"))
									p.pdfUrl = ar[8];
								else
									p.bookName = ar[8];								
							} 
							list.add(p);
						}
						line = rd.readLine();
					}//while
					rd.close();
				} catch (IOException e) {
				}
				is.close();				
			} catch (FileNotFoundException e) {
				Log.d(tag,"initializeFavList exception: "+e.toString());				
			}catch (IOException e){
				Log.d(tag,"initializeFavList exception: "+e.toString());
			}	
	}
	/**
	 * Overwrites the file with every item in list order. The optional fields follow type in a
	 * fixed order: SongUrl and mediaUrl when longer than 2 characters, pdfUrl when longer than 2,
	 * and bookName when longer than 1.
	 */
	void saveFavorites() {    	
    	try {                
    		OutputStream os = ctx.openFileOutput(favFile, Context.MODE_PRIVATE);
    	    PrintWriter pr = new PrintWriter(os);
    	    String line,sep = "~";
    	    if (list.size()>0){
    	    	for(PraiseItem p : list){
    	    		line = p.songNum + sep + p.category + sep + p.title +
    	    				sep + p.fileName + sep + p.type;
    	    		if ((p.SongUrl != null) && (p.SongUrl.length() > 2))
    	    			line = line +sep+p.SongUrl;
    	    		if ((p.mediaUrl != null)&& (p.mediaUrl.length() > 2))
    	    			line = line +sep+p.mediaUrl;	    	    			
    	    		if ((p.pdfUrl != null)&& (p.pdfUrl.length()>2)){
    	    			line = line +sep+p.pdfUrl;	    	    			
    	    		}    	    		
    	    		if ((p.bookName != null)&& (p.bookName.length() > 1)){
    	    			line = line +sep+p.bookName;	    	    			
    	    		}				
    	    		pr.write(line+"\n");
    	    	}
    	    }else{
    	    	// A single space reads back as one field, fewer than four, so reloading an emptied
    	    	// list gives an empty list.
    	    	pr.write(" ");
    	    }    	    
    	    pr.flush();
    	    pr.close();    	    
    	    os.close();    	    
	    } catch (FileNotFoundException e) {		    	
    		Log.d(tag,"saveFavorites FileNotFoundException "+e.toString());
	    }catch (IOException ioe){
	    	Log.d(tag,"saveFavorites IO Exception: "+ioe.toString());
	    }       	
    }    	
}//favoritecls
