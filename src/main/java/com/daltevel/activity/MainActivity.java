/*
 * Launch screen that puts the property list fragment into the window's content view.
 */
package com.daltevel.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Launcher: hosts the property list.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself; adding again would
		// stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new PropertylistFragment()).commit();
		}
	}
}
