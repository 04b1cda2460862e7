/*
 * Describes one routed image through its image, label, object id, type, url and an optional
 * extraData block; every field is read-only here.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class RouteImage {

    /**
     * Stays null when never filled, so reading its members then needs a null check first.
     */
    private ExtraDataBean extraData;
    private String image;
    private String label;
    private String objectId;
    private String type;
    private String url;

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Static nested holder, so it can exist without a RouteImage; it groups an id, a type, a
     * state, two Integer id lists, a category code and four share strings.
     */
    public static class ExtraDataBean {
        private String id;
        private String type;
        /**
         * state is an int that reads 0 when unset, while the two lists stay null.
         */
        private int state;
        private List<Integer> ips;
        private List<Integer> shopIds;
        private String categoryCode;
        private String shareUrl;
        private String shareImg;
        private String shareTitle;
        private String shareDes;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public List<Integer> getIps() {
            return ips;
        }

        public List<Integer> getShopIds() {
            return shopIds;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDes() {
            return shareDes;
        }
    }
}
