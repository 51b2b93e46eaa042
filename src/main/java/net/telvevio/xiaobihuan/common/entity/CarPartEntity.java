/*
 * Serializable named group holding a list of CarTypes children.
 */
package net.telvevio.xiaobihuan.common.entity;

import java.io.Serializable;
import java.util.List;

public class CarPartEntity implements Serializable {
    private List<CarPartEntity.CarTypes> child;
    private String name;

    public List<CarPartEntity.CarTypes> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }

    /**
     * Inner, not static, class: each CarTypes needs an enclosing CarPartEntity instance, and
     * serializing one also serializes that outer object.
     */
    public class CarTypes implements Serializable {
        private String id;
        private String name;
        private String pname;

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }
    }
}
