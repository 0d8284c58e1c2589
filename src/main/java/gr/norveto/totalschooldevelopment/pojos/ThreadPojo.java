/*
 * Message thread model that Gson fills from JSON and that implements ChatKit's IDialog, so a
 * dialog list can show it. The recipient's name and avatar serve as the dialog title and photo.
 * Participants and the last message are not stored as objects: getUsers and getLastMessage build
 * fresh UserPojo and MessagePojo instances from the flat author, recipient and last-reply strings
 * on every call. The unread count is the only field with a setter, so it can be changed after
 * reading.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThreadPojo implements Serializable, IDialog<MessagePojo> {

    /**
     * Fixed version id: changing it makes Java deserialization of previously stored threads fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 12334L;

    private String id;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("author_name")
    private String authorName;
    @SerializedName("author_avatar")
    private String authorAvatar;
    @SerializedName("recipient_id")
    private String recipientId;
    @SerializedName("recipient_name")
    private String recipientName;
    @SerializedName("recipient_avatar")
    private String recipientAvatar;
    @SerializedName("last_reply")
    private String lastReply;
    @SerializedName("last_replied_by")
    private String lastRepliedBy;
    /**
     * An int, so a missing "unread_count" key reads as 0.
     */
    @SerializedName("unread_count")
    private int unreadCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;

    @Override
    public String toString() {
        return "ThreadPojo{" +
                "id=" + id +
                ", authorId=" + authorId +
                ", authorName='" + authorName + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", recipientId=" + recipientId +
                ", recipientName='" + recipientName + '\'' +
                ", recipientAvatar='" + recipientAvatar + '\'' +
                ", lastReply='" + lastReply + '\'' +
                ", lastRepliedBy='" + lastRepliedBy + '\'' +
                ", unreadCount=" + unreadCount +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                '}';
    }

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * Title and photo always come from the recipient side; the code does not check which
     * participant is viewing.
     */
    @Override
    public String getDialogPhoto() {
        return recipientAvatar;
    }

    @Override
    public String getDialogName() {
        return recipientName;
    }

    /**
     * Returns a new two-element list on every call, author first and recipient second, even when
     * both entries describe the same person.
     */
    @Override
    public List<? extends IUser> getUsers() {
        ArrayList<UserPojo> userPojos = new ArrayList<>();
        userPojos.add(new UserPojo(authorId, authorName, authorAvatar));
        userPojos.add(new UserPojo(recipientId, recipientName, recipientAvatar));
        return userPojos;
    }

    /**
     * Builds a new MessagePojo on every call, using the author's id, name and avatar, lastReply as
     * the text and updatedAt as the timestamp that getCreatedAt later parses; its id stays null.
     */
    @Override
    public MessagePojo getLastMessage() {
        return new MessagePojo(authorId, authorName, authorAvatar, lastReply, updatedAt);
    }

    @Override
    public void setLastMessage(MessagePojo message) {

    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientAvatar() {
        return recipientAvatar;
    }

    public String getLastReply() {
        return lastReply;
    }

    public String getLastRepliedBy() {
        return lastRepliedBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
