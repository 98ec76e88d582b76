/*
 * Read-only holder that Gson fills: the reply's ad list, where each entry exposes only an image
 * string and has no setters.
 */
package com.sylevo.block.mobileapi.beans;

import java.util.List;

/**
 * The plGetBannersByType reply.
 */
public class AdBeans extends BaseBean {
    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public static class AdListBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
