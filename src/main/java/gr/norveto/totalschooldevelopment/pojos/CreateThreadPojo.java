/*
 * Request body for opening a message thread. Gson writes its recipients, message and school_id
 * keys from the values stored by the constructor.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateThreadPojo {

    private ArrayList<String> recipients;
    private String message;
    @SerializedName("school_id")
    private String schoolId;

    public CreateThreadPojo(ArrayList<String> recipients, String message, String schoolId) {
        this.recipients = recipients;
        this.message = message;
        this.schoolId = schoolId;
    }
}
