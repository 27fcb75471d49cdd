/*
 * Model of the invoice history reply in two levels: data holds one group per yearMonth, and each
 * group's orderArr holds its invoices with title, applyTime, price, content and payee. All invoice
 * fields are text, including price, so any sum or comparison must parse them first.
 */
package com.meldalin.bean;

import java.util.List;

/**
 * 开票历史，按年月分组（invoiceHistory.do）
 */
public class BillHistorybean {

    private List<DataBean> data;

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

        /**
         * One invoice; unlike BillOrderListbean's order entries, it has no id and no checked flag.
         */
        public static class OrderArrBean {

            private String title;
            private String applyTime;
            /**
             * Kept as text, e.g. "12.50"; a malformed value only fails where a caller parses it.
             */
            private String price;
            private String content;
            private String payee;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPayee() {
                return payee;
            }

            public void setPayee(String payee) {
                this.payee = payee;
            }
        }
    }
}
