/*
 * Read-only holder for one brand service contact: an IM user name, a company name and an employee
 * name, exposed through getters only.
 */
package net.telvevio.xiaobihuan.modules.car_brand_service.bean;

public class BrandServiceBean {
    private String im_user_name;
    private String company_name;
    private String employee_name;

    public String getIm_user_name() {
        return im_user_name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getEmployee_name() {
        return employee_name;
    }
}
