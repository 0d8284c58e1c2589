/*
 * Holds one album's data as read from JSON by Gson, which fills these private fields directly
 * because the class has no constructor or setters; other code only reads it through the getters.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumPojo {

    private String id;
    private String name;
    private String description;
    /**
     * Gson reads the JSON key "images" into this int count, so that key must hold a number rather
     * than a list of images.
     */
    @SerializedName("images")
    private int imageQuantity;
    private String cover;
    private DataPojo<ArrayList<StudentPojo>> students;
    private String date;
    private String uuid;

    public String getId() {

        return id;
    }

    public String getName() {

        return name;
    }

    public String getDescription() {

        return description;
    }

    public int getImageQuantity() {

        return imageQuantity;
    }

    public String getCover() {

        return cover;
    }

    public DataPojo<ArrayList<StudentPojo>> getStudents() {

        return students;
    }

    public String getDate() {

        return date;
    }
}
