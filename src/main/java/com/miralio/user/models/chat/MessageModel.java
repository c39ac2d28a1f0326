/*
 * Represents one chat message both as a Firebase Realtime Database record and as a ChatKit
 * IMessage. Firebase reads and writes only the public fields, under the short keys given by
 * @PropertyName. Every accessor is marked @Exclude so Firebase does not map it as a second
 * property. The key and author fields are excluded too, so they are never stored; the client must
 * set them after loading, because getId and getUser return them.
 */
package com.miralio.user.models.chat;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.Date;

public class MessageModel implements IMessage{

    @PropertyName("su")
    public String senderUid;

    @PropertyName("ru")
    public String receiverUid;

    @PropertyName("m")
    public String message;

    /**
     * Declared as Object so any value can be written, but getCreatedAt works only once it holds a
     * Long of epoch milliseconds.
     */
    @PropertyName("t")
    public Object timestamp;

    @PropertyName("im")
    public boolean isImage;

    @PropertyName("it")
    public boolean isText;

    /**
     * Not part of the stored record; getId returns it to ChatKit, so it stays null unless assigned
     * after reading.
     */
    @Exclude
    public String key;

    @Exclude
    public AuthorModel author;

    @Exclude
    public boolean isText(){
        return isText;
    }

    @Exclude
    public void setText(boolean text) {
        isText = text;
    }

    @Exclude
    public AuthorModel getAuthor(){
        return this.author;
    }

    @Exclude
    public void setAuthor(AuthorModel author){
        this.author = author;
    }

    /**
     * Firebase needs a no-argument constructor to create instances before it fills the fields when
     * reading.
     */
    public MessageModel(){}

    /**
     * Leaves isText false and key and author null, so set them afterwards where they are needed.
     */
    public MessageModel(String senderUid, String receiverUid, String message, Object timestamp, boolean isImage) {
        this.senderUid = senderUid;
        this.receiverUid = receiverUid;
        this.message = message;
        this.timestamp = timestamp;
        this.isImage = isImage;
    }

    @Exclude
    public String getSenderUid() {
        return senderUid;
    }

    @Exclude
    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    @Exclude
    public String getReceiverUid() {
        return receiverUid;
    }

    @Exclude
    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    @Exclude
    public String getMessage() {
        return message;
    }

    @Exclude
    public void setMessage(String message) {
        this.message = message;
    }

    @Exclude
    public Object getTimestamp() {
        return timestamp;
    }

    @Exclude
    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    @Exclude
    public boolean isImage() {
        return isImage;
    }

    @Exclude
    public void setImage(boolean image) {
        isImage = image;
    }

    @Exclude
    @Override
    public String getId() {
        return key;
    }

    @Exclude
    @Override
    public String getText() {
        return message;
    }

    @Exclude
    @Override
    public IUser getUser() {
        return author;
    }

    @Exclude
    @Override
    public Date getCreatedAt() {
        // Unboxes timestamp as a Long: null throws NullPointerException and any other type throws
        // ClassCastException.
        return new Date((Long) timestamp);
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "senderUid='" + senderUid + '\'' +
                ", receiverUid='" + receiverUid + '\'' +
                ", message='" + message + '\'' +
                ", timestamp=" + timestamp +
                ", isImage=" + isImage +
                ", isText=" + isText +
                ", key='" + key + '\'' +
                ", author=" + author +
                '}';
    }
}
