/*
 * Keeps a list of EssencePosted.DataBean and a list of Banner_Bean.DataBean.AdBean behind getters
 * and setters, plus a raw allItems list that starts empty.
 */
package com.meldalin.bean;

import java.util.ArrayList;
import java.util.List;

public class MiddleClass {
    private List<EssencePosted.DataBean> esdata;
    private List<Banner_Bean.DataBean.AdBean> addata;
    List allItems = new ArrayList<>();



    /**
     * Appends every esdata entry to allItems in order; throws NullPointerException if esdata is
     * still null.
     */
    private void appendEssenceData() {
        allItems.addAll(esdata);
    }

    public List<EssencePosted.DataBean> getEsdata() {
        return esdata;
    }

    public void setEsdata(List<EssencePosted.DataBean> esdata) {
        this.esdata = esdata;
    }

    public List<Banner_Bean.DataBean.AdBean> getAddata() {
        return addata;
    }

    public void setAddata(List<Banner_Bean.DataBean.AdBean> addata) {
        this.addata = addata;
    }
}
