/*
 * Gson model of a vehicle with a name, a licence plate, a LocationPojo position and its school in
 * a DataPojo envelope. The distance field has no @SerializedName but does have a setter, so
 * callers can overwrite any value read from the JSON. Distance is kept as a String.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehiclePojo implements Serializable {

    /**
     * Fixed version id: Java deserialization rejects stored vehicles whose value differs.
     */
    private static final long serialVersionUID = 1354525L;

    private String id;
    private String name;
    @SerializedName("licence_plate")
    private String licencePlate;
    private LocationPojo location;
    @SerializedName("school")
    private DataPojo<School> school;

    private String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLicencePlate() {
        return licencePlate;
    }

    public LocationPojo getLocation() {
        return location;
    }

    public DataPojo<School> getSchoolPojoDataPojo() {
        return school;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Stores the given String as is, with no parsing or unit check, replacing any value Gson read
     * from a "distance" key.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }
}
