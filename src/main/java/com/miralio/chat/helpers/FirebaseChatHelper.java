/*
 * Writes the signed-in user's chat profile, block list, push requests and activity logs to the
 * Firebase Realtime Database, and reads one user's node back as an event. Profile writes use
 * updateChildren with slash paths, so only the named fields under userInfo change, while setValue
 * and removeValue replace or drop one child. The user id for block changes and push senders comes
 * from the preferences in sharedPref, so a login must be stored there before those calls. Reads
 * answer asynchronously through EventBus rather than through a return value.
 */
package com.miralio.chat.helpers;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.miralio.user.ApplyzeUserSharedPref;
import com.miralio.user.models.UserLoginResponse;
import com.miralio.user.models.chat.ChatUserDetails;
import com.miralio.user.models.chat.LogModel;
import com.miralio.user.models.events.ChatAccountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the chat users in the Firebase Realtime Database of the customer app:
 * users/{uid}/userInfo (profile and ban flag), users/{uid}/blockedUsers/{uid} (tile type),
 * notifications/{key} (push requests for the sender) and logs/{key}.
 * The signed-in user is the one ApplyzeUserSharedPref holds.
 */
public class FirebaseChatHelper {
    private final ApplyzeUserSharedPref sharedPref;

    public FirebaseChatHelper(Context context) {
        // The helper keeps no copy of the user; each method asks these preferences at call time.
        sharedPref = new ApplyzeUserSharedPref(context);
    }

    private DatabaseReference user(String uid) {
        // Every per-user path starts here, e.g. uid "42" gives users/42.
        return FirebaseDatabase.getInstance().getReference("users").child(uid);
    }

    private static Map<String, Object> userInfo(UserLoginResponse user) {
        // Keys are slash paths relative to the user node, so updateChildren sets only these leaves
        // under userInfo and leaves siblings such as blockedUsers untouched.
        Map<String, Object> info = new HashMap<>();
        info.put("userInfo/uid", user.id);
        info.put("userInfo/email", user.email);
        info.put("userInfo/name", user.nameSurname);
        info.put("userInfo/profileImage", user.profileImage);
        info.put("userInfo/role", user.role);
        return info;
    }

    /** Writes the profile fields, leaving a ban flag set by a moderator as it is. */
    public void addUser(UserLoginResponse user) {
        Map<String, Object> info = userInfo(user);
        // The token and creation time are added only here, so updateUser refreshes the profile
        // without touching them; ServerValue.TIMESTAMP becomes the server's clock on write.
        info.put("userInfo/firebaseToken", sharedPref.getFirebaseToken());
        info.put("userInfo/createdAt", ServerValue.TIMESTAMP);
        user(user.id).updateChildren(info);
    }

    public void updateUser(UserLoginResponse user) {
        user(user.id).updateChildren(userInfo(user));
    }

    public void updateUserProfilImage() {
        UserLoginResponse user = sharedPref.getUserLoginModel();
        if (user != null) {
            // setValue on the single leaf replaces just that field; nothing is written when no
            // login is stored.
            user(user.id).child("userInfo/profileImage").setValue(user.profileImage);
        }
    }

    public void updateUserFullName() {
        UserLoginResponse user = sharedPref.getUserLoginModel();
        if (user != null) {
            user(user.id).child("userInfo/name").setValue(user.nameSurname);
        }
    }

    /** Queues a push request; a server-side sender delivers it to the receiver's token. */
    public void sendPushNotificationInfo(String message, String receiverUid, String receiverFirebaseToken, int type) {
        // Each request goes under a new push key, so repeated calls add separate requests rather
        // than replacing one.
        Map<String, Object> push = new HashMap<>();
        push.put("senderUid", sharedPref.getUserId());
        push.put("receiverUid", receiverUid);
        push.put("receiverToken", receiverFirebaseToken);
        push.put("message", message);
        push.put("type", type);
        push.put("timestamp", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference("notifications").push().setValue(push);
    }

    public void logActivity(LogModel logModel) {
        // A caller's own timestamp is kept; only a missing one becomes the server time on write.
        if (logModel.timestamp == null) {
            logModel.timestamp = ServerValue.TIMESTAMP;
        }
        FirebaseDatabase.getInstance().getReference("logs").push().setValue(logModel);
    }

    public void blockUser(String userUid, int from) {
        // The value stored under the blocked uid is the from argument, so blocking the same user
        // again just overwrites it.
        user(sharedPref.getUserId()).child("blockedUsers").child(userUid).setValue(from);
    }

    public void unBlockUser(String userUid, int from) {
        // Deleting the child clears the block entry and its stored value together.
        user(sharedPref.getUserId()).child("blockedUsers").child(userUid).removeValue();
    }

    /** Reads the user's node once and posts it as a ChatAccountEvent; nothing is posted for an unknown user. */
    public void getUserFromFirebaseProfile(String userUid, boolean unblockRequest) {
        // A single-value listener reads the node once and is then removed, so later changes are
        // not posted.
        user(userUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Maps the whole node, userInfo and blockedUsers included, onto ChatUserDetails; a
                // node that does not exist gives null.
                ChatUserDetails details = snapshot.getValue(ChatUserDetails.class);
                if (details != null && details.getUserInfo() != null) {
                    EventBus.getDefault().post(new ChatAccountEvent(details));
                }
            }

            // A cancelled read posts nothing, so listeners receive no event at all.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
