package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CarTypeListsEntity {
    private List<List<CarList>> car_list;
    private List<String> first_key;

    public List<List<CarList>> getCar_list() {
        return car_list;
    }

    public List<String> getFirst_key() {
        return first_key;
    }

    public static class CarList {
        private String image;
        private String list;
        private String name;

        public String getImage() {
            return image;
        }

        public String getList() {
            return list;
        }

        public String getName() {
            return name;
        }
    }

    public static class CarList1 {
    }

    public static class CarType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
