package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CitysEntity {
    private List<CityEntity> citys_list;
    private String name;

    public void setCitys_list(List<CityEntity> citys_list) {
        this.citys_list = citys_list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
