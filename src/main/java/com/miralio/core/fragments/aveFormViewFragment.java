/*
 * Builds the form from the model's table items through FormAdapter, which owns one holder per row;
 * this fragment is their listener for submit taps and image requests. Holders are on the default
 * EventBus while the view exists, so they receive the FormSentEvent. Submit validates every row,
 * posts JSON asynchronously and reports the result back on the main thread.
 */
package com.miralio.core.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.miralio.core.R;
import com.miralio.core.adapters.FormAdapter;
import com.miralio.core.coreui.Theme;
import com.miralio.core.coreui.helpers.LocalizationHelper;
import com.miralio.core.coreui.models.TableItemsModel;
import com.miralio.core.databinding.LayoutFormBinding;
import com.miralio.core.helpers.AppConfigurations;
import com.miralio.core.interfaces.FormViewHolderImageListener;
import com.miralio.core.interfaces.FormViewHolderStringListener;
import com.miralio.core.models.FormViewHolderImageData;
import com.miralio.core.models.FormViewHolderStringData;
import com.miralio.core.models.events.FormSentEvent;
import com.miralio.core.viewholders.forms.FormImagePickerViewHolder;
import com.miralio.core.viewholders.forms.FormViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Okio;

/**
 * A form screen: the screen's elements as rows (text, e-mail, phone, text area, date, time, selection, check, star
 * rating, address, image, label, description, submit). Submit checks every row and posts the answers as JSON to the
 * form backend (settings "formBaseURL" + the screen id); when it has them, the rows are cleared (FormSentEvent).
 */
public class aveFormViewFragment extends BaseModuleFragment implements FormViewHolderImageListener, FormViewHolderStringListener {
    /**
     * Callbacks that can arrive after onDestroyView check this for null and stop.
     */
    private LayoutFormBinding binding;
    private FormAdapter adapter;
    /**
     * Id of the image row that last asked, matched against holder ids when the picked image
     * returns.
     */
    private String imageRowId;
    /**
     * A field initialiser registers the launcher before the fragment starts, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> pickImage =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutFormBinding.inflate(inflater, container, false);
        List<TableItemsModel> items = screenModel == null ? new ArrayList<>() : screenModel.getTableItems();
        binding.formText.setText(screenModel == null ? null : LocalizationHelper.getLocalizedTitle(screenModel.getText()));
        if (screenModel != null && screenModel.getImageURL() != null) {
            binding.formImg.setVisibility(View.VISIBLE);
            Glide.with(binding.formImg).load(screenModel.getImageURL()).into(binding.formImg);
        }
        binding.formList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FormAdapter(binding.formList, items, requireActivity(), Theme.primaryColor, this, this);
        binding.formList.setAdapter(adapter);
        for (FormViewHolder holder : adapter.getHolders()) {
            EventBus.getDefault().register(holder);
        }
        // A row of type "submit" triggers submit itself, so the button is hidden; e.g. types text,
        // email, submit give true and GONE.
        boolean hasSubmitRow = false;
        for (TableItemsModel item : items) {
            hasSubmitRow |= "submit".equals(item.getType());
        }
        binding.submitButton.setText(R.string.form_submit);
        binding.submitButton.setVisibility(hasSubmitRow ? View.GONE : View.VISIBLE);
        binding.submitButton.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    /** The submit row's tap. */
    @Override
    public void onViewHolderSubmitData(FormViewHolderStringData formViewHolderStringData) {
        submit();
    }

    /** An image row asks for an image. */
    @Override
    public void onViewHolderSubmitImageData(FormViewHolderImageData formViewHolderImageData) {
        imageRowId = formViewHolderImageData == null ? null : formViewHolderImageData.getId();
        pickImage.launch("image/*");
    }

    /**
     * The picker returns null when cancelled, and the result can arrive after the view is gone.
     */
    private void onImagePicked(Uri uri) {
        if (uri == null || binding == null) {
            return;
        }
        byte[] bytes;
        // Reads the whole image into memory; try-with-resources closes the stream even if reading
        // fails.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            bytes = Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            Toast.makeText(requireContext(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every image-picker holder with the recorded id gets the bytes.
        for (FormViewHolder holder : adapter.getHolders()) {
            if (holder instanceof FormImagePickerViewHolder && holder.getId().equals(imageRowId)) {
                ((FormImagePickerViewHolder) holder).setImage(bytes);
            }
        }
    }

    /** Checks every row (each shows its own error) and posts the answers when all are valid. */
    public void submit() {
        boolean valid = true;
        JsonObject values = new JsonObject();
        // &= does not short-circuit, so isValid runs on every holder, each showing its own error,
        // and rows without an id still count.
        for (FormViewHolder holder : adapter.getHolders()) {
            valid &= holder.isValid();
            String id = holder.getId();
            if (id == null || id.isEmpty()) {
                continue;
            }
            if (holder.isImage()) {
                // An image row with no image adds no key; otherwise the bytes go in as unwrapped
                // Base64, e.g. bytes 1, 2, 3 become "AQID".
                if (holder.getImage() != null) {
                    values.addProperty(id, Base64.encodeToString(holder.getImage(), Base64.NO_WRAP));
                }
            } else {
                // addProperty replaces an existing key, so of rows sharing an id the last wins.
                values.addProperty(id, holder.getValue());
            }
        }
        if (!valid) {
            Toast.makeText(requireContext(), R.string.form_fill_required, Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("screenId", screenId);
        body.add("values", values);
        // The screen id is appended to the base URL with no separator, so the base must already
        // end the way the path needs.
        Request request = new Request.Builder().url(AppConfigurations.get("formBaseURL") + screenId)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        // Blocks taps on the button while a request is in flight; done re-enables it.
        binding.submitButton.setEnabled(false);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                done(false);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Only the status is used, so the body is closed at once; any 2xx code counts as
                // sent.
                response.close();
                done(response.isSuccessful());
            }
        });
    }

    private void done(boolean sent) {
        // OkHttp calls back off the main thread, so UI work is posted to the main looper; by then
        // the view may be gone.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (binding == null) {
                return;
            }
            binding.submitButton.setEnabled(true);
            if (sent) {
                // Posted only on success, so a failed send keeps the user's answers.
                EventBus.getDefault().post(new FormSentEvent());
            }
            Toast.makeText(requireContext(), sent ? R.string.form_sent : R.string.form_send_failed, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onDestroyView() {
        for (FormViewHolder holder : adapter.getHolders()) {
            EventBus.getDefault().unregister(holder);
        }
        binding = null;
        super.onDestroyView();
    }
}
