/*
 * Carries an exhibitor's company name and banner message as two String properties with plain
 * accessors, and both stay null until set.
 */
package com.pelnonix.app.pojo;

public class ExhibitorBean {
    private String bannerMsg;
    private String companyName;


    public String getBannerMsg() {
        return bannerMsg;
    }

    public void setBannerMsg(String bannerMsg) {
        this.bannerMsg = bannerMsg;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
