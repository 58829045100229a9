/*
 * Drives a dial-pad screen. Keypad taps build a number that is shown in the number field, and each
 * change to that field either restores the recent-calls list or filters phone contacts. A contact
 * matches on its number or on keypad-digit forms of its sort key. Dialing from the call button, a
 * contact row or a call-log row all goes through callPhone, which may prefix a stored area code
 * before opening CallBackActivity. Contacts and the call log are read on worker threads and handed
 * back through two Handlers. onActivityCreated must set the application, appName and lists before
 * initView wires the views.
 */
package com.jm.jy.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.packagelib.base.MyBaseFragment;
import com.android.packagelib.customview.MyViewPagerBanners;
import com.android.packagelib.dialog.MyCustomDialog;
import com.android.packagelib.shareprefrence.SharePreferceTool;
import com.android.packagelib.utils.MyToast;
import com.android.packagelib.utils.ScreenUtility;
import com.android.packagelib.utils.ThreadPoolUtil;
import com.jm.jy.R;
import com.jm.jy.actvity.AllWebViewActivity;
import com.jm.jy.actvity.BanlanceActivity;
import com.jm.jy.actvity.CallBackActivity;
import com.jm.jy.actvity.MoreSetttingsActivity;
import com.jm.jy.adapter.MySerachContactAdapter;
import com.jm.jy.adapter.PhoneNumberAdapter;
import com.jm.jy.adapter.RecordAdapter;
import com.jm.jy.application.NtsApplication;
import com.jm.jy.bean.ContractBean;
import com.jm.jy.utils.SpStorage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener; onClick dispatches on the ids of the five views registered in
 * initView.
 */
