package gr.norveto.totalschooldevelopment.pojos;

import com.stfalcon.chatkit.commons.models.IUser;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged in user, and the chatkit user of a thread or message (built there from id, name and
 * avatar only).
 */
public class UserPojo implements Serializable, IUser {

    private static final long serialVersionUID = 13527L;

    private String id;
    private String name;
    private String avatar;
    private String email;
    private String type;
    /**
     * Serializing a UserPojo also needs DataPojo and School to be Serializable.
     */
    private DataPojo<ArrayList<School>> schools;

    /**
     * This sets only id, name and avatar; email, type and schools stay null.
     */
    public UserPojo(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }

    public DataPojo<ArrayList<School>> getSchools() {
        return schools;
    }
}
