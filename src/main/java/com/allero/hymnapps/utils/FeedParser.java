package com.allero.hymnapps.utils;

import java.util.List;

/**
 * Callers must check parse() for null before iterating the result.
 */
public interface FeedParser {

	// Parse the feed and return a list
	// of XmlSong, or null if the feed
	// cannot be read or parsed.
	List<XmlSong> parse();
		
}