public class CallFragMent extends MyBaseFragment implements
		android.view.View.OnClickListener {

	private NtsApplication ntsApplication;
	private TextView tv_softname; // 软件名
	private ListView lvSerachContacts, lvRecord;
	private MySerachContactAdapter mySerachContactAdapter;
	private LinearLayout bt_call, bt_leftimage, tv_balance;// 呼出按钮 键盘显示按钮
																// 余额
	private View bt_delete;// 清除号码按钮
	private TextView editText;// 号码栏
	/**
	 * Holds the character of the last keypad key pressed, just before it is appended to sb.
	 */
	private String number = "";
	private LinearLayout linBottomNum, linear_bottom;// 隐藏的数字,底部搜索联系人的布局
	private GridView gvDia;// 数字呼出键盘
	private RecordAdapter recordAdapter;
	private PhoneNumberAdapter phoneNumberAdapter;
	private DisLabelListener disLabelListener;// 隐藏软件名的接口
	private RelativeLayout call_list;
	private String appName = "";// app名称
	private String strTitleName = "";// 当前输入的号码
	private ImageView iv_leftcall;// 左边的打电话
	/**
	 * The typed digits. The keypad, the delete button and a long press all edit this buffer and
	 * then copy it into editText; it is emptied whenever the field becomes empty.
	 */
	private StringBuffer sb = new StringBuffer();// 输入的值
	/* 通话记录 */
	private List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();// 通话记录
	/* 通话类型 */
	private static String incoming = "来电";
	private static String outgoing = "去电";
	private static String missed = "未接来电";

	/**
	 * Together with touchTime and lateSearch, this throttles contact searches to one per window.
	 */
	private long waitTime = 300;// 设置时间间隔
	private long touchTime = 0;// 记录时间
	private int list_width = 0;
	private int list_height = 0;
	private ArrayList<String> mImageUrl = null;// 广告数据源
	private List<ContractBean> mList;// 联系人源数据
	/**
	 * Filled by SearchContract and shown when contactHandler receives message 1.
	 */
	private List<ContractBean> list;// 模糊查询之后的联系人
	/**
	 * showSearch calls editText.setText, which runs onTextChanged and showSearch again; this flag
	 * flips on each call, so that inner call does nothing but reset it.
	 */
	private boolean isWrite = false;// 是否继续执行下面的
	/**
	 * Set when onTextChanged reports no inserted characters (for example a deletion);
	 * searchConstract(true) then shows the whole contact list instead of filtering.
	 */
	private boolean isAfresh = false;// 输入的字符长度为零的时候从头开始对照搜索联系人
	private boolean isGvShow = true;// 控制呼出键盘的显示与隐藏
	private String numberphone = "";// 最终呼出的号码
	public static int isauto = 1;

	/**
	 * Implemented by the host activity; receives true when the number field gains text and false
	 * when it becomes empty.
	 */
	public interface DisLabelListener {

		public void disLabel(boolean show);

	}

	/**
	 * Relies on mList, appName and ntsApplication already being set by onActivityCreated. lvRecord
	 * is assigned by getRecord, not here.
	 */
	private void initView() {
		tv_balance = (LinearLayout) rootView.findViewById(R.id.tv_balance);
		iv_leftcall = (ImageView) rootView.findViewById(R.id.iv_leftcall);
		call_list = (RelativeLayout) rootView.findViewById(R.id.call_list);
		setBannersData();
		Log.e("数据高度", "" + list_height);
		Log.e("广告高度", ""
				+ ((198 * SharePreferceTool.getInstance(activity).getInt(
						SpStorage.PHONE_WIDTH)) / 320));
		Log.e(
				"数据高度",
				""
						+ (list_height - ((198 * SharePreferceTool.getInstance(
								activity).getInt(SpStorage.PHONE_WIDTH)) / 320)));
		lvSerachContacts = (ListView) rootView
				.findViewById(R.id.lv_contacts);
		mySerachContactAdapter = new MySerachContactAdapter(activity, mList);
		lvSerachContacts.setAdapter(mySerachContactAdapter);
		linear_bottom = (LinearLayout) rootView
				.findViewById(R.id.linear_bottom);
		bt_leftimage = (LinearLayout) rootView.findViewById(R.id.bt_leftimage);
		bt_call = (LinearLayout) rootView.findViewById(R.id.bt_call);
		bt_delete = rootView.findViewById(R.id.bt_delete);
		tv_softname = (TextView) rootView.findViewById(R.id.tv_softname);
		tv_softname.setText(appName);
		editText = (TextView) rootView.findViewById(R.id.editText);
		linBottomNum = (LinearLayout) rootView
				.findViewById(R.id.lin_call_number);
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) linBottomNum
				.getLayoutParams();
		// The keypad is pushed below the banner, whose height is 198/320 of the stored screen
		// width; a width of 720 gives 142560 / 320 = 445 after integer division.
		linearParams.topMargin = (198 * SharePreferceTool.getInstance(activity)
				.getInt(SpStorage.PHONE_WIDTH)) / 320;
		linBottomNum.setLayoutParams(linearParams);
		gvDia = (GridView) rootView.findViewById(R.id.gv_dia);
		phoneNumberAdapter = new PhoneNumberAdapter(activity);
		gvDia.setAdapter(phoneNumberAdapter);
		// Consuming ACTION_MOVE keeps the keypad grid from scrolling; every other event returns
		// false, so item clicks still reach gvDia.
		gvDia.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 禁止键盘滑动
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				} else {
					return false;
				}

			}
		});
		bt_leftimage.setOnClickListener(this);
		bt_call.setOnClickListener(this);
		bt_delete.setOnClickListener(this);
		tv_balance.setOnClickListener(this);
		tv_softname.setOnClickListener(this);
		lvSerachContacts
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ContractBean bean = (ContractBean) mySerachContactAdapter
								.getItem(position);
						callPhone(bean.getPhone());
					}
				});
		// Clears the whole number. Returning false means the normal click may still run
		// afterwards, and it finds sb empty.
		bt_delete.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				sb.setLength(0);
				editText.setText("");
				return false;
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) linBottomNum
						.getLayoutParams();

				strTitleName = editText.getText().toString();
				if (!TextUtils.isEmpty(strTitleName)) {
					// Non-empty field: leave 60 dp for the contact search bar, show the search
					// area, hide the call log and start a search.
					disLabelListener.disLabel(true);
					relativeParams.bottomMargin = ScreenUtility.getInstance()
							.dip2px(60);
					linBottomNum.setLayoutParams(relativeParams);
					linear_bottom.setVisibility(View.VISIBLE);
					lvRecord.setVisibility(View.GONE);
					showSearch(s, count);
				} else if (TextUtils.isEmpty(strTitleName)) {
					relativeParams.bottomMargin = 0;
					linBottomNum.setLayoutParams(relativeParams);
					editText.setHint("拨打固定电话请加拨区号");
					sb.setLength(0);
					disLabelListener.disLabel(false);

					linear_bottom.setVisibility(View.GONE);
					lvRecord.setVisibility(View.VISIBLE);

					linBottomNum.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		gvDia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Maps grid positions to keys: 0 to 8 give "1" to "9", 9 gives "*", 10 gives "0"
				// and 11 gives "#". Position 4, for example, gives "5". Any other position leaves
				// number at the previous key, which is appended again.
				switch (position) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					number = String.valueOf(position + 1);
					break;
				case 9:
					number = "*";
					break;
				case 10:
					number = "0";
					break;
				case 11:
					number = "#";
					break;
				}
				sb.append(number);
				// Setting the text runs onTextChanged, which toggles the lists and starts the
				// search.
				editText.setText(sb.toString());
			}
		});
	}

	// 得到手机通讯录联系人信息
	private List<ContractBean> getPhoneContacts() {
		// Builds one bean per phone-number row, so a contact with two numbers yields two beans.
		// Returns null if the query returns no cursor.
		List<ContractBean> mlist = null;
		ContentResolver resolver = activity.getBaseContext()
				.getContentResolver();
		// 获取手机通讯录中的所有联系人
		Cursor phoneCursor = resolver.query(
				android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PHONES_PROJECTION, null, null, null);
		if (phoneCursor == null) {
			mlist = null;
		} else {
			mlist = new ArrayList<ContractBean>();
			// On an empty cursor, isAfterLast is true right after moveToFirst, so an empty list is
			// returned.
			phoneCursor.moveToFirst();
			while (!phoneCursor.isAfterLast()) {
				ContractBean bean = new ContractBean();
				String name = phoneCursor.getString(0);
				String number = "";
				String myNumber = phoneCursor.getString(1);
				if (!TextUtils.isEmpty(myNumber)) {
					// Strips spaces and hyphens, so "12-34 56" becomes "123456".
					number = myNumber.replace(" ", "")
							.replace("-", "");
				}
				String search = phoneCursor.getString(2);
				bean.setName(name);
				bean.setPhone(number);
				if (!TextUtils.isEmpty(search)) {
					bean.setSearch(getNum(search, false));
					// Joins the one-character tokens of the sort key and converts them with getNum
					// in its skipping mode.
					String[] letter = search.split(" ");
					String last = "";
					if (letter.length > 0) {
						for (int i = 0; i < letter.length; i++) {
							if (letter[i].length() == 1) {
								last = last + letter[i];
							}
						}
					}
					bean.setZimu(getNum(last, true));
				}
				mlist.add(bean);
				phoneCursor.moveToNext();
			}
			if (phoneCursor != null) {
				phoneCursor.close();
			}
		}
		return mlist;
	}

	// 把字母和数字转换成拨号键盘上对应的数字
	private String getNum(String sort, boolean isZiMu) {
		int jump = 1;
		if (isZiMu) {
			jump = 2;
		}
		String str = "";
		for (int i = 0; i < sort.length(); i++) {
			String a = sort.charAt(i) + "";
			if (a.equals("1")) {
				str = str + "1";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("A") || a.equals("B") || a.equals("C") || a.equals("2")
					|| a.equals("a") || a.equals("b") || a.equals("c")) {
				str = str + "2";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("D") || a.equals("E") || a.equals("F") || a.equals("3")
					|| a.equals("d") || a.equals("e") || a.equals("f")) {
				str = str + "3";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("G") || a.equals("H") || a.equals("I") || a.equals("4")
					|| a.equals("g") || a.equals("h") || a.equals("i")) {
				str = str + "4";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("J") || a.equals("K") || a.equals("L") || a.equals("5")
					|| a.equals("j") || a.equals("k") || a.equals("l")) {
				str = str + "5";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("M") || a.equals("N") || a.equals("O") || a.equals("6")
					|| a.equals("m") || a.equals("n") || a.equals("o")) {
				str = str + "6";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("P") || a.equals("Q") || a.equals("R") || a.equals("S")
					|| a.equals("7") || a.equals("p") || a.equals("q")
					|| a.equals("r") || a.equals("s")) {
				str = str + "7";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("T") || a.equals("U") || a.equals("V") || a.equals("8")
					|| a.equals("t") || a.equals("u") || a.equals("v")) {
				str = str + "8";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("W") || a.equals("X") || a.equals("Y") || a.equals("Z")
					|| a.equals("9") || a.equals("w") || a.equals("x")
					|| a.equals("y") || a.equals("z")) {
				str = str + "9";
				if (jump == 2) {
					i += 1;
				}
				continue;
			}
			if (a.equals("0")) {
				str = str + "0";
				if (jump == 2) {
					i += 1;
				}
			}
		}
		return str;
	}

	/**
	 * Column order matters, because getPhoneContacts reads name, number and sort key by positions
	 * 0, 1 and 2.
	 */
	private static final String[] PHONES_PROJECTION = new String[] {
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.SORT_KEY_ALTERNATIVE };

	/**
	 * Chooses by length. Seven or eight characters with no stored area code opens the area-code
	 * dialog. Seven or eight with an area code gets that code prefixed; eleven or twelve are
	 * dialed as given. Any other length shows a message dialog. The final number goes to
	 * CallBackActivity as the "callnumber" extra.
	 */
	private void callPhone(String number) {

		int count = number.length();
		numberphone = number;
		String area_code = ntsApplication.getSpUtil()
				.getString(SpStorage.AREA_CODE);

		if (TextUtils.isEmpty(area_code) && (count == 8 || count == 7)) {

			ShowDialog();

		} else if ((!TextUtils.isEmpty(area_code) && (count == 8 || count == 7))
				|| count == 12 || count == 11) {

			if (count == 8 || count == 7) {

				// For example, a three-digit area code followed by an eight-digit number gives
				// eleven characters.
				numberphone = area_code + number;
			}
			Intent intent = new Intent(activity, CallBackActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("callnumber", numberphone);
			intent.putExtras(bundle);
			startActivity(intent);

		} else {

			MyCustomDialog.showRadioDialog(getActivity(),
					"打固话，请加区号；打短号，请用本机打",
					new MyCustomDialog.DialogClickListener() {

						@Override
						public void confirm() {

						}

						@Override
						public void cancel() {

						}
					});
		}
	}

	/**
	 * With all true, shows mList, or loads the contacts first if mList is null. Otherwise it
	 * filters on a new thread by the field text with spaces removed.
	 */
	private void searchConstract(boolean all) {

		if (all) {
			if (mList != null) {
				mySerachContactAdapter.updateListView(mList);
			} else {
				ThreadPoolUtil.execute(new Runnable() {

					@Override
					public void run() {
						try {
							mList = getPhoneContacts();
							contactHandler.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} else {
			String body = editText.getText().toString().replace(" ", "");
			new SearchContract(body).start();
		}

	}

	/**
	 * Message 0 means mList has been (re)loaded, and message 1 means list holds a filter result.
	 * It is bound to the looper of the thread that constructs the fragment.
	 */
	Handler contactHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				if (mList != null && mySerachContactAdapter != null) {

					try {
						mySerachContactAdapter.updateListView(mList);
						mySerachContactAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == 1) {
				mySerachContactAdapter.updateListView(list);
			}
		};
	};

	/**
	 * A contact matches if its phone number, its digit-converted sort key or its letter digits
	 * contain body; for example, body "546" matches the search key "546464".
	 */
	class SearchContract extends Thread {
		String body;

		SearchContract(String body) {
			super();
			this.body = body;
		}

		@Override
		public void run() {
			super.run();
			Iterator<ContractBean> ite = mList.iterator();
			list = new ArrayList<ContractBean>();
			while (ite.hasNext()) {
				ContractBean bean = ite.next();
				String contractsearch = bean.getSearch();
				String contractNumber = bean.getPhone().replace(" ", "");
				String contractzimu = bean.getZimu();
				if (contractNumber.contains(body)
						|| contractsearch.contains(body)
						|| contractzimu.contains(body)) {
					list.add(bean);
				}
			}
			contactHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Loads contacts on a plain thread; the result arrives as message 0, just as from the
	 * thread-pool path in searchConstract.
	 */
	private void searchContacts() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				mList = getPhoneContacts();
				contactHandler.sendEmptyMessage(0);

			}
		}).start();
	}

	/**
	 * Confirming opens MoreSetttingsActivity; cancelling only closes the dialog.
	 */
	private void ShowDialog() {
		MyCustomDialog.showSelectDialog(activity, "你还未设置区号，是否进入设置界面设置区号？",
				new MyCustomDialog.DialogClickListener() {

					@Override
					public void confirm() {
						startActivity(new Intent(activity,
								MoreSetttingsActivity.class));
					}

					@Override
					public void cancel() {

					}
				});

	}

	/**
	 * Runs the deferred search with the latest isAfresh and restarts the throttle window.
	 */
	private Runnable lateSearch = new Runnable() {
		@Override
		public void run() {
			touchTime = System.currentTimeMillis();
			searchConstract(isAfresh);
		}
	};

	private void showSearch(CharSequence s, int count) {
		if (isWrite) {
			isWrite = false;
		} else {
			isWrite = true;
			String result = s.toString().replace(" ", "");

			// The groups are joined without a separator, so grouped is the input with spaces removed.
			String grouped = "";
			int taken = 0;
			// Takes a first group of 3 and then groups of 4. For "12345678" this gives "123" with
			// taken 3, then "4567" with taken 7, then the remainder "8".
			if (3 < result.length()) {
				grouped = grouped + result.substring(0, 3);
				taken += 3;
			}
			while (taken + 4 < result.length()) {
				grouped = grouped + result.substring(taken, taken + 4);
				taken += 4;
			}
			grouped = grouped + result.substring(taken, result.length());
			editText.setText(grouped);
			if (count == 0) {
				isAfresh = true;
			} else {
				isAfresh = false;
			}

			long time = System.currentTimeMillis();
			// At most one search per 300 ms; the latest edit inside the window is searched when
			// the window ends.
			contactHandler.removeCallbacks(lateSearch);
			// With touchTime 1000 and time 1200, 200 < 300, so the search is posted after 1000 +
			// 300 - 1200 = 100 ms.
			if (time - touchTime >= waitTime) {
				touchTime = time;
				searchConstract(isAfresh);
			} else {
				contactHandler.postDelayed(lateSearch, touchTime + waitTime - time);
			}

			lvSerachContacts.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_call:// 拨号
			// The field text has no spaces, because showSearch rewrites it with spaces removed, so
			// its length equals its digit count in callPhone.
			callPhone(editText.getText().toString());

			break;
		case R.id.tv_balance:// 余额
			startActivity(new Intent(activity, BanlanceActivity.class));
			break;
		case R.id.tv_softname:
			MyToast.showShort(activity, tv_softname.getText().toString());
			break;
		case R.id.bt_delete:// 删除一位号码
			// Removes only the last character; setText then runs the watcher, which resets the
			// screen when the field ends up empty.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);// 删除数字
			}
			editText.setText(sb);
			break;
		case R.id.bt_leftimage:
			showNumber();
			break;

		}
	}

	/**
	 * Toggles the keypad with a slide animation. The callup icon shows while it is hidden, and
	 * calldown while it is visible.
	 */
	public void showNumber() {
		if (isGvShow) {

			isGvShow = false;

			iv_leftcall.setImageResource(R.drawable.callup);
			linBottomNum.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_bottom_out));
			linBottomNum.setVisibility(View.GONE);
		} else {

			iv_leftcall.setImageResource(R.drawable.calldown);
			linBottomNum.setAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.push_bottom_in));
			linBottomNum.setVisibility(View.VISIBLE);
			isGvShow = true;
		}
	}

	/**
	 * mImageUrl must be filled before it is handed to the banner view.
	 */
	private void setBannersData() {
		mImageUrl = new ArrayList<String>();
		refreshBanners();
		((MyViewPagerBanners) rootView.findViewById(R.id.banners)).setImages(
				mImageUrl, bannersListener);
	}

	private int pagesize = 0;

	/**
	 * Without login data a single null entry is added, so the banner still has one page.
	 */
	public void refreshBanners() {
		mImageUrl.clear();
		if (ntsApplication.getLoginStep1Code0() != null) {
			pagesize = ntsApplication.getLoginStep1Code0().dial_banner.size();
			for (int i = 0; i < pagesize; i++) {
				mImageUrl
						.add(ntsApplication.getLoginStep1Code0().dial_banner
								.get(i).ico);
			}
		} else {
			mImageUrl.add(null);
		}
	}

	private MyViewPagerBanners.PagerBannersListener bannersListener = new MyViewPagerBanners.PagerBannersListener() {

		@Override
		public void onImageClick(int postion, View view) {
			Intent intent = new Intent(activity, AllWebViewActivity.class);
			intent.putExtra(
					"url_key",
					ntsApplication.getLoginStep1Code0().dial_banner.get(
							postion % mImageUrl.size()).url);
			activity.startActivity(intent);
		}

		@Override
		public void ShowImage(String url, ImageView tempImageView) {
			ImageLoader.getInstance().displayImage(url, tempImageView);
		}
	};

	/**
	 * Reads the call log in its default sort order, examines at most 80 rows and posts the kept
	 * rows to handler as message 0. Rows whose number has four characters or fewer are skipped but
	 * still count toward the 80. Types 1, 2 and 3 map to the incoming, outgoing and missed labels,
	 * and any other type gets no "type" key.
	 */
	private void getRecord() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Cursor c = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID,
						CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
						CallLog.Calls.TYPE, CallLog.Calls.DATE }, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER);

		if (c != null) {
			// With 120 rows in the log, only the first 80 are examined.
			int c_count = (c.getCount() > 80 ? 80 : c.getCount());
			int count = 0;
			while (c.moveToNext() && count < c_count) {
				count++;
				Map<String, Object> map = new HashMap<String, Object>();
				String cachedName = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));// 缓存的名称与电话号码
				String callNumber = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));
				String callType = c.getString(c.getColumnIndex(CallLog.Calls.TYPE));
				String callDate = c.getString(c.getColumnIndex(CallLog.Calls.DATE));
				// DATE holds milliseconds since the epoch, so it is parsed as a long before
				// formatting.
				Date callFormatDate = new Date(Long.parseLong(callDate));
				SimpleDateFormat sfd = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				if (callNumber.length() > 4) {
					map.put("id", c.getInt(0));
					map.put("date", sfd.format(callFormatDate));
					if (cachedName == null) {

						cachedName = "未知";
						Log.e("temp_name", cachedName + "");
					}
					map.put("name", cachedName);

					// 查看通话记录的类型
					if (callType.equals("1")) {
						map.put("type", incoming);
					} else if (callType.equals("2")) {
						map.put("type", outgoing);
					} else if (callType.equals("3")) {
						map.put("type", missed);
					} else {
						Log.e("Test", "erro");
					}

					map.put("number", callNumber);
					items.add(map);
				}
			}
			c.close();
			lvRecord = (ListView) rootView.findViewById(R.id.lv_record);
			lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {

					// Indexes listItems, which handler replaces on each load, so positions line up
					// with the adapter built from the same list.
					String recordNum = (String) listItems.get(position)
							.get("number");
					callPhone(recordNum);
				}
			});

			lvRecord.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, final int position, long id) {
					MyCustomDialog.showRadioDialog(activity, "是否删除一条通话记录？",
							new MyCustomDialog.DialogClickListener() {

								@Override
								public void confirm() {
									// Deletes by the row's _id, then reloads the whole log on a
									// new thread.
									int recordId = (Integer) listItems.get(
											position).get("id");
									getActivity().getContentResolver().delete(
											CallLog.Calls.CONTENT_URI,
											"_id=?",
											new String[] { recordId + "" });

									new Thread(new Runnable() {
										@Override
										public void run() {
											getRecord();
										}
									}).start();
								}

								@Override
								public void cancel() {

								}
							});

					return true;
				}
			});
			Message m = new Message();
			m.what = 0;
			m.obj = items;
			handler.sendMessage(m);
		}
	}

	/**
	 * If the host does not implement DisLabelListener, the exception is only printed and
	 * disLabelListener stays null.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			disLabelListener = (DisLabelListener) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Message 0 carries the call-log list; it replaces listItems and builds a new RecordAdapter
	 * each time.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				listItems = (List<Map<String, Object>>) msg.obj;
				recordAdapter = new RecordAdapter(activity, listItems);
				lvRecord.setAdapter(recordAdapter);
				break;
			}

		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ntsApplication = NtsApplication.getInstance();
		if (!TextUtils.isEmpty(ntsApplication.getLoginStep1Code0().app.appname)) {
			appName = ntsApplication.getLoginStep1Code0().app.appname;
		}
		// Starting with empty lists gives the contact adapter a non-null list until the background
		// load replaces mList.
		mList = new ArrayList<ContractBean>();
		list = new ArrayList<ContractBean>();
		new Thread(new Runnable() {

			@Override
			public void run() {
				getRecord();

			}
		}).start();
		searchContacts();
		// initView runs while both loads may still be pending; their results reach the views later
		// through the Handlers.
		initView();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the existing rootView when the base class reports one, instead of inflating the
		// layout again.
		if (super.onCreateView(inflater, container, savedInstanceState) != null) {

			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_call, container, false);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the call log on each resume, on the calling thread rather than a worker.
		getRecord();
	}

}
