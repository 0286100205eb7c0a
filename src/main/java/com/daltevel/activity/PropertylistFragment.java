/*
 * Shows a paged property list filled from an HTTP query, and lets the user reset the query or
 * refine it through PropertySearch. The filter fields, loadtype and page together form the query.
 * The two region buttons, a search result and scrolling to the bottom each change these fields and
 * start an AsyncLoader. The loader builds the URL on a background thread and passes the response
 * to getData on the main thread, which appends string maps to hashMap_main, the list behind
 * proadapter. clearList and the search counter cause rows from a load started before the list was
 * emptied to be discarded rather than appended.
 */
package com.daltevel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.common.PropertyChange;
import com.daltevel.R;
import com.daltevel.adapter.ContactAdapter;
import com.daltevel.domain.User;
import com.daltevel.widget.Sidebar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropertylistFragment extends Fragment{

	@SuppressWarnings("unused")
	private List<User> contactList;
	private ListView listView;
	@SuppressWarnings("unused")
	private ContactAdapter adapter;
	private InputMethodManager inputMethodManager;
	private Sidebar sidebar;
	private boolean hidden;
	private ProAdapter proadapter;
	private Button btn_macau;
	private Button btn_zhuhai;
	private Button btn_search;
	/**
	 * Sent unchanged in the query: btn_macau sets it to "1", and btn_zhuhai and a search result
	 * set it to "2".
	 */
	private String loadtype = "1";
	/**
	 * A 1-based page number, reset to 1 for every new query and raised by one on each
	 * scroll-triggered load.
	 */
	private int page = 1;
	/**
	 * Scroll paging starts new loads only while this is not 1.
	 */
	private int isendpage = 0;
	/** Counts the searches that emptied the list; a load's rows are kept only for its own search. */
	private int search = 0;
	// 搜索的条件，初始为空
	private String saletype = "";
	private String propertype = "";
	private String area = "";
	private String shoujia = "";
	private String zhujia = "";
	private String jianzhu = "";
	private String keyword = "";
	//定义二维 链表
	ArrayList<HashMap<String, String>> hashMap_main = new ArrayList<HashMap<String, String>>();
	private TextView tv;
	SimpleAdapter ad;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_property_list, container,
		          false); 
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is null when PropertySearch was closed through back or the system back key, so the
		// current list is kept.
		if (data != null) {
			this.saletype = data.getExtras().getString("saletype");
			this.propertype = data.getExtras().getString("type");
			this.area = data.getExtras().getString("area");
			this.shoujia = data.getExtras().getString("shoujia");
			this.zhujia = data.getExtras().getString("zhujia");
			this.jianzhu = data.getExtras().getString("jianzhu");
			this.keyword = data.getExtras().getString("keyword");
			// The raw spinner labels go through PropertyChange before they are used as query
			// values.
			propertype = PropertyChange.TypeChange(propertype);
			saletype = PropertyChange.SaleTypeChange(saletype);
			area = PropertyChange.AreaChange(area);
			shoujia = PropertyChange.ShoujiaChange(shoujia);
			zhujia = PropertyChange.ZhujiaChange(zhujia);
			jianzhu = PropertyChange.JianzhuChange(jianzhu);
			loadtype="0";
			// clearList must run before the AsyncLoader below is constructed, so the new loader
			// captures the incremented search value. Loads already in flight hold the old value
			// and are dropped.
			clearList();
			page = 1;
			loadtype ="2";
			//重置ListView
			listView.setSelection(0); 
			// 数据的读取
			AsyncLoader asyncLoader = new AsyncLoader();
			asyncLoader.execute((Void[]) null);
		} else {
			Log.i("qq", "00000");
		}
		
        
    }
	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			View footerView;
			// 数据的读取
			AsyncLoader asyncLoader = new AsyncLoader();
			asyncLoader.execute((Void[]) null);
			// 初始化button
			this.btn_macau = (Button) getView().findViewById(R.id.bt_macau);
			this.btn_zhuhai = (Button) getView().findViewById(R.id.bt_zhuhai);
			this.btn_search = (Button) getView().findViewById(R.id.bt_search);
			this.listView = (ListView) getView().findViewById(R.id.list);
			// The list stays hidden until the first load completes.
			this.listView.setVisibility(View.INVISIBLE);
			this.tv = (TextView) getView().findViewById(R.id.load_view);
			
			proadapter = new ProAdapter(getActivity(),
					hashMap_main);
			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// The footer counts as the last list item, and the bottom-of-list check in the scroll
			// listener depends on that.
			footerView = inflater.inflate(R.layout.list_foot_view, null, false);
			
			listView.addFooterView(footerView);
			listView.setAdapter(proadapter);
			// Long-pressing a row then reaches onCreateContextMenu.
			registerForContextMenu(listView);
			//澳门
			btn_macau.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clears the rows, returns to page 1 and empties every filter, then loads with
					// loadtype "1"; btn_zhuhai does the same with "2".
					clearList();
					page = 1;
					loadtype="1";
					//重置ListView
					listView.setSelection(0); 
					propertype = "";
					saletype = "";//搜索的条件，初始为空
					area = "";
					shoujia = "";
					zhujia = "";
					jianzhu = "";
					keyword = "";
					tv = (TextView) getView().findViewById(R.id.load_view);
					tv.setText("正在更多數據");
					AsyncLoader asyncLoader = new AsyncLoader();
					asyncLoader.execute((Void[]) null);
				}
			});
			//珠海
			btn_zhuhai.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clearList();
					page = 1;
					loadtype = "2";
					listView.setSelection(0); 
					propertype = "";
					saletype = "";//搜索的条件，初始为空
					area = "";
					shoujia = "";
					zhujia = "";
					jianzhu = "";
					keyword = "";
					tv = (TextView) getView().findViewById(R.id.load_view);
					tv.setText("正在更多數據");
					AsyncLoader asyncLoader = new AsyncLoader();
					asyncLoader.execute((Void[]) null);
				}
			});
			//筛选按钮
			btn_search.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// onActivityResult does not check request code 1; any result that carries data
					// runs the search.
					startActivityForResult(new Intent(getActivity(),
							PropertySearch.class), 1);
				}
			});
			// 列表点击事件
			listView.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					@SuppressWarnings("unchecked")
					HashMap<String, String> maps = (HashMap<String, String>) listView
							.getItemAtPosition(position);
					try {
						startActivity(new Intent(getActivity(),
								PropertyInfo.class).putExtra("Pid",
								maps.get("PID")));
					} catch (Exception ee) {
						toastInfo("Error3:" + ee.getMessage());
					}
			    }
			});
			listView.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
	                     int scrollState) {
					
					switch(scrollState)
					{
					//当滚动达到底部时,直接改变View的显示
					case OnScrollListener.SCROLL_STATE_IDLE:
						// Example: 30 rows plus the footer give getCount 31. When position 30 is
						// the last visible one, page goes from 1 to 2 and the next page loads.
						if (view.getCount() - 1 == view.getLastVisiblePosition()) {
							tv = (TextView) getView().findViewById(R.id.load_view);
							tv.setText("正在加載數據");
							if(isendpage!=1)
							{
								Log.e("load","加載");
								//数据的读取
								page = page+1;
								AsyncLoader asyncLoader = new AsyncLoader();
								asyncLoader.execute((Void[]) null);
							}
						}
						break;
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://滚动
						break;
					}
					
					
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
		} catch (Exception e) {
			Log.e("PropertylistFragment", "setup failed", e);
		}
	}
	
	

	class AsyncLoader extends AsyncTask<Void, Void, String> {
		/**
		 * Captured when the loader is constructed on the main thread, so it holds the search value
		 * from that moment, not from when the load finishes.
		 */
		private final int forSearch = search;

		@Override
		protected String doInBackground(Void... params) {
			// Stays empty if the url string resource is missing, and getData is then called with
			// the empty string.
			String result = "";
			try {
				// Values are joined without URL encoding, so a keyword with & or = changes the
				// query.
				String httpurl = getString(R.string.url) + "?action=PL&page=" + page
						+ "&loadtype=" + loadtype + "&saletype=" + saletype
						+ "&propertype=" + propertype + "&area=" + area
						+ "&shoujia=" + shoujia + "&zhujia=" + zhujia
						+ "&jianzhu=" + jianzhu + "&keyword=" + keyword
						+ "&Userid=";
				result = KiraGetpage.sendGet(httpurl);
			} catch (NotFoundException e) {
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread, so touching the list here is allowed. Dropped once the view is
			// gone or a newer search has emptied the list.
			if (getView() != null && forSearch == search) {
				getData(1, result);
			}
		}

	}

	/** Empties the list for a new search; loads started before it drop their rows. */
	private void clearList() {
		// Notifying right away keeps the ListView from showing rows that are gone; incrementing
		// search then marks older loads as stale.
		hashMap_main.clear();
		proadapter.notifyDataSetChanged();
		search++;
	}

	public void getData(int loadid, String result) {

		String item[] = { "PID", "PN", "CN", "ST", "PropertyName", "Street",
				"P" };
		List<HashMap<String, Object>> hs_tb = KiraJson.Json_Get_Hashmap(result, item);
		Log.i("11",String.valueOf(hs_tb.size()));
		// 不足一页（30条）时视为末页
		if(hs_tb.size()<30)
		{
			 tv = (TextView) getView().findViewById(R.id.load_view);
			 tv.setText("沒有更多數據");
		}
		for (int i = 0; i < hs_tb.size(); i++) {
			Map<String, Object> map = hs_tb.get(i);
			Iterator<String> its = map.keySet().iterator();
			HashMap<String, String> item1 = new HashMap<String, String>();
			while (its.hasNext()) {
				String key = its.next();
				// Each value is stored as its toString text because hashMap_main holds String
				// maps.
				String value = map.get(key).toString();
				item1.put(key, value);
			}
			hashMap_main.add(item1);
		}

		// The list is revealed only after rows are appended; it has been hidden since
		// onActivityCreated.
		proadapter.notifyDataSetChanged();
		listView = (ListView) getView().findViewById(R.id.list);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		// Rows at positions 0 to 2 get no menu; from position 3 on, context_contact_list is
		// inflated.
		if (info.position > 2) {
			getActivity().getMenuInflater().inflate(
					R.menu.context_contact_list, menu);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		toastInfo("1");
		 if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
		      Log.e("Stop", "停止滾定");
		   if (view.getCount() - 1 == view.getLastVisiblePosition()) {
			   toastInfo("1");
		   }
		  }
		 Log.e("Gun","一直滾");
		
	}
	private void toastInfo(String string) {
		// Uses the host activity as context, so it must be called only while the fragment is
		// attached.
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
		
	}
}
