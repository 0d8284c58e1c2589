/*
 * Gson model of a classroom with its id, name and display name, plus a department read from the
 * "department" key and wrapped in a DataPojo envelope.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassroomPojo implements Serializable {

    private String id;
    private String name;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("department")
    private DataPojo<DepartmentPojo> department;

    private class DepartmentPojo implements Serializable {
        private String id;
        private String directors;
        private String secretaries;
        private String name;
    }


}
