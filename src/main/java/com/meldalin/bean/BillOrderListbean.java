/*
 * Model of the reply listing orders that can be invoiced: data groups orders by yearMonth, and
 * each order has a numeric id, a name, a price and an isChecked flag. The top-level id holds the
 * Billdetail content options as JSON text, so it must be parsed a second time.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 可开票的订单，按年月分组（makeInvoiceList.do）；id 是发票内容选项（Billdetail）的 JSON 文本
 */
public class BillOrderListbean {

    private String id;
    private List<DataBean> data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String yearMonth;
        private List<OrderArrBean> orderArr;

        public String getYearMonth() {
            return yearMonth;
        }

        public void setYearMonth(String yearMonth) {
            this.yearMonth = yearMonth;
        }

        public List<OrderArrBean> getOrderArr() {
            return orderArr;
        }

        public void setOrderArr(List<OrderArrBean> orderArr) {
            this.orderArr = orderArr;
        }

        public static class OrderArrBean {

            private int id;
            private String name;
            /**
             * A double, so sums of prices can show rounding; e.g. 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            /**
             * Defaults to false, so each order starts unchecked unless the reply or setisChecked
             * sets it.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean getisChecked() {
                return isChecked;
            }

            public void setisChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
