/*
 * Chat message model that Gson fills from JSON and that implements ChatKit's IMessage, so a
 * message list can render it. The author fields become a new UserPojo on every getUser call. The
 * timestamp is parsed from its raw string on every getCreatedAt call through
 * Utilities.convertReceivedDate.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import gr.norveto.totalschooldevelopment.utilities.Utilities;

import java.text.ParseException;
import java.util.Date;

public class MessagePojo implements IMessage {

    private String id;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_avatar")
    private String authorAvatar;
    private String body;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Used to build a message without JSON; the id and createdAt fields stay null, so getId
     * returns null for such messages.
     */
    public MessagePojo(String authorId, String authorName, String authorAvatar, String body, String updatedAt) {
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorAvatar = authorAvatar;
        this.body = body;
        this.updatedAt = updatedAt;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getText() {
        return this.body;
    }

    @Override
    public IUser getUser() {
        return new UserPojo(this.authorId, this.authorName, this.authorAvatar);
    }

    /**
     * Reads updatedAt, not createdAt, and passes the converted value to Date(long), which takes
     * epoch milliseconds; when parsing throws, the stack trace is printed and null is returned.
     */
    @Override
    public Date getCreatedAt() {
        try {
            return new Date(Utilities.convertReceivedDate(this.updatedAt));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }
}
