// Stand-in for what WindMill's adapter base classes share (WindMill can't be had here): the
// server extras the adapter hands back, the bidding type read from them ("biddingType"), and
// the events the adapter reports, each printed with its values and kept in events.
package com.windmill.sdk.custom;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class WMAdapterEvents {
    public final List<String> events = new ArrayList<>();

    private Map<String, Object> serverExtra;

    protected void report(String event, Object... values) {
        String line = event + (values.length > 0 ? " " + Arrays.toString(values) : "");
        System.out.println("[WindMill] " + getClass().getSimpleName() + " " + line);
        events.add(line);
    }

    public void setAdapterServerExtra(Map<String, Object> serverExtra) {
        this.serverExtra = serverExtra;
    }

    public int getBiddingType() {
        Object type = serverExtra == null ? null : serverExtra.get("biddingType");
        return type == null ? 0 : Integer.parseInt(type.toString());
    }

    public void callLoadSuccess() {
        report("loadSuccess");
    }

    public void callLoadFail(WMAdapterError error) {
        report("loadFail", error);
    }

    public void callLoadBiddingSuccess(BidPrice price) {
        report("loadBiddingSuccess", price);
    }
}
