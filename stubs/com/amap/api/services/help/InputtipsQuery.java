// Stand-in for the AMap search SDK's InputtipsQuery, which cannot be had here: keyword (+ preferred city).
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;

    /**
     * The city argument is dropped here. The real InputtipsQuery keeps it and returns it from
     * getCity().
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
    }
}
