/*
 * Holds one vehicle record as a flat, mutable JavaBean: an int id, one List<?> named cellStyleMap,
 * and well over a hundred String fields, each read and written through its own getter and setter.
 * No method checks, trims, parses, converts or derives anything, so a getter always returns
 * exactly what the matching setter last stored, and a field that was never set stays null, or 0
 * for id. Several names exist in both snake_case and camelCase forms, such as sub_brand and
 * subBrand or vin and vinCode, and each is a separate field with its own accessors that nothing
 * keeps in step. The class implements Serializable so whole instances can be written out and read
 * back with standard Java object serialization.
 */
package net.telvevio.xiaobihuan.modules.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's shape; adding,
 * removing, renaming or retyping any field changes that value, and a stream written before such a
 * change is rejected on reading with InvalidClassException. There is no explicit constructor, so
 * the implicit no-argument one is what creates instances, and every field begins at its Java
 * default until a setter is called.
 */
public class CarInfoBean implements Serializable {

    /**
     * The only primitive field, so it defaults to 0 rather than null; an instance whose id was
     * never set therefore reports 0, and this class alone cannot tell that apart from a record
     * whose id really is 0.
     */
    private int id;
    /**
     * Like every String field in the class, it starts as null and accepts any text, including an
     * empty string, with no validation; its accessors sit just above the store fields rather than
     * in declaration order.
     */
    private String to_im;
    private String mjsid;
    private String model_code;
    /**
     * Held independently of brand_id and brandId further down; setting the name never fills either
     * id field, so code that needs both must set both.
     */
    private String brand;
    /**
     * Three separate fields carry sub-brand text: this one, subBrand and mj_sub_brand. Each has
     * its own setter, and the bean never copies a value between them, so whichever one the data
     * source filled is the only one with a value.
     */
    private String sub_brand;
    private String vehicle_sys;
    private String vehicle_group;
    private String abroad_gen;
    private String domestic_gen;
    private String slight_modified_model;
    private String chassis_whole;
    private String chassis_substitute;
    private String vehicle_chn;
    /**
     * Separate from salesName below; reading this getter when only setSalesName was called returns
     * null, not the camelCase value.
     */
    private String sales_name;
    /**
     * sales_version and sale_version differ by one letter yet are two independent fields with
     * their own accessors; a value stored through one is never visible through the other.
     */
    private String sales_version;
    private String sale_version;
    /**
     * Year-like text lives in four unrelated fields here: model_year, year, modelYear and
     * producedYear, plus listing_year. None is derived from another, and all are Strings, so a
     * caller comparing years must parse them and decide what to do with null or non-numeric text.
     */
    private String model_year;
    private String emission_std;
    private String engine_replaced;
    private String engine_desc;
    /**
     * drive_mode, drive_model and drive are three distinct fields whose names differ only
     * slightly; take care to call the matching getter, since each returns only what its own setter
     * stored.
     */
    private String drive_mode;
    private String body;
    private String body_type;
    private String vehicle_size;
    /**
     * Price is kept as text, not a number, so "12.5" and "12.50" are different values here and
     * sorting these strings gives lexical order, for example "9" after "10"; guidingPrice below is
     * a second, independent price field.
     */
    private String guiding_price;
    /**
     * Listing year and month are two separate strings; building a date from them, and coping with
     * either being null or empty, is left entirely to the caller.
     */
    private String listing_year;
    private String listing_month;
    private String year;
    private String idling_year;
    private String steering;
    /**
     * Engine figures such as this rpm value, horsepower, power_kw, torque_nm and torque_rpm are
     * all stored as raw text with no unit field and no range check.
     */
    private String power_rpm;
    private String production_status;
    /**
     * Country text appears in car_country, carCountry and carCountryCode; they are filled
     * independently and may disagree or be null on their own.
     */
    private String car_country;
    private String product_mode;
    private String sales_status;
    /**
     * cylinder_volume, displacement and engineDisplacement are three independent String fields;
     * the bean performs no unit conversion between them.
     */
    private String cylinder_volume;
    private String displacement;
    private String fuel_type;
    private String induction;
    private String fuel_grade;
    private String engine;
    /**
     * horsepower and power_kw are not linked: setting one never recalculates the other, so the two
     * can hold inconsistent figures if the source supplied them that way.
     */
    private String horsepower;
    private String power_kw;
    private String torque_nm;
    private String torque_rpm;
    private String cylinder_arrangement;
    /**
     * Counts such as cylinders, valves_per_cylinder, gear_number, seats and doors are Strings, so
     * a caller doing arithmetic must parse them and handle null, empty or non-digit input itself.
     */
    private String cylinders;
    private String valves_per_cylinder;
    /**
     * Transmission text is split across transmission_type, transmission_chn and the camelCase
     * transmission field, each read and written on its own.
     */
    private String transmission_type;
    private String transmission_chn;
    private String gear_number;
    private String seats;
    private String compression_ratio;
    private String fuel_injection;
    /**
     * The three fuel consumption figures are stored side by side with no check that the combined
     * value lies between the urban and suburb ones.
     */
    private String combined_fuel_consumption;
    private String urban_fuel_consumption;
    private String suburb_fuel_consumption;
    private String acceleration;
    private String max_speed;
    private String engine_knowhow;
    private String cooling_method;
    private String catalyst;
    private String front_brake;
    private String rear_brake;
    private String power_steering;
    private String engine_location;
    private String drive_model;
    private String front_suspension;
    private String rear_suspension;
    /**
     * Dimensions and weights, from length through curb_weight, are stored as text exactly as
     * received, with no unit attached and no conversion.
     */
    private String length;
    private String width;
    private String height;
    private String wheelbase;
    private String doors;
    private String front_track;
    private String rear_track;
    private String curb_weight;
    /**
     * A single String, so several colours, if present, arrive in whatever combined form the source
     * used; the bean does not split it.
     */
    private String vehicle_color;
    private String valve_system;
    private String cylinder_head;
    private String cylinder_block;
    private String body_structure;
    private String parking_brake;
    private String warranty_period;
    private String max_loading;
    /**
     * Capacity and load values, like the other measurements, are plain text; an empty string and
     * null are both possible and are returned unchanged.
     */
    private String fuel_tank_capacity;
    private String luggage_place;
    private String roof_type;
    private String calash;
    private String front_tyre;
    private String rear_tyre;
    private String front_rim;
    private String rear_rim;
    private String rims_material;
    private String spare_wheel;
    /**
     * Equipment entries from here to intelligent_stop_start are Strings rather than booleans, so
     * presence is whatever marker text the source used, and callers must compare against that text
     * rather than test true or false.
     */
    private String sunroof;
    private String panoramic_sunroof;
    private String hid_headlamp;
    private String front_fog_lamp;
    private String rear_wiper;
    private String ac;
    private String auto_ac;
    /**
     * Each airbag position has its own field; there is no aggregate count, so code wanting a total
     * must read and interpret every airbag getter itself.
     */
    private String driver_airbag;
    private String passenger_airbag;
    private String front_side_airbag;
    private String rear_side_airbag;
    private String front_curtain_airbag;
    private String rear_curtain_airbag;
    private String knee_airbag;
    private String tire_pressure_monitor;
    private String run_flat_tyre;
    private String seatbelt_warning_lamp;
    private String isofix;
    private String latch;
    private String engine_antitheft;
    private String intelligent_stop_start;
    /**
     * Timestamps are plain strings, not dates, and are never filled in automatically: the bean
     * holds whatever format the setter was given, or null.
     */
    private String create_time;
    private String update_time;
    /**
     * Independent of vinCode below; nothing normalises case or length, so two records with the
     * same vehicle identifier in different letter case compare unequal as strings.
     */
    private String vin;
    private String brand_id;
    /**
     * Stored as given; the bean neither checks that the path exists nor resolves it, so it may be
     * null, empty or relative.
     */
    private String imagePath;
    private String plate;
    private String model_info;
    /**
     * From here to mj_sub_brand the fields are mostly camelCase, and several restate concepts held
     * in snake_case fields above, such as carCountry, vehicleChn, modelYear, guidingPrice and
     * salesName, each with its own separate value.
     */
    private String sourceParse;
    private String mjVehicleSys;
    private String prefix;
    private String carCountry;
    private String vehicleEn;
    private String carCountryCode;
    /**
     * Distinct from vehicle_chn above; the two names differ only in case style, so autocomplete
     * can easily pick the wrong getter.
     */
    private String vehicleChn;
    private String vinCode;
    private String transmission;
    private String carGrade;
    private String optionCode;
    private String subBrand;
    private String optionInfo;
    private String mjVehicleGroup;
    private String priceZone;
    /**
     * Kept apart from mjVehicleSys; setting the system text never sets this field or the reverse.
     */
    private String mjVehicleSysId;
    private String chassis;
    private String modelYear;
    private String brandClass;
    /**
     * The camelCase counterpart of brand_id; the bean has no method that reconciles the two.
     */
    private String brandId;
    private String drive;
    private String engineDisplacement;
    private String producedYear;
    private String guidingPrice;
    private String salesName;
    private String rearViewCamera;
    private String priority;
    /**
     * Stored as text like every other field, so any count it carries must be parsed by the caller.
     */
    private String ownershipNumber;
    private String mj_sub_brand;

