/*
 * Holds the fields of a chat card for several kinds of message and converts them to and from
 * org.json objects. Each kind has its own writer and matching static reader, each using its own
 * key names. The generic pair is getJSONObject and getEntityFromJSONObject, which also carry parts
 * and images, and there are separate goods, order and enquiry pairs. The three typed writers fix
 * messageType and write the literal strings "title" and "description" instead of the fields.
 * Readers use optString, so absent keys come back as empty strings. A JSONException while writing
 * is printed, and the partly filled object is still returned.
 */
package com.hyphenate.easeui.domain;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureText implements Serializable {
	/**
	 * Starts empty so getJSONObject can iterate it without a null check. The setter stores the
	 * given list reference as is, and getEntityFromJSONObject replaces it with the list Gson
	 * builds.
	 */
	private ArrayList<String> imgUrlList = new ArrayList<>();
	/**
	 * No JSON method here reads or writes this list; it shows up only in toString.
	 */
	private ArrayList<EaseCarTypes> carTypesList = new ArrayList<>();
	/**
	 * Written by getJSONObject as objects holding only part_name and num, and refilled by
	 * getEntityFromJSONObject through Gson.
	 */
	private ArrayList<CarType> autoparts = new ArrayList<>();
	private String orderId;
	private String orderPrice;
	private String enquirySn;
	private String enquiryTime;
	/**
	 * getOrderJSONObject parses this as whole seconds since the epoch, while
	 * getOrderEntityFromJSONObject fills it with the already formatted orderTime text.
	 */
	private String addTime;
	private String paySn;
	private String title;
	private String id;
	private String storeid;
	private String supplierid;
	private String supplierType;
	private String description;
	private String imgUrl;
	private String messageType;
	private String carModel;
	private String vin;
	private String orderSn;
	private String bindOrderSn;
	private String extension1;
	private String price;

	public PictureText() {

	}

	/**
	 * Used for enquiry cards; getEnquiryAdvisoryEntityFromJSONObject passes null as the title and
	 * sets the title afterwards. The last parameter is stored as messageType.
	 */
	public PictureText(String title, String carModel, String enquirySn, String enquiryTime, String ordermessageType) {
		this.title = title;
		this.carModel = carModel;
		this.enquirySn = enquirySn;
		this.enquiryTime = enquiryTime;
		this.messageType = ordermessageType;
	}

	/**
	 * Sets the generic card fields written by getJSONObject. carModel, vin, the order numbers and
	 * the lists are left for setters.
	 */
	public PictureText(String id, String title, String storeid,
					   String supplierid, String supplierType,
					   String description, String messageType, String imgurl) {
		this.id = id;
		this.title = title;
		this.storeid = storeid;
		this.supplierid = supplierid;
		this.supplierType = supplierType;
		this.description = description;
		this.messageType = messageType;
		this.imgUrl = imgurl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(String orderPrice) {
		this.orderPrice = orderPrice;
	}

	public String getEnquirySn() {
		return enquirySn;
	}

	public void setEnquirySn(String enquirySn) {
		this.enquirySn = enquirySn;
	}

	public String getEnquiryTime() {
		return enquiryTime;
	}

	public void setEnquiryTime(String enquiryTime) {
		this.enquiryTime = enquiryTime;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getPaySn() {
		return paySn;
	}

	public void setPaySn(String paySn) {
		this.paySn = paySn;
	}

	public ArrayList<String> getImgUrlList() {
		return imgUrlList;
	}

	public void setImgUrlList(ArrayList<String> imgUrlList) {
		this.imgUrlList = imgUrlList;
	}

	public String getCarModel() {
		return carModel;
	}

	public void setCarModel(String carModel) {
		this.carModel = carModel;
	}

	public ArrayList<CarType> getAutoparts() {
		return autoparts;
	}

	public void setAutoparts(ArrayList<CarType> autoparts) {
		this.autoparts = autoparts;
	}

	public String getExtension1() {
		return extension1;
	}

	public void setExtension1(String extension1) {
		this.extension1 = extension1;
	}

	public ArrayList<EaseCarTypes> getCarTypesList() {
		return carTypesList;
	}

	public void setCarTypesList(ArrayList<EaseCarTypes> carTypesList) {
		this.carTypesList = carTypesList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(String supplierid) {
		this.supplierid = supplierid;
	}

	public String getSupplierType() {
		return supplierType;
	}

	public void setSupplierType(String supplierType) {
		this.supplierType = supplierType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getBindOrderSn() {
		return bindOrderSn;
	}

	public void setBindOrderSn(String bindOrderSn) {
		this.bindOrderSn = bindOrderSn;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Builds the generic card: scalar fields first, then the autoparts and imgUrlList arrays, then
	 * the car and order numbers. A null field produces no key, because put with a null value
	 * removes the mapping, so getEntityFromJSONObject later reads it as an empty string.
	 */
	public JSONObject getJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("messageType", this.messageType);
			jsonObject.put("description", this.description);
			jsonObject.put("id", this.id);
			jsonObject.put("title", this.title);
			jsonObject.put("storeid", this.storeid);
			jsonObject.put("supplierid", this.supplierid);
			jsonObject.put("supplierType", this.supplierType);
			jsonObject.put("imgUrl", this.imgUrl);
			//循环产生 autopartsJa
			JSONArray autopartsJa = new JSONArray();
			// Each CarType becomes an object with only part_name and num, put at index i so the
			// array keeps list order. An empty list yields an empty array rather than no key.
			for (int i = 0; i < this.autoparts.size(); i++) {
				CarType carTypes = this.autoparts.get(i);
				JSONObject carTypesJb = new JSONObject();
				carTypesJb.put("part_name", carTypes.getPart_name());
				carTypesJb.put("num", carTypes.getNum());
				autopartsJa.put(i, carTypesJb);
			}
			jsonObject.put("autoparts", autopartsJa);

			// Copies the URLs in order; getEntityFromJSONObject turns this array back into an
			// ArrayList of strings with Gson.
			JSONArray imgUrlListJa = new JSONArray();
			for (int i = 0; i < this.imgUrlList.size(); i++) {
				String imageUrlStr = imgUrlList.get(i);
				imgUrlListJa.put(i, imageUrlStr);
			}
			jsonObject.put("imgUrlList", imgUrlListJa);

            jsonObject.put("carModel", this.carModel);
            jsonObject.put("vin", this.vin);
            jsonObject.put("orderSn", this.orderSn);
            jsonObject.put("bindOrderSn", bindOrderSn);

		} catch (JSONException e) {
			// Logs only; the method still returns the object with whatever keys were put before
			// the failure.
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Writes a goods card: messageType is always "goods", the title field goes under goodsName and
	 * price under goodsPrice, and the title and description keys get literal strings. storeid, the
	 * lists and the order data are not included.
	 */
	public JSONObject getGoodsJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("messageType", "goods");
			jsonObject.put("title", "title");
			jsonObject.put("description", "description");
			jsonObject.put("goodsName", this.title);
			jsonObject.put("goodsPrice", this.price);
			jsonObject.put("id", this.id);
			jsonObject.put("imgUrl", this.imgUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Reads what getGoodsJSONObject writes; missing keys give empty strings.
	 */
	public static PictureText getGoodsEntityFromJSONObject(JSONObject jsonObject) {
		String messageType = jsonObject.optString("messageType");
		String title = jsonObject.optString("title", "");
		String description = jsonObject.optString("description");
		String goodsName = jsonObject.optString("goodsName", "");
		String goodsPrice = jsonObject.optString("goodsPrice", "");
		String id = jsonObject.optString("id", "");
		String imgUrl = jsonObject.optString("imgUrl", "");
		PictureText pictureText = new PictureText();
		pictureText.setMessageType(messageType);
		pictureText.setTitle(title);
		pictureText.setDescription(description);
		pictureText.setId(id);
		// Overwrites the title set just above, so the goods name wins. For
		// {"title":"title","goodsName":"Brake pad"}, getTitle returns "Brake pad", and the title
		// key's value is not kept.
		pictureText.setTitle(goodsName);
		pictureText.setImgUrl(imgUrl);
		pictureText.setPrice(goodsPrice);
		return pictureText;
	}


	/**
	 * Writes an order card with messageType "sendOrder". It requires addTime to hold a seconds
	 * count, which it turns into readable text under orderTime.
	 */
	public JSONObject getOrderJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("messageType", "sendOrder");
			jsonObject.put("title", "title");
			jsonObject.put("description", "description");
			jsonObject.put("orderAmount", this.orderPrice);
			// A new formatter is built on each call. It formats in the device's default time zone,
			// so the same addTime can give different orderTime text on differently configured
			// devices.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Example: addTime "1600000000" becomes 1600000000000 milliseconds before formatting.
			// A null or non-numeric addTime makes parseLong throw NumberFormatException, which the
			// JSONException catch does not handle, so it reaches the caller.
			String entityAddTime = sdf.format(Long.parseLong(this.addTime) * 1000);//addTime 为秒级时间戳，乘以 1000 转为毫秒
			// With no arguments and no percent signs in the formatted text, String.format returns
			// the same characters.
			String myAddTime = String.format(entityAddTime);
			jsonObject.put("orderTime", myAddTime);
			jsonObject.put("orderSn", this.orderSn);
			jsonObject.put("orderId", this.orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Reads what getOrderJSONObject writes; orderAmount goes to orderPrice and orderTime to
	 * addTime.
	 */
	public static PictureText getOrderEntityFromJSONObject(JSONObject jsonObject) {
		String messageType = jsonObject.optString("messageType");
		String title = jsonObject.optString("title", "");
		String description = jsonObject.optString("description");
		String orderAmount = jsonObject.optString("orderAmount", "");
		String orderTime = jsonObject.optString("orderTime", "");
		String orderSn = jsonObject.optString("orderSn", "");
		String orderId = jsonObject.optString("orderId", "");
		PictureText pictureText = new PictureText();
		pictureText.setMessageType(messageType);
		pictureText.setTitle(title);
		pictureText.setDescription(description);
		pictureText.setOrderSn(orderSn);
		pictureText.setOrderId(orderId);
		// addTime now holds the yyyy-MM-dd HH:mm:ss text rather than seconds, so giving this
		// object to getOrderJSONObject would make parseLong throw.
		pictureText.setAddTime(orderTime);
		pictureText.setOrderPrice(orderAmount);
		return pictureText;
	}

	/**
	 * Writes an enquiry card with messageType "enquiryAdvisory", carrying enquirySn, carModel and
	 * enquiryTime.
	 */
	public JSONObject getEnquiryOrderJSONObject() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("messageType", "enquiryAdvisory");
			jsonObject.put("title", "title");
			jsonObject.put("description", "description");
			jsonObject.put("enquirySn", this.enquirySn);
			jsonObject.put("carModel", this.carModel);
			jsonObject.put("enquiryTime", this.enquiryTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Reads what getEnquiryOrderJSONObject writes. Because that writer stores the literal "title",
	 * the resulting title is "title" unless the sender supplied another value.
	 */
	public static PictureText getEnquiryAdvisoryEntityFromJSONObject(JSONObject jsonObject) {
		String messageType = jsonObject.optString("messageType");
		String title = jsonObject.optString("title", "");
		String description = jsonObject.optString("description");
		String carModel = jsonObject.optString("carModel", "");
		String enquirySn = jsonObject.optString("enquirySn", "");
		String enquiryTime = jsonObject.optString("enquiryTime", "");
		// The title is passed as null here and replaced on the next line.
		PictureText pictureText = new PictureText(null, carModel, enquirySn, enquiryTime, messageType);
		pictureText.setTitle(title);
		pictureText.setDescription(description);
		return pictureText;
	}


	/**
	 * Reads what getJSONObject writes, with scalar fields defaulting to empty strings. The two
	 * arrays are converted with Gson and stay empty lists when their key is missing or not an
	 * array, since optJSONArray then returns null.
	 */
	public static PictureText getEntityFromJSONObject(JSONObject jsonObject) {
		String messageType = jsonObject.optString("messageType");
		String description = jsonObject.optString("description");
		String id = jsonObject.optString("id", "");
		String title = jsonObject.optString("title", "");
		String storeid = jsonObject.optString("storeid", "");
		String supplierid = jsonObject.optString("supplierid", "");
		String supplierType = jsonObject.optString("supplierType", "");
		String imgUrl = jsonObject.optString("imgUrl", "");
		String carModel = jsonObject.optString("carModel", "");
		String vin = jsonObject.optString("vin", "");
		String orderSn = jsonObject.optString("orderSn", "");
		String bindOrderSn = jsonObject.optString("bindOrderSn", "");
		JSONArray autopartsJa = jsonObject.optJSONArray("autoparts");
		ArrayList<CarType> autoparts = new ArrayList<>();
		if (autopartsJa!=null){
			// Gson builds an ArrayList for a List type, which lets the result be held in the
			// ArrayList variable.
			Type autopartsType = new TypeToken<List<CarType>>() {}.getType();
			autoparts  = new Gson().fromJson(autopartsJa.toString(), autopartsType);
		}
		JSONArray imgUrlListJa = jsonObject.optJSONArray("imgUrlList");
		ArrayList<String> imgUrlList = new ArrayList<>();
		if (imgUrlListJa!=null){
			Type imgUrlListType = new TypeToken<ArrayList<String>>() {}.getType();
			imgUrlList  = new Gson().fromJson(imgUrlListJa.toString(), imgUrlListType);
		}

		// Builds with the eight-argument constructor, then sets the fields that constructor does
		// not take.
		PictureText pictureText = new PictureText(id, title, storeid, supplierid, supplierType, description, messageType, imgUrl);
		pictureText.setCarModel(carModel);
		pictureText.setVin(vin);
		pictureText.setOrderSn(orderSn);
		pictureText.setBindOrderSn(bindOrderSn);
		pictureText.setAutoparts(autoparts);
		pictureText.setImgUrlList(imgUrlList);
		return pictureText;
	}

	/**
	 * Prints most card fields and the two car lists, each list through its own toString. The
	 * order, enquiry and price fields and imgUrlList are left out.
	 */
	@Override
	public String toString() {
		return "PictureText{" +
				"id='" + id + '\'' +
				", title='" + title + '\'' +
				", storeid='" + storeid + '\'' +
				", supplierid='" + supplierid + '\'' +
				", supplierType='" + supplierType + '\'' +
				", description='" + description + '\'' +
				", messageType='" + messageType + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", carModel='" + carModel + '\'' +
				", vin='" + vin + '\'' +
				", orderSn='" + orderSn + '\'' +
				", bindOrderSn='" + bindOrderSn + '\'' +
				", carTypesList=" + carTypesList +
				", autoparts=" + autoparts +
				", extension1='" + extension1 + '\'' +
				'}';
	}


}
