/*
 * Holds one advertisement's fields, all set once by the constructor, and exposes them, some also
 * under the names a coupon list uses.
 */
package com.bellabex.car.model;

public class Advertisement{

	private long id;
	private int type;
	private long startTime;
	private long endTime;
	private float weight;
	private int sortOrder;
	private String content;
	private String title;
	private String imageUrl;
	private String linkUrl;
	public Advertisement (long id,int type, long startTime,
			long endTime, float weight,int sortOrder, String content,String title,String imageUrl,
			String linkUrl){
		this.id = id;
		this.type = type;
		this.startTime = startTime;
		this.endTime = endTime;
		this.weight = weight;
		this.sortOrder = sortOrder;
		this.content = content;
		this.title = title;
		this.imageUrl=imageUrl;
		this.linkUrl=linkUrl;
	}
	public String getLinkUrl(){
		return linkUrl;
	}
	public String getImageUrl(){
		return imageUrl;
	}
	public String getTitle(){
		return title;
	}
	/**
	 * Types 0 and any unlisted type pass content through string concatenation, so a null content
	 * comes back as the text "null". Types 1 and 2 return content unchanged, null included.
	 */
	public String getContent() {
		String tContent;
		switch (type) {
		case 2:
			tContent = content;
			break;
		case 0:
			tContent = "" + content;
			break;
		case 1:
			tContent = content;
			break;
		default:
			tContent = "" + content;
			break;
		}

		return tContent;
	}
	public int getType(){
		return type;
	}
	public long getStartTime(){
		return startTime;
	}
	public float getWeight(){
		return weight;
	}
	// 优惠券列表（car.coupon、ChooseCouponActivity）所用的名字
	public long getId(){
		return startTime;
	}
	/**
	 * getName and getCategory both return title, and getValue and getAmount both return weight, so
	 * each pair always gives equal results.
	 */
	public String getName(){
		return title;
	}
	public String getCategory(){
		return title;
	}
	public String getDescription(){
		return imageUrl;
	}
	public float getValue(){
		return weight;
	}
	public float getAmount(){
		return weight;
	}
}
