/*
 * Holds a product card's picture, name, type, price and title, and converts it to and from an
 * org.json object whose keys match the field names. getJSONObject and getEntityFromJSONObject use
 * the same five keys, so one can read what the other writes. A JSONException while writing is
 * printed, and the partly filled object is still returned.
 */
package com.hyphenate.easeui.domain;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductText {

	private String title;
	private String good_pic;
	private String good_name;
	private String good_type;
	private String goods_price;
	/**
	 * The title comes last, after the price, and getEntityFromJSONObject passes its values in this
	 * same order.
	 */
	public ProductText(String good_pic, String good_name, String good_type,String goods_price,String title) {
		this.good_pic = good_pic;
		this.good_name = good_name;
		this.title = title;
		this.good_type = good_type;
		this.goods_price = goods_price;
	}

	public String getGood_pic() {
		return good_pic;
	}

	public void setGood_pic(String good_pic) {
		this.good_pic = good_pic;
	}

	public String getGood_name() {
		return good_name;
	}

	public void setGood_name(String good_name) {
		this.good_name = good_name;
	}

	public String getGood_type() {
		return good_type;
	}

	public void setGood_type(String good_type) {
		this.good_type = good_type;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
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
			jsonObject.put("good_pic", this.good_pic);
			jsonObject.put("good_name", this.good_name);
			jsonObject.put("title", this.title);
			jsonObject.put("good_type", this.good_type);
			jsonObject.put("goods_price", this.goods_price);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * optString without a default returns an empty string for a missing key, so a product read
	 * from {} has five empty fields rather than nulls.
	 */
	public static ProductText getEntityFromJSONObject(JSONObject jsonProduct) {
		String good_pic= jsonProduct.optString("good_pic");
		String good_name= jsonProduct.optString("good_name");
		String title = jsonProduct.optString("title");
		String good_type = jsonProduct.optString("good_type");
		String goods_price = jsonProduct.optString("goods_price");

		return new ProductText(good_pic,good_name,good_type,goods_price,title);
	}

}
