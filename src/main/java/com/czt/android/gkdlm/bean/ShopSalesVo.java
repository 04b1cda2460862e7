/*
 * Read-only shop summary with follower and product counts and a list of product previews.
 */
package com.czt.android.gkdlm.bean;

import java.util.List;

public class ShopSalesVo {

    private int followNum;
    private String logo;
    private String name;
    /**
     * prodNum is stored apart from prods, so it need not equal the list size.
     */
    private int prodNum;
    private List<ProdsBean> prods;
    private int id;

    public int getFollowNum() {
        return followNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getProdNum() {
        return prodNum;
    }

    public List<ProdsBean> getProds() {
        return prods;
    }

    public int getId() {
        return id;
    }

    /**
     * Static nested preview that holds only a product id and an image.
     */
    public static class ProdsBean {
        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
