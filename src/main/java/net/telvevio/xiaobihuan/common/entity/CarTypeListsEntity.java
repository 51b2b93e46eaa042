/*
 * Read-only grouped car catalogue: car_list is a list of groups, each group a list of CarList
 * brands, each brand a list of CarList1 series, and each series a list of CarType entries.
 * first_key is a separate string list; nothing here ties its order to car_list.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.util.List;

public class CarTypeListsEntity {
    /**
     * Two list levels before the brand: car_list.get(0).get(1) is the second brand of the first
     * group.
     */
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
        private List<CarList1> list;
        private String name;

        public String getImage() {
            return image;
        }

        public List<CarList1> getList() {
            return list;
        }

        public String getName() {
            return name;
        }
    }

    /** One series of a brand, with its car types. */
    public static class CarList1 {
        private String id;
        private String name;
        private List<CarType> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CarType> getList() {
            return list;
        }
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
