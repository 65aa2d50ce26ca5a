/*
 * Stand-in for the app's own backend server, which cannot be had: its in-memory state and the answers of
 * its endpoints (accounts and SMS login, cars, addresses, prices, wash orders, balance, payments, vouchers,
 * meal cards, notices, adverts, config). Every answer is computed from what the app sent and from this state.
 * The mall's endpoints are in BackendMall. Field names and types follow the app's result parsers.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class BackendState {

    static final int RET_OK = 0;
    static final int RET_WRONG_CODE = 1001;
    static final int RET_NO_CODE = 1002;
    static final int RET_BAD_PARAM = 1003;
    static final int RET_NOT_FOUND = 1004;
    static final int RET_BAD_STATE = 1005;
    static final int RET_LOW_BALANCE = 1006;
    static final int RET_BAD_VOUCHER = 1007;
    static final int RET_BAD_CODE = 1008;
    static final int RET_NO_SERVICE = 1009;
    static final int RET_RELOGIN = 1038;
    static final int RET_UNKNOWN_ACTION = 1404;

    /** Wash order states, as in the app's com.bellabex.server.data.TransactionState. */
    static final int CANCEL = 0;
    static final int CREATE = 10;
    static final int DISTRIBUTING = 20;
    static final int FAILURE = 25;
    static final int DISTRIBUTED = 30;
    static final int DELAY_SERVICE = 35;
    static final int ON_THE_WAY = 37;
    static final int SERVICING = 40;
    static final int COMPLETE = 50;
    static final int APPRAISED = 60;

    /** Account operation types, as in the app's AccountDealType. */
    static final int OP_RECHARGE = 0;
    static final int OP_CONSUME = 2;
    static final int OP_ACTIVITY = 3;
    static final int OP_REFUND = 4;

    /** Payment record kinds and states. */
    static final int PAY_RECHARGE = 1;
    static final int PAY_CARD = 2;
    static final int PAY_MALL = 3;
    static final int PAY_UNPAID = 0;
    static final int PAY_PAID = 1;
    static final int PAY_FAILED = 2;

    /** Notice ref types, as the app's message centre opens them: 1 the vouchers, 2 the order tid, 5 recharge, 0 nothing. */
    static final int NOTICE_PLAIN = 0;
    static final int NOTICE_VOUCHER = 1;
    static final int NOTICE_ORDER = 2;
    static final int NOTICE_RECHARGE = 5;

    static final String DEFAULT_CITY = "0571";
    static final int PAGE_SIZE = 10;
    static final int SLOT_CAPACITY = 2;
    static final int INSTANT_CAPACITY = 5;
    static final double SERVICE_RADIUS_KM = 60;
    static final long DAY = 24L * 3600 * 1000;

    /** An answer other than success: ret and msg of the envelope. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int ret;

        Failure(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    static final class User {
        long id;
        String phone;
        String openkey;
        String imei = "";
        String name = "";
        String avatar = "";
        int sex;
        double balance;
        String cityCode = "";
        String appType = "";
        String appCode = "";
        boolean loggedInBefore;
        String invitedBy;
        int avatarCount;
        final Set<String> exchangedCodes = new HashSet<String>();
        final List<Car> cars = new ArrayList<Car>();
        final List<Address> addresses = new ArrayList<Address>();
        final List<Classify> classifies = new ArrayList<Classify>();
    }

    static final class Car {
        long id;
        String color, plateNum, plateArea, models;
    }

    static final class Address {
        long id;
        String coordinate, address, classify, addressTitle, cityCode;
    }

    static final class Classify {
        long id;
        String name;
    }

    static final class City {
        final String code, name;
        final double lat, lng, surcharge;

        City(String code, String name, double lat, double lng, double surcharge) {
            this.code = code;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.surcharge = surcharge;
        }
    }

    static final class WashType {
        final int baseType, childType;
        final String listType, name;
        final int serviceHours;
        final double basePrice, payPrice;

        WashType(int baseType, int childType, String listType, String name, int serviceHours, double basePrice, double payPrice) {
            this.baseType = baseType;
            this.childType = childType;
            this.listType = listType;
            this.name = name;
            this.serviceHours = serviceHours;
            this.basePrice = basePrice;
            this.payPrice = payPrice;
        }
    }

    static final class Staff {
        final long id;
        final String name, username, telephone, logo;
        final int level;

        Staff(long id, String name, String username, String telephone, String logo, int level) {
            this.id = id;
            this.name = name;
            this.username = username;
            this.telephone = telephone;
            this.logo = logo;
            this.level = level;
        }
    }

    static final class Flow {
        final int state;
        final long time;

        Flow(int state, long time) {
            this.state = state;
            this.time = time;
        }
    }

    static final class Transaction {
        long id;
        User user;
        String orderNo;
        int type, childType, state;
        String serviceName;
        int serviceHours;
        String coordinate, remark, plateNum, plateArea, color, models, address, cityCode;
        boolean waxed, instant, payed, redPacketSent;
        long createTime, appointmentTime;
        String expectArriveTime = "";
        double price;
        double paidFromBalance;
        Voucher voucher;
        double voucherAmount;
        Staff staff;
        int reviewLevel;
        String reviewRemark = "", reviewDesc = "";
        final List<Flow> flows = new ArrayList<Flow>();
        final List<String> beforePhotos = new ArrayList<String>();
        final List<String> afterPhotos = new ArrayList<String>();

        double finalPrice() {
            return round2(Math.max(0, price - voucherAmount));
        }
    }

    static final class Voucher {
        long id;
        User user;
        long tid, cid, aid;
        int type;
        double price;
        String name, desc;
        int baseType = -1, childType = -1;
        long createTime, expiry;
        boolean used;

        boolean usable(long now) {
            return !used && now <= expiry;
        }

        boolean fits(int base, int child) {
            return (baseType < 0 || baseType == base) && (childType < 0 || childType == child);
        }
    }

    static final class Notice {
        long id;
        User user;
        long tid;
        int type;
        String title, content;
        long time;
        boolean read;
    }

    static final class AccountOp {
        long id;
        User user;
        double amount;
        int type;
        long time;
        long tag;
        String accountName;
    }

    static final class PayRecord {
        long id;
        String tradeNo;
        User user;
        int orderType;
        String payType;
        double price;
        int state;
        long createTime;
        long ref;
        String remark;
    }

    static final class RechargeActivity {
        final long id;
        final double recharge, present;
        final String description;
        final int waxCount;
        final long effective, expiry;

        RechargeActivity(long id, double recharge, double present, String description, int waxCount, long effective, long expiry) {
            this.id = id;
            this.recharge = recharge;
            this.present = present;
            this.description = description;
            this.waxCount = waxCount;
            this.effective = effective;
            this.expiry = expiry;
        }
    }

    static final class MealCard {
        final long id;
        final String name, desc, range;
        final int baseType, childType, count, validDays;
        final double originalPrice, payPrice;

        MealCard(long id, String name, int baseType, int childType, int count, int validDays,
                double originalPrice, double payPrice, String desc, String range) {
            this.id = id;
            this.name = name;
            this.baseType = baseType;
            this.childType = childType;
            this.count = count;
            this.validDays = validDays;
            this.originalPrice = originalPrice;
            this.payPrice = payPrice;
            this.desc = desc;
            this.range = range;
        }
    }

    static final class Feedback {
        User user;
        String email, content;
        Map<String, Long> files;
        long time;
    }

    final String baseUrl;
    final Random random = new Random();
    final BackendMall mall;

    private final Map<String, Long> sequences = new LinkedHashMap<String, Long>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    private String lastSmsCode;
    final Map<String, City> cities = new LinkedHashMap<String, City>();
    final List<WashType> washTypes = new ArrayList<WashType>();
    final List<Staff> staffs = new ArrayList<Staff>();
    final Map<Long, Transaction> transactions = new LinkedHashMap<Long, Transaction>();
    final Map<Long, Voucher> vouchers = new LinkedHashMap<Long, Voucher>();
    final List<Notice> notices = new ArrayList<Notice>();
    final List<AccountOp> accountOps = new ArrayList<AccountOp>();
    final Map<String, PayRecord> payRecords = new LinkedHashMap<String, PayRecord>();
    final List<RechargeActivity> rechargeActivities = new ArrayList<RechargeActivity>();
    final List<MealCard> mealCards = new ArrayList<MealCard>();
    final Map<String, Double> exchangeCodes = new LinkedHashMap<String, Double>();
    final List<Feedback> feedbacks = new ArrayList<Feedback>();
    private String upgradeVersion = "1.0";
    private boolean upgradeForced;

    BackendState(String baseUrl) {
        this.baseUrl = baseUrl;
        long today = startOfDay(System.currentTimeMillis());

        addCity(new City("0571", "杭州", 30.2741, 120.1551, 0));
        addCity(new City("021", "上海", 31.2304, 121.4737, 5));
        addCity(new City("010", "北京", 39.9042, 116.4074, 5));

        // list type "1": the washes (main screen), "2": the beauty services (order screen)
        washTypes.add(new WashType(0, 0, "1", "标准洗车", 1, 35, 29));
        washTypes.add(new WashType(0, 1, "1", "精致洗车", 2, 58, 49));
        washTypes.add(new WashType(1, 1, "2", "打蜡养护", 2, 128, 99));

        staffs.add(new Staff(1, "王师傅", "staff01", "13900000001", baseUrl + "img/staff_1.png", 5));
        staffs.add(new Staff(2, "李师傅", "staff02", "13900000002", baseUrl + "img/staff_2.png", 4));

        rechargeActivities.add(new RechargeActivity(1, 100, 10, "充100元送10元", 0, today - 30 * DAY, today + 365 * DAY));
        rechargeActivities.add(new RechargeActivity(2, 300, 50, "充300元送50元", 1, today - 30 * DAY, today + 365 * DAY));
        rechargeActivities.add(new RechargeActivity(3, 500, 100, "充500元送100元", 2, today - 30 * DAY, today + 365 * DAY));

        mealCards.add(new MealCard(1, "标准洗车10次卡", 0, 0, 10, 180, 290, 239,
                "含10张标准洗车券，每张抵一次标准洗车", "杭州、上海、北京"));
        mealCards.add(new MealCard(2, "精致洗车5次卡", 0, 1, 5, 180, 245, 199,
                "含5张精致洗车券，每张抵一次精致洗车", "杭州、上海、北京"));

        exchangeCodes.put("CAR10", Double.valueOf(10));
        exchangeCodes.put("CAR20", Double.valueOf(20));

        mall = new BackendMall(this);
    }

    private void addCity(City city) {
        cities.put(city.code, city);
    }

    // ---- helpers --------------------------------------------------------------------------------

    long nextId(String kind) {
        Long last = sequences.get(kind);
        long next = last == null ? 1 : last.longValue() + 1;
        sequences.put(kind, Long.valueOf(next));
        return next;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static List<Object> list() {
        return new ArrayList<Object>();
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** Money as the app's string fields carry it: "29", "29.5". */
    static String money(double d) {
        return java.math.BigDecimal.valueOf(round2(d)).stripTrailingZeros().toPlainString();
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss": every time field the app parses. */
    static String time(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    static String minute(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    static String day(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** Parses the time formats the app sends; -1 when none fits. */
    static long parseTime(String text) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        String s = text == null ? "" : text.trim();
        for (int i = 0; i < patterns.length; i++) {
            if (s.length() != patterns[i].length()) {
                continue;
            }
            SimpleDateFormat f = new SimpleDateFormat(patterns[i]);
            f.setLenient(false);
            try {
                return f.parse(s).getTime();
            } catch (ParseException e) {
                // try the next one
            }
        }
        return -1;
    }

    static long startOfDay(long millis) {
        return parseTime(day(millis));
    }

    static String stateDesc(int state) {
        switch (state) {
            case CANCEL: return "您的订单已取消成功";
            case CREATE: return "订单提交成功";
            case DISTRIBUTING: return "系统正在为您派单";
            case FAILURE: return "系统派单失败";
            case DISTRIBUTED: return "系统派单成功";
            case DELAY_SERVICE: return "等待服务";
            case ON_THE_WAY: return "洗车员已在前往目的地的路上";
            case SERVICING: return "开始为您服务";
            case COMPLETE: return "完成服务";
            case APPRAISED: return "已评价";
            default: return "";
        }
    }

    static boolean isKnownState(int state) {
        return state == CANCEL || state == CREATE || state == DISTRIBUTING || state == FAILURE
                || state == DISTRIBUTED || state == DELAY_SERVICE || state == ON_THE_WAY
                || state == SERVICING || state == COMPLETE || state == APPRAISED;
    }

    /** Orders still going: listed as "uncompleted" (state filter 0); failures wait there for a retry. */
    static boolean isOpen(int state) {
        return state == CREATE || state == DISTRIBUTING || state == FAILURE || state == DISTRIBUTED
                || state == DELAY_SERVICE || state == ON_THE_WAY || state == SERVICING;
    }

    /** Orders being worked on (open and not failed): they use the service capacity. */
    static boolean isProcessing(int state) {
        return isOpen(state) && state != FAILURE;
    }

    City city(String code) {
        String c = code == null || code.trim().length() == 0 ? DEFAULT_CITY : code.trim();
        City city = cities.get(c);
        if (city == null) {
            throw new Failure(RET_NO_SERVICE, "该城市暂未开通服务");
        }
        return city;
    }

    WashType washType(int baseType, int childType) {
        for (int i = 0; i < washTypes.size(); i++) {
            WashType w = washTypes.get(i);
            if (w.baseType == baseType && w.childType == childType) {
                return w;
            }
        }
        throw new Failure(RET_BAD_PARAM, "没有这种服务项目");
    }

    static double payPrice(City city, WashType w) {
        return round2(w.payPrice + city.surcharge);
    }

    static double basePrice(City city, WashType w) {
        return round2(w.basePrice + city.surcharge);
    }

    /** The user of an account action: username + openkey must match the current login. */
    User account(BackendServer.Request r) {
        User u = users.get(r.str("username").trim());
        String key = r.str("openkey");
        if (u == null || u.openkey == null || !u.openkey.equals(key)) {
            throw new Failure(RET_RELOGIN, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user of the few actions that send only username (avatar upload, buying a meal card). */
    User byUsername(BackendServer.Request r) {
        User u = users.get(r.str("username").trim());
        if (u == null || u.openkey == null) {
            throw new Failure(RET_RELOGIN, "请先登录");
        }
        return u;
    }

    User userOrCreate(String phone) {
        User u = users.get(phone);
        if (u == null) {
            u = new User();
            u.id = nextId("user");
            u.phone = phone;
            String[] defaults = {"家", "公司"};
            for (int i = 0; i < defaults.length; i++) {
                Classify c = new Classify();
                c.id = nextId("classify");
                c.name = defaults[i];
                u.classifies.add(c);
            }
            users.put(phone, u);
        }
        return u;
    }

    Transaction transaction(User u, long tid) {
        Transaction t = transactions.get(Long.valueOf(tid));
        if (t == null || t.user != u) {
            throw new Failure(RET_NOT_FOUND, "订单不存在");
        }
        return t;
    }

    Notice addNotice(User u, int type, long tid, String title, String content) {
        Notice n = new Notice();
        n.id = nextId("notice");
        n.user = u;
        n.tid = tid;
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    AccountOp addOp(User u, double amount, int type, long tag, String accountName) {
        AccountOp op = new AccountOp();
        op.id = nextId("accountOp");
        op.user = u;
        op.amount = round2(amount);
        op.type = type;
        op.time = System.currentTimeMillis();
        op.tag = tag;
        op.accountName = accountName;
        accountOps.add(op);
        return op;
    }

    /** Takes money from the balance, or fails with RET_LOW_BALANCE. */
    void debit(User u, double amount, long tag, String what) {
        double a = round2(amount);
        if (u.balance + 0.0001 < a) {
            throw new Failure(RET_LOW_BALANCE, "余额不足，请先充值");
        }
        u.balance = round2(u.balance - a);
        addOp(u, a, OP_CONSUME, tag, what);
    }

    Voucher issueVoucher(User u, int type, double price, String name, String desc, int baseType, int childType,
            int validDays, long cid, long aid) {
        Voucher v = new Voucher();
        v.id = nextId("voucher");
        v.user = u;
        v.type = type;
        v.price = round2(price);
        v.name = name;
        v.desc = desc;
        v.baseType = baseType;
        v.childType = childType;
        v.createTime = System.currentTimeMillis();
        v.expiry = startOfDay(v.createTime) + (validDays + 1) * DAY - 1000;
        v.cid = cid;
        v.aid = aid;
        vouchers.put(Long.valueOf(v.id), v);
        return v;
    }

    PayRecord newPayRecord(User u, int orderType, String payType, double price, long ref, String remark) {
        PayRecord p = new PayRecord();
        p.id = nextId("payRecord");
        p.createTime = System.currentTimeMillis();
        p.tradeNo = format(p.createTime, "yyyyMMddHHmmss") + String.format("%06d", Long.valueOf(p.id));
        p.user = u;
        p.orderType = orderType;
        p.payType = payType;
        p.price = round2(price);
        p.state = PAY_UNPAID;
        p.ref = ref;
        p.remark = remark;
        payRecords.put(p.tradeNo, p);
        return p;
    }

    static String payName(String payType) {
        if ("10".equals(payType) || "1".equals(payType)) {
            return "支付宝";
        }
        if ("20".equals(payType) || "2".equals(payType)) {
            return "微信";
        }
        return "余额";
    }

    static Map<String, Object> payRecordJson(PayRecord p) {
        return obj("id", String.valueOf(p.id), "tid", Long.valueOf(p.orderType == PAY_RECHARGE ? p.id : p.ref),
                "username", p.user.phone, "trade_no", p.tradeNo, "state", Integer.valueOf(p.state),
                "pay_type", p.payType, "order_type", Integer.valueOf(p.orderType), "price", money(p.price),
                "create_time", time(p.createTime), "remark", p.remark);
    }

    // ---- dispatch -------------------------------------------------------------------------------

    synchronized Map<String, Object> handle(BackendServer.Request r) {
        String a = r.action;
        if (a.startsWith("mall")) {
            return mall.handle(r);
        }
        if ("sms!sendAuthCode.do".equals(a)) return sendAuthCode(r);
        if ("user!userLogin.do".equals(a)) return login(r);
        if ("user!getUserInfo.do".equals(a)) return userInfo(account(r));
        if ("user!setUserAppType.do".equals(a)) return setAppType(account(r), r);
        if ("user!updateUserInfo.do".equals(a)) return updateUser(account(r), r);
        if ("user!updateUserAddress.do".equals(a)) return updateUserCity(account(r), r);
        if ("user!addAddress.do".equals(a)) return addAddress(account(r), r);
        if ("user!deleteAddress.do".equals(a)) return deleteAddress(account(r), r);
        if ("user!addAddressClassify.do".equals(a)) return addClassify(account(r), r);
        if ("user!addCar.do".equals(a)) return addCar(account(r), r);
        if ("user!deleteCar.do".equals(a)) return deleteCar(account(r), r);
        if ("user!getUserOtherInfo.do".equals(a)) return lastToReview(account(r));
        if ("upload!uploadUserAvatar.do".equals(a)) return uploadAvatar(byUsername(r), r);
        if ("feedback!feedback.do".equals(a)) return feedback(account(r), r);
        if ("invite_code".equals(a)) return inviteCode(account(r), r);
        if ("account!getUserAccountBalance.do".equals(a)) return obj("balance", Double.valueOf(account(r).balance));
        if ("account!getAccountOpList.do".equals(a)) return accountOpList(account(r), r);
        if ("advert!getAdvertList.do".equals(a)) return advertList();
        if ("advert!getAlertConfig.do".equals(a)) return alertConfig();
        if ("city!getCityList.do".equals(a)) return cityList();
        if ("update!getUpdateInfo.do".equals(a)) return updateInfo();
        if ("price!getPrice.do".equals(a)) return washTypeList(r);
        if ("price!getPriceByCity.do".equals(a)) return priceByCity(account(r), r);
        // the older order form's prices: the standard wash (the type its order carries) in the user's city
        if ("price!getBasePrice.do".equals(a)) return obj("price", money(basePrice(city(account(r).cityCode), washType(0, 0))));
        if ("price!getTransactionPrice.do".equals(a)) return obj("price", money(payPrice(city(account(r).cityCode), washType(0, 0))));
        if ("transaction!isLocationInServiceBlock.do".equals(a)) return serviceBlock(r);
        if ("transaction!getAppointmentList.do".equals(a)) return appointmentList(r);
        if ("transaction!getExpectTime.do".equals(a)) return expectTime(r);
        if ("transaction!addTransaction.do".equals(a)) return addTransaction(account(r), r);
        if ("transaction!cancelTransaction.do".equals(a)) return cancelTransaction(account(r), r);
        if ("transaction!renewTransaction.do".equals(a)) return renewTransaction(account(r), r);
        if ("transaction!payTransaction.do".equals(a)) return payTransaction(account(r), r);
        if ("transaction!reviewTransaction.do".equals(a)) return reviewTransaction(account(r), r);
        if ("transaction!getTransactionInfo.do".equals(a)) return transactionInfo(account(r), r);
        if ("transaction!getTransactionList.do".equals(a)) return transactionList(account(r), r);
        if ("transaction!getTransactionFlow.do".equals(a)) return transactionFlow(account(r), r);
        if ("transaction!getTransactionPhotoList.do".equals(a)) return transactionPhotos(account(r), r);
        if ("transaction!getProcessingTransActions.do".equals(a)) return processingTransactions(account(r));
        if ("transaction!sendRedpacket.do".equals(a)) return sendRedPacket(account(r), r);
        if ("staff!getStaffInformation.do".equals(a)) return staffInfo(account(r), r);
        if ("notice!getNoticeList.do".equals(a)) return noticeList(account(r), r);
        if ("notice!getNoticeNum.do".equals(a)) return noticeNum(account(r), r);
        if ("voucher!getVoucherList.do".equals(a)) return voucherList(account(r), r);
        if ("voucher!getUserUsableVouchers.do".equals(a)) return usableVouchers(account(r), r);
        if ("voucher!exchangeVoucher.do".equals(a)) return exchangeVoucher(account(r), r);
        if ("card!cardTypeList.do".equals(a)) return mealCardList();
        if ("card!buyCard.do".equals(a)) return buyCard(byUsername(r), r);
        if ("card!cardIndex.do".equals(a)) return cardIndex(account(r));
        if ("card!cardDetail.do".equals(a)) return cardDetail(r);
        if ("card!createPay.do".equals(a)) return createCardPay(account(r), r);
        if ("rechargePay!createPayRecord.do".equals(a)) return createRechargePay(account(r), r);
        if ("rechargeActivity!getRechargeActivityList.do".equals(a)) return rechargeActivityList();
        if ("payCallback!getPayRecordState.do".equals(a)) return payRecordState(account(r), r);
        if ("payCallback!setPayRecordFailed.do".equals(a)) return payRecordFailed(account(r), r);
        if ("taobao!getTaobaoConfig.do".equals(a)) return taobaoConfig(account(r));
        if ("taobao!getWeiXinConfig.do".equals(a)) return weixinConfig(account(r));
        throw new Failure(RET_UNKNOWN_ACTION, "unknown action: " + a);
    }

    // ---- SMS and login --------------------------------------------------------------------------

    private Map<String, Object> sendAuthCode(BackendServer.Request r) {
        String phone = r.str("username").trim();
        if (!phone.matches("1[0-9]{10}")) {
            throw new Failure(RET_NO_CODE, "手机号码格式不正确");
        }
        String code = String.format("%06d", Integer.valueOf(random.nextInt(1000000)));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        System.out.println("[backend stand-in] SMS to " + phone + ": auth code " + code);
        System.out.flush();
        return obj();
    }

    private Map<String, Object> login(BackendServer.Request r) {
        String phone = r.str("username").trim();
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw new Failure(RET_NO_CODE, "请先获取验证码");
        }
        if (!sent.equals(r.str("authcode").trim())) {
            throw new Failure(RET_WRONG_CODE, "验证码错误");
        }
        smsCodes.remove(phone);
        User u = userOrCreate(phone);
        boolean isNew = !u.loggedInBefore;
        if (isNew) {
            addNotice(u, NOTICE_PLAIN, 0, "欢迎使用上门洗车", "注册成功，首次洗车可使用兑换码 CAR10 领取10元优惠券。");
        }
        u.loggedInBefore = true;
        u.imei = r.str("imei");
        u.openkey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return obj("openkey", u.openkey, "is_new", Integer.valueOf(isNew ? 1 : 0));
    }

    // ---- user, cars, addresses ------------------------------------------------------------------

    private Map<String, Object> userInfo(User u) {
        List<Object> addressList = list();
        for (int i = 0; i < u.addresses.size(); i++) {
            Address a = u.addresses.get(i);
            addressList.add(obj("id", Long.valueOf(a.id), "coordinate", a.coordinate, "address", a.address,
                    "classify", a.classify, "addressTitle", a.addressTitle, "cityCode", a.cityCode));
        }
        List<Object> carList = list();
        for (int i = 0; i < u.cars.size(); i++) {
            Car c = u.cars.get(i);
            carList.add(obj("id", Long.valueOf(c.id), "color", c.color, "plateNum", c.plateNum,
                    "plateArea", c.plateArea, "models", c.models));
        }
        List<Object> classifyList = list();
        for (int i = 0; i < u.classifies.size(); i++) {
            Classify c = u.classifies.get(i);
            classifyList.add(obj("id", Long.valueOf(c.id), "name", c.name));
        }
        // push tags: the user's city and whether they have had a wash done
        StringBuilder labels = new StringBuilder();
        if (u.cityCode.length() > 0) {
            labels.append("city_").append(u.cityCode);
        }
        for (Transaction t : transactions.values()) {
            if (t.user == u && t.state >= COMPLETE) {
                labels.append(labels.length() > 0 ? "," : "").append("customer");
                break;
            }
        }
        return obj("name", u.name, "sex", Integer.valueOf(u.sex), "avatar", u.avatar, "addressList", addressList,
                "carList", carList, "classifyList", classifyList, "labels", labels.toString());
    }

    private Map<String, Object> setAppType(User u, BackendServer.Request r) {
        u.appType = r.str("app_type");
        u.appCode = r.str("app_code");
        return obj();
    }

    private Map<String, Object> updateUser(User u, BackendServer.Request r) {
        int sex = r.intParam("sex", u.sex);
        if (sex < 0 || sex > 2) {
            throw new Failure(RET_BAD_PARAM, "性别参数错误");
        }
        if (r.has("name")) {
            u.name = r.str("name").trim();
        }
        u.sex = sex;
        return obj();
    }

    private Map<String, Object> updateUserCity(User u, BackendServer.Request r) {
        u.cityCode = city(r.required("cityCode")).code;
        return obj();
    }

    private Map<String, Object> addAddress(User u, BackendServer.Request r) {
        Address a = new Address();
        a.address = r.required("address");
        a.id = nextId("address");
        a.coordinate = r.str("coordinate");
        a.classify = r.str("classify");
        a.addressTitle = r.str("addressTitle");
        a.cityCode = r.str("addressCode");
        u.addresses.add(a);
        return obj("id", Long.valueOf(a.id));
    }

    private Map<String, Object> deleteAddress(User u, BackendServer.Request r) {
        long id = r.longParam("addressId", -1);
        for (int i = 0; i < u.addresses.size(); i++) {
            if (u.addresses.get(i).id == id) {
                u.addresses.remove(i);
                return obj();
            }
        }
        throw new Failure(RET_NOT_FOUND, "地址不存在");
    }

    private Map<String, Object> addClassify(User u, BackendServer.Request r) {
        String name = r.required("classifyName");
        for (int i = 0; i < u.classifies.size(); i++) {
            if (u.classifies.get(i).name.equals(name)) {
                return obj("id", Long.valueOf(u.classifies.get(i).id));
            }
        }
        Classify c = new Classify();
        c.id = nextId("classify");
        c.name = name;
        u.classifies.add(c);
        return obj("id", Long.valueOf(c.id));
    }

    private Map<String, Object> addCar(User u, BackendServer.Request r) {
        String plateNum = r.required("plateNum");
        String plateArea = r.str("plateArea").trim();
        for (int i = 0; i < u.cars.size(); i++) {
            Car c = u.cars.get(i);
            if (c.plateNum.equalsIgnoreCase(plateNum) && c.plateArea.equals(plateArea)) {
                throw new Failure(RET_BAD_STATE, "该车辆已添加");
            }
        }
        Car c = new Car();
        c.id = nextId("car");
        c.plateNum = plateNum;
        c.plateArea = plateArea;
        c.color = r.str("color");
        c.models = r.str("models");
        u.cars.add(c);
        return obj("id", Long.valueOf(c.id));
    }

    private Map<String, Object> deleteCar(User u, BackendServer.Request r) {
        long id = r.longParam("carId", -1);
        for (int i = 0; i < u.cars.size(); i++) {
            if (u.cars.get(i).id == id) {
                u.cars.remove(i);
                return obj();
            }
        }
        throw new Failure(RET_NOT_FOUND, "车辆不存在");
    }

    /** The newest completed wash of the user that is not reviewed yet (0 = none). */
    private Map<String, Object> lastToReview(User u) {
        long tid = 0;
        for (Transaction t : transactions.values()) {
            if (t.user == u && t.state == COMPLETE) {
                tid = t.id;
            }
        }
        return obj("tid", Long.valueOf(tid));
    }

    private Map<String, Object> uploadAvatar(User u, BackendServer.Request r) {
        Long size = r.files.get("file");
        if (size == null || size.longValue() == 0) {
            throw new Failure(RET_BAD_PARAM, "请选择头像图片");
        }
        u.avatarCount++;
        u.avatar = baseUrl + "img/avatar_" + u.id + "_" + u.avatarCount + ".png";
        return obj("avatar", u.avatar);
    }

    private Map<String, Object> feedback(User u, BackendServer.Request r) {
        Feedback f = new Feedback();
        f.user = u;
        f.content = r.required("content");
        f.email = r.str("email");
        f.files = new LinkedHashMap<String, Long>(r.files);
        f.time = System.currentTimeMillis();
        feedbacks.add(f);
        return obj();
    }

    /** An invite code is the phone number of another user; each user may enter one. Both get 10 yuan. */
    private Map<String, Object> inviteCode(User u, BackendServer.Request r) {
        String code = r.required("code");
        User inviter = users.get(code);
        if (inviter == null || inviter == u || !inviter.loggedInBefore) {
            throw new Failure(RET_BAD_CODE, "邀请码无效");
        }
        if (u.invitedBy != null) {
            throw new Failure(RET_BAD_CODE, "您已使用过邀请码");
        }
        u.invitedBy = code;
        issueVoucher(u, 0, 10, "邀请好友券", "受邀注册赠送10元洗车优惠券", -1, -1, 30, 0, 0);
        issueVoucher(inviter, 0, 10, "邀请好友券", "邀请好友赠送10元洗车优惠券", -1, -1, 30, 0, 0);
        addNotice(u, NOTICE_VOUCHER, 0, "邀请码使用成功", "10元优惠券已放入您的账户");
        addNotice(inviter, NOTICE_VOUCHER, 0, "好友接受了邀请", "10元优惠券已放入您的账户");
        return obj();
    }

    private Map<String, Object> accountOpList(User u, BackendServer.Request r) {
        long listId = r.longParam("listId", 0);
        List<Object> items = list();
        for (int i = accountOps.size() - 1; i >= 0 && items.size() < PAGE_SIZE; i--) {
            AccountOp op = accountOps.get(i);
            if (op.user == u && (listId <= 0 || op.id < listId)) {
                items.add(obj("id", Long.valueOf(op.id), "amount", Double.valueOf(op.amount),
                        "op_type", Integer.valueOf(op.type), "op_time", time(op.time),
                        "op_tag", Integer.valueOf(op.type == OP_CONSUME ? 2 : 1), "account_name", op.accountName));
            }
        }
        return obj("accountOpList", items);
    }

    // ---- adverts, config, cities, upgrade ---------------------------------------------------------

    /** "url" is the picture, "content" the target (a web page, an exchange code, ...), "type" as NavigationEntry reads it. */
    private Map<String, Object> advertList() {
        List<Object> items = list();
        items.add(obj("id", Long.valueOf(1), "url", baseUrl + "img/advert_1.png", "remark", "上门洗车，省时省心",
                "type", Integer.valueOf(1), "content", "http://www.washservice.example/introduce/intro_washcar.html"));
        items.add(obj("id", Long.valueOf(2), "url", baseUrl + "img/advert_2.png", "remark", "兑换10元洗车券",
                "type", Integer.valueOf(3), "content", "CAR10"));
        items.add(obj("id", Long.valueOf(3), "url", baseUrl + "img/advert_3.png", "remark", "洗车套餐卡",
                "type", Integer.valueOf(6), "content", ""));
        items.add(obj("id", Long.valueOf(4), "url", baseUrl + "img/advert_4.png", "remark", "充值卡充值",
                "type", Integer.valueOf(2), "content", ""));
        items.add(obj("id", Long.valueOf(5), "url", baseUrl + "img/advert_5.png", "remark", "分享给好友",
                "type", Integer.valueOf(4), "content", ""));
        items.add(obj("id", Long.valueOf(6), "url", baseUrl + "img/advert_6.png", "remark", "预约上门洗车",
                "type", Integer.valueOf(5), "content", ""));
        return obj("advertList", items);
    }

    private Map<String, Object> alertConfig() {
        List<Object> items = list();
        items.add(obj("alertTitle", "新用户首单立减", "alertType", Integer.valueOf(2),
                "alertUrl", "http://www.washservice.example/introduce/intro_home.html"));
        return obj("config", items);
    }

    private Map<String, Object> cityList() {
        List<Object> items = list();
        for (City c : cities.values()) {
            items.add(obj("name", c.name, "code", c.code));
        }
        return obj("cityList", items);
    }

    private Map<String, Object> updateInfo() {
        return obj("updateInfo", obj("version", upgradeVersion, "forceUpdate", Boolean.valueOf(upgradeForced),
                "url", baseUrl + "apk/carwash-" + upgradeVersion + ".apk",
                "description", "1.0".equals(upgradeVersion) ? "当前版本" : "新版本 " + upgradeVersion));
    }

    // ---- prices and service times -------------------------------------------------------------------

    /** type "1": washes, "2": beauty services, other: all; priced for the default city (the action sends none). */
    private Map<String, Object> washTypeList(BackendServer.Request r) {
        String type = r.str("type").trim();
        City city = city(DEFAULT_CITY);
        List<Object> items = list();
        for (int i = 0; i < washTypes.size(); i++) {
            WashType w = washTypes.get(i);
            if (type.length() > 0 && ("1".equals(type) || "2".equals(type)) && !w.listType.equals(type)) {
                continue;
            }
            items.add(obj("base_type", String.valueOf(w.baseType), "child_type", String.valueOf(w.childType),
                    "base_price", money(basePrice(city, w)), "pay_price", money(payPrice(city, w)),
                    "service_name", w.name, "service_time", String.valueOf(w.serviceHours), "flexible_price", "0"));
        }
        return obj("listdata", items);
    }

    private List<Object> priceInfo(City city) {
        List<Object> items = list();
        for (int i = 0; i < washTypes.size(); i++) {
            WashType w = washTypes.get(i);
            double base = basePrice(city, w);
            double pay = payPrice(city, w);
            items.add(obj("baseType", Integer.valueOf(w.baseType), "childType", Integer.valueOf(w.childType),
                    "basePrice", Double.valueOf(base), "payPrice", Double.valueOf(pay),
                    "discount", Double.valueOf(round2(base - pay))));
        }
        return items;
    }

    /** An unserved city answers an empty price table (the app then says it's not available). */
    private Map<String, Object> priceByCity(User u, BackendServer.Request r) {
        City city = cities.get(r.str("cityCode").trim());
        return obj("priceInfo", city == null ? list() : priceInfo(city));
    }

    /** "lat,lng" as UserAddressEntity.setCoordinate writes it; null when not parsable. */
    static double[] coordinate(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Served when the city is served and the point (if given) lies within 60 km of its centre. */
    private Map<String, Object> serviceBlock(BackendServer.Request r) {
        City city = cities.get(r.str("cityCode").trim().length() == 0 ? DEFAULT_CITY : r.str("cityCode").trim());
        boolean can = city != null;
        double[] point = coordinate(r.str("coordinate"));
        if (can && point != null) {
            can = distanceKm(point[0], point[1], city.lat, city.lng) <= SERVICE_RADIUS_KM;
        }
        if (!can) {
            return obj("can_service", Boolean.FALSE);
        }
        return obj("can_service", Boolean.TRUE, "priceInfo", priceInfo(city));
    }

    private int processingCount() {
        int n = 0;
        for (Transaction t : transactions.values()) {
            if (t.instant && isProcessing(t.state)) {
                n++;
            }
        }
        return n;
    }

    private int bookedAt(long slotStart) {
        int n = 0;
        for (Transaction t : transactions.values()) {
            if (!t.instant && isProcessing(t.state) && t.appointmentTime == slotStart) {
                n++;
            }
        }
        return n;
    }

    /** Hourly slots 08:00-19:00 today and tomorrow; open when later than an hour from now and not booked full. */
    private Map<String, Object> appointmentList(BackendServer.Request r) {
        WashType w = washType(r.intParam("type", -1), r.intParam("childType", -1));
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        List<Object> slots = list();
        for (int d = 0; d < 2; d++) {
            for (int h = 8; h < 20; h++) {
                long start = today + d * DAY + h * 3600L * 1000;
                boolean open = start > now + 3600L * 1000 && bookedAt(start) < SLOT_CAPACITY;
                slots.add(obj("time", minute(start), "state", Integer.valueOf(open ? 1 : 0)));
            }
        }
        int count = processingCount();
        return obj("instantFree", Boolean.valueOf(count < INSTANT_CAPACITY), "instantCount", Integer.valueOf(count),
                "instantCapacity", Integer.valueOf(INSTANT_CAPACITY), "serviceTime", Integer.valueOf(w.serviceHours),
                "appointmentList", slots);
    }

    /** Now + 30 minutes + 30 per instant order in progress, on a 10-minute mark; "" when instant service is full. */
    private Map<String, Object> expectTime(BackendServer.Request r) {
        washType(r.intParam("base_type", -1), r.intParam("child_type", -1));
        int count = processingCount();
        if (count >= INSTANT_CAPACITY) {
            return obj("expect_time", "");
        }
        long tenMinutes = 10 * 60 * 1000L;
        long at = System.currentTimeMillis() + (30 + 30 * count) * 60 * 1000L;
        at = (at + tenMinutes - 1) / tenMinutes * tenMinutes;
        return obj("expect_time", minute(at));
    }

    // ---- wash orders ---------------------------------------------------------------------------------

    private Map<String, Object> addTransaction(User u, BackendServer.Request r) {
        WashType w = washType(r.intParam("type", -1), r.intParam("childType", -1));
        City city = city(r.str("cityCode"));
        String address = r.required("address");
        if (address.endsWith(".")) {
            address = address.substring(0, address.length() - 1);   // the app appends "." to every address
        }
        if (address.trim().length() == 0) {
            throw new Failure(RET_BAD_PARAM, "请选择服务地址");
        }
        String plateNum = r.required("plateNum");
        long now = System.currentTimeMillis();
        Transaction t = new Transaction();
        t.instant = !"0".equals(r.str("instant").trim());
        if (t.instant) {
            if (processingCount() >= INSTANT_CAPACITY) {
                throw new Failure(RET_BAD_STATE, "当前洗车员繁忙，请选择预约时间");
            }
            t.expectArriveTime = r.str("expectArriveTime").trim();
            long expected = parseTime(t.expectArriveTime);
            t.appointmentTime = expected > 0 ? expected : now + 30 * 60 * 1000L;
        } else {
            long at = parseTime(r.str("appointmentTime"));
            if (at < 0) {
                throw new Failure(RET_BAD_PARAM, "预约时间格式错误");
            }
            if (at < now) {
                throw new Failure(RET_BAD_STATE, "预约时间已过");
            }
            if (bookedAt(at) >= SLOT_CAPACITY) {
                throw new Failure(RET_BAD_STATE, "该时间段已约满");
            }
            t.appointmentTime = at;
        }
        Voucher v = null;
        if (r.str("voucherId").trim().length() > 0) {
            v = vouchers.get(Long.valueOf(r.longParam("voucherId", -1)));
            if (v == null || v.user != u || !v.usable(now) || !v.fits(w.baseType, w.childType)) {
                throw new Failure(RET_BAD_VOUCHER, "优惠券不可用");
            }
        }
        t.id = nextId("transaction");
        t.user = u;
        t.orderNo = "XC" + format(now, "yyyyMMdd") + String.format("%05d", Long.valueOf(t.id));
        t.type = w.baseType;
        t.childType = w.childType;
        t.serviceName = w.name;
        t.serviceHours = w.serviceHours;
        t.coordinate = r.str("coordinate");
        t.remark = r.str("remark");
        t.models = r.str("models");
        t.plateNum = plateNum;
        t.plateArea = r.str("plateArea");
        t.color = r.str("color");
        t.address = address;
        t.waxed = "1".equals(r.str("isWaxed").trim());
        t.cityCode = city.code;
        t.createTime = now;
        t.price = payPrice(city, w);
        if (v != null) {
            attachVoucher(t, v);
        }
        t.payed = t.finalPrice() == 0;
        transactions.put(Long.valueOf(t.id), t);
        moveTo(t, CREATE);
        return obj("id", Long.valueOf(t.id));
    }

    /** A cash voucher takes its price off; a meal-card voucher (type 1) pays for the whole wash. */
    private void attachVoucher(Transaction t, Voucher v) {
        t.voucher = v;
        t.voucherAmount = v.type == 1 ? t.price : Math.min(v.price, t.price);
        v.used = true;
        v.tid = t.id;
    }

    /** Gives the order's voucher back and refunds what was paid from the balance; used when an order is cancelled. */
    private void releaseOrder(Transaction t) {
        if (t.paidFromBalance > 0) {
            t.user.balance = round2(t.user.balance + t.paidFromBalance);
            addOp(t.user, t.paidFromBalance, OP_REFUND, t.id, "余额");
            t.paidFromBalance = 0;
        }
        t.payed = false;
        if (t.voucher != null) {
            t.voucher.used = false;
            t.voucher.tid = 0;
            t.voucher = null;
            t.voucherAmount = 0;
        }
    }

    /** Changes an order's state with what comes with it: flow entry, staff, photos, notices, refunds. */
    void moveTo(Transaction t, int state) {
        long now = System.currentTimeMillis();
        if (state == CANCEL) {
            releaseOrder(t);
        }
        if (state < DISTRIBUTED && state != CANCEL) {
            t.staff = null;
        }
        if (state >= DISTRIBUTED && state != FAILURE && t.staff == null) {
            t.staff = leastBusyStaff();
        }
        if (state >= SERVICING && t.beforePhotos.isEmpty()) {
            t.beforePhotos.add("t" + t.id + "_before_1.png");
            t.beforePhotos.add("t" + t.id + "_before_2.png");
        }
        if (state >= COMPLETE && t.afterPhotos.isEmpty()) {
            t.afterPhotos.add("t" + t.id + "_after_1.png");
            t.afterPhotos.add("t" + t.id + "_after_2.png");
        }
        t.state = state;
        t.flows.add(new Flow(state, now));
        String car = t.plateArea + t.plateNum;
        switch (state) {
            case CANCEL:
                addNotice(t.user, NOTICE_ORDER, t.id, "订单已取消", "您的订单 " + t.orderNo + "（" + car + "）已取消");
                break;
            case CREATE:
                addNotice(t.user, NOTICE_ORDER, t.id, "订单提交成功", "您的订单 " + t.orderNo + "（" + car + "）已提交，系统正在为您派单");
                break;
            case FAILURE:
                addNotice(t.user, NOTICE_ORDER, t.id, "派单失败", "您的订单 " + t.orderNo + " 暂时没有洗车员接单，请重新下单");
                break;
            case DISTRIBUTED:
                addNotice(t.user, NOTICE_ORDER, t.id, "派单成功", "洗车员" + t.staff.name + "将为您的爱车 " + car + " 服务");
                break;
            case SERVICING:
                addNotice(t.user, NOTICE_ORDER, t.id, "开始服务", "洗车员" + t.staff.name + "已开始为 " + car + " 服务");
                break;
            case COMPLETE:
                addNotice(t.user, NOTICE_ORDER, t.id, "服务完成", "您的爱车 " + car + " 已洗好，欢迎评价本次服务");
                break;
            default:
                break;
        }
    }

    private Staff leastBusyStaff() {
        Staff best = null;
        int bestCount = Integer.MAX_VALUE;
        for (int i = 0; i < staffs.size(); i++) {
            Staff s = staffs.get(i);
            int busy = 0;
            for (Transaction t : transactions.values()) {
                if (t.staff == s && isProcessing(t.state)) {
                    busy++;
                }
            }
            if (busy < bestCount) {
                best = s;
                bestCount = busy;
            }
        }
        return best;
    }

    private int completedBy(Staff s) {
        int n = 0;
        for (Transaction t : transactions.values()) {
            if (t.staff == s && t.state >= COMPLETE) {
                n++;
            }
        }
        return n;
    }

    /** Cancellable until the washer starts. */
    private Map<String, Object> cancelTransaction(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        if (t.state == CANCEL || t.state >= SERVICING) {
            throw new Failure(RET_BAD_STATE, t.state == CANCEL ? "订单已取消" : "洗车员已开始服务，无法取消");
        }
        moveTo(t, CANCEL);
        return obj();
    }

    /** A cancelled or failed order is placed again: same id, back to "submitted". */
    private Map<String, Object> renewTransaction(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        if (t.state != CANCEL && t.state != FAILURE) {
            throw new Failure(RET_BAD_STATE, "该订单无需重新下单");
        }
        if (t.instant && processingCount() >= INSTANT_CAPACITY) {
            throw new Failure(RET_BAD_STATE, "当前洗车员繁忙，请稍后再试");
        }
        t.payed = t.payed || t.finalPrice() == 0;
        moveTo(t, CREATE);
        return obj("id", Long.valueOf(t.id));
    }

    /** payType "1": from the balance, when it suffices. */
    private Map<String, Object> payTransaction(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        if (!"1".equals(r.str("payType").trim())) {
            throw new Failure(RET_BAD_PARAM, "不支持的支付方式");
        }
        if (t.payed) {
            throw new Failure(RET_BAD_STATE, "订单已支付");
        }
        if (t.state == CANCEL || t.state == FAILURE) {
            throw new Failure(RET_BAD_STATE, "订单已取消");
        }
        debit(u, t.finalPrice(), t.id, "余额");
        t.paidFromBalance = t.finalPrice();
        t.payed = true;
        addNotice(u, NOTICE_ORDER, t.id, "支付成功", "订单 " + t.orderNo + " 已用余额支付 " + money(t.finalPrice()) + " 元");
        return obj();
    }

    private Map<String, Object> reviewTransaction(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        int level = r.intParam("level", 0);
        if (level < 1 || level > 5) {
            throw new Failure(RET_BAD_PARAM, "请选择评分");
        }
        if (t.state != COMPLETE) {
            throw new Failure(RET_BAD_STATE, t.state == APPRAISED ? "订单已评价" : "服务完成后才能评价");
        }
        t.reviewLevel = level;
        t.reviewRemark = r.str("remark");
        t.reviewDesc = r.str("desc");
        moveTo(t, APPRAISED);
        return obj();
    }

    Map<String, Object> transactionJson(Transaction t) {
        StringBuilder priceInfo = new StringBuilder();
        priceInfo.append(t.serviceName).append(':').append(money(t.price));
        if (t.voucher != null) {
            priceInfo.append(";优惠券:-").append(money(t.voucherAmount));
        }
        Map<String, Object> m = obj("id", Long.valueOf(t.id), "type", Integer.valueOf(t.type),
                "child_type", Integer.valueOf(t.childType), "state", Integer.valueOf(t.state),
                "coordinate", t.coordinate, "voucher_info", t.voucher == null ? "" : money(t.voucherAmount),
                "remark", t.remark, "is_waxed", Integer.valueOf(t.waxed ? 1 : 0), "plateNum", t.plateNum,
                "plateArea", t.plateArea, "color", t.color, "models", t.models, "address", t.address);
        if (t.staff != null) {
            m.put("staffName", t.staff.name);
            m.put("staffId", Long.valueOf(t.staff.id));
            m.put("telephone", t.staff.telephone);
        }
        m.put("orderId", t.orderNo);
        m.put("price", Double.valueOf(t.finalPrice()));
        m.put("is_payed", Integer.valueOf(t.payed ? 1 : 0));
        m.put("price_info", priceInfo.toString());
        m.put("userName", t.user.name.length() > 0 ? t.user.name : t.user.phone);
        m.put("userPhone", t.user.phone);
        m.put("serviceName", t.serviceName);
        m.put("voucherName", t.voucher == null ? "" : t.voucher.name);
        m.put("serviceTime", Integer.valueOf(t.serviceHours));
        m.put("is_preorder", t.instant ? "0" : "1");
        m.put("expect_arrive_time", t.expectArriveTime);
        m.put("staff_total_order_num", t.staff == null ? "0" : String.valueOf(completedBy(t.staff)));
        m.put("createTime", time(t.createTime));
        m.put("is_send_redpacket", t.state >= COMPLETE && !t.redPacketSent ? "1" : "0");
        m.put("reviews", obj("level", Integer.valueOf(t.reviewLevel), "remark", t.reviewRemark));
        m.put("appointmentTime", time(t.appointmentTime));
        return m;
    }

    private Map<String, Object> transactionInfo(User u, BackendServer.Request r) {
        return obj("transactionInfo", transactionJson(transaction(u, r.longParam("tid", -1))));
    }

    /** Newest first, 10 a page below listId; state filter "0" = still open, "1" = finished (cancelled, done, reviewed). */
    private Map<String, Object> transactionList(User u, BackendServer.Request r) {
        long listId = r.longParam("listId", 0);
        String filter = r.str("state").trim();
        List<Transaction> mine = new ArrayList<Transaction>();
        for (Transaction t : transactions.values()) {
            if (t.user == u) {
                mine.add(t);
            }
        }
        Collections.reverse(mine);
        List<Object> items = list();
        for (int i = 0; i < mine.size() && items.size() < PAGE_SIZE; i++) {
            Transaction t = mine.get(i);
            if (listId > 0 && t.id >= listId) {
                continue;
            }
            if ("0".equals(filter) && !isOpen(t.state)) {
                continue;
            }
            if ("1".equals(filter) && isOpen(t.state)) {
                continue;
            }
            items.add(transactionJson(t));
        }
        return obj("transactionList", items);
    }

    private Map<String, Object> transactionFlow(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        List<Object> items = list();
        for (int i = 0; i < t.flows.size(); i++) {
            Flow f = t.flows.get(i);
            items.add(obj("state", Integer.valueOf(f.state), "time", time(f.time)));
        }
        return obj("flowList", items);
    }

    private Map<String, Object> transactionPhotos(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        List<Object> photos = list();
        photos.add(new ArrayList<Object>(t.beforePhotos));
        photos.add(new ArrayList<Object>(t.afterPhotos));
        return obj("base_url", baseUrl + "photo/", "photo_list", photos);
    }

    private Map<String, Object> processingTransactions(User u) {
        List<Object> items = list();
        for (Transaction t : transactions.values()) {
            if (t.user == u && isProcessing(t.state)) {
                items.add(obj("id", Long.valueOf(t.id), "carinfo", t.plateArea + t.plateNum + " " + t.models,
                        "state", Integer.valueOf(t.state), "state_desc", stateDesc(t.state)));
            }
        }
        return obj("transactions", items);
    }

    /** A done order gives one 5-yuan red packet: account "1" when given now, "0" otherwise. */
    private Map<String, Object> sendRedPacket(User u, BackendServer.Request r) {
        Transaction t = transaction(u, r.longParam("tid", -1));
        if (t.state < COMPLETE || t.redPacketSent) {
            return obj("account", "0");
        }
        t.redPacketSent = true;
        issueVoucher(u, 0, 5, "分享红包", "分享订单获得的5元洗车红包", -1, -1, 30, 0, 0);
        addNotice(u, NOTICE_VOUCHER, 0, "获得红包", "5元洗车红包已放入您的账户");
        return obj("account", "1");
    }

    private Map<String, Object> staffInfo(User u, BackendServer.Request r) {
        long sid = r.longParam("sid", -1);
        for (int i = 0; i < staffs.size(); i++) {
            Staff s = staffs.get(i);
            if (s.id == sid) {
                return obj("id", Long.valueOf(s.id), "name", s.name, "username", s.username, "telephone", s.telephone,
                        "logo", s.logo, "level", Integer.valueOf(s.level), "count", Integer.valueOf(completedBy(s)));
            }
        }
        throw new Failure(RET_NOT_FOUND, "洗车员不存在");
    }

    // ---- notices ---------------------------------------------------------------------------------------

    /** Newest first, 10 a page below listId; the notices listed count as read. */
    private Map<String, Object> noticeList(User u, BackendServer.Request r) {
        long listId = r.longParam("listId", 0);
        List<Object> items = list();
        for (int i = notices.size() - 1; i >= 0 && items.size() < PAGE_SIZE; i--) {
            Notice n = notices.get(i);
            if (n.user == u && (listId <= 0 || n.id < listId)) {
                n.read = true;
                items.add(obj("id", Long.valueOf(n.id), "tid", Long.valueOf(n.tid), "type", Integer.valueOf(n.type),
                        "title", n.title, "content", n.content, "create_time", time(n.time)));
            }
        }
        return obj("noticeList", items);
    }

    /** Unread notices from lastTime on (all unread ones when lastTime can't be read). */
    private Map<String, Object> noticeNum(User u, BackendServer.Request r) {
        long since = parseTime(r.str("lastTime"));
        int count = 0;
        for (int i = 0; i < notices.size(); i++) {
            Notice n = notices.get(i);
            if (n.user == u && !n.read && n.time >= since) {
                count++;
            }
        }
        return obj("noticeNum", Integer.valueOf(count));
    }

    // ---- vouchers and meal cards ------------------------------------------------------------------------

    static String voucherTypeName(int type) {
        return type == 1 ? "洗车券" : "现金券";
    }

    /** state "0": usable; "1": used or expired (voucher state 1 = used, 2 = expired). */
    private Map<String, Object> voucherList(User u, BackendServer.Request r) {
        boolean usable = r.intParam("state", 0) == 0;
        long now = System.currentTimeMillis();
        List<Object> items = list();
        for (Voucher v : vouchers.values()) {
            if (v.user != u || v.usable(now) != usable) {
                continue;
            }
            int state = v.used ? 1 : (v.usable(now) ? 0 : 2);
            items.add(obj("id", Long.valueOf(v.id), "uid", Long.valueOf(u.id), "tid", Long.valueOf(v.tid),
                    "state", Integer.valueOf(state), "price", Double.valueOf(v.price), "type", Integer.valueOf(v.type),
                    "type_cn", voucherTypeName(v.type), "expiry_time", day(v.expiry), "voucher_desc", v.desc,
                    "create_time", day(v.createTime)));
        }
        return obj("voucherList", items);
    }

    /** Usable vouchers that fit the wash type, the largest first (the app takes the first). */
    private Map<String, Object> usableVouchers(User u, BackendServer.Request r) {
        int base = r.intParam("base_type", -1);
        int child = r.intParam("child_type", -1);
        long now = System.currentTimeMillis();
        List<Voucher> fit = new ArrayList<Voucher>();
        for (Voucher v : vouchers.values()) {
            if (v.user == u && v.usable(now) && v.fits(base, child)) {
                int at = 0;
                while (at < fit.size() && fit.get(at).price >= v.price) {
                    at++;
                }
                fit.add(at, v);
            }
        }
        List<Object> items = list();
        for (int i = 0; i < fit.size(); i++) {
            Voucher v = fit.get(i);
            items.add(obj("id", Long.valueOf(v.id), "uid", Long.valueOf(u.id), "tid", Long.valueOf(v.tid),
                    "cid", Long.valueOf(v.cid), "aid", Long.valueOf(v.aid), "state", Integer.valueOf(0),
                    "price", Double.valueOf(v.price), "type", Integer.valueOf(v.type), "voucher_name", v.name,
                    "voucher_desc", v.desc, "expiry_time", day(v.expiry), "create_time", day(v.createTime)));
        }
        return obj("voucherList", items);
    }

    /** Codes CAR10 / CAR20 give a 10 / 20 yuan voucher, once per user. */
    private Map<String, Object> exchangeVoucher(User u, BackendServer.Request r) {
        String code = r.required("code").toUpperCase();
        Double value = exchangeCodes.get(code);
        if (value == null) {
            throw new Failure(RET_BAD_CODE, "兑换码无效");
        }
        if (u.exchangedCodes.contains(code)) {
            throw new Failure(RET_BAD_CODE, "兑换码已使用");
        }
        u.exchangedCodes.add(code);
        double price = value.doubleValue();
        issueVoucher(u, 0, price, money(price) + "元洗车券", "兑换码 " + code + " 兑换的" + money(price) + "元优惠券",
                -1, -1, 30, 0, 0);
        addNotice(u, NOTICE_VOUCHER, 0, "兑换成功", money(price) + "元优惠券已放入您的账户");
        return obj();
    }

    private MealCard mealCard(String id) {
        for (int i = 0; i < mealCards.size(); i++) {
            if (String.valueOf(mealCards.get(i).id).equals(id.trim())) {
                return mealCards.get(i);
            }
        }
        throw new Failure(RET_NOT_FOUND, "套餐卡不存在");
    }

    private RechargeActivity rechargeActivity(String id) {
        for (int i = 0; i < rechargeActivities.size(); i++) {
            if (String.valueOf(rechargeActivities.get(i).id).equals(id.trim())) {
                return rechargeActivities.get(i);
            }
        }
        throw new Failure(RET_NOT_FOUND, "充值活动不存在");
    }

    /** A meal card is a set of wash vouchers, each worth the wash's price, for the card's wash type. */
    private void issueCard(User u, MealCard card) {
        double each = payPrice(city(DEFAULT_CITY), washType(card.baseType, card.childType));
        for (int i = 0; i < card.count; i++) {
            issueVoucher(u, 1, each, card.name, card.desc, card.baseType, card.childType, card.validDays, card.id, 0);
        }
        addNotice(u, NOTICE_VOUCHER, 0, "购卡成功", card.name + "的" + card.count + "张洗车券已放入您的账户");
    }

    private Map<String, Object> mealCardList() {
        List<Object> items = list();
        for (int i = 0; i < mealCards.size(); i++) {
            MealCard c = mealCards.get(i);
            items.add(obj("card_type_id", String.valueOf(c.id), "name", c.name, "valid_time", String.valueOf(c.validDays),
                    "original_price", money(c.originalPrice), "pay_price", money(c.payPrice), "desc", c.desc,
                    "range", c.range));
        }
        return obj("list", items);
    }

    /** Buying from the balance: status "1" bought, "2" balance too low (the app then opens recharge). */
    private Map<String, Object> buyCard(User u, BackendServer.Request r) {
        MealCard card = mealCard(r.required("cardTypeId"));
        if (u.balance + 0.0001 < card.payPrice) {
            return obj("status", "2", "msg", "余额不足，请先充值");
        }
        debit(u, card.payPrice, card.id, "余额");
        issueCard(u, card);
        return obj("status", "1", "msg", "购买成功");
    }

    /** flag "1": meal cards (paid by card!createPay.do); flag "2": recharge amounts (rechargePay!createPayRecord.do). */
    private Map<String, Object> cardIndex(User u) {
        List<Object> items = list();
        for (int i = 0; i < mealCards.size(); i++) {
            MealCard c = mealCards.get(i);
            items.add(obj("flag", "1", "card_type_id", String.valueOf(c.id), "name", c.name, "simple_desc", c.range,
                    "price", money(c.payPrice)));
        }
        for (int i = 0; i < rechargeActivities.size(); i++) {
            RechargeActivity a = rechargeActivities.get(i);
            items.add(obj("flag", "2", "card_type_id", String.valueOf(a.id), "name", "充" + money(a.recharge) + "元",
                    "simple_desc", a.description, "price", money(a.recharge)));
        }
        return obj("listdata", items);
    }

    private Map<String, Object> cardDetail(BackendServer.Request r) {
        String flag = r.required("flag");
        String id = r.required("card_type_id");
        String desc;
        if ("1".equals(flag)) {
            MealCard c = mealCard(id);
            desc = c.desc + "，有效期" + c.validDays + "天，适用城市：" + c.range;
        } else if ("2".equals(flag)) {
            RechargeActivity a = rechargeActivity(id);
            desc = a.description + "，活动截止 " + day(a.expiry);
        } else {
            throw new Failure(RET_BAD_PARAM, "参数错误 flag=" + flag);
        }
        return obj("flag", flag, "card_type_id", id, "desc", desc);
    }

    private static String thirdPartyPayType(BackendServer.Request r) {
        String payType = r.str("payType").trim();
        if (!"10".equals(payType) && !"20".equals(payType)) {
            throw new Failure(RET_BAD_PARAM, "请选择支付方式");
        }
        return payType;
    }

    private Map<String, Object> createCardPay(User u, BackendServer.Request r) {
        String payType = thirdPartyPayType(r);
        MealCard card = mealCard(r.required("card_type_id"));
        PayRecord p = newPayRecord(u, PAY_CARD, payType, card.payPrice, card.id, card.name);
        return obj("payRecord", payRecordJson(p));
    }

    private Map<String, Object> createRechargePay(User u, BackendServer.Request r) {
        String payType = thirdPartyPayType(r);
        double price = round2(r.doubleParam("price", 0));
        if (price <= 0) {
            throw new Failure(RET_BAD_PARAM, "充值金额错误");
        }
        PayRecord p = newPayRecord(u, PAY_RECHARGE, payType, price, 0, "余额充值" + money(price) + "元");
        return obj("payRecord", payRecordJson(p));
    }

    private Map<String, Object> rechargeActivityList() {
        List<Object> items = list();
        for (int i = 0; i < rechargeActivities.size(); i++) {
            RechargeActivity a = rechargeActivities.get(i);
            items.add(obj("effectiveTime", time(a.effective), "expiryTime", time(a.expiry),
                    "rechargeBalance", Double.valueOf(a.recharge), "presentBalance", Double.valueOf(a.present),
                    "description", a.description, "waxCount", Integer.valueOf(a.waxCount)));
        }
        return obj("activityList", items);
    }

    private PayRecord payRecord(User u, BackendServer.Request r) {
        PayRecord p = payRecords.get(r.required("tradeNo"));
        if (p == null || p.user != u) {
            throw new Failure(RET_NOT_FOUND, "支付记录不存在");
        }
        return p;
    }

    private Map<String, Object> payRecordState(User u, BackendServer.Request r) {
        return obj("state", Integer.valueOf(payRecord(u, r).state));
    }

    private Map<String, Object> payRecordFailed(User u, BackendServer.Request r) {
        PayRecord p = payRecord(u, r);
        if (p.state == PAY_UNPAID) {
            p.state = PAY_FAILED;
        }
        return obj();
    }

    private Map<String, Object> taobaoConfig(User u) {
        return obj("partner", "2088000000000000", "seller", "pay@carwash.example",
                "rsa_private", "stand-in-rsa-private-key", "rsa_public", "stand-in-rsa-public-key");
    }

    private Map<String, Object> weixinConfig(User u) {
        return obj("key", "standinweixinpaykey0000000000000");
    }

    // ---- Java API (driving calls and look-ups) ---------------------------------------------------------

    synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String getLastSmsCode() {
        return lastSmsCode;
    }

    private Transaction transactionForApi(long tid) {
        Transaction t = transactions.get(Long.valueOf(tid));
        if (t == null) {
            throw new IllegalArgumentException("no transaction " + tid);
        }
        return t;
    }

    synchronized int advanceTransaction(long tid) {
        Transaction t = transactionForApi(tid);
        int next;
        switch (t.state) {
            case CREATE:
                next = DISTRIBUTING;
                break;
            case DISTRIBUTING:
                next = DISTRIBUTED;
                break;
            case DISTRIBUTED:
            case DELAY_SERVICE:
                next = ON_THE_WAY;
                break;
            case ON_THE_WAY:
                next = SERVICING;
                break;
            case SERVICING:
                next = COMPLETE;
                break;
            default:
                throw new IllegalStateException("transaction " + tid + " in state " + t.state + " has no next state");
        }
        moveTo(t, next);
        return next;
    }

    synchronized void setTransactionState(long tid, int state) {
        if (!isKnownState(state)) {
            throw new IllegalArgumentException("unknown transaction state " + state);
        }
        moveTo(transactionForApi(tid), state);
    }

    synchronized int getTransactionState(long tid) {
        return transactionForApi(tid).state;
    }

    synchronized long getLastTransactionId(String phone) {
        long last = -1;
        for (Transaction t : transactions.values()) {
            if (t.user.phone.equals(phone)) {
                last = t.id;
            }
        }
        return last;
    }

    synchronized void setBalance(String phone, double amount) {
        userOrCreate(phone).balance = round2(amount);
    }

    synchronized double getBalance(String phone) {
        User u = users.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        return u.balance;
    }

    synchronized String getLastTradeNo(String phone) {
        String last = null;
        for (PayRecord p : payRecords.values()) {
            if (p.user.phone.equals(phone)) {
                last = p.tradeNo;
            }
        }
        return last;
    }

    synchronized String getLastFeedback(String phone) {
        String last = null;
        for (int i = 0; i < feedbacks.size(); i++) {
            if (feedbacks.get(i).user.phone.equals(phone)) {
                last = feedbacks.get(i).content;
            }
        }
        return last;
    }

    synchronized int getCartNum(String phone, long goodsId) {
        for (int i = 0; i < mall.cart.size(); i++) {
            BackendMall.CartItem c = mall.cart.get(i);
            if (c.user.phone.equals(phone) && c.goods.id == goodsId) {
                return c.num;
            }
        }
        return 0;
    }

    synchronized String getLastMallAddress(String phone) {
        String last = null;
        for (int i = 0; i < mall.addresses.size(); i++) {
            BackendMall.MallAddress a = mall.addresses.get(i);
            if (a.user.phone.equals(phone)) {
                last = a.consignee + " " + a.mobile + " " + mall.regionName(a.provinceId) + mall.regionName(a.cityId)
                        + mall.regionName(a.districtId) + a.address;
            }
        }
        return last;
    }

    synchronized int getLastMallOrderStatus(String phone) {
        int last = -1;
        for (int i = 0; i < mall.orders.size(); i++) {
            if (mall.orders.get(i).user.phone.equals(phone)) {
                last = mall.orders.get(i).status;
            }
        }
        return last;
    }

    /** Recharge: the amount plus the present of the activity with that exact amount goes to the balance. */
    synchronized boolean markPaid(String tradeNo) {
        PayRecord p = payRecords.get(tradeNo);
        if (p == null || p.state != PAY_UNPAID) {
            return false;
        }
        p.state = PAY_PAID;
        User u = p.user;
        String channel = payName(p.payType);
        if (p.orderType == PAY_RECHARGE) {
            u.balance = round2(u.balance + p.price);
            addOp(u, p.price, OP_RECHARGE, p.id, channel);
            long now = System.currentTimeMillis();
            for (int i = 0; i < rechargeActivities.size(); i++) {
                RechargeActivity a = rechargeActivities.get(i);
                if (a.recharge == p.price && now >= a.effective && now <= a.expiry) {
                    u.balance = round2(u.balance + a.present);
                    addOp(u, a.present, OP_ACTIVITY, p.id, a.description);
                }
            }
            addNotice(u, NOTICE_RECHARGE, 0, "充值成功", "已充值 " + money(p.price) + " 元，当前余额 " + money(u.balance) + " 元");
        } else if (p.orderType == PAY_CARD) {
            issueCard(u, mealCard(String.valueOf(p.ref)));
        } else if (p.orderType == PAY_MALL) {
            mall.paid(p.ref, channel);
        }
        return true;
    }

    synchronized void setUpgradeInfo(String version, boolean forceUpdate) {
        upgradeVersion = version;
        upgradeForced = forceUpdate;
    }
}
