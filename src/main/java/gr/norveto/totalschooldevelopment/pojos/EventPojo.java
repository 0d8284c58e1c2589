/*
 * Gson model of an event with title, description, start and end, author details and timestamps,
 * plus linked classrooms and students in DataPojo envelopes. Every date stays the raw string from
 * the JSON. Only start, end, title, description and students have getters.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventPojo {

    private String id;

    private String title;

    private String description;

    private String start;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    private String end;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("author_id")
    private String authorId;

    @SerializedName("classrooms")
    private DataPojo<ArrayList<ClassroomPojo>> classrooms;

    @SerializedName("students")
    private DataPojo<ArrayList<StudentPojo>> students;


    public String getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd() {
        return end;
    }

    public DataPojo<ArrayList<StudentPojo>> getStudents() {
        return students;
    }
}
