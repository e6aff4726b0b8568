/*
 * Describes one home-page module as a name and a type string, a HomePageModulesInfoBean with its
 * display settings, and a list of HomePageModulesDataBean items; every field starts as null and is
 * filled only through its setter.
 */
package com.gardemex.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * 首页模块 列表
 */

public class HomePageModulesListBean {

    private List<HomePageModulesDataBean> module_data;//模块数据
    private HomePageModulesInfoBean module_info;//模块信息
    private String module_name;//模块名字
    private String module_type;//模块类型

    /**
     * Returns the stored list itself, so any change a caller makes to it also shows up in this
     * bean.
     */
    public List<HomePageModulesDataBean> getModule_data() {
        return module_data;
    }

    public HomePageModulesInfoBean getModule_info() {
        return module_info;
    }

    public String getModule_name() {
        return module_name;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_data(List<HomePageModulesDataBean> module_data) {
        this.module_data = module_data;
    }

    public void setModule_info(HomePageModulesInfoBean module_info) {
        this.module_info = module_info;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }
}
