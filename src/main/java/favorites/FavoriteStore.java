package favorites;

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

/**
 * Manages favorite songs (FavoriteSong).
 * Favorites are saved one per line in a local file, optionally encrypted.
 */
public class FavoriteStore {

	/**
	 * The Context.
	 */
	Context context;

	/**
	 * Encrypts and decrypts the saved lines.
	 */
	public interface Cipher {
		/**
		 * Applied one line at a time; a null result or an exception leaves the line unchanged.
		 */
		String encrypt(String data);
		String decrypt(String data);
	}

	/**
	 * Encoder cipher.
	 */
	Cipher cipher;
	/**
	 * Favorite songs in memory
	 */
	ArrayList<FavoriteSong> favorites;

	/**
	 * Android Local File Name that hold Favorites
	 */
	protected String fileName = null;

	/**
	 * Creates a favorite store.
	 */
	public FavoriteStore(
			Context context,
			String favFile,
			Cipher encoder
	) {
		this.context = context;
		this.cipher = encoder;
		if (favFile != null) {
			this.fileName = favFile;
		}
		// favorites stays null until loadFavorites or getFavorites runs, so addFavorite and
		// removeFavorite need a load first.
		Log.d("FavoriteCls", "Please call initializeFavList() after instantiating this class");
	}

	/**
	 * Adds a song to favorites list
	 *
	 * @param song the song to add
	 */
	public void addFavorite(FavoriteSong song) {
		// FavoriteSong does not override equals, so only the same instance counts as a duplicate.
		if(song == null || favorites.contains(song)) return;
		favorites.add(song);
		// Every add rewrites the whole file.
		saveFavorites();

		Log.d("FavoriteCls", "add Song added to Favorite " + song.title);
	}

	/**
	 * Get favorites item list
	 *
	 * @return all favorites
	 */
	public ArrayList<FavoriteSong> getFavorites() {
		// Loaded once; later calls return this same list, so changes by callers change the store.
		if (favorites == null) {
			loadFavorites();
		}
		return favorites;
	}

