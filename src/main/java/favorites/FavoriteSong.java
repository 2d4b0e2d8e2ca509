package favorites;

import java.io.Serializable;

/** Favorite song */
public class FavoriteSong implements Serializable {
	/**
	 * Category.
	 */
	public String category;
	public String extraText;
	public String notes;
	public String coverPath;
	public String thumbPath;
	public String extraInfo;
	/**
	 * Subtitle.
	 */
	public String subtitle;
	/**
	 * Song id.
	 */
	public String songId;
	/**
	 * Artist.
	 */
	public String artist;
	/**
	 * Title.
	 */
	public String title;
	/**
	 * Path of the html page.
	 */
	public String htmlPath;
	/**
	 * Path of the pdf file.
	 */
	public String pdfPath;
	/**
	 * Path of the mid or mp3 file.
	 */
	public String audioPath;
	/**
	 * Set to true if line was from a File
	 */
	public boolean fromFile;

	/** The rating. */
	public int rating;

	/**
	 * Book name.
	 */
	public String bookName;

	public int index;

	/**
	 * Creates a song with empty category and subtitle.
	 */
	public FavoriteSong() {
		// Empty, not null, because saving always writes these two fields and a null would be
		// stored as "null".
		category = "";
		subtitle = "";
		fromFile = false;
		// Starts at 1; songs read from the file keep it, since the line format has no rating.
		rating = 1;
		index = 0;
	}

	/**
	 * Returns "songId - title".
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		// A null songId or title is printed as the text "null".
		str.append(songId).append(" - ").append(title);
		return str.toString();
	}
}
