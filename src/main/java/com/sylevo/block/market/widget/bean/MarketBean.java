/*
 * Wraps one nested bean, MarketData, which carries a single trading pair's quote as text fields
 * with plain getters and setters.
 */
package com.sylevo.block.market.widget.bean;

/**
 * The outer class has no fields or methods; MarketData is reached as MarketBean.MarketData.
 */
public class MarketBean {

    /**
     * One pair's quote: last, hight and low in yuan, usd in dollars, degree the change in percent,
     * vol in ten thousands.
     */
    public static class MarketData {
        /**
         * Every field is a String, so figures such as last or degree need parsing before any
         * arithmetic, and a field never set is null.
         */
        private String last;
        private String usd;
        private String hight;
        private String low;
        private String degree;
        private String vol;
        private String symbolId;

        public String getLast() {
            return last;
        }

        public void setLast(String last) {
            this.last = last;
        }

        public String getUsd() {
            return usd;
        }

        public void setUsd(String usd) {
            this.usd = usd;
        }

        public String getHight() {
            return hight;
        }

        public void setHight(String hight) {
            this.hight = hight;
        }

        public String getLow() {
            return low;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getVol() {
            return vol;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }
    }
}
