/*
 * Builds a search form of five spinners, a keyword field and a sale-type radio group, and sends
 * the chosen values back to the caller as a result Intent. onCreate binds each spinner to a fixed
 * string array through an ArrayAdapter. The radio listener stores the checked button's text in
 * saletype and shows or hides the two price rows to match. Pressing Enter in the keyword field or
 * tapping the search button calls GoSearch, which packs every current selection under fixed keys,
 * sets RESULT_OK and finishes; back finishes with no result.
 */
package com.daltevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.daltevel.R;

public class PropertySearch extends Activity {
	private RadioGroup radioGroup;

	private Spinner spinner_type;
	private Spinner spinner_area;
	private Spinner spinner_jianzhu;
	private Spinner spinner_shoujia;
	private Spinner spinner_zhujia;
	private LinearLayout lyshoujia;
	private LinearLayout lyzhujia;
	private EditText keyword;

	// 选项数组
	private static final String[] type_arr = { "不限", "住宅", "商舖", "車位", "工業",
			"地皮", "寫字樓" };
	/**
	 * Every option array here starts with 不限, which a spinner shows and returns from
	 * getSelectedItem until the user picks another entry.
	 */
	private static final String[] area_arr = { "不限", "路環", "氹仔", "澳門", "新加坡",
			"中山", "珠海", "香港" };
	private static final String[] jianzhu_arr = { "不限", "300呎以下", "300-500呎",
			"500-700呎", "700-900呎", "900呎以上" };
	private static final String[] shoujia_arr = { "不限", "150萬以下", "150-200萬",
			"200-300萬", "300-400萬", "400-500萬", "500萬以上" };
	private static final String[] zhujia_arr = { "不限", "1500元以下", "1500-2000元",
			"2000-3000元", "3000-4000元", "4000-5000元", "5000元以上" };
	// 适配器
	private ArrayAdapter<String> adapter_type;
	private ArrayAdapter<String> adapter_area;
	private ArrayAdapter<String> adapter_jianzhu;
	private ArrayAdapter<String> adapter_shoujia;
	private ArrayAdapter<String> adapter_zhujia;
	/**
	 * Text of the checked radio button; it stays empty until the user checks one, and GoSearch
	 * then sends the empty string.
	 */
	private String saletype = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_property_search);
		spinner_type = (Spinner) findViewById(R.id.spinner_type);
		// 将可选内容与ArrayAdapter连接起来
		adapter_type = new ArrayAdapter<String>(this, R.layout.spinner_layout,
				type_arr);
		// 设置下拉列表的风格
		adapter_type.setDropDownViewResource(R.layout.drop_down_item);
		// 将adapter 添加到spinner中
		spinner_type.setAdapter(adapter_type);
		spinner_area = (Spinner) findViewById(R.id.spinner_area);
		// 绑定 Adapter到控件
		adapter_area = new ArrayAdapter<String>(this, R.layout.spinner_layout,
				area_arr);
		// 设置下拉列表的风格
		adapter_area.setDropDownViewResource(R.layout.drop_down_item);
		spinner_area.setAdapter(adapter_area);

		spinner_jianzhu = (Spinner) findViewById(R.id.spinner_jianzhu);
		// 将可选内容与ArrayAdapter连接起来
		adapter_jianzhu = new ArrayAdapter<String>(this,
				R.layout.spinner_layout, jianzhu_arr);
		// 设置下拉列表的风格
		adapter_jianzhu.setDropDownViewResource(R.layout.drop_down_item);
		// 将adapter 添加到spinner中
		spinner_jianzhu.setAdapter(adapter_jianzhu);

		spinner_shoujia = (Spinner) findViewById(R.id.spinner_shoujia);
		// 将可选内容与ArrayAdapter连接起来
		adapter_shoujia = new ArrayAdapter<String>(this,
				R.layout.spinner_layout, shoujia_arr);
		// 设置下拉列表的风格
		adapter_shoujia.setDropDownViewResource(R.layout.drop_down_item);
		// 将adapter 添加到spinner中
		spinner_shoujia.setAdapter(adapter_shoujia);

		spinner_zhujia = (Spinner) findViewById(R.id.spinner_zhujia);
		// 将可选内容与ArrayAdapter连接起来
		adapter_zhujia = new ArrayAdapter<String>(this,
				R.layout.spinner_layout, zhujia_arr);
		// 设置下拉列表的风格
		adapter_zhujia.setDropDownViewResource(R.layout.drop_down_item);
		// 将adapter 添加到spinner中
		spinner_zhujia.setAdapter(adapter_zhujia);

		// These are the rows the radio listener toggles; until a button is checked, their
		// visibility comes from the layout.
		lyzhujia = (LinearLayout) findViewById(R.id.lyzhujia);
		lyshoujia = (LinearLayout) findViewById(R.id.lyshoujia);

		keyword = (EditText) findViewById(R.id.txt_keyword);
		keyword.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					GoSearch();
				}
				// Returning false leaves the key event to the EditText's own handling, so typing
				// still works.
				return false;
			}
		});
		// 搜索按钮
		Button btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			GoSearch();
			}
		});

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// 设置监听方法
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// The button's label, not its id, picks the rows: 出售 shows only lyshoujia,
						// 出租 shows only lyzhujia, and any other label shows both.
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) findViewById(radioButtonId);
						saletype = rb.getText().toString();
						// 设置变量是否出售或出租
						if (saletype.equals("出售")) {
							lyzhujia.setVisibility(View.GONE);
							lyshoujia.setVisibility(View.VISIBLE);
						} else if (saletype.equals("出租")) {
							lyzhujia.setVisibility(View.VISIBLE);
							lyshoujia.setVisibility(View.GONE);
						} else {
							lyzhujia.setVisibility(View.VISIBLE);
							lyshoujia.setVisibility(View.VISIBLE);
						}

					}
				});

	}
//筛选资料返回前一页
	public void GoSearch() {
		// The intent has no target and only carries values back to the activity that started this
		// one for a result. The keys must match the ones that activity reads. Both price spinners
		// are sent even when their row is hidden.
		Intent intent = new Intent();
		intent.putExtra("saletype", saletype);
		intent.putExtra("type", spinner_type.getSelectedItem().toString());
		intent.putExtra("area", spinner_area.getSelectedItem().toString());
		intent.putExtra("shoujia", spinner_shoujia.getSelectedItem().toString());
		intent.putExtra("zhujia", spinner_zhujia.getSelectedItem().toString());
		intent.putExtra("jianzhu", spinner_jianzhu.getSelectedItem().toString());
		intent.putExtra("keyword", keyword.getText().toString());
		// setResult must precede finish so the caller receives RESULT_OK together with this
		// intent.
		setResult(RESULT_OK, intent);
		this.finish();
	}
	/**
	 * Finishing without setResult gives the caller a cancelled result with null data.
	 */
	public void back(View view) {  
		finish();
	}
}
