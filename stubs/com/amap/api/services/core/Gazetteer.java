// Stand-in data for the AMap search services (POI, input tips, reverse geocode, map POI taps), which cannot be
// reached here: a small list of named places around the default location (Hangzhou, West Lake area).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Gazetteer {
    public static final class Place {
        public final String poiId;
        public final String title;
        public final String address;
        public final String cityCode;
        public final LatLonPoint point;

        Place(String poiId, String title, String address, double latitude, double longitude) {
            this.poiId = poiId;
            this.title = title;
            this.address = address;
            this.cityCode = "0571";
            this.point = new LatLonPoint(latitude, longitude);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(point, title, address, cityCode);
        }
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("B0FFG0571A", "环城西路停车场", "浙江省杭州市西湖区环城西路28号", 30.2743, 120.1553),
            new Place("B0FFG0571B", "浙江省人民政府", "浙江省杭州市西湖区省府路8号", 30.2725, 120.1530),
            new Place("B0FFG0571C", "天目山路洗车中心", "浙江省杭州市西湖区天目山路12号", 30.2770, 120.1500),
            new Place("B0FFG0571D", "杭州市少年宫", "浙江省杭州市西湖区北山街1号", 30.2680, 120.1530),
            new Place("B0FFG0571E", "武林广场", "浙江省杭州市拱墅区武林广场1号", 30.2760, 120.1640),
            new Place("B0FFG0571F", "西湖文化广场", "浙江省杭州市拱墅区中山北路", 30.2800, 120.1650),
            new Place("B0FFG0571G", "宝石山", "浙江省杭州市西湖区保俶路", 30.2640, 120.1480),
            new Place("B0FFG0571H", "断桥残雪", "浙江省杭州市西湖区北山街", 30.2590, 120.1500),
            new Place("B0FFG0571I", "杭州市第一人民医院", "浙江省杭州市上城区浣纱路261号", 30.2560, 120.1680)));

    private Gazetteer() {
    }

    /** Distance in metres (equirectangular approximation, fine at city scale). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double meanLat = Math.toRadians((a.getLatitude() + b.getLatitude()) / 2);
        double dy = (a.getLatitude() - b.getLatitude()) * 111320.0;
        double dx = (a.getLongitude() - b.getLongitude()) * 111320.0 * Math.cos(meanLat);
        return Math.sqrt(dx * dx + dy * dy);
    }

    /** All places, nearest to {@code center} first. */
    public static List<Place> byDistance(final LatLonPoint center) {
        List<Place> list = new ArrayList<Place>(PLACES);
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place p, Place q) {
                return Double.compare(distance(center, p.point), distance(center, q.point));
            }
        });
        return list;
    }

    public static Place byId(String poiId) {
        for (Place p : PLACES) {
            if (p.poiId.equals(poiId)) {
                return p;
            }
        }
        return null;
    }
}
