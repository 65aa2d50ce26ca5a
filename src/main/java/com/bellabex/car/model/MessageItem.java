/*
 * Read-only message record; getTime renders its date as a 24-hour time of day.
 */
package com.bellabex.car.model;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息中心的一条消息
 */
public class MessageItem {
	private long id;
	private String title;
	private String content;
	private Date date;
	private long refId;
	private int refType;

	public MessageItem(long id, String title, String content, Date date, long refId, int refType) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.date = date;
		this.refId = refId;
		this.refType = refType;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Date getDate() {
		return date;
	}

	/** 消息的时刻，如 "12:30" */
	public String getTime() {
		// A new formatter is built on each call, using the default locale and time zone. HH runs
		// 0-23, so 2:05 pm shows as 14:05; a null date makes format throw.
		return new SimpleDateFormat("HH:mm").format(date);
	}

	/** 关联对象的id（订单的tid） */
	public long getRefId() {
		return refId;
	}

	/** 关联对象的类型：0 订单，1 优惠券，... */
	public int getRefType() {
		return refType;
	}
}
