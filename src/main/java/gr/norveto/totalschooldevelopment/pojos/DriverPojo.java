/*
 * Gson model of a driver, with ids, names and email mapped from snake_case keys, and the school
 * and vehicle wrapped in DataPojo envelopes. Only the id and the vehicle envelope have getters, so
 * callers reach the vehicle through getVehicleDataPojo().getData().
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

public class DriverPojo {

    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("school_id")
    private String schoolId;
    private String name;
    private String surname;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("display_name_short")
    private String displayNameShort;
    private String email;
    private DataPojo<School> school;
    private DataPojo<VehiclePojo> vehicle;

    public String getId() {
        return id;
    }

    public DataPojo<VehiclePojo> getVehicleDataPojo() {
        return vehicle;
    }
}
