/*
 * Plain holder for a shipment tracking reply: success flag, tracking and shipper codes, state, and
 * trace entries with time and station.
 */
package com.norbefen.model.result;

import java.util.List;

public class EBusinessModel {

    public boolean Success;
    public String LogisticCode;
    public String ShipperCode;
    public int State;
    public String EBusinessID;
    public List<TracesBean> Traces;

    public static class TracesBean {
        public String AcceptTime;
        public String AcceptStation;
    }
}
