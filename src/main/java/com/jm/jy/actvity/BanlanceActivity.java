package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jm.jy.R;

/**
 * 余额界面: a plain screen. The balance figure comes from the operator's billing server, which is
 * not part of this app.
 */
public class BanlanceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvBalance = new TextView(this);
		tvBalance.setText(R.string.balance);
		setContentView(tvBalance);
	}
}
