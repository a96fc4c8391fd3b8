// Stand-in for AMap Search SDK's Inputtips: keyword suggestions from the stand-in place list.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.Places;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main looper with code 1000 and the places whose name or address holds the keyword.
 * The query's city (name with or without 市, area code like 010, or a 6-digit adcode) limits them to that
 * city; an empty or unknown city does not limit. No match gives an empty list.
 */
public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (Places.Place p : Places.search(query.getKeyword(), query.getCity())) {
            tips.add(new Tip(p.name, p.address, new LatLonPoint(p.lat, p.lng)));
        }
        Places.post(() -> {
            if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
