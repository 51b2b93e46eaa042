package valvaria.library.selectcarstyle.model.bean;

public class AllBrandBean {
}
