/*
 * Gson model of one daily progress entry. Its reports stay a raw JsonObject, so callers read the
 * keys themselves, and the student arrives inside a DataPojo envelope.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.JsonObject;

public class DailyProgressPojo {

    private int id;
    private String title;
    private String start;
    private int studentId;
    private JsonObject reports;
    private DataPojo<StudentPojo> student;


    public String getStart() {
        return start;
    }

    public DataPojo<StudentPojo> getStudent() {
        return student;
    }

    public JsonObject getReports() {
        return reports;
    }
}
