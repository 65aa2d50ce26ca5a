/*
 * Turns an order-detail response into one MallOrderDetailInfo plus lists of ordered goods and
 * order log entries, then bundles all three into a MallGetDetailDataModels. parseData fills
 * everything in one pass: the order header first, then the goods array, then the log array, and
 * the bundle last, since it needs the finished header and both lists. Every value is read with
 * optString, so an absent key becomes an empty string rather than an error. The getters only
 * return parsed data after parseData has run; before that the id and amount getters fall back to
 * an empty string.
 */
package com.bellabex.car.shopmall.mallhttp.mallresult;

import com.bellabex.car.shopmall.models.MallGetDetailDataModels;
import com.bellabex.car.shopmall.models.MallGetDetailListGoods;
import com.bellabex.car.shopmall.models.MallGetDetailListLog;
import com.bellabex.car.shopmall.models.MallOrderDetailInfo;
import com.bellabex.server.data.ServerReturnData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详细
 */
public class MallGetDetailDataResult extends ServerReturnData {

    /**
     * Bundle of header, goods and logs, built as the last step of parseData.
     */
    private MallGetDetailDataModels detailData;
    /**
     * Order header; stays null until parseData runs, which is why the id and amount getters check
     * it.
     */
    private MallOrderDetailInfo orderDetail;
    /**
     * Raw list of MallGetDetailListGoods, one per element of order_goods in array order; empty
     * when that array is absent.
     */
    private List goods;
    /**
     * Raw list of MallGetDetailListLog, one per element of order_log in array order; empty when
     * that array is absent.
     */
    private List logs;


