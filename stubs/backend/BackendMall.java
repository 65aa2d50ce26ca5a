/*
 * Stand-in for the app's own backend server, which cannot be had: the mall part (goods, categories, cart,
 * delivery addresses and their regions, orders and their payment), in memory, answering the mall actions
 * of com.bellabex.car.shopmall.mallhttp.mallaction (the action names the app's first commit lacked are the ones its
 * Java actions now send). Called by BackendState under its lock.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendMall {

    /** Mall order states. */
    static final int ORDER_UNPAID = 0;
    static final int ORDER_PAID = 1;
    static final int ORDER_SHIPPED = 2;
    static final int ORDER_DONE = 3;
    static final int ORDER_CANCELLED = 4;

    /** pay_id of a payment from the balance (MallConfirmOrderActivity); 1 = Alipay, 2 = WeChat. */
    static final int PAY_BY_BALANCE = 5;

    /** The country: its children are the provinces (MallAddRegionActivity starts from parent_id 1). */
    static final long REGION_ROOT = 1;

    static final class Category {
        final long id;
        final String name, keywords, desc, icon;
        final int sort;

        Category(long id, String name, String keywords, String desc, int sort, String icon) {
            this.id = id;
            this.name = name;
            this.keywords = keywords;
            this.desc = desc;
            this.sort = sort;
            this.icon = icon;
        }
    }

    static final class Sale {
        long id;
        String name;
        long categoryId;
        double originPrice;
        String simpleDesc, area;
        double freight;
        boolean commend;
        int sort;
        long addTime;
        final List<String> pictures = new ArrayList<String>();
        final List<Goods> goods = new ArrayList<Goods>();

        double price() {
            double min = Double.MAX_VALUE;
            for (int i = 0; i < goods.size(); i++) {
                min = Math.min(min, goods.get(i).price);
            }
            return goods.isEmpty() ? 0 : min;
        }
    }

    static final class Goods {
        long id;
        Sale sale;
        String styleName, type;
        double price;
        int stock;
    }

    static final class Region {
        final long id, parentId;
        final String name;
        final int type;

        Region(long id, long parentId, String name, int type) {
            this.id = id;
            this.parentId = parentId;
            this.name = name;
            this.type = type;
        }
    }

    static final class MallAddress {
        long id;
        BackendState.User user;
        String consignee, mobile, address;
        long provinceId, cityId, districtId;
        boolean isDefault;
        long addTime;
    }

    static final class CartItem {
        BackendState.User user;
        Goods goods;
        int num;
    }

    static final class OrderLine {
        long id;
        Goods goods;
        int num;
        double price;
    }

    static final class OrderLog {
        long id;
        String content, opName;
        long time;
    }

    static final class MallOrder {
        long id;
        String orderNo;
        BackendState.User user;
        int status;
        int payId;
        long payTime, addTime, updateTime;
        double goodsAmount, discount, freight, amount, paid;
        String remark = "", buyerMemo = "";
        String consignee = "", mobile = "", address = "";
        long provinceId, cityId, districtId;
        final List<OrderLine> lines = new ArrayList<OrderLine>();
        final List<OrderLog> logs = new ArrayList<OrderLog>();
    }

    final BackendState state;
    final List<Category> categories = new ArrayList<Category>();
    final List<Sale> sales = new ArrayList<Sale>();
    final List<Region> regions = new ArrayList<Region>();
    final List<MallAddress> addresses = new ArrayList<MallAddress>();
    final List<CartItem> cart = new ArrayList<CartItem>();
    final List<MallOrder> orders = new ArrayList<MallOrder>();
    /** mallIndex!isOpen.do: whether the app shows its mall entry. */
    boolean open = true;

    BackendMall(BackendState state) {
        this.state = state;
        String img = state.baseUrl + "img/";
        categories.add(new Category(1, "清洗用品", "洗车液,毛巾", "洗车清洁用品", 1, img + "category_1.png"));
        categories.add(new Category(2, "汽车美容", "镀晶,打蜡", "漆面养护用品", 2, img + "category_2.png"));
        categories.add(new Category(3, "车载用品", "支架,香薰", "车内小物", 3, img + "category_3.png"));

        Sale s = addSale(101, "泡沫洗车液", 1, 39, "温和不伤漆，一瓶可洗20次", true);
        addGoods(s, 1001, "500ml", 29, 100);
        addGoods(s, 1002, "1L", 49, 50);
        s = addSale(102, "超细纤维洗车毛巾", 1, 20, "吸水不掉毛", true);
        addGoods(s, 1003, "3条装", 15, 200);
        s = addSale(103, "镀晶套装", 2, 259, "一次施工，光亮半年", false);
        s.freight = 10;
        addGoods(s, 1004, "标准装", 199, 20);
        s = addSale(104, "车载手机支架", 3, 59, "出风口安装，单手取放", true);
        addGoods(s, 1005, "黑色", 39, 80);
        addGoods(s, 1006, "银色", 39, 0);

        regions.add(new Region(REGION_ROOT, 0, "中国", 0));
        regions.add(new Region(33, REGION_ROOT, "浙江省", 1));
        regions.add(new Region(3301, 33, "杭州市", 2));
        regions.add(new Region(330102, 3301, "上城区", 3));
        regions.add(new Region(330106, 3301, "西湖区", 3));
        regions.add(new Region(31, REGION_ROOT, "上海市", 1));
        regions.add(new Region(3101, 31, "上海市", 2));
        regions.add(new Region(310115, 3101, "浦东新区", 3));
        regions.add(new Region(11, REGION_ROOT, "北京市", 1));
        regions.add(new Region(1101, 11, "北京市", 2));
        regions.add(new Region(110105, 1101, "朝阳区", 3));
    }

    private Sale addSale(long id, String name, long categoryId, double originPrice, String simpleDesc, boolean commend) {
        Sale s = new Sale();
        s.id = id;
        s.name = name;
        s.categoryId = categoryId;
        s.originPrice = originPrice;
        s.simpleDesc = simpleDesc;
        s.commend = commend;
        s.sort = sales.size() + 1;
        s.area = "杭州";
        s.addTime = System.currentTimeMillis();
        s.pictures.add(state.baseUrl + "img/sale_" + id + "_1.png");
        s.pictures.add(state.baseUrl + "img/sale_" + id + "_2.png");
        sales.add(s);
        return s;
    }

    private void addGoods(Sale s, long id, String styleName, double price, int stock) {
        Goods g = new Goods();
        g.id = id;
        g.sale = s;
        g.styleName = styleName;
        g.type = "1";
        g.price = price;
        g.stock = stock;
        s.goods.add(g);
    }

    Map<String, Object> handle(BackendServer.Request r) {
        String a = r.action;
        if ("mallIndex!adList.do".equals(a)) return adList();
        if ("mallIndex!categoryIconList.do".equals(a)) return categoryIconList();
        if ("mallIndex!hotGoodsList.do".equals(a)) return hotGoodsList();
        if ("mallIndex!isOpen.do".equals(a)) return BackendState.obj("open", Integer.valueOf(open ? 1 : 0));
        if ("mallIndex!categoryList.do".equals(a)) return categoryList();
        if ("mallIndex!saleList.do".equals(a)) return saleList(r);
        if ("mallIndex!saleDetail.do".equals(a)) return saleDetail(r);
        if ("mallIndex!commendList.do".equals(a)) return commendList(r);
        if ("mallCart!updateGoodsNum.do".equals(a)) return updateGoodsNum(state.account(r), r);
        if ("mallCart!addGoods.do".equals(a)) return addGoods(state.account(r), r);
        if ("mallCart!cartList.do".equals(a)) return cartList(state.account(r));
        if ("mallCart!deleteGoods.do".equals(a)) return deleteGoods(state.account(r), r);
        if ("mallCart!priceInfo.do".equals(a)) return priceInfo(state.account(r), r);
        if ("mallUser!regionList.do".equals(a)) return regionList(r);
        if ("mallUser!addAddress.do".equals(a)) return addAddress(state.account(r), r);
        if ("mallUser!addressList.do".equals(a)) return addressList(state.account(r));
        if ("mallUser!editAddress.do".equals(a)) return editAddress(state.account(r), r);
        if ("mallUser!deleteAddress.do".equals(a)) return deleteAddress(state.account(r), r);
        if ("mallUser!setDefaultAddress.do".equals(a)) return setDefaultAddress(state.account(r), r);
        if ("mallOrder!addOrder.do".equals(a)) return addOrder(state.account(r), r);
        if ("mallOrder!cancelOrder.do".equals(a)) return cancelOrder(state.account(r), r);
        if ("mallOrder!createPay.do".equals(a)) return createPay(state.account(r), r);
        if ("mallOrder!confirmOrder.do".equals(a)) return confirmOrder(state.account(r), r);
        if ("mallOrder!detail.do".equals(a)) return detail(state.account(r), r);
        if ("mallOrder!listOrder.do".equals(a)) return listOrder(state.account(r), r);
        throw new BackendState.Failure(BackendState.RET_UNKNOWN_ACTION, "unknown action: " + a);
    }

    // ---- goods -------------------------------------------------------------------------------------

    Goods goods(String id) {
        for (int i = 0; i < sales.size(); i++) {
            List<Goods> list = sales.get(i).goods;
            for (int j = 0; j < list.size(); j++) {
                if (String.valueOf(list.get(j).id).equals(id.trim())) {
                    return list.get(j);
                }
            }
        }
        throw new BackendState.Failure(BackendState.RET_NOT_FOUND, "商品不存在");
    }

    /** The "S" object of the sale lists. */
    Map<String, Object> saleJson(Sale s) {
        return BackendState.obj("sale_id", String.valueOf(s.id), "goods_name", s.name,
                "category_id", String.valueOf(s.categoryId), "price", BackendState.money(s.price()),
                "origin_price", BackendState.money(s.originPrice), "main_picture", s.pictures.get(0),
                "picture_desc", s.pictures.get(0), "simple_desc", s.simpleDesc, "commend", s.commend ? "1" : "0",
                "status", "1", "sort_order", String.valueOf(s.sort), "add_time", BackendState.time(s.addTime),
                "goods_type", s.goods.isEmpty() ? "1" : s.goods.get(0).type);
    }

    /** Banners point at the recommended sales. */
    private Map<String, Object> adList() {
        List<Object> items = BackendState.list();
        for (int i = 0; i < sales.size(); i++) {
            Sale s = sales.get(i);
            if (s.commend) {
                items.add(BackendState.obj("type", "1", "sale_id", String.valueOf(s.id),
                        "image", state.baseUrl + "img/mall_ad_" + s.id + ".png"));
            }
        }
        return BackendState.obj("adList", items);
    }

    private Map<String, Object> categoryIconList() {
        List<Object> items = BackendState.list();
        for (int i = 0; i < categories.size(); i++) {
            Category c = categories.get(i);
            items.add(BackendState.obj("category_id", String.valueOf(c.id), "category_name", c.name, "icon", c.icon));
        }
        return BackendState.obj("iconList", items);
    }

    private Map<String, Object> hotGoodsList() {
        List<Object> items = BackendState.list();
        for (int i = 0; i < sales.size(); i++) {
            if (sales.get(i).commend) {
                items.add(saleJson(sales.get(i)));
            }
        }
        return BackendState.obj("saleList", items);
    }

    Sale sale(String id) {
        for (int i = 0; i < sales.size(); i++) {
            if (String.valueOf(sales.get(i).id).equals(id.trim())) {
                return sales.get(i);
            }
        }
        throw new BackendState.Failure(BackendState.RET_NOT_FOUND, "商品不存在");
    }

    /** Units of a sale in the orders that were paid (not the unpaid or cancelled ones). */
    int saleVolume(Sale s) {
        int n = 0;
        for (int i = 0; i < orders.size(); i++) {
            MallOrder o = orders.get(i);
            if (o.status == ORDER_UNPAID || o.status == ORDER_CANCELLED) {
                continue;
            }
            for (int j = 0; j < o.lines.size(); j++) {
                if (o.lines.get(j).goods.sale == s) {
                    n += o.lines.get(j).num;
                }
            }
        }
        return n;
    }

    private Map<String, Object> categoryList() {
        List<Object> items = BackendState.list();
        for (int i = 0; i < categories.size(); i++) {
            Category c = categories.get(i);
            items.add(BackendState.obj("category_id", String.valueOf(c.id), "category_name", c.name,
                    "keywords", c.keywords, "category_desc", c.desc, "parent_id", "0",
                    "sort_order", String.valueOf(c.sort), "is_show", "1"));
        }
        return BackendState.obj("categoryList", items);
    }

    /** The sales of a category; of every category when category_id is not sent. */
    private Map<String, Object> saleList(BackendServer.Request r) {
        String categoryId = r.str("category_id").trim();
        List<Object> items = BackendState.list();
        for (int i = 0; i < sales.size(); i++) {
            Sale s = sales.get(i);
            if (categoryId.length() == 0 || String.valueOf(s.categoryId).equals(categoryId)) {
                items.add(saleJson(s));
            }
        }
        return BackendState.obj("saleList", items);
    }

    private Map<String, Object> saleDetail(BackendServer.Request r) {
        Sale s = sale(r.required("sale_id"));
        List<Object> pictures = BackendState.list();
        List<Object> sizes = BackendState.list();
        for (int i = 0; i < s.pictures.size(); i++) {
            pictures.add(s.pictures.get(i));
            List<Object> size = BackendState.list();
            size.add(Integer.valueOf(750));
            size.add(Integer.valueOf(750));
            sizes.add(size);
        }
        List<Object> goods = BackendState.list();
        for (int i = 0; i < s.goods.size(); i++) {
            Goods g = s.goods.get(i);
            goods.add(BackendState.obj("goods_id", String.valueOf(g.id), "style_name", g.styleName,
                    "main_picture", s.pictures.get(0), "goods_price", BackendState.money(g.price),
                    "stock", String.valueOf(g.stock), "goods_type", g.type));
        }
        return BackendState.obj("sale_id", String.valueOf(s.id), "goods_name", s.name,
                "category_id", String.valueOf(s.categoryId), "price", BackendState.money(s.price()),
                "main_picture", s.pictures.get(0), "simple_desc", s.simpleDesc, "picture_desc", pictures,
                "sale_volume", String.valueOf(saleVolume(s)), "area", s.area,
                "logistic_freight", BackendState.money(s.freight), "goods_list", goods, "picture_desc_sizes", sizes);
    }

    /** "You may also like": the category's sales, recommended ones first; the recommended ones without a category. */
    private Map<String, Object> commendList(BackendServer.Request r) {
        String categoryId = r.str("category_id").trim();
        List<Object> first = BackendState.list();
        List<Object> rest = BackendState.list();
        for (int i = 0; i < sales.size(); i++) {
            Sale s = sales.get(i);
            if (categoryId.length() == 0 ? s.commend : String.valueOf(s.categoryId).equals(categoryId)) {
                (s.commend ? first : rest).add(saleJson(s));
            }
        }
        first.addAll(rest);
        return BackendState.obj("saleList", first);
    }

    // ---- cart --------------------------------------------------------------------------------------

    /** Sets how many of a goods the user's cart holds (0 removes it), within the stock. */
    private Map<String, Object> updateGoodsNum(BackendState.User u, BackendServer.Request r) {
        Goods g = goods(r.required("goods_id"));
        int num = r.intParam("goods_num", -1);
        if (num < 0) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "商品数量错误");
        }
        if (num > g.stock) {
            throw new BackendState.Failure(BackendState.RET_BAD_STATE, "库存不足");
        }
        CartItem item = cartItem(u, g);
        if (num == 0) {
            if (item != null) {
                cart.remove(item);
            }
            return BackendState.obj();
        }
        if (item == null) {
            item = new CartItem();
            item.user = u;
            item.goods = g;
            cart.add(item);
        }
        item.num = num;
        return BackendState.obj();
    }

    CartItem cartItem(BackendState.User u, Goods g) {
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).user == u && cart.get(i).goods == g) {
                return cart.get(i);
            }
        }
        return null;
    }

    /** Adds goods_num of a goods to the user's cart ("加入购物车"), within the stock. */
    private Map<String, Object> addGoods(BackendState.User u, BackendServer.Request r) {
        Goods g = goods(r.required("goods_id"));
        int num = r.intParam("goods_num", 1);
        if (num < 1) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "商品数量错误");
        }
        CartItem item = cartItem(u, g);
        if ((item == null ? 0 : item.num) + num > g.stock) {
            throw new BackendState.Failure(BackendState.RET_BAD_STATE, "库存不足");
        }
        if (item == null) {
            item = new CartItem();
            item.user = u;
            item.goods = g;
            cart.add(item);
        }
        item.num += num;
        return BackendState.obj();
    }

    private Map<String, Object> cartList(BackendState.User u) {
        List<Object> items = BackendState.list();
        for (int i = 0; i < cart.size(); i++) {
            CartItem c = cart.get(i);
            if (c.user != u) {
                continue;
            }
            Sale s = c.goods.sale;
            items.add(BackendState.obj("sale_id", String.valueOf(s.id), "goods_id", String.valueOf(c.goods.id),
                    "goods_name", s.name, "style_name", c.goods.styleName, "goods_price", Double.valueOf(c.goods.price),
                    "main_picture", s.pictures.get(0), "simple_desc", s.simpleDesc, "goods_num", String.valueOf(c.num),
                    "goods_type", c.goods.type));
        }
        return BackendState.obj("cartList", items);
    }

    private Map<String, Object> deleteGoods(BackendState.User u, BackendServer.Request r) {
        CartItem item = cartItem(u, goods(r.required("goods_id")));
        if (item == null) {
            throw new BackendState.Failure(BackendState.RET_NOT_FOUND, "购物车中没有该商品");
        }
        cart.remove(item);
        return BackendState.obj();
    }

    /** The "goods" param, JSON text [{goods_id,goods_type,goods_num}], as order lines (one per goods). */
    List<OrderLine> lines(String goodsJson) {
        List<Map<String, String>> items = parseObjects(goodsJson);
        List<OrderLine> lines = new ArrayList<OrderLine>();
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).get("goods_id");
            Goods g = goods(id == null ? "" : id);
            int num;
            try {
                num = (int) Double.parseDouble(String.valueOf(items.get(i).get("goods_num")).trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1) {
                throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "商品数量错误");
            }
            OrderLine line = null;
            for (int j = 0; j < lines.size(); j++) {
                if (lines.get(j).goods == g) {
                    line = lines.get(j);
                }
            }
            if (line == null) {
                line = new OrderLine();
                line.goods = g;
                line.price = g.price;
                lines.add(line);
            }
            line.num += num;
        }
        if (lines.isEmpty()) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "请选择商品");
        }
        return lines;
    }

    static double goodsAmount(List<OrderLine> lines) {
        double sum = 0;
        for (int i = 0; i < lines.size(); i++) {
            sum += lines.get(i).price * lines.get(i).num;
        }
        return BackendState.round2(sum);
    }

    /** One parcel: the highest freight of the sales in it. */
    static double freight(List<OrderLine> lines) {
        double max = 0;
        for (int i = 0; i < lines.size(); i++) {
            max = Math.max(max, lines.get(i).goods.sale.freight);
        }
        return max;
    }

    /**
     * total_price is what the order costs and what is paid (goods + freight - discount), the figure the app
     * shows and sends back to addOrder/createPay; real_price is the goods alone. No discount rule exists here.
     */
    private Map<String, Object> priceInfo(BackendState.User u, BackendServer.Request r) {
        List<OrderLine> lines = lines(r.required("goods"));
        double goods = goodsAmount(lines);
        double freight = freight(lines);
        return BackendState.obj("total_price", BackendState.money(goods + freight), "logistic_freight",
                BackendState.money(freight), "discount", "0", "real_price", BackendState.money(goods));
    }

    /** A small reader for the flat JSON the app sends: an array of objects of strings/numbers/literals. */
    static List<Map<String, String>> parseObjects(String text) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        int[] pos = {0};
        String s = text.trim();
        try {
            expect(s, pos, '[');
            if (peek(s, pos) == ']') {
                return out;
            }
            while (true) {
                expect(s, pos, '{');
                Map<String, String> obj = new LinkedHashMap<String, String>();
                if (peek(s, pos) != '}') {
                    while (true) {
                        String key = string(s, pos);
                        expect(s, pos, ':');
                        obj.put(key, peek(s, pos) == '"' ? string(s, pos) : literal(s, pos));
                        if (peek(s, pos) == ',') {
                            pos[0]++;
                            continue;
                        }
                        break;
                    }
                }
                expect(s, pos, '}');
                out.add(obj);
                if (peek(s, pos) == ',') {
                    pos[0]++;
                    continue;
                }
                expect(s, pos, ']');
                return out;
            }
        } catch (RuntimeException e) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "商品参数格式错误");
        }
    }

    private static char peek(String s, int[] pos) {
        while (Character.isWhitespace(s.charAt(pos[0]))) {
            pos[0]++;
        }
        return s.charAt(pos[0]);
    }

    private static void expect(String s, int[] pos, char c) {
        if (peek(s, pos) != c) {
            throw new IllegalArgumentException("expected " + c + " at " + pos[0]);
        }
        pos[0]++;
    }

    private static String string(String s, int[] pos) {
        expect(s, pos, '"');
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = s.charAt(pos[0]++);
            if (c == '"') {
                return b.toString();
            }
            if (c == '\\') {
                char e = s.charAt(pos[0]++);
                if (e == 'u') {
                    b.append((char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16));
                    pos[0] += 4;
                } else {
                    b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            } else {
                b.append(c);
            }
        }
    }

    private static String literal(String s, int[] pos) {
        peek(s, pos);
        int start = pos[0];
        while (",}] \t\r\n".indexOf(s.charAt(pos[0])) < 0) {
            pos[0]++;
        }
        return s.substring(start, pos[0]);
    }

    // ---- delivery addresses ------------------------------------------------------------------------

    Region region(long id, long parentId, int type) {
        for (int i = 0; i < regions.size(); i++) {
            Region g = regions.get(i);
            if (g.id == id && g.parentId == parentId && g.type == type) {
                return g;
            }
        }
        throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "地区选择有误");
    }

    String regionName(long id) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).id == id) {
                return regions.get(i).name;
            }
        }
        return "";
    }

    MallAddress address(BackendState.User u, String id) {
        for (int i = 0; i < addresses.size(); i++) {
            MallAddress a = addresses.get(i);
            if (a.user == u && String.valueOf(a.id).equals(id.trim())) {
                return a;
            }
        }
        throw new BackendState.Failure(BackendState.RET_NOT_FOUND, "收货地址不存在");
    }

    /** Fills an address from the fields that editAddress and addAddress send. */
    void fillAddress(MallAddress a, BackendServer.Request r) {
        String consignee = r.required("consignee");
        String mobile = r.required("mobile");
        if (!mobile.matches("1[0-9]{10}")) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "手机号码格式不正确");
        }
        long province = r.longParam("province_id", -1);
        long city = r.longParam("city_id", -1);
        long district = r.longParam("district_id", -1);
        region(province, REGION_ROOT, 1);
        region(city, province, 2);
        region(district, city, 3);
        a.consignee = consignee;
        a.mobile = mobile;
        a.provinceId = province;
        a.cityId = city;
        a.districtId = district;
        a.address = r.required("address");
        if (r.intParam("is_default", 0) == 1) {
            makeDefault(a);
        }
    }

    void makeDefault(MallAddress a) {
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).user == a.user) {
                addresses.get(i).isDefault = false;
            }
        }
        a.isDefault = true;
    }

    private Map<String, Object> addressList(BackendState.User u) {
        List<Object> items = BackendState.list();
        for (int i = 0; i < addresses.size(); i++) {
            MallAddress a = addresses.get(i);
            if (a.user != u) {
                continue;
            }
            String province = regionName(a.provinceId);
            String city = regionName(a.cityId);
            String district = regionName(a.districtId);
            items.add(BackendState.obj("address_id", String.valueOf(a.id), "consignee", a.consignee,
                    "mobile", a.mobile, "province_id", String.valueOf(a.provinceId), "city_id", String.valueOf(a.cityId),
                    "district_id", String.valueOf(a.districtId), "address", a.address, "status", "1",
                    "add_time", BackendState.time(a.addTime), "provice", province, "city", city, "district", district,
                    "address_info", province + city + district + a.address, "is_default", a.isDefault ? "1" : "0"));
        }
        return BackendState.obj("address_list", items);
    }

    private Map<String, Object> editAddress(BackendState.User u, BackendServer.Request r) {
        MallAddress a = address(u, r.required("address_id"));
        boolean wasDefault = a.isDefault;
        fillAddress(a, r);
        if (wasDefault && r.intParam("is_default", 0) != 1) {
            a.isDefault = false;
            defaultToFirst(u);
        }
        return BackendState.obj();
    }

    /** Without a default address, the first one left becomes it. */
    private void defaultToFirst(BackendState.User u) {
        MallAddress first = null;
        for (int i = 0; i < addresses.size(); i++) {
            MallAddress a = addresses.get(i);
            if (a.user == u) {
                if (a.isDefault) {
                    return;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        if (first != null) {
            first.isDefault = true;
        }
    }

    private Map<String, Object> deleteAddress(BackendState.User u, BackendServer.Request r) {
        MallAddress a = address(u, r.required("address_id"));
        addresses.remove(a);
        defaultToFirst(u);
        return BackendState.obj();
    }

    private Map<String, Object> setDefaultAddress(BackendState.User u, BackendServer.Request r) {
        makeDefault(address(u, r.required("address_id")));
        return BackendState.obj();
    }

    private Map<String, Object> regionList(BackendServer.Request r) {
        long parentId = r.longParam("parent_id", REGION_ROOT);
        List<Object> items = BackendState.list();
        for (int i = 0; i < regions.size(); i++) {
            Region g = regions.get(i);
            if (g.parentId == parentId) {
                items.add(BackendState.obj("region_id", String.valueOf(g.id), "parent_id", String.valueOf(g.parentId),
                        "region_name", g.name, "region_type", String.valueOf(g.type)));
            }
        }
        return BackendState.obj("region_list", items);
    }

    /** A new delivery address; the user's first one becomes the default. */
    private Map<String, Object> addAddress(BackendState.User u, BackendServer.Request r) {
        MallAddress a = new MallAddress();
        a.user = u;
        fillAddress(a, r);
        a.id = state.nextId("mallAddress");
        a.addTime = System.currentTimeMillis();
        addresses.add(a);
        defaultToFirst(u);
        return BackendState.obj("address_id", Long.valueOf(a.id));
    }

    // ---- orders ------------------------------------------------------------------------------------

    static String statusName(int status) {
        switch (status) {
            case ORDER_UNPAID: return "待付款";
            case ORDER_PAID: return "待发货";
            case ORDER_SHIPPED: return "已发货";
            case ORDER_DONE: return "已完成";
            default: return "已取消";
        }
    }

    MallOrder order(BackendState.User u, String orderNo) {
        for (int i = 0; i < orders.size(); i++) {
            MallOrder o = orders.get(i);
            if (o.user == u && o.orderNo.equals(orderNo.trim())) {
                return o;
            }
        }
        throw new BackendState.Failure(BackendState.RET_NOT_FOUND, "订单不存在");
    }

    void log(MallOrder o, String content, String opName) {
        OrderLog l = new OrderLog();
        l.id = state.nextId("mallOrderLog");
        l.content = content;
        l.opName = opName;
        l.time = System.currentTimeMillis();
        o.logs.add(l);
        o.updateTime = l.time;
    }

    /** A payment of the order went through (balance at once, Alipay/WeChat through markPaid). */
    void paid(long orderId, String channel) {
        for (int i = 0; i < orders.size(); i++) {
            MallOrder o = orders.get(i);
            if (o.id == orderId && o.status == ORDER_UNPAID) {
                o.status = ORDER_PAID;
                o.paid = o.amount;
                o.payTime = System.currentTimeMillis();
                log(o, "订单已支付（" + channel + "）", o.user.phone);
                state.addNotice(o.user, BackendState.NOTICE_PLAIN, 0, "商城订单支付成功", "订单 " + o.orderNo + " 已支付，等待发货");
            }
        }
    }

    /**
     * Places an unpaid order of the goods to the delivery address: price must be the total priceInfo gave,
     * the stock is taken, and the goods leave the user's cart.
     */
    private Map<String, Object> addOrder(BackendState.User u, BackendServer.Request r) {
        List<OrderLine> lines = lines(r.required("goods"));
        MallAddress a = address(u, r.required("address_id"));
        double goodsAmount = goodsAmount(lines);
        double freight = freight(lines);
        double amount = BackendState.round2(goodsAmount + freight);
        if (Math.abs(r.doubleParam("price", -1) - amount) > 0.005) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "订单金额不符");
        }
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).num > lines.get(i).goods.stock) {
                throw new BackendState.Failure(BackendState.RET_BAD_STATE, "库存不足：" + lines.get(i).goods.sale.name);
            }
        }
        MallOrder o = new MallOrder();
        o.id = state.nextId("mallOrder");
        o.addTime = System.currentTimeMillis();
        o.orderNo = BackendState.format(o.addTime, "yyyyMMdd") + String.format("%06d", Long.valueOf(o.id));
        o.user = u;
        o.status = ORDER_UNPAID;
        o.goodsAmount = goodsAmount;
        o.freight = freight;
        o.amount = amount;
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.provinceId = a.provinceId;
        o.cityId = a.cityId;
        o.districtId = a.districtId;
        o.address = a.address;
        for (int i = 0; i < lines.size(); i++) {
            OrderLine l = lines.get(i);
            l.id = state.nextId("mallOrderGoods");
            l.goods.stock -= l.num;
            o.lines.add(l);
            CartItem item = cartItem(u, l.goods);
            if (item != null) {
                cart.remove(item);
            }
        }
        log(o, "提交订单", u.phone);
        orders.add(o);
        return BackendState.obj("order_info", BackendState.obj("order_id", o.orderNo,
                "order_status", Integer.valueOf(o.status)));
    }

    /** An unpaid order can be cancelled by the buyer; its stock comes back. */
    private Map<String, Object> cancelOrder(BackendState.User u, BackendServer.Request r) {
        MallOrder o = order(u, r.required("order_id"));
        if (o.status != ORDER_UNPAID) {
            throw new BackendState.Failure(BackendState.RET_BAD_STATE, "订单当前无法取消");
        }
        o.status = ORDER_CANCELLED;
        for (int i = 0; i < o.lines.size(); i++) {
            o.lines.get(i).goods.stock += o.lines.get(i).num;
        }
        // an Alipay/WeChat payment still open for it can no longer go through
        for (BackendState.PayRecord p : state.payRecords.values()) {
            if (p.orderType == BackendState.PAY_MALL && p.ref == o.id && p.state == BackendState.PAY_UNPAID) {
                p.state = BackendState.PAY_FAILED;
            }
        }
        log(o, "买家取消订单", u.phone);
        return BackendState.obj();
    }

    /** pay_id 5 pays from the balance at once; 1 (Alipay) / 2 (WeChat) make an unpaid payment record. */
    private Map<String, Object> createPay(BackendState.User u, BackendServer.Request r) {
        MallOrder o = order(u, r.required("order_id"));
        if (o.status != ORDER_UNPAID) {
            throw new BackendState.Failure(BackendState.RET_BAD_STATE, "订单无需支付");
        }
        if (Math.abs(r.doubleParam("price", -1) - o.amount) > 0.005) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "订单金额不符");
        }
        int payId = r.intParam("pay_id", -1);
        if (payId != PAY_BY_BALANCE && payId != 1 && payId != 2) {
            throw new BackendState.Failure(BackendState.RET_BAD_PARAM, "请选择支付方式");
        }
        o.payId = payId;
        BackendState.PayRecord p = state.newPayRecord(u, BackendState.PAY_MALL, String.valueOf(payId), o.amount, o.id,
                "商城订单 " + o.orderNo);
        if (payId == PAY_BY_BALANCE) {
            state.debit(u, o.amount, o.id, "余额");
            p.state = BackendState.PAY_PAID;
            paid(o.id, "余额");
        }
        return BackendState.obj("payRecord", BackendState.payRecordJson(p));
    }

    /** Receipt confirmed by the buyer once the order is paid (or shipped). */
    private Map<String, Object> confirmOrder(BackendState.User u, BackendServer.Request r) {
        MallOrder o = order(u, r.required("order_id"));
        if (o.status != ORDER_PAID && o.status != ORDER_SHIPPED) {
            throw new BackendState.Failure(BackendState.RET_BAD_STATE, "订单当前无法确认收货");
        }
        o.status = ORDER_DONE;
        log(o, "买家确认收货", u.phone);
        return BackendState.obj();
    }

    private Map<String, Object> detail(BackendState.User u, BackendServer.Request r) {
        MallOrder o = order(u, r.required("order_id"));
        String province = regionName(o.provinceId);
        String city = regionName(o.cityId);
        String district = regionName(o.districtId);
        StringBuilder goodsIds = new StringBuilder();
        for (int i = 0; i < o.lines.size(); i++) {
            goodsIds.append(i > 0 ? "," : "").append(o.lines.get(i).goods.id);
        }
        Map<String, Object> order = BackendState.obj("id", String.valueOf(o.id), "order_id", o.orderNo,
                "uid", String.valueOf(u.id), "order_source", "1", "order_type", "1",
                "order_status", String.valueOf(o.status), "is_payed", o.paid > 0 ? "1" : "0",
                "pay_id", String.valueOf(o.payId), "pay_time", o.payTime > 0 ? BackendState.time(o.payTime) : "",
                "order_goods_amount", BackendState.money(o.goodsAmount), "order_discount", BackendState.money(o.discount),
                "order_amount", BackendState.money(o.amount), "order_paid", BackendState.money(o.paid),
                "order_remark", o.remark, "logistics_type", "1", "logistics_freight", BackendState.money(o.freight),
                "logistics_shipping_time", "", "logistics_invoice", "",
                "address_consignee", o.consignee, "address_mobile", o.mobile,
                "address_province_id", String.valueOf(o.provinceId), "address_city_id", String.valueOf(o.cityId),
                "address_district_id", String.valueOf(o.districtId), "address_address", o.address,
                "add_time", BackendState.time(o.addTime), "update_time", BackendState.time(o.updateTime),
                "expired_time", BackendState.time(o.addTime + BackendState.DAY), "goods_ids", goodsIds.toString(),
                "buyer_memo", o.buyerMemo, "order_source_cn", "安卓客户端", "is_payed_cn", o.paid > 0 ? "已支付" : "未支付",
                "status_cn", statusName(o.status), "pay_id_cn", o.payId == 0 ? "" : BackendState.payName(String.valueOf(o.payId)),
                "add_time_cn", BackendState.minute(o.addTime), "address_provice", province, "address_city", city,
                "address_district", district, "address_info", province + city + district + o.address,
                "pay_button", o.status == ORDER_UNPAID ? "1" : "0", "cancel_button", o.status == ORDER_UNPAID ? "1" : "0",
                "confirm_button", o.status == ORDER_PAID || o.status == ORDER_SHIPPED ? "1" : "0");
        List<Object> goods = BackendState.list();
        for (int i = 0; i < o.lines.size(); i++) {
            OrderLine l = o.lines.get(i);
            goods.add(BackendState.obj("og_id", String.valueOf(l.id), "order_id", o.orderNo, "uid", String.valueOf(u.id),
                    "goods_id", String.valueOf(l.goods.id), "goods_name", l.goods.sale.name,
                    "goods_style_name", l.goods.styleName, "goods_price", BackendState.money(l.price),
                    "goods_num", String.valueOf(l.num), "total_price", BackendState.money(l.price * l.num),
                    "goods_remark", "", "sale_id", String.valueOf(l.goods.sale.id),
                    "main_picture", l.goods.sale.pictures.get(0), "simple_desc", l.goods.sale.simpleDesc));
        }
        List<Object> logs = BackendState.list();
        for (int i = 0; i < o.logs.size(); i++) {
            OrderLog l = o.logs.get(i);
            logs.add(BackendState.obj("log_id", String.valueOf(l.id), "admin_id", "0", "uidL", String.valueOf(u.id),
                    "order_id", o.orderNo, "log_content", l.content, "add_time", BackendState.time(l.time),
                    "op_name", l.opName, "add_time_cn", BackendState.minute(l.time)));
        }
        return BackendState.obj("order", order, "order_goods", goods, "order_log", logs);
    }

    /** Newest first, 10 a page, page counted from 1. */
    private Map<String, Object> listOrder(BackendState.User u, BackendServer.Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        List<Object> items = BackendState.list();
        int skip = (page - 1) * BackendState.PAGE_SIZE;
        for (int i = orders.size() - 1; i >= 0 && items.size() < BackendState.PAGE_SIZE; i--) {
            MallOrder o = orders.get(i);
            if (o.user != u) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            List<Object> images = BackendState.list();
            int count = 0;
            for (int j = 0; j < o.lines.size(); j++) {
                images.add(o.lines.get(j).goods.sale.pictures.get(0));
                count += o.lines.get(j).num;
            }
            OrderLine first = o.lines.isEmpty() ? null : o.lines.get(0);
            items.add(BackendState.obj("order_id", o.orderNo, "add_time_cn", BackendState.minute(o.addTime),
                    "order_goods_num", String.valueOf(count), "goods_name", first == null ? "" : first.goods.sale.name,
                    "goods_imgage_list", images, "order_paid", BackendState.money(o.paid),
                    "pay_button", Integer.valueOf(o.status == ORDER_UNPAID ? 1 : 0),
                    "cancel_button", Integer.valueOf(o.status == ORDER_UNPAID ? 1 : 0),
                    "confirm_button", Integer.valueOf(o.status == ORDER_PAID || o.status == ORDER_SHIPPED ? 1 : 0),
                    "order_amount", BackendState.money(o.amount), "order_status_cn", statusName(o.status),
                    "simple_desc", first == null ? "" : first.goods.sale.simpleDesc));
        }
        return BackendState.obj("order_list", items);
    }
}
