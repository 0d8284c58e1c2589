/*
 * Holds a school contact read from JSON by Gson. It has getters only, so the values come from
 * deserialization alone.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

/**
 * A person of the school the user can write to.
 */
public class ContactPojo {

    private String id;
    private String name;
    private String surname;
    /**
     * The JSON key full_name fills this field; the other fields use keys equal to their names.
     */
    @SerializedName("full_name")
    private String fullName;
    private String email;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }
}
