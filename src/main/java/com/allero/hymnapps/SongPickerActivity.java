/*
 * Lists the songs on a ListView it builds in code and returns the tapped one through setResult, so
 * a caller has to start it with startActivityForResult to read the "song" extra.
 */
package com.allero.hymnapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.allero.praiseenginelib.PraiseItem;

import java.util.ArrayList;

/**
 * Lists the songs passed in the extra "songList"; a tap returns that song as the extra "song" and
 * finishes.
 */
public class SongPickerActivity extends Activity {

    /**
     * The cast from the Serializable extra to a generic ArrayList cannot be checked at run time,
     * hence the suppression.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is null when the caller passed none; an empty list is used then, so the screen
        // shows no rows instead of failing.
        ArrayList<PraiseItem> songs = (ArrayList<PraiseItem>) getIntent().getSerializableExtra("songList");
        final ListCustomAdapter adapter = new ListCustomAdapter(this, new Integer[] { R.drawable.bible2 },
                songs != null ? songs : new ArrayList<PraiseItem>());

        ListView songList = new ListView(this);
        songList.setAdapter(adapter);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // The item is read from the adapter at the tapped position, so it is the same
                // PraiseItem the row shows.
                result.putExtra("song", (PraiseItem) adapter.getItem(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setContentView(songList);
    }
}
