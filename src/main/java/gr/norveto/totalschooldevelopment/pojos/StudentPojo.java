/*
 * Gson model of a student profile. It holds two numeric ids, full and short display names, a
 * postal address, sex, an avatar, and the date of birth in two string forms, plus the school in a
 * DataPojo envelope. It is Serializable with a fixed serialVersionUID, which lets it sit inside
 * the Serializable announcement and e-learning models. The long constructor builds a student
 * without JSON. Every field has a plain getter, and toString prints every field.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentPojo implements Serializable {

    /**
     * Fixed version id: Java deserialization throws InvalidClassException when the stored and
     * current values differ, so changing it makes previously serialized students unreadable.
     */
    private static final long serialVersionUID = 2334525L;
    private int id;
    private String email;
    /**
     * A number distinct from id, read from the "user_id" key; both are ints, so a missing key
     * leaves 0 rather than null.
     */
    @SerializedName("user_id")
    private int userId;
    private String name;
    /**
     * The JSON key is "middlename" written as one word, unlike the camel-case field name.
     */
    @SerializedName("middlename")
    private String middleName;
    private String surname;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("display_name_short")
    private String displayNameShort;
    private String address;
    private String city;
    private String region;
    @SerializedName("postal_code")
    private String postalCode;
    private String sex;
    private String avatar;
    /**
     * Date of birth arrives twice, under "date_of_birth" and as an ISO 8601 string under
     * "date_of_birth_iso8601"; both stay text and neither is parsed in this class.
     */
    @SerializedName("date_of_birth")
    private String dateOfBirth;
    @SerializedName("date_of_birth_iso8601")
    private String dateOfBirthIso8601;
    @SerializedName("school")
    private DataPojo<School> school;

    /**
     * Sets every field except school, which stays null for students built here. Most parameters
     * share the String type and are positional, so a swapped pair such as name and surname still
     * compiles.
     */
    public StudentPojo(int id, String email, int userId, String name, String middleName, String surname, String displayName, String displayNameShort, String address, String city, String region, String postalCode, String sex, String avatar, String dateOfBirth, String dateOfBirthIso8601) {
        this.id = id;
        this.email = email;
        this.userId = userId;
        this.name = name;
        this.middleName = middleName;
        this.surname = surname;
        this.displayName = displayName;
        this.displayNameShort = displayNameShort;
        this.address = address;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.sex = sex;
        this.avatar = avatar;
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthIso8601 = dateOfBirthIso8601;
    }

    /**
     * The nested school envelope is printed through DataPojo, which does not override toString, so
     * that part shows the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "StudentPojo{" +
                "id=" + id +
                ", email='" + email + '\'' +
                ", userId=" + userId +
                ", name='" + name + '\'' +
                ", middleName='" + middleName + '\'' +
                ", surname='" + surname + '\'' +
                ", displayName='" + displayName + '\'' +
                ", displayNameShort='" + displayNameShort + '\'' +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", sex='" + sex + '\'' +
                ", avatar='" + avatar + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", dateOfBirthIso8601='" + dateOfBirthIso8601 + '\'' +
                ", schoolPojoDataPojo=" + school +
                '}';
    }

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getSurname() {
        return surname;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNameShort() {
        return displayNameShort;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfBirthIso8601() {
        return dateOfBirthIso8601;
    }

    /**
     * Returns the envelope rather than the School itself, so call getData() on it; it is null for
     * students made with the constructor.
     */
    public DataPojo<School> getSchoolPojoDataPojo() {
        return school;
    }
}
