package com.miralio.user.helpers;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class EditTextHelper {
    /**
     * Tints the cursor: from Android 10 on through the public cursor drawable, before that by reading
     * private TextView and editor fields through reflection. If any field is absent or access fails,
     * the exception is swallowed and the cursor keeps its default look.
     */
    public static void setCursorColor(EditText editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable cursor = editText.getTextCursorDrawable();
            if (cursor != null) {
                cursor = cursor.mutate();
                cursor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                editText.setTextCursorDrawable(cursor);
            }
            return;
        }
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(editText);
            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(editText);
            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The same tinted drawable fills both slots of the cursor array.
            Drawable[] drawables = {drawable, drawable};
            f = editor.getClass().getDeclaredField("mCursorDrawable");
            f.setAccessible(true);
            f.set(editor, drawables);
        } catch (Exception ignored) {
        }
    }
}