    /**
     * Throws JSONException when an element of order_goods or order_log is not a JSON object,
     * because those elements are read with getJSONObject; the whole parse then stops.
     */
    @Override
    protected void parseData(JSONObject response) throws JSONException {
        // Both lists are created anew on every call, so parsing a second response does not append
        // to the first result.
        goods = new ArrayList<MallGetDetailListGoods>();
        logs = new ArrayList<MallGetDetailListLog>();

        // The order header is required: unlike the two arrays below, this result is used without a
        // null check.
        JSONObject orderJsonObj = response.optJSONObject("order");

        // All header values stay strings, amounts and times included, so no number parsing can
        // fail here; an order_amount of 99.50 is kept as the text "99.50".
        String id = orderJsonObj.optString("id");
        String order_id= orderJsonObj.optString("order_id");	//订单编号

        String uid= orderJsonObj.optString("uid");	//用户id
        String order_source= orderJsonObj.optString("order_source");	//下单设备类型
        String order_type= orderJsonObj.optString("order_type");			//订单类型
        String order_status= orderJsonObj.optString("order_status");		//订单状态
        String is_payed= orderJsonObj.optString("is_payed");				//支付状态

        String pay_id= orderJsonObj.optString("pay_id");				//支付方式
        String pay_time= orderJsonObj.optString("pay_time");				//支付时间


        String order_goods_amount= orderJsonObj.optString("order_goods_amount");		//商品总价
        String order_discount= orderJsonObj.optString("order_discount");				//折扣
        String order_amount= orderJsonObj.optString("order_amount");				//订单实际支付总额
        String order_paid= orderJsonObj.optString("order_paid");                    //已支付金额


        String order_remark= orderJsonObj.optString("order_remark");				//订单备注
        String logistics_type= orderJsonObj.optString("logistics_type");			//配送类型
        String logistics_freight= orderJsonObj.optString("logistics_freight");		//运费
        String logistics_shipping_time= orderJsonObj.optString("logistics_shipping_time");	//发货时间
        String logistics_invoice= orderJsonObj.optString("logistics_invoice");		//物流单号
        String address_consignee= orderJsonObj.optString("address_consignee");		//收件人
        String address_mobile= orderJsonObj.optString("address_mobile");			//手机号
        String address_province_id= orderJsonObj.optString("address_province_id");	//省市区id
        String address_city_id= orderJsonObj.optString("address_city_id");
        String address_district_id= orderJsonObj.optString("address_district_id");
        String address_address= orderJsonObj.optString("address_address");			//区域地址
        String add_time= orderJsonObj.optString("add_time");				//下单时间
        String update_time= orderJsonObj.optString("update_time");			//更新时间
        String expired_time= orderJsonObj.optString("expired_time");		//过期时间
        String goods_ids= orderJsonObj.optString("goods_ids");				//商品id
        String buyer_memo= orderJsonObj.optString("buyer_memo");         //用户备注

        String order_source_cn= orderJsonObj.optString("order_source_cn");    //下单设备类型
        String is_payed_cn= orderJsonObj.optString("is_payed_cn");            //支付状态
        String status_cn= orderJsonObj.optString("status_cn");                //订单状态
        String pay_id_cn= orderJsonObj.optString("pay_id_cn");                //支付方式
        String add_time_cn= orderJsonObj.optString("add_time_cn");            //下单时间
        String address_provice= orderJsonObj.optString("address_provice");   //收货地址 省
        String address_city= orderJsonObj.optString("address_city");         //收货地址 市
        String address_district= orderJsonObj.optString("address_district"); //收货地址 区
        String address_info= orderJsonObj.optString("address_info");         //收货地址 详情

        // Button flags are kept as strings here, while MallOrderListResult reads the same keys as
        // ints with optInt.
        String pay_button= orderJsonObj.optString("pay_button");              //支付按钮
        String cancel_button= orderJsonObj.optString("cancel_button");       //取消按钮
        String confirm_button= orderJsonObj.optString("confirm_button");     //确认收货按钮

        // The arguments are positional and all strings, so their order must match the
        // MallOrderDetailInfo constructor exactly; swapping two would still compile but put values
        // in the wrong fields.
        orderDetail	= new MallOrderDetailInfo(id,order_id,uid,order_source,order_type,order_status,is_payed,pay_id,pay_time, order_goods_amount,order_discount,order_amount,order_paid ,order_remark,logistics_type,logistics_freight,logistics_shipping_time,
                logistics_invoice,address_consignee,address_mobile,address_province_id,address_city_id,address_district_id,address_address,add_time,update_time,expired_time,goods_ids ,buyer_memo,order_source_cn ,is_payed_cn,status_cn,pay_id_cn,add_time_cn ,address_provice,address_city ,address_district ,address_info,pay_button ,cancel_button,confirm_button);

        // optJSONArray returns null when the key is missing or not an array, which leaves goods
        // empty instead of failing.
        JSONArray orderGoodsJsonArray = response.optJSONArray("order_goods");

        if(orderGoodsJsonArray!=null){
            for (int i = 0; i < orderGoodsJsonArray.length(); i++) {
                JSONObject jsonObject = orderGoodsJsonArray.getJSONObject(i);

                String og_id= jsonObject.optString("og_id");
                String orderId= jsonObject.optString("order_id");
                // The item's order id and uid get new local names because order_id and uid are
                // already taken by the header locals in the same method.
                String Uid= jsonObject.optString("uid");
                String goods_id= jsonObject.optString("goods_id");

                String goods_name= jsonObject.optString("goods_name");
                String goods_style_name= jsonObject.optString("goods_style_name");
                String goods_price= jsonObject.optString("goods_price");				//商品价格
                String goods_num= jsonObject.optString("goods_num");					//商品数量
                String total_price= jsonObject.optString("total_price");				//商品总价
                String goods_remark= jsonObject.optString("goods_remark");				//商品备注
                String sale_id= jsonObject.optString("sale_id");
                String main_picture= jsonObject.optString("main_picture");				//商品图片url
                String simple_desc= jsonObject.optString("simple_desc");				//商品简介
                // Positional arguments again; the order must follow the MallGetDetailListGoods
                // constructor.
                MallGetDetailListGoods mGoods= new MallGetDetailListGoods(og_id,orderId,Uid,goods_id,goods_name,goods_style_name,goods_price,goods_num,total_price,goods_remark,sale_id,main_picture,simple_desc);
                goods.add(mGoods);
            }
        }
        // Same handling as order_goods: a missing or non-array log value leaves logs empty.
        JSONArray logJsonObj = response.optJSONArray("order_log");
        if(logJsonObj!=null){
            for (int i=0;i<logJsonObj.length();i++){
                JSONObject logJsonObjItem = logJsonObj.getJSONObject(i);
                String log_id = logJsonObjItem.optString("log_id");
                String adminId = logJsonObjItem.optString("admin_id");
                String uidL = logJsonObjItem.optString("uidL");
                String orderIdL = logJsonObjItem.optString("order_id");

                String log_content = logJsonObjItem.optString("log_content");		//用户操作内容
                // The L suffix keeps these locals apart from the header's add_time and add_time_cn
                // declared earlier in the method.
                String add_timeL = logJsonObjItem.optString("add_time");
                String op_name = logJsonObjItem.optString("op_name");				//订单操作人
                String add_time_cnL = logJsonObjItem.optString("add_time_cn");		//订单操作时间

                MallGetDetailListLog mLog= new MallGetDetailListLog(log_id,adminId,uidL, orderIdL, log_content, add_timeL, op_name, add_time_cnL);
                logs.add(mLog);
            }
        }
        // Built last so it receives the finished header and the complete goods and log lists.
        detailData = new   MallGetDetailDataModels(orderDetail,goods,logs);
    }

    /**
     * Returns an empty string instead of null before parseData has run, so callers can use it
     * without a null check.
     */
    public String getId() {
        return orderDetail==null? "" : orderDetail.getId();
    }

    public String getOrderId() {
        return orderDetail==null? "" : orderDetail.getOrderId();
    }
    /**
     * Same fallback as getId: an empty string before parsing, otherwise the amount text exactly as
     * received.
     */
    public String getOrderAmount() {
        return orderDetail==null? "" : orderDetail.getOrderAmount();
    }

    /**
     * Returns null before parseData has run, unlike getId, getOrderId and getOrderAmount.
     */
    public MallOrderDetailInfo getOrderDetail() {
        return orderDetail;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller affect this result's
     * list.
     */
    public List getGoodsList() {
        return goods;
    }
}
