/*
 * Shows the sprf_entries string array as a plain list and passes item clicks to an
 * SprfItemClickListener built with this activity.
 */
package com.multiyatra.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.multiyatra.R;

import unnamed.SprfItemClickListener;

public class SPRFActivity extends Activity {
    public ListView sprfList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sprfList = new ListView(this);
        sprfList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.sprf_entries)));
        sprfList.setOnItemClickListener(new SprfItemClickListener(this));
        // The list is the whole content view; no layout file is inflated.
        setContentView(sprfList);
    }
}
