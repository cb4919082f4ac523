/*
 * Hosts a single FindRecordFragment as the whole content view. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores the existing one and adding
 * again would stack a duplicate.
 */
package com.jalrarix.rent.ui.activity.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalrarix.rent.ui.activity.home.fragment.FindRecordFragment;

/**
 * 语音找房
 */
public class FindHouseByRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FindRecordFragment()).commit();
        }
    }
}
