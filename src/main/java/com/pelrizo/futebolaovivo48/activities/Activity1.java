/*
 * Shows the saved channel list as plain text rows, one per channel name, and opens
 * ActivityChannelDetail for the tapped row with that Channel passed whole as the EXTRA_OBJC extra.
 */
package com.pelrizo.futebolaovivo48.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrizo.futebolaovivo48.models.Channel;
import com.pelrizo.futebolaovivo48.utils.SharedPref;
import com.pelrizo.futebolaovivo48.utils.Tools;

import java.util.List;

public class Activity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, since a theme set later would not reach the list.
        Tools.getTheme(this);
        ListView listView = new ListView(this);
        setContentView(listView);
        Tools.setNavigation(this);

        // Reads whatever the last save stored; with nothing saved this is an empty list and the
        // screen stays blank.
        List<Channel> channels = new SharedPref(this).getPostList();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, channels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), ActivityChannelDetail.class);
            intent.putExtra("EXTRA_OBJC", channels.get(position));
            startActivity(intent);
        });
    }

}