	/**
	 * Reloads the favorites from the local file,
	 * decrypting each line when a cipher is set
	 */
	public void loadFavorites() {
		InputStream fis = null;
		// The list is reused, so references handed out earlier see the reload.
		if (favorites == null) {
			favorites = new ArrayList<>();
		}else{
			favorites.clear();
		}
		if (fileName == null) setFileName(null);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis = context.openFileInput(fileName)));
			try {
				String line = reader.readLine();
				// The first line is decrypted here and each later line at the loop's end, so the
				// loop only sees decoded text.
				if (cipher != null) {
					try {
						// For an empty file the line is null; trim then throws, the catch logs it
						// and the loop never runs.
						String result = cipher.decrypt(line.trim());
						if (result != null) {
							line = result;
						}
					} catch (Exception e) {
						Log.d("FavoriteCls", "Attempt to decrypt data failed " + e);
					}
				}
				while (line != null) {
					// Split on "~", so a tilde inside any field shifts every later field.
					String[] fields = line.split("~");
					// Needs at least id, category, title and artist; shorter lines are skipped.
					if (fields.length > 3) {
						FavoriteSong song = new FavoriteSong();
						song.fromFile = true;
						song.songId = fields[0];
						song.category = fields[1];
						song.title = fields[2];
						song.artist = fields[3];
						if (fields.length > 4) {
							song.subtitle = fields[4];
						}
						//html, audio, pdf or book name
						if (fields.length > 5) {
							// Empty paths are left out when saving, so fields from index 5 are
							// sorted by suffix. Example: a song with only a pdf saves
							// "id~cat~t~a~sub~x.pdf", putting the pdf at index 5.
							if (fields[5].endsWith("html")) {
								song.htmlPath = fields[5];
							} else if (fields[5].endsWith("mid") || fields[5].endsWith("mp3")) {
								song.audioPath = fields[5];
							} else if (fields[5].endsWith("pdf")) {
								song.pdfPath = fields[5];
							} else {
								Log.d("FavoriteCls", song.title + " - " + fields[5] + " Bookname set at index 5");
								song.bookName = fields[5];
							}
						}
						//audio, pdf or book name
						if (fields.length > 6) {

							// html is always saved first, so it can only appear at index 5.
							if (fields[6].endsWith("mid") || fields[6].endsWith("mp3")) {
								song.audioPath = fields[6];
							} else if (fields[6].endsWith("pdf")) {
								song.pdfPath = fields[6];
							} else {
								Log.d("FavoriteCls", song.title + " - " + fields[6] + " Bookname set at index 6");
								song.bookName = fields[6];
							}
						}

						//pdf or book name
						if (fields.length > 7) {
							Log.d("FavoriteCls", song.title + " - " + fields[7] + " Bookname set at index 7");
							// Indexes 7 and 8 need ".pdf" with the dot; 5 and 6 match the bare
							// suffix.
							if (fields[7].endsWith(".pdf")) {
								song.pdfPath = fields[7];
							}else {
								song.bookName = fields[7];
							}
						}
						//pdf or book name
						if (fields.length > 8) {
							// Index 8 is the last a saved line can hold: five fixed fields plus
							// four optional.
							Log.d("FavoriteCls", song.title + " - " + fields[8] + " Bookname set at index 7");
							if (fields[8].endsWith(".pdf")) {
								song.pdfPath = fields[8];
							}else {
								song.bookName = fields[8];
							}
						}
						favorites.add(song);
					}
					line = reader.readLine();
					if (cipher != null) {
						if (line != null) {
							try {
								String result = cipher.decrypt(line.trim());
								if (result != null) {
									line = result;
								}
							} catch (Exception e) {
								Log.d("FavoriteCls", "Attempt to decrypt data failed " + e);
							}
						}
					}
				}//while
				reader.close();
			} catch (IOException readError) {
				// a failed read ends loading silently; the stream is still closed below
			}
			fis.close();

		} catch (FileNotFoundException fnfe) {
			// A missing file, as before the first save, leaves the list empty.
			Log.d("FavoriteCls", "initializeFavList exception: " + fnfe.toString());
		} catch (IOException ioe) {
			Log.d("FavoriteCls", "initializeFavList exception: " + ioe.toString());
		}
	}

	/**
	 * Removes the song with matching id, artist and title from the list
	 * and saves the updated favorites to storage
	 *
	 * @param song the song to remove
	 */
	public void removeFavorite(FavoriteSong song) {
		FavoriteSong matching = null;
		for (FavoriteSong fItem : favorites) {
			// Matches by id, artist and title, so an equal copy read from the file can remove an
			// entry; the stored songs' fields must not be null.
			if (fItem.songId.equals(song.songId)) {
				if (fItem.artist.equals(song.artist) && fItem.title.equals(song.title)) {
					matching = fItem;
					// Only the first match is removed.
					break;
				}
			}
		}

		String feedback = "Song item not found/removed in favorite.";
		if (matching != null) {
			favorites.remove(matching);
			saveFavorites();
			feedback = "Song removed from favorite " + matching.title;
		}

		Log.d("FavoriteCls", feedback);

	}

	/**
	 * Save favorites to disk, one line per song, encrypted when a cipher is set
	 * example:
	 * songId~category~title~artist~subtitle[~htmlPath][~audioPath][~pdfPath][~bookName]
	 */
	void saveFavorites() {
		OutputStream fos;
		PrintWriter writer;
		try {
			// MODE_PRIVATE replaces the file, so each save writes the full list.
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// PrintWriter keeps write errors to itself, so only opening and closing reach the
			// catches below.
			writer = new PrintWriter(fos);
			if (favorites.size() > 0) {
				for (FavoriteSong fItem : favorites) {
					// Subtitle is always written, so the optional fields start at index 5 when
					// loading.
					String line = fItem.songId + "~" + fItem.category + "~" + fItem.title + "~" + fItem.artist + "~" + fItem.subtitle;

					//html file path
					if (fItem.htmlPath != null && fItem.htmlPath.length() > 2) {
						line += "~" + fItem.htmlPath;
					}
					//mp3 or midi file path
					if (fItem.audioPath != null && fItem.audioPath.length() > 2) {
						line += "~" + fItem.audioPath;
					}
					//pdf file path
					if (fItem.pdfPath != null && fItem.pdfPath.length() > 2) {
						line += "~" + fItem.pdfPath;
					}
					//bookname
					if (fItem.bookName != null && fItem.bookName.length() > 1) {
						line += "~" + fItem.bookName;
					}

					// Each line is encrypted on its own to match the per-line decrypt on load.
					if (cipher != null) {
						try {
							String result = cipher.encrypt(line);
							if (result != null) {
								line = result;
								Log.d("FavoriteCls", "Got encrypted tmp: " + line);
							}
						} catch (Exception e) {
							Log.d("FavoriteCls", "saveFavorites() Attempt to encrypt failed: " + e);
						}
					}
					writer.println(line);
				}
			} else {
				// Read back undecrypted, this single space is one field and is skipped on load.
				writer.write(" ");
			}
			writer.flush();
			writer.close();
			fos.close();
		} catch (FileNotFoundException fnfe) {
			Log.d("FavoriteCls", "saveFavorites FileNotFoundException " + fnfe.toString());
		} catch (IOException ie) {
			Log.d("FavoriteCls", "saveFavorites IO Exception: " + ie.toString());
		}
	}

	/**
	 * Change the default Filename
	 *
	 * @param favoritesFileName the new favorites file name
	 */
	public void setFileName(String favoritesFileName) {
		String feedback = "setFavoriteFileName favFile CANNOT be Null";
		// A null name is only logged; the previous name stays.
		if (favoritesFileName != null) {
			this.fileName = favoritesFileName;
			feedback = "favFile name is set to:" + this.fileName;
		}
		Log.d("FavoriteCls", feedback);
	}
}
