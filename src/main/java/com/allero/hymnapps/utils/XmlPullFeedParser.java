/*
 * Reads one song's lyrics from XML, taken from a URL or from a stream the caller supplies. parse
 * walks the pull-parser events: a titles start tag begins a song, title text sets its name, and
 * the text of each lines or br element is appended as a line. The first Lyrics end tag reached
 * while a song is in progress adds that song and stops the walk. The list therefore holds at most
 * one song, and a document with no such tag gives an empty list.
 */
package com.allero.hymnapps.utils;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlPullFeedParser implements FeedParser
{
    /**
     * Exactly one source is set: in when the parser is built from a stream, feedUrl otherwise.
     */
    private URL feedUrl;
    private InputStream in = null;

    public XmlPullFeedParser(String feedUrl) {
        try {
            // A malformed address fails here, wrapped in a RuntimeException, rather than at parse
            // time.
            this.feedUrl = new URL(feedUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
    
    public XmlPullFeedParser(InputStream fs) {
    	in = fs;
    }
    
    protected InputStream getInputStream() {
        try {
        	// A supplied stream takes precedence; otherwise each call opens a new connection, and
        	// an I/O failure is rethrown unchecked, which parse turns into a null result.
        	if (in==null)
        		return feedUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return in;
    }
    
	/**
	 * The song element is named titles, while the song's end is matched by the literal Lyrics in
	 * parse, not by this constant.
	 */
	static final String ITEM = "titles";
    static final String TITLE = "title";
    static final String PUB_DATE = "pubDate";
    static final String LINES = "lines";
    static final String BR = "br";
    
	@Override
	public List<XmlSong> parse() {
        XmlSong currentSong = null;
        List<XmlSong> songs = null;
        InputStream is = null;
        
        XmlPullParser parser = Xml.newPullParser();
        
        try {
            
            is = this.getInputStream();
            parser.setInput(is, null);
            
            int eventType = parser.getEventType();
            
            boolean done = false;
            while (eventType != XmlPullParser.END_DOCUMENT && !done){
                String name = null;
                switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                	// START_DOCUMENT is the first event, so the list exists before any tag is
                	// seen.
                	songs = new ArrayList<XmlSong>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    if (name.equalsIgnoreCase(ITEM)){
                        currentSong  = new XmlSong();
                    } else if (currentSong != null){
                        if (name.equalsIgnoreCase(LINES)){
                        	try {
								// nextText leaves the parser on this element's end tag, so the
								// next() below moves past it; empty text adds nothing, because
								// addLines drops empty strings.
								currentSong.addLines(parser.nextText());
							} catch (XmlPullParserException pe) {
								throw pe;
							} 
                         } else if (name.equalsIgnoreCase(BR)){
                        	 try {
                        		 currentSong.addLines(parser.nextText());
							} catch (XmlPullParserException pe) {
								throw pe;
							} 
						}
                        else if (name.equalsIgnoreCase(TITLE)){
							try {
								currentSong.setTitle(parser.nextText());
							} catch (XmlPullParserException pe) {
								throw pe;
							}
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // Lyrics is matched ignoring case; a Lyrics end tag before any titles start is
                    // skipped and the walk goes on.
                    if (name.equalsIgnoreCase("Lyrics") && currentSong != null){
                    	songs.add(currentSong);
                    	done = true;
                    }
                    break;
               case XmlPullParser.CDSECT: { 
                	   Log.i("XML CDSECT", "Reached CDSECT: " + parser.getText());
            	   break;
               }
                }
                eventType = parser.next();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            // a feed that cannot be read or parsed, malformed content inside a song included,
            // gives null, not a partial list or a song short of its lines
            songs = null;
        } finally {
            // The stream is closed here even when it came from the constructor, so a parser built
            // from a stream can be parsed only once; a failure on close is ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        
        return songs;
		
	}
}
