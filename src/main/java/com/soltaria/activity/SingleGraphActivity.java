/*
 * Shows one ChartFragment as a whole screen, built from AppObject.checkedGroupBtn and the tag
 * "SearchFragment" and placed in the f_container view.
 */
package com.soltaria.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.soltaria.AppObject;
import com.soltaria.R;
import com.soltaria.fragment.ChartFragment;

public class SingleGraphActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_graph);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        ChartFragment frag = ChartFragment.newInstance(AppObject.checkedGroupBtn, "SearchFragment");
        // replace swaps out any fragment already in the container; commit schedules the change
        // instead of running it at once.
        tx.replace(R.id.f_container, frag).commit();
    }
}
