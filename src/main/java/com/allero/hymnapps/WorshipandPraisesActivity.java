package com.allero.hymnapps;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * The launcher: shows the hymn books listed in booklist.txt, with the Favorites row.
 */
public class WorshipandPraisesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView bookList = new ListView(this);
        // The list is the whole screen; ListBookSongAdapter supplies its rows.
        bookList.setAdapter(new ListBookSongAdapter(this));
        setContentView(bookList);
    }
}
