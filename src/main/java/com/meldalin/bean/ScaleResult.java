/*
 * Holds a scale result: a string status code and a DataBean with a comment string and a map of
 * per-domain values.
 */
package com.meldalin.bean;

import java.util.Map;

/**
 * 量表测评结果：push 为评语，domain 为 各领域名 -> 得分
 */
public class ScaleResult {

    // 1 成功，11 未登录（调用方按文本比较）
    private String extension;
    private DataBean data;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 评语与各领域得分
     */
    public static class DataBean {

        private String push;
        /**
         * Values are typed Object, so each one needs a cast or conversion. Its concrete class
         * depends on what filled the map: a score may arrive as Double 12.0 rather than Integer
         * 12. The map is null when absent.
         */
        private Map<String, Object> domain;

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public Map<String, Object> getDomain() {
            return domain;
        }

        public void setDomain(Map<String, Object> domain) {
            this.domain = domain;
        }
    }
}
