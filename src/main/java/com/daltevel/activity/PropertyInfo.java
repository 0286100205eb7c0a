/*
 * Shows the details of one property listing and lets the user open a chat about it. onCreate
 * starts AsyncLoader, which fetches the listing off the UI thread using the Pid intent extra and
 * the url string resource. onPostExecute hands the response to init, which fills the text views
 * and stores HXusername. The chat button reads that field only when clicked and forwards it with
 * the same Pid.
 */
package com.daltevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daltevel.R;

import org.json.JSONObject;

public class PropertyInfo extends Activity
{
	/**
	 * Holds the chat user id from the loaded listing and stays empty unless init reads the key.
	 */
	String HXusername = "";

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_property_info);

		new AsyncLoader().execute((Void) null);
		Button btchat = (Button) findViewById(R.id.bt_apply);
		btchat.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

				Intent intent = getIntent();
				Intent bintent = new Intent(PropertyInfo.this, ChatActivity.class);
				bintent.putExtra("userId", HXusername);
				bintent.putExtra("Pid", intent.getStringExtra("Pid"));
				startActivity(bintent);

			}
		});

	}

	private void init(String json)
	{

		try
		{

			// Every field comes from the PI object, and a missing key throws, which skips every
			// setText after it.
			JSONObject jsonObject = new JSONObject(json.toString()).getJSONObject("PI");


			Button btchat = (Button) findViewById(R.id.bt_apply);
			HXusername = jsonObject.getString("HXusername");
			System.out.println("HXusername:"+HXusername);
			// The button is made visible only here, only for a non-empty id, and nothing hides it
			// again.
			if(!HXusername.equals("")){
				btchat.setVisibility(View.VISIBLE);
			}


			// The values of PN, DW, CWBH, JGMS and FS are discarded, but each read still throws if
			// its key is absent.
			jsonObject.getString("PN");

			String WY = jsonObject.getString("WY");
			String LX = jsonObject.getString("LX");
			String DQ = jsonObject.getString("DQ");
			String ZM = jsonObject.getString("ZM");
			String LC = jsonObject.getString("LC");

			jsonObject.getString("DW");
			String JD = jsonObject.getString("JD");
			jsonObject.getString("CWBH");
			String ZS = jsonObject.getString("ZS");
			String ZSZJ = jsonObject.getString("ZSZJ");
			String ZSXJ = jsonObject.getString("ZSXJ");
			String SYMJ = jsonObject.getString("SYMJ");

			String IJG = jsonObject.getString("IJG");
			String CW = jsonObject.getString("CW");
			String DT = jsonObject.getString("DT");
			String XJ = jsonObject.getString("XJ");
			String JG = jsonObject.getString("JG");

			jsonObject.getString("JGMS");
			String DIZX = jsonObject.getString("DIZX");
			String DEZX = jsonObject.getString("DEZX");
			String ZXMS = jsonObject.getString("ZXMS");

			jsonObject.getString("FS");

			TextView TXT_WY = (TextView) findViewById(R.id.txt_WY);
			TXT_WY.setText(WY);
			TextView TXT_LX = (TextView) findViewById(R.id.txt_LX);
			TXT_LX.setText(LX);

			TextView TXT_DQ = (TextView) findViewById(R.id.txt_DQ);
			TXT_DQ.setText(DQ);
			TextView TXT_ZM = (TextView) findViewById(R.id.txt_ZM);
			TXT_ZM.setText(ZM);
			TextView TXT_LC = (TextView) findViewById(R.id.txt_LC);
			TXT_LC.setText(LC);
			TextView TXT_JD = (TextView) findViewById(R.id.txt_JD);
			TXT_JD.setText(JD);
			TextView TXT_ZS = (TextView) findViewById(R.id.txt_ZS);
			// ZS is rendered as HTML, while every other field is shown as plain text.
			TXT_ZS.setText(Html.fromHtml(ZS));

			TextView TXT_SJ = (TextView) findViewById(R.id.txt_SJ);
			// View ids and JSON keys do not match by name: ZSXJ fills txt_SJ, ZSZJ fills
			// txt_ZUJIA, and DIZX and DEZX fill txt_CX and txt_ZX.
			TXT_SJ.setText(ZSXJ);

			TextView TXT_ZJ = (TextView) findViewById(R.id.txt_ZUJIA);
			TXT_ZJ.setText(ZSZJ);
			TextView TXT_SYMJ = (TextView) findViewById(R.id.txt_SYMJ);
			TXT_SYMJ.setText(SYMJ);

			TextView TXT_JIANGE = (TextView) findViewById(R.id.txt_JIANGE);
			TXT_JIANGE.setText(IJG);
			TextView TXT_CW = (TextView) findViewById(R.id.txt_CW);
			TXT_CW.setText(CW);
			TextView TXT_DT = (TextView) findViewById(R.id.txt_DT);
			TXT_DT.setText(DT);
			TextView TXT_XJ = (TextView) findViewById(R.id.txt_XJ);
			TXT_XJ.setText(XJ);
			TextView TXT_JG = (TextView) findViewById(R.id.txt_JG);
			TXT_JG.setText(JG);
			TextView TXT_CX = (TextView) findViewById(R.id.txt_CX);
			TXT_CX.setText(DIZX);
			TextView TXT_ZX = (TextView) findViewById(R.id.txt_ZX);
			TXT_ZX.setText(DEZX);
			TextView TXT_ZXMS = (TextView) findViewById(R.id.txt_ZXMS);
			TXT_ZXMS.setText(ZXMS);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			TextView TXT_ZXMS = (TextView) findViewById(R.id.txt_ZXMS);
			// The exception text overwrites txt_ZXMS, and any views set before the failure keep
			// their values.
			TXT_ZXMS.setText(e.toString());

		}

	}


	class AsyncLoader extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params)
		{
			// If the extra is absent, Pid is null and string concatenation puts "ID=null" in the
			// query.
			String Pid = getIntent().getStringExtra(
					"Pid");
			String url = getString(R.string.url);
			System.out.println(url + "?action=PI&ID=" + Pid);
			return KiraGetpage.sendGet(url + "?action=PI&ID="  + Pid);
		}

		@Override
		protected void onPostExecute(String response)
		{
			// A null response makes json.toString() throw inside init's try block, so the
			// exception text is shown on screen.
			init(response);

		}

	}

	public void back(View view)
	{
		finish();
	}

	public void onBackPressed()
	{
		super.onBackPressed();
	}


}
