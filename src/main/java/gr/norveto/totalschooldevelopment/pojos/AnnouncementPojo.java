/*
 * Holds one announcement that Gson reads from JSON, with @SerializedName mapping the snake_case
 * keys onto the fields. It also carries a DiffUtil callback, so a RecyclerView list adapter can
 * work out which rows changed between two lists. Row identity rests on the numeric id alone, while
 * content equality adds subject and body to the id-and-author check in equals. The class is
 * Serializable, and the students it names arrive wrapped in the shared DataPojo envelope.
 */
package gr.norveto.totalschooldevelopment.pojos;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class AnnouncementPojo implements Serializable {

    private static final long serialVersionUID = 123354525L;

    /**
     * Two rows count as the same item when their ids match, even if every other field differs;
     * areContentsTheSame then decides whether that row is rebound.
     */
    public static DiffUtil.ItemCallback<AnnouncementPojo> DIFF_CALLBACK = new DiffUtil.ItemCallback<AnnouncementPojo>() {
        @Override
        public boolean areItemsTheSame(AnnouncementPojo oldItem, AnnouncementPojo newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(AnnouncementPojo oldItem, AnnouncementPojo newItem) {
            // equals compares only id and authorId, so the subject and body are compared too and an
            // edited announcement is rebound.
            return oldItem.equals(newItem) && Objects.equals(oldItem.subject, newItem.subject)
                    && Objects.equals(oldItem.body, newItem.body);
        }
    };

    private int id;
    @SerializedName("author_id")
    private int authorId;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_role")
    private String authorRole;
    private String subject;
    private String body;
    @SerializedName("body_encoded")
    private String bodyEncoded;
    @SerializedName("sent_at")
    private String sentAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private boolean teacher;
    private DataPojo<ArrayList<StudentPojo>> students;


    public int getId() {
        return id;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getSentAt() {
        return sentAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Derived from authorRole rather than the teacher field, and the match is case-sensitive: only
     * the exact value "teacher" gives true, so a null role or "Teacher" gives false.
     */
    public boolean isTeacher() {
        return this.authorRole != null && this.authorRole.equals("teacher");
    }

    public DataPojo<ArrayList<StudentPojo>> getStudents() {
        return students;
    }

    /**
     * Turns every '#' into %23, the percent-encoding of '#', which in a URI would otherwise begin
     * the fragment; for example "a#b" becomes "a%23b".
     */
    public String getBodyEncoded() {
        return bodyEncoded.replace("#", "%23");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        AnnouncementPojo other = (AnnouncementPojo) obj;

        // Only id and authorId decide equality, so two copies of the same announcement with
        // different subject or body are equal here.
        return other.id == id && other.authorId == authorId;
    }
}
