/*
 * Static helpers that turn a JSON response string into Java values with org.json. Json_Get_Hashmap
 * reads the array at Go853.PL and copies the keys listed in name from each element into a map.
 * Json_to_String reads the same listed keys from the object named jsonname into an array indexed
 * like name.
 */
package com.daltevel.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KiraJson {
	/***********************************************************
	 * * 功能描述：解析返回JSON为HashMap列表 * @param json * @param name * @return
	 * 
	 ***********************************************************/
	public static List<HashMap<String, Object>> Json_Get_Hashmap(String json,String[] name) {


		List<HashMap<String, Object>> hashMaplst = new ArrayList<HashMap<String, Object>>();
		try {
			JSONObject jsonObject = new JSONObject(json);// 将字符串转换成json对象
			
			JSONArray jsonArray = jsonObject.getJSONObject("Go853").getJSONArray("PL");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json1 = (JSONObject) jsonArray.opt(i);
				
				HashMap<String, Object> item = new HashMap<String, Object>();

				for (int k = 0; k < name.length; k++) {
					// A key missing from any element throws, which ends the loop and returns only
					// the elements added before it.
					item.put(name[k], json1.getString(name[k]));
				}
				hashMaplst.add(item);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMaplst;

	}


	/***********************************************************
	 * * 功能描述：解析JSON
	 *  * @param json * @param name * @return
	 * data的长度和name的长度必须一致,data将对应HASMAP的values
	 * 
	 ***********************************************************/
	public static String[] Json_to_String(String json,String[] name,String jsonname) {

		String data[] = new String[name.length];
		try {
			JSONObject jsonObject = new JSONObject(json);// 将字符串转换成json对象
			JSONObject json1 = jsonObject.getJSONObject(jsonname);// 取jsonname关键字
			for (int a = 0; a < name.length; a++) {
				// On a JSONException the catch returns the array as filled so far, with null in
				// every slot that was not read.
				data[a] = json1.getString(name[a]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;

	}
	

}
