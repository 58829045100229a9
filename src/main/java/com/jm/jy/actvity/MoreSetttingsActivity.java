/*
 * Edits the area code kept under SpStorage.AREA_CODE. The field opens with the saved value, and
 * the save button stores the trimmed text and closes the screen.
 */
package com.jm.jy.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jm.jy.R;
import com.jm.jy.application.NtsApplication;
import com.jm.jy.utils.SpStorage;

/** 设置区号 */
public class MoreSetttingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_settings);
		final EditText etAreaCode = (EditText) findViewById(R.id.et_area_code);
		etAreaCode.setText(NtsApplication.getInstance().getSpUtil()
				.getString(SpStorage.AREA_CODE));
		findViewById(R.id.bt_save).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Trimming keeps stray spaces out of the saved code, and an empty field
						// saves an empty string, which the dial rules treat as no area code.
						NtsApplication.getInstance().getSpUtil().putString(
								SpStorage.AREA_CODE,
								etAreaCode.getText().toString().trim());
						finish();
					}
				});
	}
}
