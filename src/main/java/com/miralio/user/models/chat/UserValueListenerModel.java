/*
 * Pairs a Firebase ValueEventListener with the uid it belongs to, keeping both together in public
 * fields.
 */
package com.miralio.user.models.chat;

import com.google.firebase.database.ValueEventListener;

public class UserValueListenerModel {

    public UserValueListenerModel(ValueEventListener listener,String uid){
        this.listener = listener;
        this.uid = uid;
    }

    public ValueEventListener listener;
    public String uid;
}
