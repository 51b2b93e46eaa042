/*
 * Holds a shop card's picture, name, scope, grade and title, and converts it to and from an
 * org.json object keyed by the field names. The writer and reader share the same five keys, so
 * they round-trip each other. A JSONException while writing is printed, and the partly filled
 * object is still returned.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopText {

	private String title;
	private String shop_pic;
	private String shop_name;
	private String shop_scope;
	private String shop_grade;
	/**
	 * The title comes last, after the grade, and getEntityFromJSONObject passes its values in this
	 * same order.
	 */
	public ShopText(String shop_pic, String shop_name, String shop_scope,String shop_grade,String title) {
		this.shop_pic = shop_pic;
		this.shop_name = shop_name;
		this.title = title;
		this.shop_scope = shop_scope;
		this.shop_grade = shop_grade;
	}

	public String getShop_pic() {
		return shop_pic;
	}

	public void setShop_pic(String shop_pic) {
		this.shop_pic = shop_pic;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_scope() {
		return shop_scope;
	}

	public void setShop_scope(String shop_scope) {
		this.shop_scope = shop_scope;
	}

	public String getShop_grade() {
		return shop_grade;
	}

	public void setShop_grade(String shop_grade) {
		this.shop_grade = shop_grade;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public JSONObject getJSONObject(){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("shop_pic", this.shop_pic);
			jsonObject.put("shop_name", this.shop_name);
			jsonObject.put("title", this.title);
			jsonObject.put("shop_scope", this.shop_scope);
			jsonObject.put("shop_grade", this.shop_grade);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * optString without a default gives an empty string for each missing key, so a shop read from
	 * {} has five empty fields rather than nulls.
	 */
	public static ShopText getEntityFromJSONObject(JSONObject jsonShop) {
		String shop_pic= jsonShop.optString("shop_pic");
		String shop_name= jsonShop.optString("shop_name");
		String title = jsonShop.optString("title");
		String shop_scope = jsonShop.optString("shop_scope");
		String shop_grade = jsonShop.optString("shop_grade");

		return new ShopText(shop_pic,shop_name,shop_scope,shop_grade,title);
	}

}
