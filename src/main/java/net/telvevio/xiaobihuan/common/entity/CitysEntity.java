/*
 * Groups a list of CityEntity rows under one name string. Both fields start null, so check
 * getCitys_list() before iterating it.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CitysEntity {
    private List<CityEntity> citys_list;
    private String name;

    public List<CityEntity> getCitys_list() {
        return citys_list;
    }

    public String getName() {
        return name;
    }

    public void setCitys_list(List<CityEntity> citys_list) {
        this.citys_list = citys_list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
