package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 回拨界面: shows the number handed in "callnumber". The callback call itself is placed by the
 * operator's server, which is not part of this app.
 */
public class CallBackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvNumber = new TextView(this);
		tvNumber.setTextSize(24);
		tvNumber.setText(getIntent().getStringExtra("callnumber"));
		setContentView(tvNumber);
	}
}