    public String getTo_im() {
        return to_im;
    }

    public void setTo_im(String to_im) {
        this.to_im = to_im;
    }

    /**
     * Reads store_id even though that field is declared further down; Java lets instance methods
     * use fields declared anywhere in the class body, so the order here has no effect.
     */
    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * Declared among the methods rather than with the other fields; position changes nothing at
     * runtime but does affect the computed serialVersionUID only through the set of fields, not
     * their placement in the source.
     */
    private String store_id;
    private String store_name;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }


    /**
     * Declared here while its getter and setter sit at the very end of the class.
     */
    private String parkingAssist;

    /**
     * Returns the primitive, so it is never null; an unset id reads as 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Accepts any int, including negative values and 0, without a check.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Like every String getter here, this returns the stored reference; Strings are immutable, so
     * a caller holding it cannot alter this bean's value, and only the setter can replace it.
     */
    public String getMjsid() {
        return mjsid;
    }

    public void setMjsid(String mjsid) {
        this.mjsid = mjsid;
    }

    public String getModel_code() {
        return model_code;
    }

    public void setModel_code(String model_code) {
        this.model_code = model_code;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSub_brand() {
        return sub_brand;
    }

    public void setSub_brand(String sub_brand) {
        this.sub_brand = sub_brand;
    }

    public String getVehicle_sys() {
        return vehicle_sys;
    }

    public void setVehicle_sys(String vehicle_sys) {
        this.vehicle_sys = vehicle_sys;
    }

    public String getVehicle_group() {
        return vehicle_group;
    }

    public void setVehicle_group(String vehicle_group) {
        this.vehicle_group = vehicle_group;
    }

    public String getAbroad_gen() {
        return abroad_gen;
    }

    public void setAbroad_gen(String abroad_gen) {
        this.abroad_gen = abroad_gen;
    }

    public String getDomestic_gen() {
        return domestic_gen;
    }

    public void setDomestic_gen(String domestic_gen) {
        this.domestic_gen = domestic_gen;
    }

    public String getSlight_modified_model() {
        return slight_modified_model;
    }

    public void setSlight_modified_model(String slight_modified_model) {
        this.slight_modified_model = slight_modified_model;
    }

    public String getChassis_whole() {
        return chassis_whole;
    }

    public void setChassis_whole(String chassis_whole) {
        this.chassis_whole = chassis_whole;
    }

    public String getChassis_substitute() {
        return chassis_substitute;
    }

    public void setChassis_substitute(String chassis_substitute) {
        this.chassis_substitute = chassis_substitute;
    }

    public String getVehicle_chn() {
        return vehicle_chn;
    }

    public void setVehicle_chn(String vehicle_chn) {
        this.vehicle_chn = vehicle_chn;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getSales_version() {
        return sales_version;
    }

    public void setSales_version(String sales_version) {
        this.sales_version = sales_version;
    }

    public String getSale_version() {
        return sale_version;
    }

    public void setSale_version(String sale_version) {
        this.sale_version = sale_version;
    }

    public String getModel_year() {
        return model_year;
    }

    public void setModel_year(String model_year) {
        this.model_year = model_year;
    }

    public String getEmission_std() {
        return emission_std;
    }

    public void setEmission_std(String emission_std) {
        this.emission_std = emission_std;
    }

    public String getEngine_replaced() {
        return engine_replaced;
    }

    public void setEngine_replaced(String engine_replaced) {
        this.engine_replaced = engine_replaced;
    }

    public String getEngine_desc() {
        return engine_desc;
    }

    public void setEngine_desc(String engine_desc) {
        this.engine_desc = engine_desc;
    }

    public String getDrive_mode() {
        return drive_mode;
    }

    public void setDrive_mode(String drive_mode) {
        this.drive_mode = drive_mode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody_type() {
        return body_type;
    }

    public void setBody_type(String body_type) {
        this.body_type = body_type;
    }

    public String getVehicle_size() {
        return vehicle_size;
    }

    public void setVehicle_size(String vehicle_size) {
        this.vehicle_size = vehicle_size;
    }

    public String getGuiding_price() {
        return guiding_price;
    }

    public void setGuiding_price(String guiding_price) {
        this.guiding_price = guiding_price;
    }

    public String getListing_year() {
        return listing_year;
    }

    public void setListing_year(String listing_year) {
        this.listing_year = listing_year;
    }

    public String getListing_month() {
        return listing_month;
    }

    public void setListing_month(String listing_month) {
        this.listing_month = listing_month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIdling_year() {
        return idling_year;
    }

    public void setIdling_year(String idling_year) {
        this.idling_year = idling_year;
    }

    public String getSteering() {
        return steering;
    }

    public void setSteering(String steering) {
        this.steering = steering;
    }

    public String getPower_rpm() {
        return power_rpm;
    }

    public void setPower_rpm(String power_rpm) {
        this.power_rpm = power_rpm;
    }

    public String getProduction_status() {
        return production_status;
    }

    public void setProduction_status(String production_status) {
        this.production_status = production_status;
    }

    public String getCar_country() {
        return car_country;
    }

    public void setCar_country(String car_country) {
        this.car_country = car_country;
    }

    public String getProduct_mode() {
        return product_mode;
    }

    public void setProduct_mode(String product_mode) {
        this.product_mode = product_mode;
    }

    public String getSales_status() {
        return sales_status;
    }

    public void setSales_status(String sales_status) {
        this.sales_status = sales_status;
    }

    public String getCylinder_volume() {
        return cylinder_volume;
    }

    public void setCylinder_volume(String cylinder_volume) {
        this.cylinder_volume = cylinder_volume;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public String getInduction() {
        return induction;
    }

    public void setInduction(String induction) {
        this.induction = induction;
    }

    public String getFuel_grade() {
        return fuel_grade;
    }

    public void setFuel_grade(String fuel_grade) {
        this.fuel_grade = fuel_grade;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getHorsepower() {
        return horsepower;
    }

    public void setHorsepower(String horsepower) {
        this.horsepower = horsepower;
    }

    public String getPower_kw() {
        return power_kw;
    }

    public void setPower_kw(String power_kw) {
        this.power_kw = power_kw;
    }

    public String getTorque_nm() {
        return torque_nm;
    }

    public void setTorque_nm(String torque_nm) {
        this.torque_nm = torque_nm;
    }

    public String getTorque_rpm() {
        return torque_rpm;
    }

    public void setTorque_rpm(String torque_rpm) {
        this.torque_rpm = torque_rpm;
    }

    public String getCylinder_arrangement() {
        return cylinder_arrangement;
    }

    public void setCylinder_arrangement(String cylinder_arrangement) {
        this.cylinder_arrangement = cylinder_arrangement;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getValves_per_cylinder() {
        return valves_per_cylinder;
    }

    public void setValves_per_cylinder(String valves_per_cylinder) {
        this.valves_per_cylinder = valves_per_cylinder;
    }

    public String getTransmission_type() {
        return transmission_type;
    }

    public void setTransmission_type(String transmission_type) {
        this.transmission_type = transmission_type;
    }

    public String getTransmission_chn() {
        return transmission_chn;
    }

    public void setTransmission_chn(String transmission_chn) {
        this.transmission_chn = transmission_chn;
    }

    public String getGear_number() {
        return gear_number;
    }

    public void setGear_number(String gear_number) {
        this.gear_number = gear_number;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getCompression_ratio() {
        return compression_ratio;
    }

    public void setCompression_ratio(String compression_ratio) {
        this.compression_ratio = compression_ratio;
    }

    public String getFuel_injection() {
        return fuel_injection;
    }

    public void setFuel_injection(String fuel_injection) {
        this.fuel_injection = fuel_injection;
    }

    public String getCombined_fuel_consumption() {
        return combined_fuel_consumption;
    }

    public void setCombined_fuel_consumption(String combined_fuel_consumption) {
        this.combined_fuel_consumption = combined_fuel_consumption;
    }

    public String getUrban_fuel_consumption() {
        return urban_fuel_consumption;
    }

    public void setUrban_fuel_consumption(String urban_fuel_consumption) {
        this.urban_fuel_consumption = urban_fuel_consumption;
    }

    public String getSuburb_fuel_consumption() {
        return suburb_fuel_consumption;
    }

    public void setSuburb_fuel_consumption(String suburb_fuel_consumption) {
        this.suburb_fuel_consumption = suburb_fuel_consumption;
    }

    public String getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(String acceleration) {
        this.acceleration = acceleration;
    }

    public String getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(String max_speed) {
        this.max_speed = max_speed;
    }

    public String getEngine_knowhow() {
        return engine_knowhow;
    }

    public void setEngine_knowhow(String engine_knowhow) {
        this.engine_knowhow = engine_knowhow;
    }

    public String getCooling_method() {
        return cooling_method;
    }

    public void setCooling_method(String cooling_method) {
        this.cooling_method = cooling_method;
    }

    public String getCatalyst() {
        return catalyst;
    }

    public void setCatalyst(String catalyst) {
        this.catalyst = catalyst;
    }

    public String getFront_brake() {
        return front_brake;
    }

    public void setFront_brake(String front_brake) {
        this.front_brake = front_brake;
    }

    public String getRear_brake() {
        return rear_brake;
    }

    public void setRear_brake(String rear_brake) {
        this.rear_brake = rear_brake;
    }

    public String getPower_steering() {
        return power_steering;
    }

    public void setPower_steering(String power_steering) {
        this.power_steering = power_steering;
    }

    public String getEngine_location() {
        return engine_location;
    }

    public void setEngine_location(String engine_location) {
        this.engine_location = engine_location;
    }

    public String getDrive_model() {
        return drive_model;
    }

    public void setDrive_model(String drive_model) {
        this.drive_model = drive_model;
    }

    public String getFront_suspension() {
        return front_suspension;
    }

    public void setFront_suspension(String front_suspension) {
        this.front_suspension = front_suspension;
    }

    public String getRear_suspension() {
        return rear_suspension;
    }

    public void setRear_suspension(String rear_suspension) {
        this.rear_suspension = rear_suspension;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    public String getDoors() {
        return doors;
    }

    public void setDoors(String doors) {
        this.doors = doors;
    }

    public String getFront_track() {
        return front_track;
    }

    public void setFront_track(String front_track) {
        this.front_track = front_track;
    }

    public String getRear_track() {
        return rear_track;
    }

    public void setRear_track(String rear_track) {
        this.rear_track = rear_track;
    }

    public String getCurb_weight() {
        return curb_weight;
    }

    public void setCurb_weight(String curb_weight) {
        this.curb_weight = curb_weight;
    }

    public String getVehicle_color() {
        return vehicle_color;
    }

    public void setVehicle_color(String vehicle_color) {
        this.vehicle_color = vehicle_color;
    }

    public String getValve_system() {
        return valve_system;
    }

    public void setValve_system(String valve_system) {
        this.valve_system = valve_system;
    }

    public String getCylinder_head() {
        return cylinder_head;
    }

    public void setCylinder_head(String cylinder_head) {
        this.cylinder_head = cylinder_head;
    }

    public String getCylinder_block() {
        return cylinder_block;
    }

    public void setCylinder_block(String cylinder_block) {
        this.cylinder_block = cylinder_block;
    }

    public String getBody_structure() {
        return body_structure;
    }

    public void setBody_structure(String body_structure) {
        this.body_structure = body_structure;
    }

    public String getParking_brake() {
        return parking_brake;
    }

    public void setParking_brake(String parking_brake) {
        this.parking_brake = parking_brake;
    }

    public String getWarranty_period() {
        return warranty_period;
    }

    public void setWarranty_period(String warranty_period) {
        this.warranty_period = warranty_period;
    }

    public String getMax_loading() {
        return max_loading;
    }

    public void setMax_loading(String max_loading) {
        this.max_loading = max_loading;
    }

    public String getFuel_tank_capacity() {
        return fuel_tank_capacity;
    }

    public void setFuel_tank_capacity(String fuel_tank_capacity) {
        this.fuel_tank_capacity = fuel_tank_capacity;
    }

    public String getLuggage_place() {
        return luggage_place;
    }

    public void setLuggage_place(String luggage_place) {
        this.luggage_place = luggage_place;
    }

    public String getRoof_type() {
        return roof_type;
    }

    public void setRoof_type(String roof_type) {
        this.roof_type = roof_type;
    }

    public String getCalash() {
        return calash;
    }

    public void setCalash(String calash) {
        this.calash = calash;
    }

    public String getFront_tyre() {
        return front_tyre;
    }

    public void setFront_tyre(String front_tyre) {
        this.front_tyre = front_tyre;
    }

    public String getRear_tyre() {
        return rear_tyre;
    }

    public void setRear_tyre(String rear_tyre) {
        this.rear_tyre = rear_tyre;
    }

    public String getFront_rim() {
        return front_rim;
    }

    public void setFront_rim(String front_rim) {
        this.front_rim = front_rim;
    }

    public String getRear_rim() {
        return rear_rim;
    }

    public void setRear_rim(String rear_rim) {
        this.rear_rim = rear_rim;
    }

    public String getRims_material() {
        return rims_material;
    }

    public void setRims_material(String rims_material) {
        this.rims_material = rims_material;
    }

    public String getSpare_wheel() {
        return spare_wheel;
    }

    public void setSpare_wheel(String spare_wheel) {
        this.spare_wheel = spare_wheel;
    }

    public String getSunroof() {
        return sunroof;
    }

    public void setSunroof(String sunroof) {
        this.sunroof = sunroof;
    }

    public String getPanoramic_sunroof() {
        return panoramic_sunroof;
    }

    public void setPanoramic_sunroof(String panoramic_sunroof) {
        this.panoramic_sunroof = panoramic_sunroof;
    }

    public String getHid_headlamp() {
        return hid_headlamp;
    }

    public void setHid_headlamp(String hid_headlamp) {
        this.hid_headlamp = hid_headlamp;
    }

    public String getFront_fog_lamp() {
        return front_fog_lamp;
    }

    public void setFront_fog_lamp(String front_fog_lamp) {
        this.front_fog_lamp = front_fog_lamp;
    }

    public String getRear_wiper() {
        return rear_wiper;
    }

    public void setRear_wiper(String rear_wiper) {
        this.rear_wiper = rear_wiper;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getAuto_ac() {
        return auto_ac;
    }

    public void setAuto_ac(String auto_ac) {
        this.auto_ac = auto_ac;
    }

    public String getDriver_airbag() {
        return driver_airbag;
    }

    public void setDriver_airbag(String driver_airbag) {
        this.driver_airbag = driver_airbag;
    }

    public String getPassenger_airbag() {
        return passenger_airbag;
    }

    public void setPassenger_airbag(String passenger_airbag) {
        this.passenger_airbag = passenger_airbag;
    }

    public String getFront_side_airbag() {
        return front_side_airbag;
    }

    public void setFront_side_airbag(String front_side_airbag) {
        this.front_side_airbag = front_side_airbag;
    }

    public String getRear_side_airbag() {
        return rear_side_airbag;
    }

    public void setRear_side_airbag(String rear_side_airbag) {
        this.rear_side_airbag = rear_side_airbag;
    }

    public String getFront_curtain_airbag() {
        return front_curtain_airbag;
    }

    public void setFront_curtain_airbag(String front_curtain_airbag) {
        this.front_curtain_airbag = front_curtain_airbag;
    }

    public String getRear_curtain_airbag() {
        return rear_curtain_airbag;
    }

    public void setRear_curtain_airbag(String rear_curtain_airbag) {
        this.rear_curtain_airbag = rear_curtain_airbag;
    }

    public String getKnee_airbag() {
        return knee_airbag;
    }

    public void setKnee_airbag(String knee_airbag) {
        this.knee_airbag = knee_airbag;
    }

    public String getTire_pressure_monitor() {
        return tire_pressure_monitor;
    }

    public void setTire_pressure_monitor(String tire_pressure_monitor) {
        this.tire_pressure_monitor = tire_pressure_monitor;
    }

    public String getRun_flat_tyre() {
        return run_flat_tyre;
    }

    public void setRun_flat_tyre(String run_flat_tyre) {
        this.run_flat_tyre = run_flat_tyre;
    }

    public String getSeatbelt_warning_lamp() {
        return seatbelt_warning_lamp;
    }

    public void setSeatbelt_warning_lamp(String seatbelt_warning_lamp) {
        this.seatbelt_warning_lamp = seatbelt_warning_lamp;
    }

    public String getIsofix() {
        return isofix;
    }

    public void setIsofix(String isofix) {
        this.isofix = isofix;
    }

    public String getLatch() {
        return latch;
    }

    public void setLatch(String latch) {
        this.latch = latch;
    }

    public String getEngine_antitheft() {
        return engine_antitheft;
    }

    public void setEngine_antitheft(String engine_antitheft) {
        this.engine_antitheft = engine_antitheft;
    }

    public String getIntelligent_stop_start() {
        return intelligent_stop_start;
    }

    public void setIntelligent_stop_start(String intelligent_stop_start) {
        this.intelligent_stop_start = intelligent_stop_start;
    }

    /**
     * Returns the raw string exactly as stored; parsing it into a date, and handling null or an
     * unexpected format, is the caller's job.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }


    /**
     * The only collection field and the only one typed with a wildcard; because it is List<?>,
     * code holding this reference cannot add elements other than null without casting.
     */
    private List<?> cellStyleMap;


    /**
     * Returns the very list object that was set, not a copy, so changes made through the returned
     * list are visible to every other holder of the same bean; null if never set.
     */
    public List<?> getCellStyleMap() {
        return cellStyleMap;
    }

    /**
     * Stores the caller's list by reference. For this bean to serialize, the list and every
     * element in it must be Serializable at runtime, otherwise writeObject throws
     * NotSerializableException.
     */
    public void setCellStyleMap(List<?> cellStyleMap) {
        this.cellStyleMap = cellStyleMap;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Stores the text unchanged; no length or character check is made, and vinCode is not updated.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getModel_info() {
        return model_info;
    }

    public void setModel_info(String model_info) {
        this.model_info = model_info;
    }

    public String getSourceParse() {
        return sourceParse;
    }

    public void setSourceParse(String sourceParse) {
        this.sourceParse = sourceParse;
    }

    public String getMjVehicleSys() {
        return mjVehicleSys;
    }

    public void setMjVehicleSys(String mjVehicleSys) {
        this.mjVehicleSys = mjVehicleSys;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCarCountry() {
        return carCountry;
    }

    public void setCarCountry(String carCountry) {
        this.carCountry = carCountry;
    }

    public String getVehicleEn() {
        return vehicleEn;
    }

    public void setVehicleEn(String vehicleEn) {
        this.vehicleEn = vehicleEn;
    }

    public String getCarCountryCode() {
        return carCountryCode;
    }

    public void setCarCountryCode(String carCountryCode) {
        this.carCountryCode = carCountryCode;
    }

    public String getVehicleChn() {
        return vehicleChn;
    }

    public void setVehicleChn(String vehicleChn) {
        this.vehicleChn = vehicleChn;
    }

    public String getVinCode() {
        return vinCode;
    }

    /**
     * Sets only vinCode; vin keeps whatever value it already had, so the two can diverge.
     */
    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getCarGrade() {
        return carGrade;
    }

    public void setCarGrade(String carGrade) {
        this.carGrade = carGrade;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public String getSubBrand() {
        return subBrand;
    }

    public void setSubBrand(String subBrand) {
        this.subBrand = subBrand;
    }

    public String getOptionInfo() {
        return optionInfo;
    }

    public void setOptionInfo(String optionInfo) {
        this.optionInfo = optionInfo;
    }

    public String getMjVehicleGroup() {
        return mjVehicleGroup;
    }

    public void setMjVehicleGroup(String mjVehicleGroup) {
        this.mjVehicleGroup = mjVehicleGroup;
    }

    public String getPriceZone() {
        return priceZone;
    }

    public void setPriceZone(String priceZone) {
        this.priceZone = priceZone;
    }

    public String getMjVehicleSysId() {
        return mjVehicleSysId;
    }

    public void setMjVehicleSysId(String mjVehicleSysId) {
        this.mjVehicleSysId = mjVehicleSysId;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public String getModelYear() {
        return modelYear;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public String getBrandClass() {
        return brandClass;
    }

    public void setBrandClass(String brandClass) {
        this.brandClass = brandClass;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Returns only the field named drive, not drive_mode or drive_model.
     */
    public String getDrive() {
        return drive;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public String getEngineDisplacement() {
        return engineDisplacement;
    }

    public void setEngineDisplacement(String engineDisplacement) {
        this.engineDisplacement = engineDisplacement;
    }

    public String getProducedYear() {
        return producedYear;
    }

    public void setProducedYear(String producedYear) {
        this.producedYear = producedYear;
    }

    public String getGuidingPrice() {
        return guidingPrice;
    }

    /**
     * Writes the camelCase price field only; getGuiding_price continues to return its own separate
     * value.
     */
    public void setGuidingPrice(String guidingPrice) {
        this.guidingPrice = guidingPrice;
    }

    public String getSalesName() {
        return salesName;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public String getRearViewCamera() {
        return rearViewCamera;
    }

    public void setRearViewCamera(String rearViewCamera) {
        this.rearViewCamera = rearViewCamera;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getOwnershipNumber() {
        return ownershipNumber;
    }

    public void setOwnershipNumber(String ownershipNumber) {
        this.ownershipNumber = ownershipNumber;
    }

    /**
     * Third sub-brand accessor, separate from getSub_brand and getSubBrand; returns null unless
     * setMj_sub_brand was called.
     */
    public String getMj_sub_brand() {
        return mj_sub_brand;
    }

    public void setMj_sub_brand(String mj_sub_brand) {
        this.mj_sub_brand = mj_sub_brand;
    }

    /**
     * Reads the field declared near the store fields; it is null until setParkingAssist is called.
     */
    public String getParkingAssist() {
        return parkingAssist;
    }

    /**
     * Last setter in the class; like all the others it simply overwrites the field, so calling it
     * with null clears any earlier value.
     */
    public void setParkingAssist(String parkingAssist) {
        this.parkingAssist = parkingAssist;
    }
}
