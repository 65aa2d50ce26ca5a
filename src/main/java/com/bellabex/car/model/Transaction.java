/*
 * Holds one service order as editable state: car and address details, schedule, staff, payment,
 * voucher and rating fields, plus consume items parsed from a text list. Most members are plain
 * getters and setters. The rest derive display text, such as the appointment span from startTime
 * plus serviceTime hours, the car line, a two-decimal money string and service labels from type
 * and childType. type, childType, couponId and voucherType start at -1. setAddress and setCarInfo
 * copy values out of an entity or wrapper when they are called.
 */
package com.bellabex.car.model;

import com.bellabex.util.DateUtils;
import com.bellabex.car.entity.UserAddressEntity;
import com.bellabex.car.transaction.TransactionBaseType;
import com.bellabex.car.transaction.TransactionChildType;
import com.bellabex.server.data.TransactionState;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Transaction implements Serializable {

	private long id;
	private String cityCode;
	private String orderId;
	/**
	 * resetServerItemAndMoney puts this and childType back to -1, and getWashType returns -1
	 * whenever the pair matches none of its cases.
	 */
	private int type = -1;
	private int childType = -1;
	private String coordiante = "";
	private String remark = "";
	private String carModel = "";
	private String carPlateNum = "";
	private String carPlateArea = "";
	private String carColor = "";
	private String address = "";
	private Date startTime;
	/**
	 * Defaults to true, so a new order counts as wash-now until setWashNow(false) is called.
	 */
	private boolean isWashNow = true;
	private boolean isPayed;
	private String staffTele;
	private int apprise;
	private String appriseRemark;
	private long staffId;
	private String staffName;
	private TransactionState state;
	private String is_send_redpacket;
	private String createTime;
	private float money;
	private boolean whetherCleanInner;
	private String is_preorder;
	private String expect_arrive_time;// 预计到达时间
	private String staff_total_order_num; // 技师总订单数

	/**
	 * Starts at -1 and changes only through setVoucherId.
	 */
	private long couponId = -1;
	private String serviceName;
	private String voucherName;
	private String voucherInfo;
	private int serviceTime;

	private String contactName;

	private String contactNum;
	
	private int voucherType = -1;
	
	/**
	 * Public, and never cleared by convertToConsumeItems, so repeated calls add to the items
	 * already here.
	 */
	public List consumeItems = new LinkedList();
	
	/**
	 * Splits on ';' into entries, then each entry on ':' into description and price.
	 * "wash:30;wax:20" adds two items, while "wax" or "a:b:c" is skipped because it does not have
	 * exactly two parts. The early return fires only when split leaves nothing, as for ";;", since
	 * trailing empty strings are dropped. A null text throws.
	 */
	public void convertToConsumeItems(String text){
		String[] items = text.split(";");
		if(items.length==0)return;
		for(String item : items){
			String[] arry = item.split(":");
			if(arry.length == 2){
				ConsumeItem i = new ConsumeItem(arry[0],arry[1]);
				consumeItems.add(i);
			}
		}
	}
	
	public String getAddress() {
		return address;
	}


	/**
	 * Start and end both come from startTime: with start 10:00 and serviceTime 2 the end is 12:00,
	 * so the text is the formatted start date-time, a dash, then the end time. A null startTime
	 * gives the empty string.
	 */
	public String getAppointmentTimeShowString() {
		String time = "";
		if (startTime != null) {
			Calendar temp = Calendar.getInstance();
			temp.setTime(startTime);
			temp.add(Calendar.HOUR, getServiceTime());
			time = DateUtils.formatDateTime(startTime) + "-"
					+ DateUtils.formatTime(temp);
		}

		return time;
	}


	public int getApprise() {
		return apprise;
	}

	public String getAppriseRemark() {
		return appriseRemark;
	}

	public String getCarColor() {
		return carColor;
	}

	public String getCarModel() {
		return carModel;
	}

	public String getCarPlateArea() {
		return carPlateArea;
	}

	public String getCarPlateNum() {
		return carPlateNum;
	}

	public String getCarPlateString() {
		return carPlateArea + carPlateNum;
	}
	/**
	 * With all four parts empty the string is just two spaces, which trim reduces to nothing, so
	 * "" is returned; null parts print as "null" and count as content.
	 */
	public String getCarShowString() {
		String car = carPlateArea + carPlateNum + " " + carColor + " "
				+ carModel;
		if (car.trim().length() > 0)
			return car;
		else
			return "";
	}

	public int getChildType() {
		return childType;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactNum() {
		return contactNum;
	}

	public String getCoordiante() {
		return coordiante;
	}

	public long getCouponId() {
		return couponId;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Gives the same text as getShowDateString, because the Calendar only round-trips startTime
	 * and formatShowDate sees the same instant.
	 */
	public String getDateString() {
		String time = "";
		if (getStartTime() != null) {
			Calendar temp = Calendar.getInstance();
			temp.setTime(getStartTime());
			time = DateUtils.formatShowDate(temp.getTime());
		}
		return time;

	}

	public String getExpect_arrive_time() {
		return expect_arrive_time;
	}

	public long getId() {
		return id;
	}

	public String getIs_preorder() {
		return is_preorder;
	}

	public String getIs_send_redpacket() {
		return is_send_redpacket;
	}

	public float getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Each label begins with a space. WASH needs childType to equal NORMAL_WASH or EXQUISITE_WASH
	 * exactly, while COSMETOLOGY tests the WAXING bit, so a childType holding WAXING plus other
	 * bits still yields " 打蜡". Any other combination gives "".
	 */
	public String getServerItemsDescription() {
		StringBuilder stringBuilder = new StringBuilder("");

		if (getType() == TransactionBaseType.WASH.getTypeValue()) {
			if (getChildType() == TransactionChildType.NORMAL_WASH
					.getTypeValue()) {

				stringBuilder.append(" 普通洗车");
			} else if (getChildType() == TransactionChildType.EXQUISITE_WASH
					.getTypeValue()) {
				stringBuilder.append(" 精致洗车");
			}
		} else if (getType() == TransactionBaseType.COSMETOLOGY.getTypeValue()) {
			if ((getChildType() & TransactionChildType.WAXING.getTypeValue()) != 0) {
				stringBuilder.append(" 打蜡");
			}
		}

		return stringBuilder.toString();
	}


	public String getServiceName() {
		return serviceName;
	}

	public int getServiceTime() {
		return serviceTime;
	}

	public String getShowDateString() {
		String time = "";
		if (getStartTime() != null) {
			Calendar temp = Calendar.getInstance();
			temp.setTime(getStartTime());
			time = DateUtils.formatShowDate(temp.getTime());
		}
		return time;
	}

	public String getShowMoney() {
		// Rounds to two places, e.g. 25.5 gives "25.50"; no Locale is passed, so the default
		// locale picks the decimal separator.
		return String.format("%.2f", getMoney());
	}

	public long getStaffId() {
		return staffId;
	}

	public String getStaffName() {
		return staffName;
	}

	public String getStaffTele() {
		return staffTele;
	}

	public String getStaff_total_order_num() {
		return staff_total_order_num;
	}


	public Date getStartTime() {
		return startTime;
	}

	public TransactionState getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	public String getVoucherInfo() {
		return voucherInfo;
	}

	public String getVoucherName() {
		return voucherName;
	}

	public int getVoucherType() {
		return voucherType;
	}

	/**
	 * Maps exact type and childType pairs to 0, 1 or 2, and anything else to -1. WAXING is
	 * compared with ==, unlike the bit test in getServerItemsDescription, so a childType with
	 * WAXING plus other bits gives -1 here.
	 */
	public int getWashType() {
		if(this.getType() == TransactionBaseType.WASH.getTypeValue() &&
		   this.getChildType() == TransactionChildType.NORMAL_WASH.getTypeValue()){
			return 0;
		}
		
		if(this.getType() == TransactionBaseType.WASH.getTypeValue() &&
		   this.getChildType() == TransactionChildType.EXQUISITE_WASH.getTypeValue()){
			return 1;
		}
		if(this.getType() == TransactionBaseType.COSMETOLOGY.getTypeValue()
				&& this.getChildType() == TransactionChildType.WAXING.getTypeValue()){
			return 2;
		}
		return -1;
	}

	public boolean getWhetherCleanInner() {
		return whetherCleanInner;
	}

	public boolean isCancelOrFailure() {
		// A null state makes both this and isCompleted return false.
		return state != null && (state.equals(TransactionState.CANCEL) || state.equals(TransactionState.FAILURE));
	}

	public boolean isCompleted() {
		return (state != null && (state.equals(TransactionState.COMPLETE) || state
				.equals(TransactionState.APPRAISED)));
	}


	public boolean isPayed() {
		return isPayed;
	}

	public boolean isWashNow() {
		return isWashNow;
	}

	/**
	 * Only the service choice and price are cleared; the car, address, time, staff and voucher
	 * fields stay as they are.
	 */
	public void resetServerItemAndMoney() {

		type = -1;
		childType = -1;
		money = 0;
	}

	/**
	 * Address text, coordinate and city code all come from the entity. The String overload below
	 * sets only the text and leaves the coordinate and city code unchanged.
	 */
	public void setAddress(UserAddressEntity address) {
		this.address = address.getTransactionShowFromat();
		this.coordiante = address.getCoordinate();
		this.cityCode = address.getCity_code();
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setApprise(int apprise) {
		this.apprise = apprise;
	}

	public void setAppriseRemark(String remark) {
		this.appriseRemark = remark;
	}

	/**
	 * Copies the four values when called, so later changes to the wrapper's entity don't reach
	 * this order.
	 */
	public void setCarInfo(CarInfoWrapper carInfo) {
		this.carPlateNum = carInfo.getPlateNum();
		this.carPlateArea = carInfo.getPlateArea();
		this.carModel = carInfo.getModel();
		this.carColor = carInfo.getColor();
	}

	public void setCarInfo(String carPlateNum, String carPlateArea,
			String carModel, String carColor) {
		this.carPlateNum = carPlateNum;
		this.carPlateArea = carPlateArea;
		this.carModel = carModel;
		this.carColor = carColor;
	}

	public void setChildType(int childType) {
		this.childType = childType;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}


	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}

	public void setCoordiante(String coordiante) {
		this.coordiante = coordiante;
	}


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExpect_arrive_time(String expect_arrive_time) {
		this.expect_arrive_time = expect_arrive_time;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIs_preorder(String is_preorder) {
		this.is_preorder = is_preorder;
	}

	public void setIs_send_redpacket(String is_send_redpacket) {
		this.is_send_redpacket = is_send_redpacket;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayed(boolean isPayed) {
		this.isPayed = isPayed;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}


	public void setServiceTime(int serviceTime) {
		this.serviceTime = serviceTime;
	}


	public void setStaffId(long technicianId) {
		this.staffId = technicianId;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public void setStaffTele(String tele) {
		this.staffTele = tele;
	}

	public void setStaff_total_order_num(String staff_total_order_num) {
		this.staff_total_order_num = staff_total_order_num;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setState(TransactionState state) {
		this.state = state;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Writes couponId, which is read back through getCouponId because there is no getVoucherId.
	 */
	public void setVoucherId(long voucherId) {
		this.couponId = voucherId;
	}

	public void setVoucherInfo(String couponInfo) {
		this.voucherInfo = couponInfo;
	}

	public void setVoucherName(String couponName) {
		this.voucherName = couponName;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}

	public void setWashNow(boolean isWashNow) {
		this.isWashNow = isWashNow;
	}

	public void setWhetherCleanInner(boolean whetherCleanInner) {
		this.whetherCleanInner = whetherCleanInner;
	}

	@Override
	public String toString() {
		// consumeItems prints through LinkedList.toString, and ConsumeItem has no toString of its
		// own, so each item shows as its class name and hash.
		return "Transaction{" +
				"id=" + id +
				", cityCode='" + cityCode + '\'' +
				", orderId='" + orderId + '\'' +
				", type=" + type +
				", childType=" + childType +
				", coordiante='" + coordiante + '\'' +
				", remark='" + remark + '\'' +
				", carModel='" + carModel + '\'' +
				", carPlateNum='" + carPlateNum + '\'' +
				", carPlateArea='" + carPlateArea + '\'' +
				", carColor='" + carColor + '\'' +
				", address='" + address + '\'' +
				", startTime=" + startTime +
				", isWashNow=" + isWashNow +
				", isPayed=" + isPayed +
				", staffTele='" + staffTele + '\'' +
				", apprise=" + apprise +
				", appriseRemark='" + appriseRemark + '\'' +
				", staffId=" + staffId +
				", staffName='" + staffName + '\'' +
				", state=" + state +
				", is_send_redpacket='" + is_send_redpacket + '\'' +
				", createTime='" + createTime + '\'' +
				", money=" + money +
				", whetherCleanInner=" + whetherCleanInner +
				", is_preorder='" + is_preorder + '\'' +
				", expect_arrive_time='" + expect_arrive_time + '\'' +
				", staff_total_order_num='" + staff_total_order_num + '\'' +
				", couponId=" + couponId +
				", serviceName='" + serviceName + '\'' +
				", voucherName='" + voucherName + '\'' +
				", voucherInfo='" + voucherInfo + '\'' +
				", serviceTime=" + serviceTime +
				", contactName='" + contactName + '\'' +
				", contactNum='" + contactNum + '\'' +
				", voucherType=" + voucherType +
				", consumeItems=" + consumeItems +
				'}';
	}

	/**
	 * One description and price pair, both kept as text. The constructor is package-private, so
	 * code outside this package can't build one directly.
	 */
	public static class ConsumeItem implements Serializable{
		public String description;
		public String price;
		ConsumeItem(String description, String price){
			this.description = description;
			this.price = price;
		}
		
	}
}
