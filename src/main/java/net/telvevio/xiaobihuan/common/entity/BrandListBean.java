/*
 * Mutable brand record of id, image and name strings.
 */
package net.telvevio.xiaobihuan.common.entity;

public class BrandListBean {
    private String id;
    private String image;
    private String name;

    /**
     * Kept explicitly because declaring the three-argument constructor removes the no-argument one
     * Java would otherwise supply.
     */
    public BrandListBean() {
    }

    /**
     * Sets all three fields in one call; nulls are stored as given.
     */
    public BrandListBean(String id, String image, String name) {
        this.id = id;
        this.image = image;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
